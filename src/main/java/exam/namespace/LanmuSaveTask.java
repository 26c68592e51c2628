/*
 * Replaces the lanmu table with the rows held in the main list's lanmuText, then records the
 * server's column timestamp as the saved one. Rows are separated by # and fields by commas. The
 * table is emptied and refilled as one unit, and progress code 9 is sent once that commits.
 */
package exam.namespace;

import android.database.sqlite.SQLiteDatabase;

// lanmu 表写入过程
class LanmuSaveTask implements Runnable {
	final mainlist activity;
	
	LanmuSaveTask(mainlist activity) {
	  this.activity = activity;
	}
	
	public void run() {
		  // 写入 lanmu表
		  common.AppLogger.prepareDatabase();
	 
			  
		  common.QuestionDatabase.QuestionDbHelper dbhelper = new common.QuestionDatabase.QuestionDbHelper(activity,common.AppConfig.dbName);
		  SQLiteDatabase sqlite = dbhelper.getReadableDatabase(); 
		  try {
		  
		  common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"开始写入lanmu表");
		  long strat  = System.currentTimeMillis();
		  String[] items_1 = activity.lanmuText.split("#");
		  // Clearing the shared text after the split releases it; only items_1 is used from here.
		  activity.lanmuText = "";   
		   
		  sqlite.beginTransaction(); 
		  try {
		  // The delete runs inside the transaction, so if the inserts fail the old rows are kept.
		  sqlite.execSQL(" delete from lanmu ");
		  
		  for (int i=0;i<items_1.length;i++) {      
			  String[] items_2 = items_1[i].split(",");
			  // Rows with fewer than eight fields are skipped without error.
			  if (items_2.length>7) {
				   String lanmu_id 		= items_2[0].trim();
				   String lanmu_father_id 	= items_2[1].trim();
				   String lanmu_name 		= items_2[2].trim();
				   String lanmu_full_id 	= items_2[3].trim();
				   String lanmu_full_name	= items_2[4].trim();
				   String ck_score 			= items_2[5].trim();
				   String px        		= items_2[6].trim();
				   String chid        		= items_2[7].trim();
				   // Full names get a leading marker and spaced separators, e.g. a>b becomes > a >
				   // b.
				   lanmu_full_name 			="> " + lanmu_full_name.replace(">"," > ");
			  
				   // Field order differs from column order: the eighth field goes to children, the
				   // sixth to chengji and the seventh to paixu.
				   sqlite.execSQL("insert into lanmu (lanmu_id,lanmu_father_id,lanmu_name,lanmu_full_id,lanmu_full_name,children,chengji,paixu) values(?,?,?,?,?,?,?,?) ; ",
						          new Object[] { lanmu_id, lanmu_father_id, lanmu_name,
						          lanmu_full_id, lanmu_full_name, chid, ck_score, px });
				  
			  }
		  }
		  
		  sqlite.setTransactionSuccessful();
		  } finally {
		  sqlite.endTransaction();
		  }
		  
		  activity.sendHandlerMessage(" 更新5%",9);
		  
		  common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"写入lanmu完成");
		  long end = System.currentTimeMillis();
		  common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"LocationActivity " + String.valueOf(end-strat));
	 
		  // Reached only after the transaction has ended without throwing, so the stored and
		  // in-memory timestamps move on together with the new rows.
		  sqlite.execSQL("update basic set setting_time = '" + common.AppConfig.serverStamps[1] + "' where setting_name = '缓存栏目' ; ");
          common.AppConfig.savedStamps[1] = common.AppConfig.serverStamps[1]; 
		  
		  } finally {
		  sqlite.close();
		  dbhelper.close();
		  }
		  // Reached only when the body completes; a thrown exception skips this reset.
		  common.AppConfig.databaseBusy = 0; 
	}
}

/*
 * Rebuilds the four question tables from the main list's timuText, which is split on ■ into
 * groups. Indexes 1 to 4 hold choice, true-false, short-answer and cloze rows, with rows separated
 * by # and fields by commas; group 0 is not read. The question state is 4 while writing, 5 after a
 * full write, and 0 when the text has too few groups. Progress goes out through sendHandlerMessage
 * with code 9, ending with code 8. The database is opened once and closed after all tables, and
 * the busy flag is reset at the end.
 */
package exam.namespace;

import android.database.sqlite.SQLiteDatabase;

class TimuSaveTask implements Runnable {
	final mainlist activity;
	
	TimuSaveTask(mainlist activity) {
	  this.activity = activity;
	}
	
	public void run() {
	     common.AppConfig.errorDetail = "mainlist.java;db_timu_save();run(1)";
	     common.AppConfig.questionState = 4;
	     
	     common.AppLogger.prepareDatabase();
	     common.QuestionDatabase.QuestionDbHelper dbhelper = new common.QuestionDatabase.QuestionDbHelper(activity,common.AppConfig.dbName);
		 SQLiteDatabase sqlite = dbhelper.getReadableDatabase(); 
		 
		 
		 // The tables are cleared only when there are more than four groups, using the same split
		 // as below, so short input leaves the old rows in place. The clearing commits on its own,
		 // before any insert.
		 if (activity.timuText.split("■", -1).length>4) {
		 sqlite.beginTransaction();  // 开始
		  
		 sqlite.execSQL(" delete from xzt " ); common.AppLogger.log(1,this.getClass().getMethods()[0].getName()," 清空  xzt ");
		 sqlite.execSQL(" delete from pdt " ); common.AppLogger.log(1,this.getClass().getMethods()[0].getName()," 清空  pdt ");
		 sqlite.execSQL(" delete from jdt ");  common.AppLogger.log(1,this.getClass().getMethods()[0].getName()," 清空  jdt ");
		 sqlite.execSQL(" delete from wxtk " );common.AppLogger.log(1,this.getClass().getMethods()[0].getName()," 清空  wxtk ");
		 
		 sqlite.setTransactionSuccessful();
		 sqlite.endTransaction();
		 }
		 
		 activity.sendHandlerMessage(" 更新10%",9);
		 
		 common.AppConfig.errorDetail = "mainlist.java;db_timu_save();run()2" ;

		 
		 String[] items_xzt;//选择题
	     String[] items_pdt;//判断题
	     String[] items_jdt;//简答题
	     String[] items_wxtk;//完形填空题
	     String[] items_1 = activity.timuText.split("■", -1);  
		 // Clearing the shared text after the split releases it; only items_1 is used from here.
		 activity.timuText = "";
		 common.AppLogger.log(1,this.getClass().getMethods()[0].getName()," 题库分类组 items_1.length " + items_1.length);

		 // Requires more than four groups, so index 4, read further down, is there. The split keeps an
		 // empty last group (a bank without cloze questions).
		 if (items_1.length>4) {
			// 写入选择题表 xzt
			 items_xzt   = items_1[1].split("#");
			 common.AppLogger.log(1,this.getClass().getMethods()[0].getName()," items_xzt 开始写入 xzt 长度" + items_xzt.length);

			 long start = System.currentTimeMillis();
			 sqlite.beginTransaction();
		 	 for (int i=0;i<items_xzt.length;i++) {      
				 String[] items_xzt2 = items_xzt[i].split(",");
				 // Choice rows need at least seven fields; shorter rows, such as an empty group,
				 // are skipped.
				 if (items_xzt2.length>6) {
			 
					 sqlite.execSQL("insert into xzt (xuhao,dengji,timu_id,lanmu_id,duoxuan,youtu,youtu_jx) values(?,?,?,?,?,?,?) ; ",
							 		new Object[] {
							 		items_xzt2[0],
							 		items_xzt2[1],
							 		items_xzt2[2],
							 		items_xzt2[3],
							 		items_xzt2[4],
							 		items_xzt2[5],
							 		items_xzt2[6] } );
				 
					 // Milestones are checked only on inserted rows and need an exact match. With
					 // 100 rows, i = 25 sends 15% and i = 50 sends 35%, while 100/1.5 is 66.67 and
					 // matches no i, so 45% is skipped; with 300 rows, i = 200 sends it.
					 if (items_xzt.length/4 == i) {
						activity.sendHandlerMessage(" 更新15%",9);
					 } else if (items_xzt.length/2 == i) {
						activity.sendHandlerMessage(" 更新35%",9);  
					 } else if (items_xzt.length/1.5 == i) {
						activity.sendHandlerMessage(" 更新45%",9);  
					 }
				 }
			 }
		 	 sqlite.setTransactionSuccessful();
		 	 sqlite.endTransaction();
		 	 long end = System.currentTimeMillis();

		 	 common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"选择题   写入完成 " + String.valueOf(end-start) + "ms" );
	  
		 	 activity.sendHandlerMessage(" 更新65%",9);
			   
		 			  
			 common.AppConfig.errorDetail = "mainlist.java;db_timu_save();run()3" ;
			 // 写入判断题表 pdt
			 long end1 = System.currentTimeMillis();
			 items_pdt   = items_1[2].split("#");
			 common.AppLogger.log(1,this.getClass().getMethods()[0].getName()," items_pdt 开始写入pdt 长度" + items_pdt.length);
			 sqlite.beginTransaction();
			 for (int i=0;i<items_pdt.length;i++) {          
				 String[] items_pdt2 = items_pdt[i].split(",");
				 // True-false and short-answer rows need at least six fields; any extra fields are
				 // ignored.
				 if (items_pdt2.length>5) {
			 
					 sqlite.execSQL("insert into pdt (xuhao,dengji,timu_id,lanmu_id,youtu,youtu_jx) values(?,?,?,?,?,?) ; ",
							   		new Object[] {
							   		items_pdt2[0],
							   		items_pdt2[1],
							   		items_pdt2[2],
							   		items_pdt2[3],
							   		items_pdt2[4],
							   		items_pdt2[5] } );
				 }
			 }
			 sqlite.setTransactionSuccessful();
		 	 sqlite.endTransaction();

			 end = System.currentTimeMillis();
			 
			 common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"判断题     写入完成 " + String.valueOf(end-end1) + "ms");
			 
		 	 activity.sendHandlerMessage(" 更新85%",9);
			  
		
		 	 // 写入简答表
		 	 common.AppConfig.errorDetail = "mainlist.java;db_timu_save();run()4" ;
			 items_jdt   = items_1[3].split("#");
			 common.AppLogger.log(1,this.getClass().getMethods()[0].getName()," 开始写入简答题   items_jdt 长度" + items_jdt.length);
			 start = System.currentTimeMillis();
		 	 sqlite.beginTransaction();
		 	 for (int i=0;i<items_jdt.length;i++) {      
				 String[] items_jdt2 = items_jdt[i].split(",");
				 if (items_jdt2.length>5) {
			 
					 sqlite.execSQL("insert into jdt (xuhao,dengji,timu_id,lanmu_id,youtu,youtu_jx) values(?,?,?,?,?,?) ; ",
			   			new Object[] {
			   			items_jdt2[0],
			   			items_jdt2[1],
			   			items_jdt2[2],
			   			items_jdt2[3],
			   			items_jdt2[4],
			   			items_jdt2[5] } );
					 
				 }
		 	  }
		 	  sqlite.setTransactionSuccessful();
			  sqlite.endTransaction();
		      end = System.currentTimeMillis();
			  
			  common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"简答题   写入完成 " + String.valueOf(end-start) + "ms");
			  
		 
			  
			  // 写入完形填空题
			  common.AppConfig.errorDetail = "mainlist.java;db_timu_save();run()5" ;
			  // Index 4 may be the empty last group, which yields one empty row that fails the
			  // field check, so nothing is inserted.
			  items_wxtk   = items_1[4].split("#");
			  common.AppLogger.log(1,this.getClass().getMethods()[0].getName()," 开始写入完形填空   items_wxtk 长度" + items_wxtk.length);
		 	  start = System.currentTimeMillis();
		 	  sqlite.beginTransaction();
			  for (int i=0;i<items_wxtk.length;i++) {      
				 String[] items_wxtk2 = items_wxtk[i].split(",");
				 // Cloze rows need seven fields; the seventh goes to kind.
				 if (items_wxtk2.length>6) {
			 
					 sqlite.execSQL("insert into wxtk (xuhao,dengji,timu_id,lanmu_id,youtu,youtu_jx,kind) values(?,?,?,?,?,?,?) ; ",
			   			new Object[] {
			   			items_wxtk2[0], // 1
			   			items_wxtk2[1], // 2
			   			items_wxtk2[2], // 3
			   			items_wxtk2[3], // 4
			   			items_wxtk2[4], // 5
						items_wxtk2[5], // 6
						items_wxtk2[6] } ); // 7					 
				 }
			  }
			  sqlite.setTransactionSuccessful();
			  sqlite.endTransaction();
		      end = System.currentTimeMillis();
			  
			  common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"完形填空题   写入完成 " + String.valueOf(end-start) + "ms");
					    
			  // The saved timestamp for the question cache moves to the server's only after all
			  // four tables are written.
			  sqlite.execSQL("update basic set setting_time = '" + common.AppConfig.serverStamps[4] + "' where setting_name = '缓存题目' ; ");
			  common.AppConfig.savedStamps[4] = common.AppConfig.serverStamps[4];  
			  // 更新Timu状态
			  common.AppConfig.questionState = 5;
			  common.AppConfig.errorDetail = "mainlist.java;db_timu_save();run(6)" ;
	     } else {
	    	 // 读取的数据不足时重置状态
	    	 common.AppConfig.questionState = 0;
	     }
		  
		 sqlite.close();
		 dbhelper.close();
		 common.AppConfig.databaseBusy = 0;
		  
		 // Completion (code 8) and a final empty code 9 message are sent in both branches, after
		 // the database is closed.
		 activity.sendHandlerMessage("更新试题完成",8);
		 activity.sendHandlerMessage("",9);
		 common.AppConfig.errorDetail = "mainlist.java;db_timu_save();run(0)" ;
	}
}

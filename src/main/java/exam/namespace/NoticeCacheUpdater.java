/*
 * Stores the fetched intro text in the local database row 缓存说明 when the server's stamp differs
 * from the saved one. It then copies the new stamp into AppConfig.savedStamps[0], so the next run
 * with the same stamp skips the write.
 */
package exam.namespace;

import android.database.sqlite.SQLiteDatabase;

import common.AppConfig;
import common.AppLogger;
import common.QuestionDatabase;

class NoticeCacheUpdater implements Runnable{
    final jieshao owner;

	NoticeCacheUpdater(jieshao jieshao) {
		owner = jieshao;
	}

	@Override
	public void run() {
		// Runs only when slot 3 of both stamp arrays is set, although the comparison itself uses
		// slot 0.
		if (AppConfig.savedStamps[3] != null && AppConfig.serverStamps[3] != null ) {
			// 网络记录有效，并且与缓存记录不同
			if(AppConfig.serverStamps[0].length()>10 && (AppConfig.savedStamps[0].equals(AppConfig.serverStamps[0])==false)) {
				AppLogger.prepareDatabase();
				QuestionDatabase.QuestionDbHelper mDbHelper = new QuestionDatabase.QuestionDbHelper(owner, AppConfig.dbName);
				SQLiteDatabase mDb = mDbHelper.getReadableDatabase();
				mDb.execSQL("update basic set setting_time = ?, setting_value = ? where setting_name = '缓存说明'",
						new Object[] { AppConfig.serverStamps[0], AppConfig.introText });
				mDb.close();
				mDbHelper.close();
				AppConfig.databaseBusy = 0;  // 更新过后清零
				AppConfig.savedStamps[0] = AppConfig.serverStamps[0];
				AppLogger.log(1, this.getClass().getMethods()[0].getName(), "更新数据库---说明" );
			} else if(AppConfig.serverStamps[0].length() < 10) {
				AppLogger.log(1, this.getClass().getMethods()[0].getName(), "网络不通 ，不 更新数据库---说明" );
			} else {
				AppLogger.log(1, this.getClass().getMethods()[0].getName(), "已经缓存 ，不 更新数据库---说明" );
			}
		}
	}

}

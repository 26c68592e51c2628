package exam.namespace;

import android.database.sqlite.SQLiteDatabase;

import common.AppConfig;
import common.AppLogger;
import common.DatabaseUtil;

class NoticeCacheUpdater implements Runnable{
    final jieshao owner;

	NoticeCacheUpdater(jieshao jieshao) {
		owner = jieshao;
	}

	@Override
	public void run() {
		if (AppConfig.cachedTimes[3] != null && AppConfig.remoteTimes[3] != null ) {
			// 网络记录有效，并且与缓存记录不同
			if(AppConfig.remoteTimes[0].length()>10 && (AppConfig.cachedTimes[0].equals(AppConfig.remoteTimes[0])==false)) {
				AppLogger.prepareDatabase();
				DatabaseUtil.QuestionDbHelper mDbHelper = new DatabaseUtil.QuestionDbHelper(owner, AppConfig.dbName);
				SQLiteDatabase mDb = mDbHelper.getReadableDatabase();
				mDb.execSQL("update basic set setting_time = ?, setting_value = ? where setting_name = '缓存说明'",
						new Object[] { AppConfig.remoteTimes[0], AppConfig.introText });
				mDb.close();
				mDbHelper.close();
				AppConfig.updateCount = 0;  // 更新过后清零
				AppConfig.cachedTimes[0] = AppConfig.remoteTimes[0];
				AppLogger.log(1, this.getClass().getMethods()[0].getName(), "更新数据库---说明" );
			} else if(AppConfig.remoteTimes[0].length() < 10) {
				AppLogger.log(1, this.getClass().getMethods()[0].getName(), "网络不通 ，不 更新数据库---说明" );
			} else {
				AppLogger.log(1, this.getClass().getMethods()[0].getName(), "已经缓存 ，不 更新数据库---说明" );
			}
		}
	}

}

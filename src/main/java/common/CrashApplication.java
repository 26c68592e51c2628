/*
 * Records the start time in AppConfig.lastActiveTime, then registers CrashHandler with the
 * application context at startup.
 */
package common;

import android.app.Application;

public class CrashApplication extends Application {
	@Override
  public void onCreate() {
		AppConfig.lastActiveTime=System.currentTimeMillis();
      super.onCreate();
      //注册CrashHandler
      CrashHandler crashHandler = CrashHandler.getInstance();
      crashHandler.init(getApplicationContext());
  }
}

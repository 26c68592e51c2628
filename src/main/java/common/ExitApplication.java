/*
 * Keeps a list of registered activities in a singleton created on first use. exitApp finishes each
 * activity in the order they were added, then ends the process with System.exit(0).
 */
package common;

import android.app.Activity;
import android.app.Application;

import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;

public class ExitApplication extends Application {
	private List activities = new LinkedList();
	private static ExitApplication instance;

	private ExitApplication() {
	}

	// 单例模式中获取唯一的ExitApplication实例
	public static ExitApplication getInstance() {
		if (instance == null) {
			instance = new ExitApplication();
		}
		return instance;
	}

	// 添加Activity到容器中
	public void addActivity(Activity activity) {
		activities.add(activity);
	}

	// 遍历所有Activity并finish
	public void exitApp() {
		for (Iterator iterator = activities.iterator(); iterator.hasNext();) {
			Activity activity = (Activity) iterator.next();
			try {
				activity.finish();
			} catch (Exception e) {
				// If one activity fails to finish, the error is logged and the loop goes on with
				// the rest, so the process exit is still reached.
				AppLogger.log(1, getClass()
						.getMethods()[0].getName(), e.getMessage() + "");
			}
		}
		System.exit(0);
	}
}

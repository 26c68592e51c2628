/*
 * Shows the ad at the main list's current index whenever any message arrives, whatever its code.
 */
package exam.namespace;

import android.os.Handler;
import android.os.Message;

/** 广告面板的消息处理 */
class MainlistAdHandler extends Handler{
	final mainlist activity;
	
	MainlistAdHandler(mainlist activity) {
	  this.activity = activity;
	}
	
	@Override
	public void handleMessage (Message msg) {
		// 记录当前执行位置
		common.AppConfig.errorDetail = "mainlist.java,ad_handler() 1";

		// 设置广告面板显示内容
		activity.adPager.setCurrentItem(activity.currentAdIndex);
		// Left ending in 1 if the page switch throws.
		common.AppConfig.errorDetail = "mainlist.java,ad_handler() 0";
	}
}

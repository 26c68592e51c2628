/*
 * Entry activity whose creation only starts a StartMainThread with itself; it also offers a static
 * orientation test.
 */
package exam.namespace;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * 旧版入口：启动主界面；并提供屏幕方向判断
 */
public class Kaoshi_zcpgActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		new StartMainThread(this).start();
	}

	// 是否竖屏
	public static boolean isPortrait(Context context) {
		// Anything but landscape, undefined included, counts as portrait.
		return context.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE;
	}
}

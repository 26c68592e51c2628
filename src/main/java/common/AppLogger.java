/*
 * Static helpers that read and write the shared fields of AppConfig. Each database method claims
 * AppConfig.databaseBusy through prepareDatabase, opens AppConfig.dbName with a QuestionDbHelper,
 * and sets the flag back to 0 after closing. Settings round-trip as text through the basic table,
 * and downloaded question text is cached per timu_id in caller-named tables that saveHtml,
 * loadHtml and prepareTable share. The other methods wrap platform calls for logs, toasts,
 * brightness, device ids and preferences.
 */
package common;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.HashMap;
import java.util.List;

import exam.namespace.BottomMenuDialog;
import exam.namespace.setting_mini;

/**
 * 公共工具：日志、提示、数据库占用标志、亮度、试题缓存(*_sj)、设备信息和设置
 */
public class AppLogger {

	private static final String TAG = "kaoshi";

	// 日志, level 2 为耗时记录
	public static void log(int level, String where, String msg) {
		Log.i(TAG, level + " " + where + " : " + msg);
	}

	// 提示信息
	public static void showToast(String msg, int duration, Context context) {
		Toast.makeText(context, msg, duration).show();
	}

	// 打开数据库前调用：等待其他线程用完数据库(AppConfig.databaseBusy 为 1),再占用;用完后调用方置 0
	public static void prepareDatabase() {
		// Up to 100 polls 20 ms apart, about two seconds; the check and set share one lock on
		// AppConfig.class, so two callers never both claim a free flag.
		for (int i = 0; i < 100; i++) {
			synchronized (AppConfig.class) {
				if (AppConfig.databaseBusy == 0) {
					AppConfig.databaseBusy = 1;
					return;
				}
			}
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				break;
			}
		}
		// When the wait runs out or the thread is interrupted, the flag is claimed anyway.
		synchronized (AppConfig.class) {
			AppConfig.databaseBusy = 1;
		}
	}

	// 设置窗口亮度, level 为 0-255
	public static void applyBrightness(Activity activity, int level) {
		WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
		// Levels below 10 are raised to 10: 0 gives 10/255, about 0.04, and 255 gives 1.0.
		lp.screenBrightness = Math.max(level, 10) / 255f;
		activity.getWindow().setAttributes(lp);
	}

	// 底部菜单(返回键)
	public static void showMenuDialog(Activity activity, boolean favorited, String questionType, int returnTarget) {
		new BottomMenuDialog(activity, 0, favorited, questionType, returnTarget).show();
	}

	// 快捷设置对话框
	public static void openSettings(Context context) {
		new setting_mini(context).show();
	}

	// 保存夜读模式、按键透明度、亮度到 basic 表
	public static void applyDisplaySettings(boolean night, int buttonAlpha, int brightness, Context context) {
		AppConfig.nightMode = night;
		AppConfig.maxAlpha = buttonAlpha;
		AppConfig.dimAlpha = brightness;
		AppConfig.applyTheme();
		prepareDatabase();
		QuestionDatabase.QuestionDbHelper helper = new QuestionDatabase.QuestionDbHelper(context, AppConfig.dbName);
		SQLiteDatabase db = helper.getWritableDatabase();
		// update only changes rows that already exist in basic; values go in as text, e.g. true
		// becomes "true", the exact text initSettings maps back to true.
		String sql = "update basic set setting_value = ? where setting_name = ?";
		db.execSQL(sql, new Object[] { "" + night, "夜读模式" });
		db.execSQL(sql, new Object[] { "" + brightness, "亮度设置" });
		db.execSQL(sql, new Object[] { "" + buttonAlpha, "按键透明度设置" });
		db.execSQL(sql, new Object[] { "" + AppConfig.enabledFlag, "显示箴言设置" });
		db.execSQL(sql, new Object[] { "" + AppConfig.cacheMode, "屏幕方向设置" });
		db.close();
		helper.close();
		AppConfig.databaseBusy = 0;
	}

	// 读取 basic 表中保存的设置
	public static void initSettings(Context context) {
		prepareDatabase();
		QuestionDatabase.QuestionDbHelper helper = new QuestionDatabase.QuestionDbHelper(context, AppConfig.dbName);
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor c = db.rawQuery("select setting_name, setting_value from basic", null);
		// Unknown names are ignored; a value that fails to parse as an int is logged and leaves
		// that field unchanged.
		while (c.moveToNext()) {
			String name = c.getString(0);
			String value = c.getString(1);
			try {
				if (name.equals("夜读模式")) {
					AppConfig.nightMode = value.equals("true");
				} else if (name.equals("亮度设置")) {
					AppConfig.dimAlpha = Integer.parseInt(value);
				} else if (name.equals("按键透明度设置")) {
					AppConfig.maxAlpha = Integer.parseInt(value);
				} else if (name.equals("显示箴言设置")) {
					AppConfig.enabledFlag = Integer.parseInt(value);
				} else if (name.equals("屏幕方向设置")) {
					AppConfig.cacheMode = Integer.parseInt(value);
				}
			} catch (NumberFormatException e) {
				log(1, "initSettings", name + ":" + value);
			}
		}
		c.close();
		db.close();
		helper.close();
		AppConfig.databaseBusy = 0;
	}

	// 保存下载的试题内容
	public static void saveHtml(String timuId, String html, String table, Context context) {
		prepareDatabase();
		QuestionDatabase.QuestionDbHelper helper = new QuestionDatabase.QuestionDbHelper(context, AppConfig.dbName);
		SQLiteDatabase db = helper.getWritableDatabase();
		// Delete then insert keeps one row per timu_id, so a second save replaces the first, and
		// the row is stamped with today's date for prepareTable; table is concatenated into the
		// SQL.
		db.execSQL("delete from " + table + " where timu_id = ?", new Object[] { timuId });
		db.execSQL("insert into " + table + " (timu_id, timu_nr, time_rq) values (?, ?, date('now'))",
				new Object[] { timuId, html });
		db.close();
		helper.close();
		AppConfig.databaseBusy = 0;
	}

	// 读取缓存的试题内容, 长度不大于 10 视为没有
	public static String loadHtml(String timuId, String table, Context context) {
		String html = "";
		prepareDatabase();
		QuestionDatabase.QuestionDbHelper helper = new QuestionDatabase.QuestionDbHelper(context, AppConfig.dbName);
		SQLiteDatabase db = helper.getReadableDatabase();
		Cursor c = db.rawQuery("select timu_nr from " + table + " where timu_id = ?", new String[] { timuId });
		if (c.moveToFirst() && c.getString(0) != null) {
			html = c.getString(0);
		}
		c.close();
		db.close();
		helper.close();
		AppConfig.databaseBusy = 0;
		// Ten characters or fewer count as absent, e.g. a 5-character entry returns empty just
		// like a missing id.
		return html.length() > 10 ? html : "";
	}

	// 清理缓存表中超过 days 天的试题内容
	public static void prepareTable(String table, int days, Context context) {
		prepareDatabase();
		QuestionDatabase.QuestionDbHelper helper = new QuestionDatabase.QuestionDbHelper(context, AppConfig.dbName);
		SQLiteDatabase db = helper.getWritableDatabase();
		// days 7 gives the modifier "-7 day", which deletes rows dated before seven days ago.
		db.execSQL("delete from " + table + " where time_rq < date('now', ?)", new Object[] { "-" + days + " day" });
		db.close();
		helper.close();
		AppConfig.databaseBusy = 0;
	}

	// 当前题前后 range 题中没有内容的 timu_id, 格式 id|id|
	public static String collectMissingIds(int index, int range, List list) {
		// Walks back range positions from index, index itself included, then forward range
		// positions, skipping any outside the list; index 4 with range 3 checks 4, 3, 2, then 5,
		// 6, 7.
		String ids = "";
		for (int i = 0; i < range; i++) {
			if (index - i >= 0 && index - i < list.size()) {
				ids += missingId((HashMap) list.get(index - i));
			}
		}
		for (int i = 1; i < range + 1; i++) {
			if (index + i < list.size()) {
				ids += missingId((HashMap) list.get(index + i));
			}
		}
		// When index + 3 exceeds the size, the first item, and for lists longer than two the
		// second, are checked too; index 8 of 10 adds both.
		if (index + 3 > list.size() && list.size() > 0) {
			ids += missingId((HashMap) list.get(0));
			if (list.size() > 2) {
				ids += missingId((HashMap) list.get(1));
			}
		}
		return ids;
	}

	// 从 id|id| 列表中去掉整个 id (12| 中不会去掉 2|)
	public static String withoutId(String ids, String id) {
		// Wrapping in bars matches whole ids only: removing "2" from "12|2|" goes "|12|2|", then
		// "|12|", then "12|".
		return ("|" + ids).replace("|" + id + "|", "|").substring(1);
	}

	private static String missingId(HashMap item) {
		Object html = item.get("html");
		// Missing means no html value or an empty one; the returned id carries its own trailing
		// bar.
		if (html == null || html.toString().length() < 1) {
			return item.get("timu_id") + "|";
		}
		return "";
	}

	// 是否为数字编号
	public static boolean isNumeric(String s) {
		// null and empty give false, since + needs at least one digit.
		return s != null && s.matches("[0-9]+");
	}

	// 设备编号是否有效(注册版支持的手机)
	public static boolean isDeviceSupported() {
		String number = AppConfig.deviceNumber;
		// True only for 12 to 17 characters that contain no run of ten zeros.
		return number.indexOf("0000000000") < 0 && number.length() >= 12 && number.length() <= 17;
	}

	// 保存图片到 SD 卡 updatekaoshi 目录
	public static boolean saveBitmap(String fileName, Bitmap bitmap) {
		// A null bitmap or any exception while writing returns false, and exceptions are logged.
		if (bitmap == null) {
			return false;
		}
		try {
			File dir = new File("/sdcard/updatekaoshi/");
			dir.mkdirs();
			FileOutputStream out = new FileOutputStream(new File(dir, fileName));
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
			out.close();
			return true;
		} catch (Exception e) {
			log(1, "saveBitmap", e.toString());
			return false;
		}
	}

	// 网址中的文件名
	public static String fileNameOf(String url) {
		// a/b/c.png gives c.png; without a slash, lastIndexOf gives -1 and the whole string comes
		// back.
		return url.substring(url.lastIndexOf('/') + 1);
	}

	// 读取设备编号和用户编号
	public static void loadDeviceNumber(Context context) {
		try {
			TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
			String id = tm.getDeviceId();
			AppConfig.deviceNumber = id == null ? "" : id;
			// Concatenation turns a null subscriber id or serial number into the text null.
			AppConfig.imsi = "" + tm.getSubscriberId();
			AppConfig.simSsn = "" + tm.getSimSerialNumber();
		} catch (Exception e) {
			log(1, "loadDeviceNumber", e.toString());
			// On failure only deviceNumber is reset; imsi and simSsn are not.
			AppConfig.deviceNumber = "";
		}
		AppConfig.userName = AppConfig.deviceNumber;
		// userId and newUserId both take ANDROID_ID, or empty when it is null.
		String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
		AppConfig.newUserId = androidId == null ? "" : androidId;
		AppConfig.userId = AppConfig.newUserId;
	}

	// 设备信息
	public static String getDeviceInfo(Context context) {
		// Refreshes the AppConfig identifiers as a side effect, then returns model, SDK level and
		// release joined by commas.
		loadDeviceNumber(context);
		return android.os.Build.MODEL + "," + android.os.Build.VERSION.SDK_INT + "," + android.os.Build.VERSION.RELEASE;
	}

	// 读取保存的夜间模式
	public static void initPrefs(Activity activity, String prefsName) {
		AppConfig.nightMode = activity.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
				.getBoolean(AppConfig.nightModeKey, AppConfig.nightMode);
	}

	public static boolean loadNightMode(Context context) {
		return context.getSharedPreferences(AppConfig.prefsName, Context.MODE_PRIVATE)
				.getBoolean(AppConfig.nightModeKey, AppConfig.nightMode);
	}

	public static void saveNightMode(boolean night, String key, String prefsName, Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit();
		editor.putBoolean(key, night);
		editor.commit();
	}

	// 窗口设置：读取屏幕尺寸
	public static void setupWindow(Activity activity) {
		AppConfig.readScreenMetrics(activity);
	}

}

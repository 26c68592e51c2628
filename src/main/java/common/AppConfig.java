/*
 * Holds the app's process-wide settings and session data as public static fields that other
 * classes read and write directly, plus a few helpers that fill them. serverAt rewrites the
 * hard-coded server addresses when a system property is set, and it runs during class
 * initialization for the fields that use it. loadDefaults and readScreenMetrics fill the device
 * and screen fields from the platform. applyTheme derives the active colours and button drawable
 * from nightMode, so nightMode must be set before it is called.
 */
package common;

import android.app.Activity;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import gajczs.kaoshi.namespace.R;

public class AppConfig {

	public static long lastActiveTime = 0;// 上次活动时间
	public static boolean nightMode = false;// 夜间模式
	public static int tabIndex = 0;// tab标签索引
	public static String userName = "";// 用户的登录账户名
	public static String password = "";// 用户的登录密码
	public static String token = "";
	public static String ieVersion = "";
	public static String osName = "";// 用户操作系统名称
	public static String osVersion = "";// 用户操作系统版本号
	public static String deviceModel = "";// 设备型号
	public static String appVersionName = "";// 软件版本号的名字形式
	public static String errorDetail = "";// 错误详情
	public static int forumLoginState = 0;// 论坛登录状态,1 为已登录
	public static String forumUser = "";// 论坛用户名
	public static String forumPassword = "";// 论坛用户名密码

	public static String partnerId = "";// 合作伙伴ID
	public static String channelId = "";// 渠道ID
	public static String deviceNumber = "";// 设备编号
	public static String newUserId = "";// 新用户的ID

	public static int pageIndex = 0;// 页面索引

	/**
	 * Resolved once when the class loads, so setting the server property later does not change
	 * this value.
	 */
	public static String serverBaseUrl = serverAt("http://app1.quizserver.example/android/kaoshi/");// 服务器的基础路径
	public static String cookie = "";// Cookie
	public static String sessionId = "";
	public static String nickname = "";
	public static String userId = "";
	public static String avatarUrl = "";
	public static int maxSubjects = 7;
	public static String note = "";
	/**
	 * Seven entries, all 99999; the length equals the default maxSubjects.
	 */
	public static long[] freeTrialLimits = { 99999, 99999, 99999, 99999, 99999,
			99999, 99999 };// 免费使用的题目个数
	public static int purchaseState = 0;// 购买状态
	public static String productName = "";// 商品的名称
	public static String buyLabel = "\u8d2d\u4e70";
	public static boolean soundEnabled = true;// 声音开启
	public static String versionSuffix = "";// 软件版本后缀
	public static String channelCode = "";
	public static String columnId = "1";// 栏目编号
	public static String cacheDir = "";// 缓存目录
	public static String imageDir = "";// 图片目录
	public static String versionName = "";// 软件版本名称
	public static String updateLogUrl = "";// 更新日志的链接
	public static String errorLogText = "";// 报错的日志内容
	public static String pendingUrl = "";// 待处理页面
	public static String tutorialUrl = "";

	public static double sectionScore1 = 0;
	public static double sectionScore2 = 0;
	public static double sectionScore3 = 0;
	public static double sectionScore4 = 0;
	public static double sectionScore5 = 0;
	public static double sectionScore6 = 0;
	public static double sectionScore7 = 0;
	public static double sectionScore8 = 0;
	public static double sectionScore9 = 0;
	public static double sectionScore10 = 0;

	/**
	 * ErrorReporter.loadPicture puts this back to 0 after it closes its database.
	 */
	public static int databaseBusy = 0;
	public static int questionsPerPage = 7;
	public static int pageSize = 7;

	public static String titleTextColor = "";
	public static String subTextColor = "";
	public static String hintTextColor = "";
	public static String backgroundColor = "";
	public static String tabSelectedColor = "";
	public static String tabTextColor = "";
	public static String buttonBgColor = "";
	public static String dividerColor = "";
	public static String panelColor = "";

	public static int themeButtonDrawable = R.drawable.button_night;
	public static String cardColor = "#FFFFFF";
	public static String dayBackground = "#FFFFFF";
	public static String dayAccent = "#669999";
	public static String dayLink = "#777777";
	public static String dayPanel = "#ffffff";
	public static String dayDivider = "#CCCCCC";
	public static String nightBackground = "#FFFFFF";
	public static String nightAccent = "#FFFFFF";
	public static String nightTabSelected = "#669999";
	public static String nightTabText = "#777777";
	public static String nightButton = "#000000";
	public static String nightDivider = "#CCCCCC";
	public static String nightPanel = "#FFFFFF";

	public static int maxAlpha = 255;
	public static int dimAlpha = 130;
	public static int noneValue = -1;
	public static int enabledFlag = 1;
	public static int defaultFlag = 0;

	/**
	 * Both shop addresses are the same literal with no path after the host, so with the server
	 * property set each becomes the override base alone.
	 */
	public static String shopUrl = serverAt("http://quizshop.example");
	public static String shopUrlBackup = serverAt("http://quizshop.example");
	public static String shareUrl = "";

	public static int cacheMode = 2;
	public static String levelReply = "";
	public static String userAgent = "";
	public static String newsListText = "";
	public static String introText = "";
	public static String opinionListText = "";
	public static String packageName = "";
	public static String helpText = "";
	public static String macAddress = "";
	public static String analysisLabel = "\u5206\u6790";

	public static int retryCount = 0;

	public static int downloadState = 1;

	public static String dbName = "goldtiku";

	/**
	 * Both stamp arrays have ten slots that start as null, not as empty strings.
	 */
	public static String[] savedStamps = new String[10];
	public static String[] serverStamps = new String[10];

	public static float dpPadding = 50;

	/**
	 * Running estimate of network traffic. downloadBitmap adds three times the bytes available at
	 * the start of the stream plus 100, and postFormWithProxy adds the reply's byte length plus
	 * 100.
	 */
	public static double trafficBytes = 0;
	/**
	 * HttpHelper sends requests through a fixed proxy when this is 2, the same code getNetworkType
	 * returns for a cmwap access point.
	 */
	public static int networkType = 0;
	public static String adListText = "";

	public static Bitmap[] bitmapCache = new Bitmap[20];

	public static int maxRetries = 5;

	/**
	 * These stay 0 until readScreenMetrics runs; showScaledImage sizes from screenWidth, so with 0
	 * it gives the image view a 0 by 0 size.
	 */
	public static int screenWidth = 0;
	public static int screenHeight = 0;
	public static float screenDensity = 0f;
	public static int screenDensityDpi = 0;

	public static String registerAccount = "";
	public static String registerPassword = "";

	public static String primaryUrl = "";// 服务器1
	public static String backupUrl1 = "";// 服务器2
	public static String backupUrl2 = "";// 服务器3
	public static String backupUrl3 = "";// 服务器4
	public static String backupUrl4 = "";// 应急服务器
	/**
	 * Five slots, the same count as the server fields above; loadDefaults zeroes them.
	 */
	public static long[] latencies = new long[5];// 各服务器延迟
	public static String onlineLog = "";
	public static String netInfo = "";

	public static String latestSoftVersion = "";// 服务器上的版本号
	public static String appName = "";
	public static String appNamespace = "";
	public static String appTag = "";
	public static String extraParam = "";
	public static int loadMode = 0;
	public static String cancelIds = "";// 可取消更新的软件,格式 -id-
	public static int updateCheckCount = 1;
	public static int userField22 = 0;
	public static String appApy = "";
	public static String userField4 = "";
	public static String userField14 = "";
	public static String userField15 = "";
	public static String userField23 = "";
	public static String userField26 = "";
	public static String userField32 = "";

	public static String sdkVersion = "";
	public static String imsi = "";
	public static String simSsn = "";
	public static String deviceInfo = "";
	public static String trafficValue = "";// 未上传的流量
	public static String trafficDate = "";// 未上传流量的日期
	public static String softwareCache = "";// 软件下载列表缓存
	public static String tieziContent = "";
	public static int questionState = 0;// 试题目录状态,5 为就绪

	public static final String prefsName = "kaoshi_settings";
	public static final String nightModeKey = "night_mode";

	// 服务器设置: -Dkaoshi.server=http://127.0.0.1:PORT 把代码中的固定地址指向该服务器,路径不变
	public static String serverAt(String url) {
		// With the kaoshi.server property unset or empty, the URL comes back unchanged; otherwise
		// everything up to the end of the host is replaced by the property value and the path is
		// kept.
		String server = System.getProperty("kaoshi.server");
		if (server == null || server.length() == 0) {
			return url;
		}
		// The slash search starts two characters past "//", so the first slash found is the one
		// that ends the host. For an http URL, "//" is at index 5 and the search begins at 7; with
		// a one-letter host and path /a/b the slash at index 8 is found, giving the override
		// followed by /a/b. A URL with no slash after the host yields the override alone.
		int slash = url.indexOf('/', url.indexOf("//") + 2);
		return server + (slash < 0 ? "" : url.substring(slash));
	}

	/**
	 * Fills the OS and device fields from android.os.Build and clears pageIndex, onlineLog and
	 * every latency slot; ErrorReportTask sends osName and osVersion, so a report sent before this
	 * runs carries empty values.
	 */
	public static void loadDefaults() {
		osName = "android";
		osVersion = android.os.Build.VERSION.RELEASE;
		sdkVersion = "" + android.os.Build.VERSION.SDK_INT;
		deviceModel = android.os.Build.MODEL;
		pageIndex = 0;
		onlineLog = "";
		for (int i = 0; i < latencies.length; i++) {
			latencies[i] = 0;
		}
	}

	/**
	 * Copies the pixel size, density and densityDpi of the default display; the values are not
	 * refreshed after rotation unless this is called again.
	 */
	public static void readScreenMetrics(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
		screenDensity = metrics.density;
		screenDensityDpi = metrics.densityDpi;
	}

	/**
	 * Rewrites both fixed palettes on every call, discarding any earlier change to them, then
	 * copies one set into the active colour fields and picks the button drawable. Night mode uses
	 * the night palette with a #333333 background; otherwise the day palette is used with a white
	 * background and card.
	 */
	public static void applyTheme() {
		dayBackground = "#111111";
		dayAccent = "#F48D41";
		dayLink = "#6699CC";
		dayPanel = "#F3FBFF";
		dayDivider = "#333333";
		nightBackground = "#669999";
		nightAccent = "#578282";
		nightTabSelected = "#994609";
		nightTabText = "#777777";
		nightButton = "#000000";
		nightDivider = "#777777";
		nightPanel = "#777777";
		if (nightMode) {
			titleTextColor = nightAccent;
			subTextColor = nightTabSelected;
			hintTextColor = nightTabText;
			buttonBgColor = nightButton;
			dividerColor = nightDivider;
			panelColor = nightPanel;
			tabTextColor = "#666666";
			tabSelectedColor = "#777777";
			themeButtonDrawable = R.drawable.button_night;
			cardColor = "#cccccc";
			backgroundColor = "#333333";
		} else {
			titleTextColor = dayBackground;
			subTextColor = dayAccent;
			hintTextColor = dayLink;
			buttonBgColor = dayPanel;
			dividerColor = dayDivider;
			panelColor = nightBackground;
			tabTextColor = "#666666";
			tabSelectedColor = "#777777";
			themeButtonDrawable = R.drawable.button_blue_1;
			cardColor = "#ffffff";
			backgroundColor = "#ffffff";
		}
	}

	/**
	 * The scores are ten separate fields, so adding another score field also needs its own line
	 * here.
	 */
	public static void resetSectionScores() {
		sectionScore1 = 0;
		sectionScore2 = 0;
		sectionScore3 = 0;
		sectionScore4 = 0;
		sectionScore5 = 0;
		sectionScore6 = 0;
		sectionScore7 = 0;
		sectionScore8 = 0;
		sectionScore9 = 0;
		sectionScore10 = 0;
	}

}

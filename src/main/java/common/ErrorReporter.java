/*
 * Groups several helpers. reportError and the start methods launch background Runnables on fresh
 * threads; initNetwork and startQueueTask both lead to StartupRunner. The instance methods read
 * connectivity through the Context given to the constructor. loadPicture, downloadBitmap and
 * showScaledImage fetch question images, cache them in the question database and size them on
 * screen. reportError passes its message to ErrorReportTask through AppConfig.errorLogText rather
 * than a parameter, and showScaledImage reads AppConfig.screenWidth, so readScreenMetrics must run
 * first.
 */
package common;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class ErrorReporter {
	private Context context;

	public ErrorReporter(Context cxt) {
		context = cxt;
	}

	/**
	 * An empty message starts no thread but still overwrites errorLogText; a second call made
	 * before an earlier task has built its report replaces the text that task reads.
	 */
	public static void reportError(String message) {
		AppConfig.errorLogText = message;
		if (AppConfig.errorLogText.length() > 0) {
			new Thread(new ErrorReportTask()).start();
		}
	}

	public static void startQueueTask() {
		new Thread(new StartupRunner()).start();
	}

	// 启动服务器在线测试
	public static void initNetwork() {
		startQueueTask();
	}

	static class StartupRunner implements Runnable {
		@Override
		public void run() {
			// Starts six threads in this order and returns without waiting, so their work can
			// overlap in any order. Go by the bodies, not the method names: startPreloadTask runs
			// UrgentLaunchTask, startSyncTask through startSubmitTask run LatencyProbeOne to
			// LatencyProbeFour, and startRetryTask runs OnlineReportTask.
			startPreloadTask();
			startSyncTask();
			startUpdateTask();
			startLoginTask();
			startSubmitTask();
			startRetryTask();
		}
	}

	// 当前网络信息
	public String getNetworkInfo() {
		// Joins the type name, extra info and connected flag with commas, or returns a fixed
		// string when there is no active network.
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		if (info == null) {
			return "\u65e0\u7f51\u7edc";
		}
		return info.getTypeName() + "," + info.getExtraInfo() + "," + info.isConnected();
	}

	public static void startRetryTask() {
		new Thread(new OnlineReportTask()).start();
	}

	public static void startSyncTask() {
		new Thread(new LatencyProbeOne()).start();
	}

	public static void startUpdateTask() {
		new Thread(new LatencyProbeTwo()).start();
	}

	public static void startLoginTask() {
		new Thread(new LatencyProbeThree()).start();
	}

	public static void startSubmitTask() {
		new Thread(new LatencyProbeFour()).start();
	}

	public static void startPreloadTask() {
		new Thread(new UrgentLaunchTask()).start();
	}

	// 判断网络是否可用
	private boolean isNetworkAvailable() {
		// False when there is no active or available network, and also for a mobile network whose
		// extra info is cmwap; any other available network gives true.
		AppLogger.log(1, this.getClass().getMethods()[0].getName(),
				"\u68c0\u67e5\u7f51\u7edc \u662f\u5426\u6b63\u5e380");
		ConnectivityManager connectivity = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = connectivity.getActiveNetworkInfo();
		if (info == null || !info.isAvailable()) {

			AppLogger.log(1, this.getClass().getMethods()[0].getName(),
					"\u68c0\u67e5\u7f51\u7edc \u662f\u5426\u6b63\u5e381");
			return false;
		} else {

			boolean shouldInform = info.getTypeName().equals("MOBILE");
			if ((info.getExtraInfo().equals("cmwap") & shouldInform)) {
				AppLogger.log(1, this.getClass().getMethods()[0].getName(),
						"\u68c0\u67e5\u7f51\u7edc \u662f\u5426\u6b63\u5e382");
				return false;
			}
			AppLogger.log(1, this.getClass().getMethods()[0].getName(),
					"\u68c0\u67e5\u7f51\u7edc \u662f\u5426\u6b63\u5e383");

			return true;
		}
	}

	public int getNetworkType() {
		try {
			// Result codes: 0 for offline or any exception (a missing active network throws here
			// and lands in the catch); 1 for mobile with no or an unrecognised access point, or
			// when neither mobile nor Wi-Fi is connected; 2 cmwap, 3 cmnet, 5 ctwap, 6 ctnet; 4
			// for Wi-Fi. Mobile is checked before Wi-Fi.
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), "0");
			ConnectivityManager manager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			NetworkInfo info = manager.getActiveNetworkInfo();
			if (info.isAvailable()) {
				AppLogger.log(1, this.getClass().getMethods()[0].getName(), "3");
				NetworkInfo.State mobile = manager.getNetworkInfo(
						ConnectivityManager.TYPE_MOBILE).getState();
				AppLogger.log(1, this.getClass().getMethods()[0].getName(), "4");
				if (NetworkInfo.State.CONNECTED == mobile) {
					System.out.println("\u7f51\u7edc" + info.getExtraInfo());
					if (info.getExtraInfo() == null) {
						return 1;
					}
					// The extra info is lowercased and matched by substring in this order, so
					// CMWAP gives 2.
					if (info.getExtraInfo().toLowerCase().indexOf("cmwap") >= 0) {
						// 接入点为cmwap
						return 2;
					} else if (info.getExtraInfo().toLowerCase()
							.indexOf("cmnet") >= 0) {
						// 接入点为cmnet
						return 3;
					} else if (info.getExtraInfo().toLowerCase()
							.indexOf("ctwap") >= 0) {
						// 接入点为ctwap
						return 5;
					} else if (info.getExtraInfo().toLowerCase()
							.indexOf("ctnet") >= 0) {
						// 接入点为ctnet
						return 6;
					}
					return 1;
				}
				AppLogger.log(1, this.getClass().getMethods()[0].getName(), "4");
				NetworkInfo.State wifi = manager.getNetworkInfo(
						ConnectivityManager.TYPE_WIFI).getState();
				if (NetworkInfo.State.CONNECTED == wifi) {
					return 4; // WiFi在线
				}
				return 1;
			} else {
				return 0; // 离线
			}
		} catch (Exception e) {
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), "9");
			e.printStackTrace();
		}
		return 0;
	}

	/**
	 * 加载题目图片，已保存过的从数据库读取，否则下载后存入数据库
	 */
	public Bitmap loadPicture(String youHua, String xianJin, String TiMu_ID) {
		Bitmap defaultFigure = null;
		String currentPicUrl = "";
		// Only the flag value "1" does any work; any other value returns null without touching the
		// database or the network.
		if (youHua.equals("1")) {
			AppLogger.prepareDatabase();
			QuestionDatabase.QuestionDbHelper questionDbHelper;
			SQLiteDatabase questionDb;
			questionDbHelper = new QuestionDatabase.QuestionDbHelper(context, AppConfig.dbName);
			questionDb = questionDbHelper.getReadableDatabase();
			if (youHua.length() > 1) {
				currentPicUrl = " SELECT picshuju from pic_jx where timu_id = ? and kind = ?";
			} else {
				currentPicUrl = " SELECT picshuju from pic where timu_id = ? and kind = ?";
			}
			Cursor tempCursor = questionDb.rawQuery(currentPicUrl, new String[] {
					String.valueOf(TiMu_ID), String.valueOf(xianJin) });
			if (tempCursor.getCount() > 0) {// 此图片已经下载过，则直接从数据库中读取
				tempCursor.moveToFirst();
				System.out.println("\u56fe\u7247\u5df2\u7ecf\u5b58\u5728\u6570\u636e\u5e93\u4e2d...");
				byte[] pic = tempCursor.getBlob(0);
				defaultFigure = BitmapFactory
						.decodeByteArray(pic, 0, pic.length);
			} else {
				String currurl = AppConfig.serverBaseUrl + "2/pic_load.aspx?kind="
						+ xianJin + "&timu_id=" + TiMu_ID;
				System.out.println("\u4e0b\u8f7d\u56fe\u7247...");
				defaultFigure = downloadBitmap(currurl);
				// Only bitmaps wider than 60 pixels are stored, so a narrower image is downloaded
				// again on every call; a failed download returns null and stores nothing.
				if (defaultFigure != null && defaultFigure.getWidth() > 60) {
					System.out.println("\u56fe\u7247\u4fdd\u5b58\u5230\u6570\u636e\u5e93...");
					ContentValues cv = new ContentValues();
					ByteArrayOutputStream baos = new ByteArrayOutputStream();
					// Stored as PNG at quality 100 whatever the source format, so the next lookup
					// can decode the blob with BitmapFactory.
					defaultFigure.compress(Bitmap.CompressFormat.PNG, 100, baos);
					cv.put("picshuju", baos.toByteArray());

					cv.put("kind", xianJin);
					cv.put("timu_id", TiMu_ID);
					if (youHua.length() > 1) {
						questionDb.insert("pic_jx", "picshuju", cv);
					} else {
						questionDb.insert("pic", "picshuju", cv);
					}

				}
			}
			// Both the cached path and the downloaded path reach this cleanup, which ends by
			// resetting databaseBusy.
			tempCursor.close();
			questionDb.close();
			questionDbHelper.close();
			AppConfig.databaseBusy = 0;
		}
		return defaultFigure;
	}

	// 从网络上获取图片
	public static Bitmap downloadBitmap(String url) {
		// Returns null on any failure, including a bad URL, a timeout or undecodable data; the
		// stream and connection are closed in finally either way.
		Bitmap bitmap = null;
		HttpURLConnection conn = null;
		InputStream is = null;
		try {
			URL url2 = new URL(url);
			conn = (HttpURLConnection) url2.openConnection();
			conn.setConnectTimeout(6000);// 设置超时
			conn.setDoInput(true);
			conn.setUseCaches(false);// 不缓存
			is = conn.getInputStream();
			System.out.println("\u8bfb" + is.available() * 3);
			// An estimate rather than a count: available() gives only what can be read without
			// blocking, so 2000 available bytes adds 6100.
			AppConfig.trafficBytes += +is.available() * 3 + 100;
			bitmap = BitmapFactory.decodeStream(is); // 转换成bitmap
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
			if (conn != null) {
				conn.disconnect();
			}
		}

		return bitmap;
	}

	/**
	 * 按比例显示图片
	 * 
	 * @param BiLi
	 *            比例
	 * @param defaultFigure
	 *            图片
	 * @param con
	 *            界面
	 * @param Id
	 *            控件ID
	 */
	public static void showScaledImage(double BiLi, Bitmap defaultFigure,
			Activity con, int Id) {
		if (defaultFigure != null) {
			ImageView showPicGallery = (ImageView) con.findViewById(Id);
			showPicGallery.setImageBitmap(defaultFigure);
			int height = defaultFigure.getHeight();
			int width = defaultFigure.getWidth();
			AppLogger.log(1, "", "\u56fe\u7247\u5bbd\u5ea6:" + width);
			AppLogger.log(1, "", "\u56fe\u7247\u9ad8\u5ea6:" + height);
			// 按 比例 设置图片大小
			int currentScreWidth = (int) (AppConfig.screenWidth * BiLi);
			int currentScrHeight = (int) ((AppConfig.screenWidth * height / width) * BiLi);

			// If either side would exceed three times the natural size, both sides are set to
			// exactly three times it; a 100 by 50 bitmap at ratio 1 on a 720-wide screen becomes
			// 300 by 150.
			if (currentScreWidth > width * 3 || currentScrHeight > height * 3) {
				currentScreWidth = width * 3;
				currentScrHeight = height * 3;
			}

			ViewGroup.LayoutParams TPV = showPicGallery.getLayoutParams();
			TPV.width = currentScreWidth;
			TPV.height = currentScrHeight;
			showPicGallery.setLayoutParams(TPV);
			// Night mode dims the image to alpha 100 out of 255.
			if (AppConfig.nightMode) {
				showPicGallery.setAlpha(100);
			} else {
				showPicGallery.setAlpha(255);
			}
		}
	}

	// 开始下载
	public static void startDownload(String url, String cacheDir,
			String fileName, int event, Context context, Handler handler) {
		// The arguments reach ImageDownloadThread in a different order from this method's
		// parameters, with handler before event.
		new ImageDownloadThread(context, url, cacheDir, fileName, handler,
				event).start();
	}

}

/*
 * Dispatches messages posted for the main list activity by msg.what, updating AppConfig and the
 * activity's views. Code 0 splits the user.aspx reply on "□" and copies fields by fixed index into
 * AppConfig. It then compares the cache stamps in fields 16–20 with AppConfig.savedStamps to clear
 * or reload each cache, and finally rebuilds the three grids and the status line. Code 2 moves
 * AppConfig.serverBaseUrl to the next server and calls loadUsers again while AppConfig.retryCount
 * lasts. The other codes save lists, start an update, show toasts or status text, or load ads;
 * every case except 11 brackets its work with AppConfig.errorDetail tags.
 */
package exam.namespace;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import gajczs.kaoshi.namespace.R;
import common.AppConfig;
import common.AppLogger;
import common.ErrorReporter;

/***
 * 主界面的消息处理器，按消息编号更新界面
 */
class MainListHandler extends Handler {

	/**
	 * Used for tv2, linePrefix, resources and the load, save and grid methods the cases call.
	 */
	final mainlist activity;

	MainListHandler(mainlist activity) {
		this.activity = activity;
	}


	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0: {
			// 处理user.aspx返回的用户信息，各项以□分隔
			AppLogger.log(2, "开始处理user.aspx", "耗时:"
					+ (System.currentTimeMillis() - AppConfig.lastActiveTime) + "毫秒");
			AppConfig.errorDetail = "mainlist.java,Handler,case 0(1)";
			String response = msg.obj.toString();
			// Sent with the error report to place a failure: e.g. step 2 means fields up to index
			// 32 were read and the exception came in the fields[21] check, the update check or
			// fields[14], before step 3.
			int step = 0; // 出错时记录已处理到的步骤
			try {
				AppLogger.log(1, this.getClass().getMethods()[0].getName(),
						"更新前台积分显示：开始");
				// Indices up to 32 are read, so a reply with fewer than 33 fields throws
				// ArrayIndexOutOfBoundsException into the catch below; AppConfig values assigned
				// before that keep their new values.
				String[] fields = response.split("□");
				// questionsPerPage later gates the settings grid item (above 8) and the automatic
				// update (5555 disables it).
				AppConfig.questionsPerPage = Integer.parseInt(fields[2]);

				step = 1;
				AppConfig.errorDetail = "mainlist.java,Handler,case 0(2)";
				AppConfig.userField4 = fields[4].trim();
				AppConfig.latestSoftVersion = fields[13].trim();
				AppConfig.appApy = fields[25].trim();
				AppConfig.userField26 = fields[26].trim();
				AppLogger.log(1, this.getClass().getMethods()[0].getName(),
						"app_apy ： " + AppConfig.appApy);
				// A mismatching app name of more than five characters is only reported; parsing
				// continues.
				if (!fields[24].trim().equals(activity.getString(R.string.app_name))
						&& fields[24].trim().length() > 5) {
					ErrorReporter.reportError("软件名称 不对！ " + AppConfig.appName
							+ ",lanmu_id=" + AppConfig.columnId);
					AppLogger.log(1, this.getClass().getMethods()[0].getName(),
							"软件名称 不对！ " + AppConfig.appName);
				}
				AppConfig.userField15 = fields[15].trim();
				// A non-numeric fields[22] throws NumberFormatException here, ending the parse
				// with step 1 recorded.
				AppConfig.userField22 = Integer.parseInt(fields[22].trim());
				AppConfig.userField32 = fields[32].trim();

				step = 2;
				AppConfig.errorDetail = "mainlist.java,Handler,case 0(3)";
				// games_time is optional: a non-numeric value leaves the previous defaultFlag
				// untouched instead of aborting the parse.
				if (AppLogger.isNumeric(fields[21].trim())) {
					AppConfig.defaultFlag = Integer.parseInt(fields[21].trim());
					AppLogger.log(1, this.getClass().getMethods()[0].getName(),
							"games_time ： " + AppConfig.defaultFlag);
				}
				// 服务器版本与当前版本不同，且仍有自动更新次数时，进行更新
				if (!AppConfig.versionName.equals(AppConfig.latestSoftVersion)
						&& AppConfig.updateCheckCount > 0
						&& AppConfig.questionsPerPage != 5555) {
					// Decrementing before either branch means each reply with a different version
					// uses one attempt, whether an update starts or only the notice is shown.
					AppConfig.updateCheckCount--;
					// On networkType 2 no update starts; the notice goes out as code 10, which
					// this handler shows as a long toast.
					if (AppConfig.networkType != 2) {
						new AppUpdater(activity).startUpdate();
					} else {
						Message notice = new Message();
						notice.obj = "发现新的软件更新!\n但暂不支持在cmwap网络中更新软件!\n请切换到wifi或cmnet网络!";
						notice.what = 10;
						activity.messageHandler.sendMessage(notice);
					}
					AppLogger.log(1, this.getClass().getMethods()[0].getName(),
							"检查自动更新，发现更新0");
				}
				AppConfig.errorDetail = "mainlist.java,Handler,case 0(4)";
				AppConfig.userField14 = fields[14].trim();

				// 比较各项缓存版本，不同时清空或重新加载对应缓存
				step = 3;
				// Each stamp follows one rule: store the server value in serverStamps[i] and, if
				// it differs from savedStamps[i], clear or reload that cache; savedStamps is not
				// written here.
				AppConfig.serverStamps[0] = fields[16].trim();
				if (!AppConfig.serverStamps[0].equals(AppConfig.savedStamps[0])) {
					AppLogger.log(1, this.getClass().getMethods()[0].getName(),
							" 0  缓存说明     不同" + AppConfig.serverStamps[0]);
					AppLogger.log(1, this.getClass().getMethods()[0].getName(),
							" 0  缓存说明     不同" + AppConfig.savedStamps[0]);
					AppConfig.introText = "";
				} else {
					AppLogger.log(1, this.getClass().getMethods()[0].getName(),
							" 0  缓存说明     相同  ------" + AppConfig.savedStamps[0]);
				}
				AppConfig.serverStamps[1] = fields[17].trim();
				if (!AppConfig.serverStamps[1].equals(AppConfig.savedStamps[1])) {
					// A changed column stamp (index 1) calls loadLanmu rather than clearing cached
					// text.
					activity.loadLanmu();
					AppLogger.log(1, this.getClass().getMethods()[0].getName(),
							"  1   缓存栏目    不同  " + AppConfig.savedStamps[1]);
					AppLogger.log(1, this.getClass().getMethods()[0].getName(),
							"  1   缓存栏目    不同  " + AppConfig.serverStamps[1]);
				} else {
					AppLogger.log(1, this.getClass().getMethods()[0].getName(),
							"  1   缓存栏目    相同  ------" + AppConfig.serverStamps[1]);
				}
				step = 4;
				AppConfig.errorDetail = "mainlist.java,Handler,case 0(5)";
				AppConfig.serverStamps[2] = fields[18].trim();
				if (!AppConfig.serverStamps[2].equals(AppConfig.savedStamps[2])) {
					AppLogger.log(1, this.getClass().getMethods()[0].getName(),
							" 2  缓存软件下载    不同" + AppConfig.serverStamps[2]
									+ " , " + AppConfig.savedStamps[2]);
					AppConfig.softwareCache = "";
				} else {
					AppLogger.log(1, this.getClass().getMethods()[0].getName(),
							" 2   缓存软件下载   相同  ----- " + AppConfig.savedStamps[2]);
				}
				AppConfig.serverStamps[3] = fields[19].trim();
				if (!AppConfig.serverStamps[3].equals(AppConfig.savedStamps[3])) {
					AppLogger.log(1, this.getClass().getMethods()[0].getName(),
							" 3   缓存软件下载     不同" + AppConfig.serverStamps[3]
									+ " , " + AppConfig.savedStamps[3]);
					AppConfig.newsListText = "";
				} else {
					AppLogger.log(1, this.getClass().getMethods()[0].getName(),
							" 3    缓存考试资讯     相同  ----- " + AppConfig.savedStamps[3]);
				}
				step = 5;
				AppConfig.errorDetail = "mainlist.java,Handler,case 0(6)";
				AppConfig.serverStamps[4] = fields[20].trim();
				if (!AppConfig.serverStamps[4].equals(AppConfig.savedStamps[4])) {
					AppLogger.showToast("正在更新试题目录,请稍候...", Toast.LENGTH_LONG, activity);
					// A changed question stamp starts loadTimu and leaves questionState as it was;
					// only the matching branch sets 5, which GridItemClickListener needs before
					// opening the question tabs.
					activity.loadTimu();
					AppLogger.log(1, this.getClass().getMethods()[0].getName(),
							" 3   缓存  题目     不同" + AppConfig.serverStamps[4]);
					AppLogger.log(1, this.getClass().getMethods()[0].getName(),
							" 3   缓存  题目     不同" + AppConfig.savedStamps[4]);
				} else {
					AppConfig.questionState = 5;
					AppLogger.log(1, this.getClass().getMethods()[0].getName(),
							" 3   缓存  题目      相同  ----- " + AppConfig.savedStamps[4]);
				}
				AppConfig.userField23 = fields[23].trim();
				AppConfig.errorDetail = "mainlist.java,Handler,case 0(7)";
				// Grids and the status line are refreshed only when parsing gets this far; an
				// earlier exception leaves them unchanged.
				activity.setupGridItems(R.id.GridView_stlx);
				activity.setupGridItems(R.id.GridView_fzgn);
				activity.setupGridItems(R.id.GridView_khfw);
				AppConfig.errorDetail = "mainlist.java,Handler,case 0(8)";
				// linePrefix starts with fields[0]; code 9 later appends status text to this
				// prefix.
				activity.linePrefix = "  >> " + fields[0];
				activity.tv2.setText(activity.linePrefix);
				AppLogger.log(1, this.getClass().getMethods()[0].getName(),
						"更新前台积分显示：结束 " + activity.linePrefix);
			} catch (Exception e) {
				// Any exception from the parse ends here and is reported with the raw reply and
				// step; it is not rethrown.
				ErrorReporter.reportError("mainlist,Handler;e.toString()=" + e.toString()
						+ ";sjs=" + response + ";temp=" + step);
			}
			// Runs after the try block, whether or not parsing failed.
			AppConfig.errorDetail = "mainlist.java,Handler,case 0(0)";
			AppLogger.log(2, "完成处理user.aspx", "耗时:"
					+ (System.currentTimeMillis() - AppConfig.lastActiveTime) + "毫秒");
			break;
		}
		case 1:
			AppConfig.errorDetail = "mainlist.java,Handler,case 1(1)";
			// Same restriction as in code 0: networkType 2 gets a long toast instead of an update.
			if (AppConfig.networkType == 2) {
				AppLogger.showToast("发现新的软件更新!\n" + "但暂不支持在" + "cmwap" + "网络中更新软件!\n"
						+ "请切换到wifi或cmnet网络!", Toast.LENGTH_LONG, activity);
			} else {
				AppUpdater updater = new AppUpdater(activity);
				updater.startUpdate(); // 启动更新检查
			}
			AppConfig.errorDetail = "mainlist.java,Handler,case 1(0)";
			break;
		case 2:
			AppConfig.errorDetail = "mainlist.java,Handler,case 2(1)";
			// Chain is primary, backup1, backup2, backup3, each move allowed only while that next
			// server's latencies entry is below 9999 or exactly 99999; == compares references, so
			// a branch matches only when serverBaseUrl holds the very object from that field.
			// Otherwise, if latencies[1..4] all equal 10000, backupUrl4 is used, else the primary
			// again. E.g. on primaryUrl with latencies[2] = 12000 and not all four at 10000, the
			// URL resets to primaryUrl.
			AppLogger.log(1, this.getClass().getMethods()[0].getName(),
					"访问服务器失败:" + AppConfig.serverBaseUrl);

			// 如果访问主服务器失败，且备份服务器1失败次数<9999次或=99999次
			if (AppConfig.serverBaseUrl == AppConfig.primaryUrl
					&& (AppConfig.latencies[2] < 9999
							|| AppConfig.latencies[2] == 99999)) {
				// The count of trailing "。" shows which server is tried next: one for backup1 up
				// to four for backupUrl4.
				this.activity.tv2.setText("  >> " + msg.obj.toString()
						+ "。");// 注意字符数
				AppConfig.serverBaseUrl = AppConfig.backupUrl1; // 切换服务器地址
				AppLogger.log(1, this.getClass().getMethods()[0].getName(),
						"更换服务器地址2:" + AppConfig.serverBaseUrl);
			}
			// 如果访问备份服务器1失败，且备份服务器2失败次数<9999次或=99999次
			else if (AppConfig.serverBaseUrl == AppConfig.backupUrl1
					&& (AppConfig.latencies[3] < 9999
							|| AppConfig.latencies[3] == 99999)) {
				this.activity.tv2.setText("  >> " + msg.obj.toString()
						+ "。。");
				AppConfig.serverBaseUrl = AppConfig.backupUrl2; // 切换服务器地址
				AppLogger.log(1, this.getClass().getMethods()[0].getName(),
						"更换服务器地址3:" + AppConfig.serverBaseUrl);
			}
			// 如果访问备份服务器2失败，且备份服务器3失败次数<9999次或=99999次
			else if (AppConfig.serverBaseUrl == AppConfig.backupUrl2
					&& (AppConfig.latencies[4] < 9999
							|| AppConfig.latencies[4] == 99999)) {
				this.activity.tv2.setText("  >> " + msg.obj.toString()
						+ "。。。");
				AppConfig.serverBaseUrl = AppConfig.backupUrl3; // 切换服务器地址
				AppLogger.log(1, this.getClass().getMethods()[0].getName(),
						"更换服务器地址4:" + AppConfig.serverBaseUrl);
			}
			else if (AppConfig.latencies[1] == 10000
					&& AppConfig.latencies[2] == 10000
					&& AppConfig.latencies[3] == 10000
					&& AppConfig.latencies[4] == 10000) {
				this.activity.tv2.setText("  >> " + msg.obj.toString()
						+ "。。。。");
				AppConfig.serverBaseUrl = AppConfig.backupUrl4; // 切换服务器地址到应急
				AppLogger.log(1, this.getClass().getMethods()[0].getName(),
						"更换服务器地址5，应急服务器1:" + AppConfig.serverBaseUrl);
			}
			// 其余情况，重试主服务器
			else {
				this.activity.tv2.setText("  >> " + msg.obj.toString()); // 显示错误信息
				AppConfig.serverBaseUrl = AppConfig.primaryUrl; // 切换服务器地址
				AppLogger.log(1, this.getClass().getMethods()[0].getName(),
						"更换服务器地址1");
			}

			// 如果还有重试机会，则重新执行
			if (AppConfig.retryCount > 0) {
				// Each failure uses one retry and calls loadUsers against the newly chosen server;
				// once retryCount is not positive, the final failure text replaces the status,
				// which GridItemClickListener detects through "失败".
				AppConfig.retryCount--;
				this.activity.loadUsers();
			} else {
				this.activity.tv2.setText("  >> 服务器连接失败，请检查网络。");
			}
			AppConfig.errorDetail = "mainlist.java,Handler,case 2(0)";
			break;
		case 5:
			AppConfig.errorDetail = "mainlist.java,Handler,case 5(1)";
			AppLogger.log(1, this.getClass().getMethods()[0].getName(),
					"重新加载列表");
			
			// 将界面各分区的栏目显示
			activity.setupGridItems(R.id.GridView_stlx);
			activity.setupGridItems(R.id.GridView_fzgn);
			activity.setupGridItems(R.id.GridView_khfw);

			AppConfig.errorDetail = "mainlist.java,Handler,case 5(0)";
			break;
		case 6:
			// 处理栏目列表写入
			AppConfig.errorDetail = "mainlist.java,Handler,case 6(1)";
			AppLogger.log(1, this.getClass().getMethods()[0].getName(),
					"栏目写入数据库");
			activity.saveLanmu(msg.obj.toString());
			AppConfig.errorDetail = "mainlist.java,Handler,case 6(0)";
			break;
		case 7:
			// 处理题目列表写入
			AppConfig.errorDetail = "mainlist.java,Handler,case 7(1)";
			AppLogger.log(1, this.getClass().getMethods()[0].getName(),
					"题目写入数据库");
			// State 3 is set before saving the question list; the question tabs in
			// GridItemClickListener stay closed until state 5.
			AppConfig.questionState = 3;
			activity.saveTimu(msg.obj.toString());
			AppConfig.errorDetail = "mainlist.java,Handler,case 7(0)";
			break;
		case 8:
			// 用短提示来显示一条短小的信息
			AppConfig.errorDetail = "mainlist.java,Handler,case 8(1)";
			AppLogger.showToast(msg.obj.toString(), Toast.LENGTH_SHORT, activity);
			AppConfig.errorDetail = "mainlist.java,Handler,case 8(0)";
			break;
		case 9:
			// 在状态区显示正在处理某条命令
			AppConfig.errorDetail = "mainlist.java,Handler,case 9(1)";
			activity.tv2.setText(activity.linePrefix
					+ msg.obj.toString());
			AppConfig.errorDetail = "mainlist.java,Handler,case 9(0)";
			break;
		case 10:
			// 用长提示与显示一条长信息
			AppConfig.errorDetail = "mainlist.java,Handler,case 10(1)";
			AppLogger.showToast(msg.obj.toString(), Toast.LENGTH_LONG, activity);
			AppConfig.errorDetail = "mainlist.java,Handler,case 10(0)";
			break;
		case 11:
			// Code 11 carries the app_img.aspx reply from ImageListLoader that contained "◆".
			activity.loadAds(msg.obj.toString());
			break;
		}
		// Reached after every case, and also for codes with no case, such as 3 and 4.
		super.handleMessage(msg);
	}
}

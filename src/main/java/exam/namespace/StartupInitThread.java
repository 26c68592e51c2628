/*
 * Builds the app's shared configuration on a background thread at startup, then opens
 * MainActivity. It fills common.AppConfig in a fixed order: defaults, network state, version,
 * server URLs, then the column id. The column id starts from a string resource and is replaced by
 * a per-package value when the package name matches one of the listed names. If the app_namespace
 * resource differs from the installed name, that resource is matched instead. HelpFetchTask and
 * RankFetchTask later send this column id as lanmu_id, and both build their URLs from the
 * serverBaseUrl set here.
 */
package exam.namespace;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import gajczs.kaoshi.namespace.R;

class StartupInitThread extends Thread
{

	/**
	 * Activity that supplies string resources, package info and the context used to launch
	 * MainActivity.
	 */
	final hello startupActivity;

	StartupInitThread(hello startupactivity)
	{
		super();
		startupActivity = startupactivity;
	}

	@Override
	public void run()
	{
		try
		{
			// A 10 ms pause precedes all setup. Since it can throw InterruptedException, it also
			// sits inside the try that guards the launch.
			sleep(10L);
			// Defaults load first, so every assignment below overrides them instead of being
			// overwritten by them.
			common.AppConfig.loadDefaults();
			// Network description and type come from two separate ErrorReporter instances built on
			// the activity. The type is then logged.
			common.AppConfig.netInfo = new common.ErrorReporter(
					startupActivity).getNetworkInfo();
			common.AppConfig.networkType = new common.ErrorReporter(
					startupActivity).getNetworkType();
			common.AppLogger.log(
					1,
					getClass().getMethods()[0].getName(), "当前上网类型网络"
							+ common.AppConfig.networkType);
			// Load mode and retry count both start at zero for this session.
			common.AppConfig.loadMode = 0;
			String s = startupActivity.getString(R.string.app_v);
			common.AppConfig.versionSuffix = s;
			common.AppConfig.retryCount = 0;
			// Five candidate server roots are built the same way, each passed through serverAt.
			// Only primaryUrl becomes serverBaseUrl below; the other four are only stored here.
			common.AppConfig.primaryUrl = common.AppConfig.serverAt(new StringBuilder()
					.append("http://app1.questionbank.example/android/").append(
							"kaoshi/").toString());
			common.AppConfig.backupUrl1 = common.AppConfig.serverAt(new StringBuilder()
					.append("http://app2.questionbank.example/android/").append(
							"kaoshi/").toString());
			common.AppConfig.backupUrl2 = common.AppConfig.serverAt(new StringBuilder()
					.append("http://203.0.113.70/android/")
					.append("kaoshi/").toString());
			common.AppConfig.backupUrl3 = common.AppConfig.serverAt(new StringBuilder()
					.append("http://questionbank.mirrorhost.example/android/").append(
							"kaoshi/").toString());
			common.AppConfig.backupUrl4 = common.AppConfig.serverAt(new StringBuilder()
					.append("http://app4.questionbank.example/android/").append(
							"kaoshi/").toString());
			// serverBaseUrl is the prefix from which HelpFetchTask, RankFetchTask and
			// UpdateDialogManager build their request URLs. It must be set before any of them
			// runs.
			common.AppConfig.serverBaseUrl = common.AppConfig.primaryUrl;
			common.AppConfig.extraParam = "";
			// The column id from resources is the fallback. It stays when no package branch below
			// matches, and also when the package lookup throws and the branches are skipped.
			String s1 = startupActivity.getString(R.string.lanmu_id);
			common.AppConfig.columnId = s1;
			s = startupActivity.getString(R.string.app_v);
			common.AppConfig.versionSuffix = s;
			s = startupActivity.getString(R.string.app_namespace);
			common.AppConfig.appNamespace = s;
			// Package info comes from the activity's own package name. A NameNotFoundException
			// here is handled by the inner catch, so startup continues.
			PackageManager packagemanager = startupActivity.getPackageManager();
			try
			{
		PackageInfo packageinfo =packagemanager.getPackageInfo(startupActivity.getPackageName(),0);
				common.AppConfig.versionName = packageinfo.versionName;
				common.AppConfig.packageName = packageinfo.packageName;
		// When the app_namespace resource differs from the installed package name, the resource
		// value overwrites packageName. The lookup chain below then keys on the namespace resource
		// rather than the real package.
		if (!common.AppConfig.appNamespace
				.equals(common.AppConfig.packageName))
		{
			common.AppLogger.log(
					1,
					getClass().getMethods()[0]
							.getName(), "app_namespace <> packageName");
					s = common.AppConfig.appNamespace;
					common.AppConfig.packageName = s;
				}

				// Each exact package-name match sets one fixed column id; with no match, the
				// resource value stays. For example, "gajczs.kaoshi.namespace" sets columnId to
				// "1004". "zcpg.namespace" is the only listed name without the ".kaoshi" segment.
				if (common.AppConfig.packageName.equals("zcpg.namespace"))
				{
					s1 = "1";
					common.AppConfig.columnId = s1;

				}
				else if (common.AppConfig.packageName
						.equals("gwy.kaoshi.namespace"))
				{
					s1 = "7";
					common.AppConfig.columnId = s1;
				}
				else if (common.AppConfig.packageName
						.equals("jszz.kaoshi.namespace"))
				{
					s1 = "26";
					common.AppConfig.columnId = s1;
				}
				else if (common.AppConfig.packageName
						.equals("gkls.kaoshi.namespace"))
				{
					s1 = "28";
					common.AppConfig.columnId = s1;
				}
				else if (common.AppConfig.packageName
						.equals("gkzz.kaoshi.namespace"))
				{
					s1 = "32";
					common.AppConfig.columnId = s1;
				}
				else if (common.AppConfig.packageName
						.equals("gkyw.kaoshi.namespace"))
				{
					s1 = "51";
					common.AppConfig.columnId = s1;
				}
				else if (common.AppConfig.packageName
						.equals("xmgl.kaoshi.namespace"))
				{
					s1 = "62";
					common.AppConfig.columnId = s1;
				}
				else if (common.AppConfig.packageName
						.equals("dzld.kaoshi.namespace"))
				{
					s1 = "103";
					common.AppConfig.columnId = s1;
				}
				else if (common.AppConfig.packageName
						.equals("shgzz.kaoshi.namespace"))
				{
					s1 = "163";
					common.AppConfig.columnId = s1;
				}
				else if (common.AppConfig.packageName
						.equals("zcaqgcs.kaoshi.namespace"))
				{
					s1 = "213";
					common.AppConfig.columnId = s1;
				}
				else if (common.AppConfig.packageName
						.equals("jjszjczss.kaoshi.namespace"))
				{
					s1 = "234";
					common.AppConfig.columnId = s1;
				}
				else if (common.AppConfig.packageName
						.equals("jjszjjr.kaoshi.namespace"))
				{
					s1 = "237";
					common.AppConfig.columnId = s1;
				}
				else if (common.AppConfig.packageName
						.equals("sydw.kaoshi.namespace"))
				{
					s1 = "258";
					common.AppConfig.columnId = s1;
				}
				else if (common.AppConfig.packageName
						.equals("zqcyzg.kaoshi.namespace"))
				{
					s1 = "340";
					common.AppConfig.columnId = s1;
				}
				else if (common.AppConfig.packageName
						.equals("gkyy.kaoshi.namespace"))
				{
					// This branch is the only one that sets analysisLabel as well as the column
					// id.
					common.AppConfig.analysisLabel = "完型";
					s1 = "354";
					common.AppConfig.columnId = s1;

				}
				else if (common.AppConfig.packageName
						.equals("xlzxs.kaoshi.namespace"))
				{
					s1 = "367";
					common.AppConfig.columnId = s1;
				}
				else if (common.AppConfig.packageName
						.equals("zbs.kaoshi.namespace"))
				{
					s1 = "383";
					common.AppConfig.columnId = s1;
				}
				else if (common.AppConfig.packageName
						.equals("yhcyzg.kaoshi.namespace"))
				{
					s1 = "438";
					common.AppConfig.columnId = s1;

				}
				else if (common.AppConfig.packageName
						.equals("wy.kaoshi.namespace"))
				{
					s1 = "494";
					common.AppConfig.columnId = s1;

				}
				else if (common.AppConfig.packageName
						.equals("jjszjrlzy.kaoshi.namespace"))
				{
					s1 = "572";
					common.AppConfig.columnId = s1;
				}
				else if (common.AppConfig.packageName
						.equals("jjszjly.kaoshi.namespace"))
				{
					s1 = "587";
					common.AppConfig.columnId = s1;

				}
				else if (common.AppConfig.packageName
						.equals("jjszjgsgl.kaoshi.namespace"))
				{
					s1 = "592";
					common.AppConfig.columnId = s1;
				}
				else if (common.AppConfig.packageName
						.equals("wls.kaoshi.namespace"))
				{
					s1 = "605";
					common.AppConfig.columnId = s1;
				}
				else if (common.AppConfig.packageName
						.equals("zckjs.kaoshi.namespace"))
				{
					s1 = "697";
					common.AppConfig.columnId = s1;

				}
				else if (common.AppConfig.packageName
						.equals("gajczs.kaoshi.namespace"))
				{
					s1 = "1004";
					common.AppConfig.columnId = s1;
				}

				else if (common.AppConfig.packageName
						.equals("shgcz.kaoshi.namespace"))
				{
					s1 = "1015";
					common.AppConfig.columnId = s1;
				}

				else if (common.AppConfig.packageName
						.equals("jzsjz.kaoshi.namespace"))
				{
					s1 = "1041";
					common.AppConfig.columnId = s1;
				}
				else if (common.AppConfig.packageName
						.equals("jzsgl.kaoshi.namespace"))
				{
					s1 = "1042";
					common.AppConfig.columnId = s1;
				}
				else if (common.AppConfig.packageName
						.equals("jzsslsd.kaoshi.namespace"))
				{
					s1 = "1043";
					common.AppConfig.columnId = s1;
				}
				else if (common.AppConfig.packageName
						.equals("jzssz.kaoshi.namespace"))
				{
					s1 = "1044";
					common.AppConfig.columnId = s1;
				}
				else if (common.AppConfig.packageName
						.equals("jzsky.kaoshi.namespace"))
				{
					s1 = "1045";
					common.AppConfig.columnId = s1;
				}
				
				else if (common.AppConfig.packageName
						.equals("zlcj.kaoshi.namespace"))
				{
					s1 = "1387";
					common.AppConfig.columnId = s1;
				}
				else if (common.AppConfig.packageName
						.equals("cjhs.kaoshi.namespace"))
				{
					s1 = "1469";
					common.AppConfig.columnId = s1;
				}
				else if (common.AppConfig.packageName
						.equals("tzjsxmgl.kaoshi.namespace"))
					
				{
					s1="1762";
					common.AppConfig.columnId=s1;
				}
				
				else if (common.AppConfig.packageName
						.equals("sfks.kaoshi.namespace"))
					
				{
					s1="1890";
					common.AppConfig.columnId=s1;
				}
				else if (common.AppConfig.packageName
						.equals("jzsjd.kaoshi.namespace"))
					
				{
					s1="2091";
					common.AppConfig.columnId=s1;
				}
				else if (common.AppConfig.packageName
						.equals("yjszz.kaoshi.namespace"))
					
				{
					s1="2094";
					common.AppConfig.columnId=s1;
				}
				else if (common.AppConfig.packageName
						.equals("zcsbjl.kaoshi.namespace"))
					
				{
					s1="2206";
					common.AppConfig.columnId=s1;
				}
				else if (common.AppConfig.packageName
						.equals("zcchs.kaoshi.namespace"))
					
				{
					s1="2252";
					common.AppConfig.columnId=s1;
				}
				else if (common.AppConfig.packageName
						.equals("zyyx.kaoshi.namespace"))
					
				{
					s1="2274";
					common.AppConfig.columnId=s1;
				}
				else if (common.AppConfig.packageName
						.equals("zxs.kaoshi.namespace"))
					
				{
					s1="2409";
					common.AppConfig.columnId=s1;
				}
				else if (common.AppConfig.packageName
						.equals("pdcpg.kaoshi.namespace"))
					
				{
					s1="2551";
					common.AppConfig.columnId=s1;
				}
				else if (common.AppConfig.packageName
						.equals("qh.kaoshi.namespace"))
					
				{
					s1="2603";
					common.AppConfig.columnId=s1;
				}
				else if (common.AppConfig.packageName
						.equals("hj.kaoshi.namespace"))
					
				{
					s1="2725";
					common.AppConfig.columnId=s1;
				}
				else if (common.AppConfig.packageName
						.equals("zcsws.kaoshi.namespace"))
					
				{
					s1="2774";
					common.AppConfig.columnId=s1;
				}
				else if (common.AppConfig.packageName
						.equals("jgjzs.kaoshi.namespace"))
					
				{
					s1="2870";
					common.AppConfig.columnId=s1;
				}
				else if (common.AppConfig.packageName
						.equals("ssxy.kaoshi.namespace"))
					
				{
					s1="3001";
					common.AppConfig.columnId=s1;
				}
				else if (common.AppConfig.packageName
						.equals("zyzyx.kaoshi.namespace"))
					
					{
						s1="3299";
						common.AppConfig.columnId=s1;
					}
				else if (common.AppConfig.packageName
						.equals("zlzj.kaoshi.namespace"))
					
					{
						s1="3576";
						common.AppConfig.columnId=s1;
					}
				
				else if (common.AppConfig.packageName
						.equals("gjhs.kaoshi.namespace"))
					
					{
						s1="4976";
						common.AppConfig.columnId=s1;
					}
				else if (common.AppConfig.packageName
						.equals("jjszjbx.kaoshi.namespace"))
					
					{
						s1="5263";
						common.AppConfig.columnId=s1;
					}
				else if (common.AppConfig.packageName
						.equals("zjgcs.kaoshi.namespace"))
					{
						s1="5345";
						common.AppConfig.columnId=s1;}
				

				// Logs the column id finally chosen, after any namespace override and package
				// match.
				common.AppLogger.log(1,
						getClass().getMethods()[0]
								.getName(), (new StringBuilder())
								.append("lanmu_id : ").append(
										common.AppConfig.columnId)
								.toString());

				// Reached only when getPackageInfo succeeded, so versionName and packageName here
				// come from the installed package.
				common.AppLogger.log(1, "", "当前软件版本号获取成功！");
			}
			catch (android.content.pm.PackageManager.NameNotFoundException e)
			{
				// If the package is not found, versionName falls back to "1.1" and the resource
				// column id is kept. packageName is not assigned on this path.
				common.AppLogger.log(1, "", "当前软件版本号获取失败！");
				common.AppConfig.versionName = "1.1";
			}

			// appTag gains the column id as a suffix, for example "_1004" for the mapping above.
			// This runs on both the success path and the NameNotFound path.
			common.AppConfig.appTag += "_"
			  + common.AppConfig.columnId;
			
			// Settings initialization takes the activity as context and runs only after every
			// config field above is filled.
			common.AppLogger.initSettings(startupActivity);

			// Network initialization follows settings and precedes the timing log and the launch.
			common.ErrorReporter.initNetwork();
			// Elapsed time is the current time minus AppConfig.lastActiveTime, in milliseconds.
			common.AppLogger.log(
					2,
					getClass().getMethods()[0].getName(), "耗时1:"
							+ (System.currentTimeMillis() - common.AppConfig.lastActiveTime)
							+ "毫秒");
			// The launch is the last step of the try, so an exception anywhere earlier in run
			// skips it.
			Intent intent = new Intent();
			intent.putExtra("key", "value");
			intent.setClass(startupActivity, MainActivity.class);
			startupActivity.startActivity(intent);
		}
		catch (Exception exception)
		{
			// Exceptions are printed and swallowed, and the thread ends without starting
			// MainActivity.
			exception.printStackTrace();
		}
	}
}

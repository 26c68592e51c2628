/*
 * Shows the forum directory as a tree. onCreate shows a loading dialog, broadcasts a title change
 * and starts LuntanDirectoryTask on a worker thread. That task posts the server response to
 * luntanHandler, which calls buildTree and then hideLogo on the handler's thread. buildTree turns
 * the ■/□-delimited response into '&'-separated lines, one per node, and gives them to the tree
 * view. LuntanReceiver is registered in onResume and unregistered in onDestroy, and it repaints
 * and reloads on color_change, and reloads on reload_luntan_mulu (sent after a forum login).
 */
package ms.TreeView;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RelativeLayout;

import gajczs.kaoshi.namespace.R;

import java.util.List;

import common.AppConfig;
import common.AppLogger;
import common.ExitApplication;
import common.LoadingDialog;

import exam.namespace.MainActivity;

// 论坛
public class TreeViewActivity_luntan extends Activity {

	/**
	 * Public so LuntanDirectoryTask can post to it; LuntanHandler handles what 0 (directory text)
	 * and what 2 (error text).
	 */
	public Handler luntanHandler = new LuntanHandler(this);  //用于处理异步操作的消息

	/**
	 * Created with the activity, so it is never null; it listens for color_change from onResume
	 * on.
	 */
	private BroadcastReceiver luntanReceiver = new LuntanReceiver(this); //用于接收广播
	private boolean receiverRegistered = false;
	/**
	 * Null means no dialog exists; hideLogo resets it to null, so the next showLogoForce builds a
	 * new one.
	 */
	private LoadingDialog cancellableLoadingDialog = null; // 后台加载Loading

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		AppConfig.purchaseState = 1;
		setContentView(R.layout.tree_view_layout);
		ExitApplication.getInstance().addActivity(this);
		// Shown before loadDirectory starts the worker thread, so the dialog is already up when
		// the response arrives and hideLogo closes it.
		showLogoForce();  //显示Loading
		
		Intent i = new Intent();
        i.setAction("change_titel");   //广播重新设置标题
        i.putExtra("titel", "交流论坛");  //标题
		this.sendBroadcast(i);         //发送广播

		applyBackground();
        loadDirectory();
	}
	
	/**
	 * 设置颜色
	 */
	public void applyBackground(){
    	// 设置背景颜色
		RelativeLayout mRLayout = (RelativeLayout) this.findViewById(R.id.LinearLayout_tree);
		mRLayout.setBackgroundColor(Color.parseColor(AppConfig.backgroundColor));
		boolean nightMode = AppConfig.nightMode;
	}

	public void loadDirectory() {
		// Results come back only through luntanHandler; LuntanReceiver also calls this to reload
		// after a color change or a forum login.
		new Thread(new LuntanDirectoryTask(this)).start();  //使用异步方式读数据，加载目录，防止阻塞
	}

	/**
	 * 显示加载框
	 * 
	 */
	private void showLogoForce() {
		if (cancellableLoadingDialog == null) {
			cancellableLoadingDialog = LoadingDialog
					.show(this);
			cancellableLoadingDialog.setMessage("正在加载中...");
		}
		cancellableLoadingDialog.show();
	}

	// 关闭进度框
	final void hideLogo() {
		if (cancellableLoadingDialog != null) {
			cancellableLoadingDialog.dismiss();
			cancellableLoadingDialog = null;
		}
	}

	protected void refresh() {
		this.showLogoForce();
	}

	protected void onLoadFinished(Integer result) {
		this.hideLogo();
	}

	/**
	 * 
	 * @param defaultLanmuhtml - 从服务器端获取到的树形结构数据及格式
	 */
	public void buildTree(String defaultLanmuhtml) {
		// A synthetic first record: id 0, level 0, child flag 0, parent 0, title '>> 返回主菜单',
		// filler 1 to 4, login status at index 9, then 'end'. It becomes the top row, and its info
		// is the status text. forumLoginState must already be set, which LuntanHandler does before
		// calling here.
		String head = "0□0□0□0□>> 返回主菜单□1□2□3□4□" + 
							 (AppConfig.forumLoginState == 1 ?
								"用户名:" + AppConfig.forumUser + ",登陆成功" :
								"论坛用户未登陆")
							 +"□end■";
		// Records are split on ■ and fields on □; records without □ are skipped. Each kept record
		// needs at least ten fields, since index 9 is read.
		String str[] = (head + defaultLanmuhtml).split("■");
		String str1 = "";
		for (int i = 0; i < str.length; i++) {
			if (str[i].contains("□")) {
				// Field order is 0 id, 1 level, 2 child flag, 3 parent id, 4 title, 9 info. For
				// the header record the output is '0&1&>> 返回主菜单&false&false&false&null&<status>&':
				// level 0+1=1, both flags false, and parent 0 becomes null.
				String tempStr[] = str[i].split("□");
				// id
				str1 += tempStr[0] + "&";
				// level
				int tempInt = Integer.parseInt(tempStr[1]) + 1;
				str1 += tempInt + "&";
				// 标题
				str1 += tempStr[4] + "&";
				// fold
				str1 += "false" + "&";
				// hasChild
				if (tempStr[2].equals("1")) {
					str1 += "true" + "&";
				} else {
					str1 += "false" + "&";
				}
				// hasParent
				if (tempStr[1].equals("1")) {
					str1 += "true" + "&";
				} else {
					str1 += "false" + "&";
				}
				// parentId
				if (tempStr[3].equals("0")) {
					str1 += "null" + "&";
				} else {
					str1 += tempStr[3] + "&";
				}
				// info
				str1 += tempStr[9] + "&";
				// 换行
				str1 += "\n";
			}
		}
		
		AppLogger.log(1, this.getClass().getMethods()[0].getName(), str1);
		TreeView treeView = (TreeView) findViewById(R.id.tree_view);
		// The line text is parsed back into nodes and arranged as a tree list before the view gets
		// it.
		List nodes = TreeBuilder.build(FavoriteKeyParser.parse(str1));
		LuntanItemClickListener onNodeClickListener = new LuntanItemClickListener(this);
		treeView.setData(this, nodes, 1);
		treeView.setOnNodeClickListener(onNodeClickListener);
		
		// The row selector follows the night-mode flag at build time; a color_change reload
		// rebuilds the tree and picks the selector again.
		if(AppConfig.nightMode){
			treeView.setSelector(R.drawable.treeview_background_night);
        }else{
			treeView.setSelector(R.drawable.treeview_background);
        }
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		// Back is consumed by returning true, so the activity is not finished. Instead the host
		// tab switches to 首页 and the shared title is cleared by broadcast.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
				MainActivity.tabHost.setCurrentTabByTag("首页");
	        	Intent i = new Intent();
	        	i.setAction("change_titel");   //广播
	            i.putExtra("titel", "");  //标题
	        	this.sendBroadcast(i);   //发送广播
		        return true;
		} else {
			return super.onKeyDown(keyCode, event);
		}
	}

	/**
	 * 重启应用
	 */
	public void restartApp() {

	      // Brings up the home screen first, then kills this app's own process.
	      Intent intent=new Intent("android.intent.action.MAIN");
	      intent.addCategory("android.intent.category.HOME");
	      intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
	      startActivity(intent);
	     
	      android.os.Process.killProcess(android.os.Process.myPid());
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(0, 5, 1, "返回主菜单").setIcon(android.R.drawable.ic_menu_myplaces);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
		case 5:

			MainActivity.tabHost.setCurrentTabByTag("首页");
        	Intent i = new Intent();
        	i.setAction("change_titel");   //广播
            i.putExtra("titel", "");  //标题
        	this.sendBroadcast(i);   //发送广播

			break;
		case 6:
			restartApp();
			break;
		default:

			break;
		}
		return false;
	}

	@Override
	public void onOptionsMenuClosed(Menu menu) {

	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {
		return true;
	}

	@Override
	protected void onDestroy() {
		// Pairs with registerReceiver in onResume.
		if (luntanReceiver != null) {
			AppLogger.log(1, this.getClass().getMethods()[0].getName(), "删除广播注册,释放");
			this.unregisterReceiver(luntanReceiver);
		}
		super.onDestroy();
	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
		if (getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
			int orientation = getResources().getConfiguration().orientation;
		}

	}
	
	@Override
    public void onResume()
    {
        super.onResume();
    
        // 颜色改变的广播接收
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("color_change");
		intentFilter.addAction("reload_luntan_mulu");
		if (!receiverRegistered) {
			this.registerReceiver(luntanReceiver, intentFilter);
			receiverRegistered = true;
		}
    }
}

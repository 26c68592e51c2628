/*
 * Drives the main menu screen: a banner pager with title and dots at the top, three icon grids
 * below, and a status line. onCreate parses an ad list (built in, or taken from
 * AppConfig.adListText) into banner pages and dots, then applyNightTheme colours the views and
 * rebuilds every grid through setupGridItems. While the activity is started, a single-thread
 * scheduler advances the banner and fills in missing images through ad_down and setAdBitmap,
 * sharing decoded bitmaps through the static AppConfig.bitmapCache. Server data is loaded and
 * saved on background threads, and text reaches messageHandler as Message objects, from loadUsers
 * or sendHandlerMessage; AppConfig.errorDetail is overwritten at each step to mark how far the
 * code got.
 */
package exam.namespace;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;
import android.widget.Toast;

import com.alipay.sdk.pay.demo.PayDemoActivity;

import gajczs.kaoshi.namespace.R;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import ms.TreeView.TreeViewActivity;

import common.AppConfig;
import common.AppLogger;
import common.ErrorReporter;
import common.ExitApplication;
import common.MyGridView;
import common.QuestionDatabase;

public class mainlist extends Activity
{
/**
 * Status line under the banner; applyNightTheme and checkSpendScore reach it as this.tv2 because
 * applyNightTheme declares a local of the same name.
 */
TextView tv2;
/**
 * Frame holding the ad area; setupGridItems dereferences it, so it must be assigned before the
 * first grid is built.
 */
private FrameLayout f1;
private LinearLayout l1 ;
ViewPager adPager;
private List<View> dotViews;
private TextView titleView;
private List<View> adViews;
/**
 * Parallel arrays indexed by ad position, sized to adCount by loadAds, like adTargets,
 * adCategories and ivCache.
 */
private String[] titles, imageUrls;
String[] adTargets;
String[] adCategories;
/**
 * Per-ad state: 0 until setAdBitmap has put a view for that slot into adViews, then 1. It is
 * static, so a new instance of this activity replaces it in loadAds.
 */
private static int[] ivCache;
/**
 * Created in onStart and shut down in onStop; a shut-down executor cannot accept new tasks, so
 * each start needs a fresh one.
 */
private ScheduledExecutorService scheduler;
String linePrefix = " >> ";
/**
 * Number of banner pages, at most 5 to match the five dot views.
 */
int adCount = 0;
/**
 * Page the banner shows. adPageChangeListener writes it on the UI thread and adScrollTask advances
 * it on the scheduler thread.
 */
int currentAdIndex = 0;
private Handler handler = new MainlistAdHandler(this);
public Handler messageHandler = new MainListHandler(this);

/**
 * Hand-off buffers: saveLanmu and saveTimu fill them just before starting the save task that
 * receives this activity.
 */
public String lanmuText = "" , timuText = "" ;


/**
 * Registered in onResume for the reload_users and color_change actions and unregistered in
 * onDestroy.
 */
private BroadcastReceiver mBroadcastReceiver = new MainListReceiver(this);
private boolean receiverRegistered = false;


protected void onCreate (Bundle savedInstanceState)
{

super.onCreate(savedInstanceState);
// Registers this activity with ExitApplication, so exitApp from the options menu can close it
// along with the rest.
ExitApplication.getInstance().addActivity(this);
setContentView(R.layout.mainlist);
l1 = (LinearLayout) this.findViewById(R.id.linearLayout_mainlist);
AppConfig.errorDetail = "mainlist.java,onCreate(1)";
AppLogger.log(2,"" , "mainlist,耗时1:"+(System.currentTimeMillis() - AppConfig.lastActiveTime));
adPager = (ViewPager) findViewById(R.id.vp);
tv2 =  (TextView) this.findViewById(R.id.textView_mainlist);


if(!AppConfig.adListText.contains("◆"))
{
AppLogger.log(1,"" , "下载app_img");
loadBannerImages();
loadAds("1,金牌题库,,,空#2,金牌题库,,,空#3,金牌题库,,,空#4,金牌题库,,,空#5,金牌题库,,,空#◆");			 

}
else 
{
loadAds(AppConfig.adListText);
}

tv2.setText("");
AppLogger.loadDeviceNumber(this);
// The same emptiness test is repeated three times, so only an empty deviceNumber reaches the
// permission message; every other value goes on to load user data.
if(AppConfig.deviceNumber.equals("") && AppConfig.deviceNumber.equals("") &&  AppConfig.deviceNumber.equals(""))
{
tv2.setText(" >> " + "请授予本软件相应的执行权限！否则无法正常运行！");
}
else
{

// A cache shorter than 3 characters counts as empty, the same threshold loadUsers uses to choose
// between a network fetch and the cached copy.
if(AppConfig.levelReply.length() < 3)	
{
tv2.setText(" >> " + "正在连接服务器，请稍候...");
}

loadUsers();
}

AppLogger.log(2,"" , "mainlist,耗时2:"+(System.currentTimeMillis() - AppConfig.lastActiveTime));
// Broadcasts an empty title under the action "change_titel" (spelled as the receivers expect) to
// any registered receiver.
Intent intent = new Intent();
intent.setAction("change_titel");
intent.putExtra("titel", "" );
mainlist.this.sendBroadcast(intent);
if(AppConfig.networkType == 2  )
{
AppLogger.showToast("您当前使用的是cmwap网络!\n建议在wifi或cmnet网络中使用本软件!",Toast.LENGTH_LONG,this);



}

AppLogger.log(1, this.getClass().getMethods()[0].getName(), "1");


f1 = (FrameLayout)this.findViewById(R.id.FrameLayout_ad);
// Hidden here, but applyNightTheme runs afterwards, and setupGridItems for the practice grid may
// show it again with a height of 200.
f1.setVisibility(View.INVISIBLE);


AppConfig.errorDetail = "mainlist.java,onCreate(2)";
AppLogger.log(2,"" , "mainlist,耗时3:"+(System.currentTimeMillis() - AppConfig.lastActiveTime));
applyNightTheme();
AppLogger.log(2,"" , "启动完成："+(System.currentTimeMillis() - AppConfig.lastActiveTime));
}

/**
 * Colours the status line, section titles and icons for night or day mode from
 * AppConfig.nightMode. It then rebuilds all three grids, because their icons depend on the same
 * flag. In night mode all six section images share one night drawable. Color.parseColor throws
 * IllegalArgumentException when AppConfig.buttonBgColor is not a colour string it can parse.
 */
public void applyNightTheme()
{
	LinearLayout h1 = (LinearLayout)this.findViewById(R.id.LinearLayout_ad_huidu);
	TextView tv1 = (TextView) this.findViewById(R.id.textView_main_stlx);
	TextView tv2 = (TextView) this.findViewById(R.id.textView_main_fzgn);
	TextView tv3 = (TextView) this.findViewById(R.id.textView_main_khfw);
	ImageView im1 = (ImageView) this.findViewById(R.id.imageView_stlx1);
	ImageView im2 = (ImageView) this.findViewById(R.id.imageView_stlx2);
	ImageView im3 = (ImageView) this.findViewById(R.id.imageView_fzgn1);
	ImageView im4 = (ImageView) this.findViewById(R.id.imageView_fzgn2);
	ImageView im5 = (ImageView) this.findViewById(R.id.imageView_khfw1);
	ImageView im6 = (ImageView) this.findViewById(R.id.imageView_khfw2);
	GridView gv1 = (GridView) this.findViewById(R.id.GridView_stlx);
	GridView gv2 = (GridView) this.findViewById(R.id.GridView_fzgn);
	GridView gv3 = (GridView) this.findViewById(R.id.GridView_khfw);
	if(AppConfig.nightMode)	
	{
		h1.setBackgroundColor(0xaa000000);
		tv1.setTextColor(Color.parseColor("#666666"));
		tv2.setTextColor(Color.parseColor("#666666"));
		tv3.setTextColor(Color.parseColor("#666666"));
		this.tv2.setBackgroundColor(Color.parseColor("#00000000"));		
		this.tv2.setTextColor(Color.parseColor("#666666"));
		im1.setImageResource(R.drawable.shitilianxi_night);
		im2.setImageResource(R.drawable.shitilianxi_night);
		im3.setImageResource(R.drawable.shitilianxi_night);
		im4.setImageResource(R.drawable.shitilianxi_night);
		im5.setImageResource(R.drawable.shitilianxi_night);
		im6.setImageResource(R.drawable.shitilianxi_night);
		gv1.setSelector(R.drawable.gridview_background_night);
		gv2.setSelector(R.drawable.gridview_background_night);
		gv3.setSelector(R.drawable.gridview_background_night);
	}
	else 
	{
		h1.setBackgroundColor(0x00);
		tv1.setTextColor(Color.parseColor("#36CDF5"));
		tv2.setTextColor(Color.parseColor("#18B778"));
		tv3.setTextColor(Color.parseColor("#FE9E43"));
		this.tv2.setBackgroundColor(Color.parseColor("#69D2F1"));		
		this.tv2.setTextColor(Color.parseColor("#000000"));
		im1.setImageResource(R.drawable.shitilianxi);
		im2.setImageResource(R.drawable.shitilianxi);
		im3.setImageResource(R.drawable.fuzhugongneng);
		im4.setImageResource(R.drawable.fuzhugongneng);
		im5.setImageResource(R.drawable.kehufuwu);
		im6.setImageResource(R.drawable.kehufuwu);
		gv1.setSelector(R.drawable.gridview_background);
		gv2.setSelector(R.drawable.gridview_background);
		gv3.setSelector(R.drawable.gridview_background);
	}

setupGridItems(R.id.GridView_stlx);
setupGridItems(R.id.GridView_fzgn);
setupGridItems(R.id.GridView_khfw);


l1.setBackgroundColor(Color.parseColor(AppConfig.buttonBgColor));
AppLogger.log(1, this.getClass().getMethods()[0].getName(), "执行夜读模式完成");
}


// Parses the "#"-separated ad list (ending in "◆") and builds the banner pages.
public void loadAds(String ad_str)
{

// Input without "◆" is ignored, leaving the current pages and adapter untouched.
if(ad_str.contains("◆"))
{
	AppLogger.log(0,this.getClass().getMethods()[0].getName(), "ad_str:" + ad_str );
AppLogger.log(2,"" , "mainlist,ad(),耗时1:"+(System.currentTimeMillis() - AppConfig.lastActiveTime));
AppConfig.errorDetail = "mainlist.java,ad(2)";


// Each "#" entry is comma-separated: field 1 is the title, 2 the image URL, 3 the category, 4 the
// target, and field 0 is not read. The trailing "◆" splits into an entry of its own. The built-in
// list gives 6 pieces, which the cap cuts to 5, so the marker is dropped.
String[] arr = ad_str.split("#");
adCount = arr.length ;
if(adCount>5) adCount = 5;
ivCache = new int[adCount]; //1表示加载完成
titles = new String[adCount];
imageUrls = new String[adCount];
adCategories = new String[adCount];
adTargets = new String[adCount];
String[] s;
for(int i = 0 ; i < adCount ; i ++)
{
s = arr[i].split(",");
// Entries with fewer than three fields are skipped, which leaves their slots null in the string
// arrays.
if(s.length>2)
{
ivCache[i] = 0 ;
titles[i] = s[1];
imageUrls[i] = s[2];
adCategories[i] = s.length > 3 ? s[3] : "";
adTargets[i] = s.length > 4 ? s[4] : "";
}

}
AppLogger.log(1, this.getClass().getMethods()[0].getName(), "图片2="+arr.length);

AppLogger.log(2,"" , "mainlist,ad(),耗时2:"+(System.currentTimeMillis() - AppConfig.lastActiveTime));
adViews = new ArrayList<View>();

for(int i = 0 ; i < ivCache.length ; i ++) // 1表示加载完成
{
// Only http URLs are resolved here, and only from memory or local storage. Downloading is left to
// ad_down, called from adScrollTask.
if (ivCache[i] == 0  && imageUrls[i] != null && imageUrls[i].contains("http://"))
{
AppLogger.log(1, this.getClass().getMethods()[0].getName(), "进行填充进数组 load_ad()" + i);

if (AppConfig.bitmapCache[i] == null) 
{
AppLogger.log(2,"" , "mainlist,ad(),加载图片a,耗时2:"+(System.currentTimeMillis() - AppConfig.lastActiveTime));
String imageName = AppLogger.fileNameOf(imageUrls[i]);
// reuse a bitmap already loaded for the same image file
for(int j = 0 ; j < ivCache.length ; j ++)
{
if(imageUrls[j] != null && imageName.equals(AppLogger.fileNameOf(imageUrls[j])))
{
if(AppConfig.bitmapCache[j] != null)
{
AppConfig.bitmapCache[i] = AppConfig.bitmapCache[j];
break;
}
}
}
if(AppConfig.bitmapCache[i] != null)	
{
AppLogger.log(2,"" , "mainlist,ad(),加载图片b,"+ imageName + ",耗时2:"+(System.currentTimeMillis() - AppConfig.lastActiveTime));

}
else
{

Bitmap bt = null;
File file = new File("/sdcard/updatekaoshi/", imageName);
if(file.exists())
{
try {
AppLogger.log(1, this.getClass().getMethods()[0].getName(), "从手机读取图片" + imageName);
FileInputStream in = new FileInputStream("/sdcard/updatekaoshi/"+ imageName);
try {
bt = BitmapFactory.decodeStream(in);
} finally {
try { in.close(); } catch (IOException ce) {}
}

} catch (FileNotFoundException e) {
AppLogger.log(1, this.getClass().getMethods()[0].getName(), "从手机读取图片失败：");
e.printStackTrace();
}
}

if(bt != null)
AppConfig.bitmapCache[i] = bt;

AppLogger.log(2,"" , "mainlist,ad(),加载图片c," + imageName +  ",耗时2:"+(System.currentTimeMillis() - AppConfig.lastActiveTime));	

}
}
}
}
AppLogger.log(2,"" , "mainlist,ad(),耗时A:"+(System.currentTimeMillis() - AppConfig.lastActiveTime));
// One page per ad. A slot with no bitmap yet shows the banner drawable until setAdBitmap replaces
// its view.
for (int i = 0 ; i < adCount ; i ++) 
{
ImageView imageView = new ImageView(this);
if(AppConfig.bitmapCache[i] == null) imageView.setImageResource(R.drawable.banner);
else imageView.setImageBitmap(AppConfig.bitmapCache[i]);
imageView.setScaleType(ImageView.ScaleType.FIT_XY);
adViews.add(imageView);
AppLogger.log(2,"" , "mainlist,ad(),耗时B:"+(System.currentTimeMillis() - AppConfig.lastActiveTime));
}

AppConfig.errorDetail = "mainlist.java,ad(3)";
AppLogger.log(2,"" , "mainlist,ad(),耗时:"+(System.currentTimeMillis() - AppConfig.lastActiveTime));

View ad_dot_0 = findViewById(R.id.v_dot0);
View ad_dot_1 = findViewById(R.id.v_dot1);
View ad_dot_2 = findViewById(R.id.v_dot2);
View ad_dot_3 = findViewById(R.id.v_dot3);
View ad_dot_4 = findViewById(R.id.v_dot4);
dotViews = new ArrayList<View>();
dotViews.add(ad_dot_0);
dotViews.add(ad_dot_1);
dotViews.add(ad_dot_2);
dotViews.add(ad_dot_3);
dotViews.add(ad_dot_4);
// Dots 0 and 1 always stay visible. With adCount 3, for example, dots 3 and 4 are hidden.
if(adCount<3) ad_dot_2.setVisibility(View.INVISIBLE);
if(adCount<4) ad_dot_3.setVisibility(View.INVISIBLE);
if(adCount<5) ad_dot_4.setVisibility(View.INVISIBLE);
titleView = (TextView) findViewById(R.id.tv_title);
titleView.setText(titles[0]);

adPager.setAdapter(new adPageAdapter());
adPager.setOnPageChangeListener(new adPageChangeListener());
AppLogger.log(2,"" , "mainlist,ad(),耗时:"+(System.currentTimeMillis() - AppConfig.lastActiveTime));
AppConfig.errorDetail = "mainlist.java,ad(0)";
}	
}

@Override
protected void onStart() {
// Starts 1 second after onStart and repeats every AppConfig.maxRetries seconds.
// scheduleAtFixedRate throws IllegalArgumentException for a period of zero or less.
scheduler = Executors.newSingleThreadScheduledExecutor();
AppLogger.log(2,"onStart()" , "onStart()");
scheduler.scheduleAtFixedRate(new adScrollTask(), 1, AppConfig.maxRetries, TimeUnit.SECONDS);
super.onStart();
}

@Override
protected void onStop() {
scheduler.shutdown();
super.onStop();
}

@Override
protected void onDestroy() {
if (mBroadcastReceiver != null)
{
AppLogger.log(1, this.getClass().getMethods()[0].getName(), "删除广播注册,释放");
unregisterReceiver(mBroadcastReceiver);
}
super.onDestroy();
}

/**
 * Keeps the title text and the focused dot in step with the page. Page positions run 0 to
 * adCount-1, at most 4, so they index dotViews directly.
 */
private class adPageChangeListener implements ViewPager.OnPageChangeListener {
private int oldPosition = 0;
@Override
public void onPageSelected(int position) {

AppConfig.errorDetail = "mainlist.java,onPageSelected() 1";
// Writing the index here lets the automatic scroll continue from the page the user chose.
currentAdIndex = position;
titleView.setText(titles[position]);
dotViews.get(oldPosition).setBackgroundResource(R.drawable.dot_normal);
dotViews.get(position).setBackgroundResource(R.drawable.dot_focused);
// Remembers the focused dot so the next selection can reset exactly that one.
oldPosition = position;
AppConfig.errorDetail = "mainlist.java,onPageSelected() 0";
}
@Override
public void onPageScrolled(int arg0, float arg1, int arg2) {
}

@Override
public void onPageScrollStateChanged(int arg0) {

}

}

/**
 * Serves the views held in adViews. The page view itself is the key object, so isViewFromObject
 * compares by identity.
 */
class adPageAdapter extends PagerAdapter {

private adPageAdapter() {
}

@Override
public int getCount() {

return adCount ;
}

@Override
public Object instantiateItem(View container, int position) {
AppConfig.errorDetail = "mainlist.java,instantiateItem() 1";

// Reads adViews at instantiation time, so a view replaced by setAdBitmap appears the next time
// this page is created. A page already attached keeps its old view.
adViews.get(position).setOnClickListener(new LinkClickListener(mainlist.this));
((ViewPager)container).addView(adViews.get(position));
AppConfig.errorDetail = "mainlist.java,instantiateItem() 0";
return adViews.get(position);
}

@Override
public void destroyItem(View arg0, int arg1, Object arg2) {
((ViewPager) arg0).removeView((View) arg2);
}

@Override
public boolean isViewFromObject(View arg0, Object arg1) {
return arg0 == arg1;
}

@Override
public void startUpdate(View arg0) {
}

@Override
public void finishUpdate(View arg0) {

}

@Override
public Parcelable saveState() {
return null;
}

@Override
public void restoreState(Parcelable arg0, ClassLoader arg1) {
}

}

/**
* 执行轮播图切换任务
*/
private class adScrollTask implements Runnable {

public void run() {
// Holds the pager's monitor while the index, the message and the image fill run; in this code no
// other block locks on adPager.
synchronized (adPager) {
AppConfig.errorDetail = "mainlist.java,ad_ScrollTask() 1";
// Wraps to the first page; with 5 views, index 4 becomes 0. The empty message goes to handler,
// which acts on the new currentAdIndex.
currentAdIndex = (currentAdIndex + 1) % adViews.size();
handler.obtainMessage().sendToTarget();
for(int i = 0 ; i < ivCache.length ; i ++) // 1表示加载完成
{
if (ivCache[i] == 0 && imageUrls[i] != null)
{
AppLogger.log(1, this.getClass().getMethods()[0].getName(), "进行填充进显示 ad_ScrollTask()" + i);
// Calling run instead of start executes the load on this scheduler thread. Downloads therefore
// finish before the task returns, and a slow one delays later ticks.
new ad_down(i).run();

}
}
AppConfig.errorDetail = "mainlist.java,ad_ScrollTask() 0";
}
}
}

/**
 * Loads the image for one ad slot, from the shared cache, local storage or the network in that
 * order, and hands it to setAdBitmap.
 */
class ad_down extends Thread
{

private int n;
/**
* @param m index of the ad whose image is loaded
 */
public ad_down(int m) {
n = m;
}



public void run() {
AppConfig.errorDetail = "mainlist.java,run() 1";
// A bitmap already in the static cache, shared by loadAds or left by an earlier load, skips both
// storage and network.
if (AppConfig.bitmapCache[n] == null) {
String imageUrl = imageUrls[n];
String imageName = AppLogger.fileNameOf(imageUrl);
Bitmap bitmap = null;
File file = new File("/sdcard/updatekaoshi/", imageName);
if(file.exists())
{
try {
AppLogger.log(1, this.getClass().getMethods()[0].getName(), "从手机读取图片" + imageName);
FileInputStream in = new FileInputStream("/sdcard/updatekaoshi/"+ imageName);
try {
bitmap = BitmapFactory.decodeStream(in);
} finally {
try { in.close(); } catch (IOException ce) {}
}

} catch (FileNotFoundException e) {
AppLogger.log(1, this.getClass().getMethods()[0].getName(), "从手机读取图片失败：");
e.printStackTrace();
}
}
AppConfig.errorDetail = "mainlist.java,run() 2";
// Network fallback: the fetched bitmap is also written under the same file name, so a later
// loadAds or ad_down can read it from storage.
if (bitmap == null) 
{
AppLogger.log(1, this.getClass().getMethods()[0].getName(), "从服务器读取图片" + imageName);
bitmap = common.ErrorReporter.downloadBitmap(imageUrl);
AppLogger.saveBitmap(imageName, bitmap);
}

AppLogger.log(1, this.getClass().getMethods()[0].getName(), "图片下载完成..." + n);
AppConfig.bitmapCache[n] = bitmap;
}
else // 表示本地已有图片
{
AppLogger.log(1, this.getClass().getMethods()[0].getName(), "从缓存中读取图片" + n);
}
// Runs on both paths when a bitmap is present, so a cached bitmap still replaces the placeholder
// view and the slot is marked done; without one the slot stays 0 and is tried again.
if (AppConfig.bitmapCache[n] != null) setAdBitmap(AppConfig.bitmapCache[n] , n);
AppConfig.errorDetail = "mainlist.java,run() 0";
}
}


/**
 * Puts a new ImageView for slot n into adViews and sets ivCache[n] to 1, so adScrollTask stops
 * loading that slot.
 */
public void setAdBitmap(final Bitmap b, int n)
{
ImageView imageView = new ImageView(this);
imageView.setImageBitmap(b);
imageView.setScaleType(ImageView.ScaleType.FIT_XY);
adViews.set(n, imageView);
ivCache[n] = 1;
}


/**
 * Returns as soon as the imagelaoder thread starts; it does not wait for that thread to finish.
 */
public void loadBannerImages()
{
AppConfig.errorDetail = "mainlist.java,Thread_load_img_url() 1";
new Thread(new ImageListLoader(this)).start();
AppConfig.errorDetail = "mainlist.java,Thread_load_img_url() 0";
}


// Fills the grid with the given id with its menu entries.
public void setupGridItems(int gid)
{
AppConfig.errorDetail = "mainlist.java,add_list_stlx(1)";
MyGridView gridView1 = (MyGridView) findViewById(gid);
ArrayList<HashMap<String, Object>> menuList = new ArrayList<HashMap<String, Object>>();
HashMap<String, Object> map;
map = new HashMap<String, Object>();
if(gid == R.id.GridView_stlx)
{
map = new HashMap<String, Object>();
if(AppConfig.nightMode)	map.put("ItemImage", R.drawable.shitilianxi_icon13);
else map.put("ItemImage", R.drawable.shitilianxi_icon1);
map.put("ItemText", "章节练习");
menuList.add(map);

map = new HashMap<String, Object>();
if(AppConfig.nightMode)	map.put("ItemImage", R.drawable.shitilianxi_icon23);
else map.put("ItemImage", R.drawable.shitilianxi_icon2);
map.put("ItemText", "错题重做");
menuList.add(map);

map = new HashMap<String, Object>();
if(AppConfig.nightMode)	map.put("ItemImage", R.drawable.shitilianxi_icon33);
else map.put("ItemImage", R.drawable.shitilianxi_icon3);
map.put("ItemText", "收藏夹");
menuList.add(map);

// Adds the challenge item only when defaultFlag is greater than 50.
if(AppConfig.defaultFlag > 50)
{
map = new HashMap<String, Object>();
if(AppConfig.nightMode)	map.put("ItemImage", R.drawable.bule_5_night);
else map.put("ItemImage", R.drawable.bule_5_day);
map.put("ItemText", "答题闯关");
menuList.add(map);
}


if(AppConfig.questionsPerPage != 5555)
{
map = new HashMap<String, Object>();
if(AppConfig.nightMode)	map.put("ItemImage", R.drawable.shitilianxi_icon43);
else map.put("ItemImage", R.drawable.shitilianxi_icon4);
map.put("ItemText", "查找试题");
menuList.add(map);
}

AppLogger.log(1, this.getClass().getMethods()[0].getName(), "www_path_online:" + AppConfig.pageIndex);
// Shows the ad frame at 200 pixels high only when pageIndex is not 2 and questionsPerPage is not
// 5555; otherwise it collapses it to height 0.
if(AppConfig.pageIndex != 2 && AppConfig.questionsPerPage != 5555)	
{
f1.setVisibility(View.VISIBLE);
f1.getLayoutParams().height = 200;

}
else
{
f1.setVisibility(View.INVISIBLE);	
f1.getLayoutParams().height = 0;
}

}
else if(gid == R.id.GridView_fzgn) 
{
map = new HashMap<String, Object>();
if(AppConfig.questionsPerPage != 5555)
{
map = new HashMap<String, Object>();
if(AppConfig.nightMode)	map.put("ItemImage", R.drawable.fuzhugongneng_icon13);
else map.put("ItemImage", R.drawable.fuzhugongneng_icon1);
map.put("ItemText", "考试资讯");
menuList.add(map);

map = new HashMap<String, Object>();
if(AppConfig.nightMode)	map.put("ItemImage", R.drawable.fuzhugongneng_icon23);
else map.put("ItemImage", R.drawable.green_1_icon);
map.put("ItemText", "交流论坛");
menuList.add(map);
}

map = new HashMap<String, Object>();
if(AppConfig.nightMode)	map.put("ItemImage", R.drawable.fuzhugongneng_icon33);
else map.put("ItemImage", R.drawable.fuzhugongneng_icon3);
map.put("ItemText", "专注力训练");
menuList.add(map);

if(AppConfig.questionsPerPage != 5555)
{
map = new HashMap<String, Object>();
if(AppConfig.nightMode)	map.put("ItemImage", R.drawable.fuzhugongneng_icon43);
else map.put("ItemImage", R.drawable.fuzhugongneng_icon4);
map.put("ItemText", "信心评测");
menuList.add(map);
}
}
else if(gid == R.id.GridView_khfw) 
{
map = new HashMap<String, Object>();
// When isFullVersion is false, only the warning is shown and no purchase item is added. The grid
// can still get settings, feedback and troubleshooting below.
if(AppLogger.isDeviceSupported() == false)
{
AppLogger.showToast("很抱歉本软件注册版不支持您的手机！请勿购买！",Toast.LENGTH_LONG,this);
}
else if(AppConfig.questionsPerPage < 1000)
{
// The commas around each token mean the whole comma-delimited entry must match, not just text
// inside a longer entry.
if(AppConfig.appApy.contains(",淘宝网店,") ||  AppConfig.appApy.contains(",官网支付宝,") )
{
map = new HashMap<String, Object>();
if(AppConfig.nightMode)	map.put("ItemImage", R.drawable.kehufuwu_icon23);
else map.put("ItemImage", R.drawable.kehufuwu_icon2);
map.put("ItemText", "输入注册码");
menuList.add(map);
}
if(AppConfig.appApy.contains(",手机支付宝,"))
{
map = new HashMap<String, Object>();
if(AppConfig.nightMode)	map.put("ItemImage", R.drawable.alipay_night);
else map.put("ItemImage", R.drawable.alipay);
map.put("ItemText", "支付宝购买");
menuList.add(map);
}

}

else 
{
if(AppConfig.buyLabel.equals("捐助"))
{
map = new HashMap<String, Object>();
if(AppConfig.nightMode)	map.put("ItemImage", R.drawable.alipay_night);
else map.put("ItemImage", R.drawable.alipay);
map.put("ItemText", "支付宝捐助");
menuList.add(map);
}

}
AppConfig.errorDetail = "mainlist.java,add_list_khfw(2)";
if(AppConfig.questionsPerPage != 5555)
{

map = new HashMap<String, Object>();
if(AppConfig.nightMode)	 map.put("ItemImage", R.drawable.kehufuwu_icon13);
else map.put("ItemImage", R.drawable.kehufuwu_icon1);  
map.put("ItemText", "软件设置");
menuList.add(map);

map = new HashMap<String, Object>();
if(AppConfig.nightMode)	 map.put("ItemImage", R.drawable.kehufuwu_icon43);
else map.put("ItemImage", R.drawable.kehufuwu_icon4);  
map.put("ItemText", "意见反馈");
menuList.add(map);

}

map = new HashMap<String, Object>();
if(AppConfig.nightMode)	 map.put("ItemImage", R.drawable.orange_13);
else map.put("ItemImage", R.drawable.orange_1);  
map.put("ItemText", "故障排查");
menuList.add(map);


}
SimpleAdapter listItemAdapter = new SimpleAdapter(this, menuList,
R.layout.meunitem, new String[] { "ItemImage", "ItemText" }, new int[] {
R.id.ItemImage, R.id.ItemText });
AppConfig.errorDetail = "mainlist.java,add_list_stlx(2)";
gridView1.setAdapter(listItemAdapter);
gridView1.setOnItemClickListener(new GridItemClickListener(this, gridView1));
AppConfig.errorDetail = "mainlist.java,add_list_stlx(0)";
}

public void openPayDemo()
{
AppConfig.errorDetail = "mainlist.java,zfb(1)";
Intent intent =new Intent();
intent.setClass(mainlist.this, PayDemoActivity.class);
mainlist.this.startActivity(intent);
AppConfig.errorDetail = "mainlist.java,zfb(0)";
}


public void openRegister()
{
AppConfig.errorDetail = "mainlist.java,regedit_3(1)";
Intent intent =new Intent();
intent.setClass(mainlist.this, zcm.class);
mainlist.this.startActivity(intent);
AppConfig.errorDetail = "mainlist.java,regedit_3(0)";

}

/**
 * Shows the no-network message when there is no connection, or when the status text contains the
 * failure word after index 0. Because the status text starts with " >> ", any occurrence the code
 * writes falls after index 0. The other branch only updates errorDetail.
 */
public void checkSpendScore()
{
AppConfig.errorDetail = "mainlist.java,spendScore(1)";
String my = tv2.getText().toString();
if(!hasInternet(this) || my.indexOf("失败") > 0)
{
AppLogger.showToast("当前没有有效的网络连接！",Toast.LENGTH_LONG,this);
}
else
{
AppConfig.errorDetail = "mainlist.java,spendScore(0)";

}
}

/**
 * Returns true for any connected active network, roaming or not. It returns false when the
 * platform reports no active network (null) or the network is not connected.
 */
protected static boolean hasInternet(Context context)
{
AppConfig.errorDetail = "mainlist.java,haveInternet(1)";
ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
NetworkInfo info = manager.getActiveNetworkInfo();
if (info == null || !info.isConnected()) 
{
AppConfig.errorDetail = "mainlist.java,haveInternet(0)";
return false;
}
if (info.isRoaming()) {
AppConfig.errorDetail = "mainlist.java,haveInternet(0)";
return true;
}
AppConfig.errorDetail = "mainlist.java,haveInternet(0)";
return true;
}

/**
 * With optional set, the dialog gets a positive and a negative button; without it, a single
 * confirm button. Any exception while building or showing it is swallowed, so no dialog appears.
 */
public void showDialog(String title,String message,boolean optional){
try {
AlertDialog.Builder builder = new AlertDialog.Builder(this);
if(optional)
{
builder.setTitle(title)
.setMessage(message)
.setPositiveButton("获取积分",new PlainDialogListener(this))
.setNegativeButton("取消", new SecondDialogListener(this))
.create().show();
}
else
{
builder.setTitle(title)
.setMessage(message)
.setNegativeButton("确定", new MainlistDialogClickListener(this))
.create().show();
}
}catch(Exception e){}
}


public void loadUsers()
{
AppConfig.errorDetail = "mainlist.java,Thread_users(1)";
if(AppConfig.levelReply.length() < 3)	
{
// No usable cache, so the fetch runs on its own thread. Otherwise the cached text is queued to
// messageHandler with what 0, to be handled on the handler's thread after this method returns.
new Thread(new FetchLevelsTask(this)).start();
}
else
{
Message m = new Message();
m.obj = AppConfig.levelReply;
m.what = 0;
messageHandler.sendMessage(m);
AppLogger.log(1, this.getClass().getMethods()[0].getName(), "读取等级缓存");
}
AppConfig.errorDetail = "mainlist.java,Thread_users(0)";
}
public void loadLanmu()
{
AppConfig.errorDetail = "mainlist.java,Thread_load_lanmu(1)";
new Thread(new LanmuLoadTask(this)).start();
AppConfig.errorDetail = "mainlist.java,Thread_load_lanmu(0)";
}

public void loadTimu()
{
AppConfig.errorDetail = "mainlist.java,Thread_load_timu(1)";
// Resets the retry counter before the load thread starts.
AppConfig.retryCount = 1;
new Thread(new TimuLoadTask(this)).start();
AppConfig.errorDetail = "mainlist.java,Thread_load_timu(0)";
}

public void saveLanmu(String newLanmuData)
{
AppConfig.errorDetail = "mainlist.java,db_lanmu_save()1";
// Trimmed and stored before the thread starts. Thread.start guarantees the new thread sees this
// write.
lanmuText = newLanmuData.trim();
new Thread(new LanmuSaveTask(this)).start();
AppConfig.errorDetail = "mainlist.java,db_lanmu_save()2";

}
public void saveTimu(String newTimuData)
{
AppConfig.errorDetail = "mainlist.java,db_timu_save(1)";
// Stored untrimmed, unlike saveLanmu, and set before the thread starts for the same reason.
timuText = newTimuData;
new Thread(new TimuSaveTask(this)).start();

}

public void sendHandlerMessage(String obj2, int n)
{
// Records the message code and text in errorDetail, so a later error report shows the last message
// sent.
AppConfig.errorDetail = "mainlist.java;fa_msg();n=" + n + ";obj=" + obj2 ;
Message m = new Message();
m.obj = obj2;
m.what = n ;
messageHandler.sendMessage(m);
}



@Override
public boolean onKeyDown(int keyCode, KeyEvent event) 
{
// Back opens exit_Dialog and records traffic. Returning true consumes the key, so the default back
// handling never finishes this activity.
if( keyCode == KeyEvent.KEYCODE_BACK)
{
Intent intent=new Intent();
intent.setClass(this, exit_Dialog.class);
startActivity(intent);
updateTraffic();
return true;
}
return super.onKeyDown(keyCode, event);
}


/**
 * Adds today's traffic, in thousands of bytes, to table kb and clears the counter. SQLite's
 * date('now') is the current date in UTC.
 */
public void updateTraffic()
{
AppConfig.errorDetail = "mainlist.java,up_liuliang() 1";
try
{

//更新流量
AppLogger.prepareDatabase();
QuestionDatabase.QuestionDbHelper dbh = new QuestionDatabase.QuestionDbHelper(mainlist.this, AppConfig.dbName);
SQLiteDatabase sdb = dbh.getReadableDatabase();	
Cursor cur = sdb.rawQuery(" SELECT * from kb where riqi = date('now') ",null);
// Division by 1000.0 keeps the fraction, and HALF_UP then rounds to a whole number: 1499 bytes
// gives 1, and 1500 gives 1.5, which rounds to 2.
BigDecimal b = new BigDecimal(AppConfig.trafficBytes/1000.0);
int cc = cur.getCount();
b = b.setScale(0, BigDecimal.ROUND_HALF_UP);
cur.close();
// Updates today's row when one exists and otherwise inserts it with upload 0, so each date keeps
// at most one row as long as writes go through this method.
if(cc > 0)
{
AppLogger.log(1, this.getClass().getMethods()[0].getName(), "更新流量= " + b);
sdb.execSQL(" update kb set liuliang = liuliang + '" + (b) + "' where riqi = date('now') ; ");
}
else
{
AppLogger.log(1, this.getClass().getMethods()[0].getName(), "插入流量= " + b);
sdb.execSQL(" insert into kb (liuliang , riqi , upload ) values ("+ (b) +",date('now'),0) ; ");
}
sdb.close();

dbh.close();
AppConfig.databaseBusy = 0;
} catch(Exception e2){ErrorReporter.reportError("mainlist,onKeyDown,"+ e2.getMessage());}
// Cleared even when the database step threw, so an amount that failed to save is not carried into
// the next update.
AppConfig.trafficBytes  = 0;
AppConfig.errorDetail = "mainlist.java,up_liuliang() 0";
}

@Override
public boolean onCreateOptionsMenu(Menu menu) {
// Adds the only menu item, id 7, which closes every activity registered with ExitApplication.
menu.add(0, 7, 3, "退出").setIcon(android.R.drawable.ic_lock_power_off);
return true;
}

@Override
public boolean onOptionsItemSelected(MenuItem item) {
switch (item.getItemId()) {
case 5:
Intent i4 = new Intent(mainlist.this, mainlist.class);
i4.putExtra("key", "value");
mainlist.this.startActivity(i4);
mainlist.this.finish();
break;
case 3:
Intent i3 = new Intent(mainlist.this, TreeViewActivity.class);
i3.putExtra("key", "value");
mainlist.this.startActivity(i3);
mainlist.this.finish();
break;
case 7:
ExitApplication.getInstance().exitApp();
break;
default:
break;
}
// Always returns false, including after handling an item.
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
public void onConfigurationChanged(Configuration newConfig) {

super.onConfigurationChanged(newConfig);
if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
{
}
else
{
if(this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT)
{
}
}

}


@Override
public void onResume() {
super.onResume();
// Listens for the reload_users and color_change actions while the activity is resumed; onDestroy
// unregisters the receiver.
IntentFilter filter = new IntentFilter();
filter.addAction("reload_users");
filter.addAction("color_change");
if (!receiverRegistered) {
mainlist.this.registerReceiver(mBroadcastReceiver, filter);
receiverRegistered = true;
}
}

}

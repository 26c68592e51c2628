/*
 * Shows a list of entries fetched from a server page, with pull-to-refresh and load-more on a
 * CustomListView. Rows live in the static postList. loadData fills it from a form POST whose reply
 * is split on ■ into records and on □ into fields, then posts MSG_DATA_READY to the handler.
 * PostAdapter reads postList directly to draw each row. The static pageNumber is the page cursor:
 * onCreate zeroes it and clears postList before the first load, and each append advances it by one
 * before its request. onResume registers one receiver for color_change and reload_luntan_list, and
 * onDestroy unregisters it.
 */
package exam.namespace;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.example.uitest.CustomListView;
import com.example.uitest.ListItem;

import gajczs.kaoshi.namespace.R;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class luntan_list extends Activity {
	
	CustomListView listView; 
	int loadCursor = 0 ;
    private static final int MSG_DATA_READY = 10;
    private static final int MSG_REFRESH_START = 11;
    
    private TextView titleView;
    private common.LoadingDialog loadingDialog = null;
    
    Handler handler = new ForumListHandler(this);
    
    PostAdapter adapter;
    
    private BroadcastReceiver colorReceiver = new ForumListColorChangeReceiver(this);
    private boolean receiverRegistered = false;
	
	/**
	 * Shared by every instance because it is static. onCreate sets it to 0 and the append branch
	 * of loadData pre-increments it, so the first request sends page=1 and the next sends page=2.
	 */
	static int pageNumber=1;
	 
	/**
	 * Raw List of ListItem objects. It is static and public so the adapter reads the same rows the
	 * loaders write, and it outlives each activity instance.
	 */
	public static List postList = new ArrayList(); 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		common.AppConfig.errorDetail = "luntan_list2.java,onCreate(1)";	
		long begtime=System.currentTimeMillis();
		super.onCreate(savedInstanceState);
		setContentView(R.layout.luntan_list);		

		common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"启动luntan_list2");
		common.AppLogger.log(0,"","luntan_list2,耗时1:"+(long)(System.currentTimeMillis()-begtime));
		
		// Removes rows left by an earlier instance of this screen, since the static list survives
		// between instances.
		postList.clear();
		
		common.AppLogger.log(0,"","luntan_list2,耗时2:"+(long)(System.currentTimeMillis()-begtime));
		// 第一页和重新读取一样在后台线程读取，行在界面线程加入列表
		pageNumber = 0;
		loadPageAsync(1);
		common.AppLogger.log(0,"","luntan_list2,耗时3:"+(long)(System.currentTimeMillis()-begtime));
		
		titleView = (TextView)findViewById(R.id.textView_luntan_lanmu);	
		titleView.setText(">>"+common.AppConfig.partnerId);

		common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"luntan_id"+common.AppConfig.channelId);
		common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"luntan_mulu"+common.AppConfig.partnerId);
		adapter=new PostAdapter(this);
				
		listView = (CustomListView)findViewById(R.id.mListView);
		listView.setListAdapter( adapter);
		listView.setOnRefreshListener(new ForumPullRefreshListener(this));
		
		common.AppConfig.errorDetail = "luntan_list2.java,onCreate(2)";		
			
		common.AppLogger.log(0,"","luntan_list2,耗时4:"+(long)(System.currentTimeMillis()-begtime));
		listView.setOnLoadMoreListener(new ForumLoadMoreListener(this));
		common.AppLogger.log(0,"","luntan_list2,耗时5:"+(long)(System.currentTimeMillis()-begtime));
		common.AppConfig.errorDetail = "luntan_list2.java,onCreate(3)";	
		listView.setOnItemClickListener(new ForumItemClickListener(this));
		common.AppLogger.log(0,"","luntan_list2,耗时6:"+(long)(System.currentTimeMillis()-begtime));
		common.AppConfig.errorDetail = "luntan_list2.java,onCreate(0)";	
		applyTheme();
	}
	
	public void applyTheme() {
		Button btnBack = (Button)findViewById(R.id.button_luntan_back);
		Button btnPost = (Button)findViewById(R.id.button_fabiao);
		if(common.AppConfig.nightMode==true){
			titleView.setTextColor(Color.parseColor("#666666"));
			btnBack.setBackgroundResource(R.drawable.button_night);
			btnBack.setTextColor(Color.parseColor("#666666"));
			btnPost.setBackgroundResource(R.drawable.button_night);
			btnPost.setTextColor(Color.parseColor("#666666"));
		}else{
			btnBack.setBackgroundResource(R.drawable.button_blue_1);
			btnBack.setTextColor(Color.parseColor("#ffffff"));
			btnPost.setBackgroundResource(R.drawable.button_blue_1);
			btnPost.setTextColor(Color.parseColor("#ffffff"));	
		}
		// Runs after either branch, so the title's final color is always subTextColor, whatever
		// the night-mode branch set before it.
		titleView.setTextColor(Color.parseColor(common.AppConfig.subTextColor));
		
	}
	private void showLoadingDialog() {  
	
		 // Builds the dialog once and reuses it until hideLoadingDialog nulls the field; after
		 // that, the next call builds a new one.
		 if(loadingDialog == null) {  
			 loadingDialog = common.LoadingDialog.show(this);  
	         loadingDialog.setMessage("正在加载中...");  
	     }  
	     loadingDialog.show();  
     }  
	 private void hideLoadingDialog() {  
	      // The null check makes a repeated call do nothing, and nulling the field lets
	      // showLoadingDialog create a fresh dialog next time.
	      if(loadingDialog != null) {  
	      loadingDialog.dismiss();  
	      loadingDialog = null;  
	  } 
	    
	 }  
	 
	 protected void beginLoading() {  
         showLoadingDialog(); //开启等待视图  
	 } 
	 
	 protected void onLoadComplete(Integer result) {  
          hideLoadingDialog();  
     }

	/**
	 * Opens the detail screen with the id and title passed as the extras tie_id and tie_biaoti.
	 */
	public void openPostDetail(String tie_id, String tie_biaoti){
		Intent intent = new Intent();  
        intent.setClass(this, luntan_tiezi_show.class);
        intent.putExtra("tie_id", tie_id);
        intent.putExtra("tie_biaoti", tie_biaoti);
        startActivity(intent);
	}

	public String fetchPostListPage(){
		common.AppConfig.errorDetail = "luntan_list2.java,load_shuju(1)";
		common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"开始论坛列表");
		// A base ending in .../android/kaoshi/ becomes .../ followed by
		// luntan/android/luntan_list.aspx. Any other base is left unchanged and gets the path
		// appended.
		String url = common.AppConfig.serverBaseUrl.replace("/android/kaoshi/", "/")+"luntan/android/luntan_list.aspx";			
		List nvp = new ArrayList();		
		nvp.add(new BasicNameValuePair("users", common.AppConfig.deviceNumber));
		nvp.add(new BasicNameValuePair("lanmu_id", common.AppConfig.columnId));
		nvp.add(new BasicNameValuePair("luntan_mulu", common.AppConfig.partnerId));
		nvp.add(new BasicNameValuePair("luntan_id", common.AppConfig.channelId));
		nvp.add(new BasicNameValuePair("usersid", common.AppConfig.newUserId));
		// Sends the static pageNumber as text. loadData bumps it before calling here, while
		// loadInitialData sets it to 1.
		nvp.add(new BasicNameValuePair("page", pageNumber+""));
		nvp.add(new BasicNameValuePair("sys", "android"));
		
		String message="";
		message=common.HttpHelper.postFormWithProxy(url, nvp);		
				
		// Only chooses which log line is written. A reply with ■ after its first character counts
		// as success; a ■ at index 0 or no ■ at all logs failure. The reply is returned unchanged
		// in every case.
		if(message.indexOf("■")>0){
			common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"读取论坛列表成功");
		}else{
			common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"读取论坛列表失败");
		}
		common.AppConfig.errorDetail = "luntan_list2.java,load_shuju(0)";
		return message;
	}

	/**
	 * Returns at once; the load runs on a new ForumDataLoadThread that is given this activity and
	 * the page flag.
	 */
	public void loadPageAsync(int currentPage) {
		ForumDataLoadThread thread = new ForumDataLoadThread(this, currentPage);
		thread.start();
	}

	public void loadData(int PAGE) {
		common.AppConfig.errorDetail = "luntan_list2.java,loadData(1)";
		
		// PAGE is a mode flag, not a page number: 0 requests a refresh, 1 appends the next page,
		// and any other value only updates errorDetail.
		if (PAGE==0) {
				// refresh branch
				loadCursor = 0;
				// The refresh branch does no fetching here; it only resets the cursor and sends
				// MSG_REFRESH_START to the handler.
				handler.sendEmptyMessage(MSG_REFRESH_START);				
		} else if(PAGE==1){
			// append branch
		  pageNumber++;	
		  String r = fetchPostListPage();
		  String br[] = r.split("■");
		  for(int i=0;i<br.length;i++){
			   String bi[] = br[i].toString().split("□");
			   // Skips records with fewer than four fields and records whose second field is the
			   // literal 暂无帖子. For example, 12□ann□Hello□3 becomes link 12, title Hello and
			   // summary "ann , 3".
			   if(bi.length>3&&!bi[1].toString().equals("暂无帖子")){
				   ListItem li = new ListItem();
				   li.setImage(BitmapFactory.decodeResource(this.getResources(),R.drawable.ic_launcher));
				   li.setTitle(bi[2].toString());
				   li.setLink(bi[0].toString());
				   li.setSummary(bi[1].toString() + " , " + bi[3].toString());
				   
				   // Appends to the shared list without clearing it, so each page adds to the rows
				   // already there.
				   postList.add(li);  
			   }

		  }
		  common.AppConfig.errorDetail = "luntan_list2.java,loadData(2)";
		  common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"论坛 i ："+br.length);
		  common.AppConfig.errorDetail = "luntan_list2.java,loadData(3)";
		  loadCursor = 0;
		  // Sent only after every row of this page is in postList.
		  handler.sendEmptyMessage(MSG_DATA_READY );
		}
		common.AppConfig.errorDetail = "luntan_list2.java,loadData(0)";
	}
	/**
	 * Branches on forumLoginState: 0 opens the login screen, 1 opens the post editor, and any
	 * other value opens registration.
	 */
	public void fabiao(View v){	
		if(common.AppConfig.forumLoginState==0){
			Intent intent = new Intent();  
		    intent.setClass(this, luntan_login.class);
			startActivity(intent);  
		}else if(common.AppConfig.forumLoginState==1){
			Intent intent = new Intent();  
	        intent.setClass(this, luntan_add.class);
			startActivity(intent);
		}else{
			Intent intent = new Intent();  
	        intent.setClass(this, luntan_reg.class);
			startActivity(intent);
		}			
	}
	public void back(View v){
		// Switches the host tab instead of finishing this activity; onKeyDown does the same for
		// the back key.
		MainActivity.selectTab("交流论坛"); 
	}

	/**
	 * Sets pageNumber to 1 and parses page 1 the same way as loadData. It appends to postList
	 * without clearing it and sends no handler message.
	 */
	private void loadInitialData() {
		common.AppConfig.errorDetail = "luntan_list2.java,buildAppData(1)";
		common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"buildAppData");
		pageNumber=1;
	    	
		  String r = fetchPostListPage();
		   
		   String br[] = r.split("■");
		   
 		for(int i=0;i<br.length;i++){
			String bi[] = br[i].toString().split("□");
			if(bi.length>3&&!bi[1].toString().equals("暂无帖子")){
				ListItem li = new ListItem();
				li.setImage(BitmapFactory.decodeResource(this.getResources(),R.drawable.ic_launcher));
				li.setTitle(bi[2].toString());
				li.setLink(bi[0].toString());
				li.setSummary(bi[1].toString() + " , " + bi[3].toString());
				
				postList.add(li);
			}

		}
		common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"论坛 i ："+postList.size());    
                loadCursor=0;   
                common.AppConfig.errorDetail = "luntan_list2.java,buildAppData(0)";
		 
	 }

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}
	

	// 列表项视图缓存
	public static class PostViewHolder{
		 private TextView topText;
         private TextView bottomText;
         private TextView keyText;
	}
	// 帖子列表适配器
	public class PostAdapter extends BaseAdapter{
		private LayoutInflater inflater;
		
		public PostAdapter(Context context) {
			inflater = LayoutInflater.from(context);
		}
		
		// 設定項目數
		@Override
		public int getCount() {
			// Reads the static list directly, so the count changes as soon as rows are appended.
			return luntan_list.postList.size();
		}
		
		// 返回項目在某位置
		@Override
		public Object getItem(int position) {
			return luntan_list.postList.get(position);
		}
		
		//返回項目ID
        @Override
        public long getItemId(int position) {
                // Uses the position as the id, so ids are not stable across a refresh.
                return position;
        }
        
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
				common.AppConfig.errorDetail = "luntan_list2.java,getView(1)";				
				// Returns a null view when the list is empty.
				if(getCount()==0){
					convertView=null;
					
				}else{
					PostViewHolder holder;
					
					// Inflates only for rows with no recycled view. The night or day layout is
					// chosen only here, so a recycled row keeps the layout it was first inflated
					// with.
					if (convertView == null) {
						if(common.AppConfig.nightMode==true){
							convertView = inflater.inflate(R.layout.listview_style_night,null);
						}else{
							convertView = inflater.inflate(R.layout.listview_style,null);
						}
	                    holder = new PostViewHolder();
	                    holder.topText = (TextView) convertView.findViewById(R.id.topTextView);
	                    holder.bottomText = (TextView) convertView.findViewById(R.id.bottomTextView);
	                    holder.keyText = (TextView) convertView.findViewById(R.id.KeyTextView);
	                    
						convertView.setTag(holder);
					} else {
	                    holder = (PostViewHolder) convertView.getTag();
					}			
					// 設定內容
					common.AppConfig.errorDetail = "luntan_list2.java,getView(2)";
					
					ListItem li = (ListItem) postList.get(position);
	                holder.topText.setText(li.getTitle());
	                holder.bottomText.setText(li.getSummary());
	                // The third view shows the link, which is field 0 of the parsed record.
	                holder.keyText.setText(li.getLink());
					common.AppConfig.errorDetail = "luntan_list2.java,getView(0)";
				}

                return convertView;
        }
	}
	
	
	@Override
	public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {  
	// Back is consumed here and switches tabs, so the activity is not finished by the key.
	if (keyCode == android.view.KeyEvent.KEYCODE_BACK) { 
	  MainActivity.selectTab("交流论坛");			
	  return true;
	}  
	return super.onKeyDown(keyCode, event);
    }


	@Override
	public void onResume(){
	 	super.onResume();
    	IntentFilter filter=new IntentFilter();
    	filter.addAction("color_change");
    	filter.addAction("reload_luntan_list");
    	// The flag keeps repeated onResume calls from registering the receiver twice.
    	// reload_luntan_list is the action luntan_reg broadcasts after saving credentials.
    	if (!receiverRegistered) {
    		registerReceiver(colorReceiver, filter);
    		receiverRegistered = true;
    	}
	}
    @Override
    protected void onDestroy(){
    	if(colorReceiver!=null){
    		common.AppLogger.log(1,this.getClass().getMethods()[0].getName(),"删除广播注册,释放");
    		unregisterReceiver(colorReceiver);
 	   }
    	super.onDestroy();
   	}
	
	
}

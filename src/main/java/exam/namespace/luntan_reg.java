/*
 * Registration screen. It reads username, password and confirmation, trims them, and checks in
 * order that none is empty and that the two passwords match, showing a toast for the first
 * failure. When every check passes it disables both buttons and runs a LuntanRegTask on a new
 * thread; LuntanRegHandler is built with this activity. saveCredentials broadcasts
 * reload_luntan_list, sets the login state to 1, and stores the name and password both in
 * AppConfig and in the basic settings table.
 */
package exam.namespace;

import android.app.Activity;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import gajczs.kaoshi.namespace.R;

import common.ExitApplication;

public class luntan_reg extends Activity {  
    
	private TextView usernameView; 
	private TextView passwordView; 
	private TextView confirmView; 
	
	Button regButton; 
	Button exitButton; 
	public Handler handler = new LuntanRegHandler(this);
	
	String username = "";
	String password = "";
	private String confirmPassword = "";
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
		setContentView(R.layout.luntan_reg_dialog); 
		usernameView = (TextView)findViewById(R.id.editText_reg_username);
		passwordView = (TextView)findViewById(R.id.editText_reg_pass1);
		confirmView = (TextView)findViewById(R.id.editText_reg_pass2);
		regButton = (Button)findViewById(R.id.regBtn);  
		exitButton = (Button)findViewById(R.id.exitBtn);  	 
		ExitApplication.getInstance().addActivity(this);	
		applyTheme();
		
	} 
	public void applyTheme(){
		LinearLayout topLayout = (LinearLayout)findViewById(R.id.LinearLayout_luntan_reg);
		topLayout.setBackgroundColor(Color.parseColor(common.AppConfig.titleTextColor));
		if(common.AppConfig.nightMode==true){
			usernameView.setBackgroundResource(R.drawable.editbox_user_night);
			usernameView.setTextColor(Color.parseColor("#aaaaaa"));
			passwordView.setTextColor(Color.parseColor("#aaaaaa"));
			passwordView.setBackgroundResource(R.drawable.editbox_pt_night);
            confirmView.setTextColor(Color.parseColor("#aaaaaa"));
            confirmView.setBackgroundResource(R.drawable.editbox_pt_night);
		}else{
			usernameView.setBackgroundResource(R.drawable.editbox_user);
			usernameView.setTextColor(Color.parseColor("#000000"));
			passwordView.setTextColor(Color.parseColor("#000000"));
			passwordView.setBackgroundResource(R.drawable.editbox_pt);
			confirmView.setTextColor(Color.parseColor("#000000"));
			confirmView.setBackgroundResource(R.drawable.editbox_pt);
		}

		regButton.setBackgroundResource(common.AppConfig.themeButtonDrawable);
		regButton.setTextColor(Color.parseColor(common.AppConfig.cardColor));
		exitButton.setBackgroundResource(common.AppConfig.themeButtonDrawable);
		exitButton.setTextColor(Color.parseColor(common.AppConfig.cardColor));
	}
    public void attemptRegister() {  
    		username = usernameView.getText().toString(); 
    		password = passwordView.getText().toString(); 
    		confirmPassword = confirmView.getText().toString();
            username = username.trim();  
            password = password.trim();  
            confirmPassword =confirmPassword.trim();
  
            // 检查用户名  
            if (username.equals("")) {  
            	common.AppLogger.showToast("用户名不能为空！",Toast.LENGTH_SHORT,this); 
            }else if (password.equals("")) {  
            	common.AppLogger.showToast("密码不能为空！",Toast.LENGTH_SHORT,this); 
            }else if (confirmPassword.equals("")) {  
            	common.AppLogger.showToast("请再输入一遍密码！",Toast.LENGTH_SHORT,this); 
            }else if (!password.equals(confirmPassword)) {  
            	common.AppLogger.showToast("两密码不一致！",Toast.LENGTH_SHORT,this); 
            }

            else{

            	// Disabled before the thread starts, so repeated taps cannot start a second
            	// registration.
            	regButton.setEnabled(false);
            	exitButton.setEnabled(false);

	            // 启动线程注册
            	new Thread(new LuntanRegTask(this)).start();
            }
    }
	
	public void saveCredentials()
	{
		// Broadcast before the globals change. luntan_list registers for this action in onResume.
		broadcastReloadList();
		// With state 1, luntan_list.fabiao opens the post editor instead of the login or
		// registration screen.
		common.AppConfig.forumLoginState=1;
		common.AppConfig.forumUser=username;
		common.AppConfig.forumPassword=password;
		common.AppLogger.prepareDatabase();
		common.QuestionDatabase.QuestionDbHelper dbHelper=new common.QuestionDatabase.QuestionDbHelper(this,common.AppConfig.dbName);
		SQLiteDatabase db = dbHelper.getReadableDatabase();
	    // Values are bound through ?, so the username text needs no escaping. Only rows with these
	    // exact setting_name values change; nothing is inserted if they are missing.
	    db.execSQL(" update basic set setting_value = ? where setting_name = '论坛用户名' ", new Object[]{common.AppConfig.forumUser});
	    db.execSQL(" update basic set setting_value = ? where setting_name = '论坛用户名密码' ", new Object[]{common.AppConfig.forumPassword});
	    // Closes the database and then the helper, and only afterwards sets databaseBusy to 0.
	    db.close();
	    dbHelper.close();
		common.AppConfig.databaseBusy=0;
   }
   
   public void broadcastReloadList(){
   	System.out.println("发送广播reload_luntan_list,刷新列表");
   	Intent updateIntent = new Intent();
	updateIntent.setAction("reload_luntan_list");
	// Carries the current channelId under the extra luntan_id.
	updateIntent.putExtra("luntan_id", common.AppConfig.channelId);
	sendBroadcast(updateIntent);
   }   
   
   @Override  
   public boolean onTouchEvent(MotionEvent event) {  
           // Consumes every touch that reaches the activity itself, as the login screen does.
           return true;  
   }  
   
   public void closeActivity(){ 
	   this.finish(); 
   }
   /**
    * exitbutton1 only closes the screen, while exitbutton0 below runs the validation and
    * registration path.
    */
   public void exitbutton1(View v){	
	   this.finish();	
   }
   
   
   public void exitbutton0(View v){	
	   attemptRegister();	
   }   
}

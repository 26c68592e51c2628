/*
 * Collects a username and password, trims both and checks that neither is empty, showing a toast
 * for the first one that is. When both are present it disables the three buttons and runs a
 * LuntanLoginTask on a new thread. The View-taking methods login_button, reg_button and
 * exit_button start this check, switch to registration, or close the screen. LoginHandler is built
 * with this activity.
 */
package exam.namespace;

import android.app.Activity;
import android.content.Intent;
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

public class luntan_login extends Activity{  
    
	private TextView usernameView; 
	private TextView passwordView; 
	
	String username = "";
	String password = "";

	Button loginButton ;
	Button regButton ;
	Button exitButton ;

	public Handler handler = new LoginHandler(this);
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);  
		setContentView(R.layout.luntan_login_dialog); 
		usernameView = (TextView)findViewById(R.id.editText_login_username);	
		passwordView = (TextView)findViewById(R.id.editText_login_pass);	
		regButton = (Button)findViewById(R.id.reg_button);  
		exitButton = (Button)findViewById(R.id.exit_button);  
		loginButton = (Button)findViewById(R.id.login_button); 
		ExitApplication.getInstance().addActivity(this);	
		applyTheme();
	} 
	
	public void applyTheme(){
		LinearLayout topLayout = (LinearLayout)findViewById(R.id.LinearLayout_luntan_login);
		// The top bar uses titleTextColor as its background. In both modes all three buttons share
		// themeButtonDrawable and cardColor text; only the two fields change with night mode.
		topLayout.setBackgroundColor(Color.parseColor(common.AppConfig.titleTextColor));
		if(common.AppConfig.nightMode==true){
			usernameView.setBackgroundResource(R.drawable.editbox_user_night);
			usernameView.setTextColor(Color.parseColor("#aaaaaa"));
			passwordView.setTextColor(Color.parseColor("#aaaaaa"));
			passwordView.setBackgroundResource(R.drawable.editbox_pt_night);
		}else{
			usernameView.setBackgroundResource(R.drawable.editbox_user);
			usernameView.setTextColor(Color.parseColor("#000000"));
			passwordView.setTextColor(Color.parseColor("#000000"));
			passwordView.setBackgroundResource(R.drawable.editbox_pt);
		}

		loginButton.setBackgroundResource(common.AppConfig.themeButtonDrawable);
		loginButton.setTextColor(Color.parseColor(common.AppConfig.cardColor));
		regButton.setBackgroundResource(common.AppConfig.themeButtonDrawable);
		regButton.setTextColor(Color.parseColor(common.AppConfig.cardColor));
		exitButton.setBackgroundResource(common.AppConfig.themeButtonDrawable);
		exitButton.setTextColor(Color.parseColor(common.AppConfig.cardColor));
	}
    public void attemptLogin() {  
    		username = usernameView.getText().toString(); 
    		password = passwordView.getText().toString();  
            // Trimmed, so input made only of whitespace counts as empty.
            username = username.trim();  
            password = password.trim();  
  
            // 检查用户名  
            if (username.equals("")) { 
            	common.AppLogger.showToast("用户名不能为空！",Toast.LENGTH_SHORT,this);  
            	
            }else if (password.equals("")) { 
            	common.AppLogger.showToast("密码不能为空！",Toast.LENGTH_SHORT,this);  
            }else{
            	// Disabled before the thread starts, so a second tap cannot start a second login
            	// while the first is running.
            	loginButton.setEnabled(false);
            	regButton.setEnabled(false);
            	exitButton.setEnabled(false);

	            // 启动线程登录系统
	        	new Thread(new LuntanLoginTask(this)).start();
            }
            
    }
    
	/**
	 * Sends reload_luntan_mulu with no extras.
	 */
	public void broadcastReloadMenu(){
	   	System.out.println("发送广播reload_luntan_mulu,刷新列表");
	   	Intent updateIntent = new Intent();
		updateIntent.setAction("reload_luntan_mulu");
		sendBroadcast(updateIntent);
    }

   @Override  
   public boolean onTouchEvent(MotionEvent event) {  
           // Consumes every touch that reaches the activity itself, so touches outside the views
           // do nothing further.
           return true;  
   }  
   public void login_button(View v){
	   attemptLogin();   
   }
   public void reg_button(View v){
	   // finish only schedules the close, so the registration screen still starts and this screen
	   // does not stay behind it.
	   this.finish();
	   Intent intent = new Intent();  
       intent.setClass(this, luntan_reg.class);
	   startActivity(intent); 
   }   
   public void exit_button(View v){
	  this.finish(); 
   }
}

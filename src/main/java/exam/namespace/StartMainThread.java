/*
 * Thread that builds an explicit Intent for MainActivity with one string extra and starts it from
 * the Kaoshi_zcpgActivity it was given; any exception from the launch is caught and only its stack
 * trace is printed.
 */
package exam.namespace;

import android.content.Intent;

/**
 * 启动主界面
 */
class StartMainThread extends Thread {
	final Kaoshi_zcpgActivity activity;
	
	StartMainThread(Kaoshi_zcpgActivity mainActivity){
		this.activity = mainActivity;
	}
	@Override
	public void run(){
		try {
    		Intent intent = new Intent();
    		intent.putExtra("key", "value");
    		intent.setClass(activity, MainActivity.class);
    		
			activity.startActivity(intent);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}

/*
 * Runs AppUpdater's UI steps: what 1 copies its progressValue field into the progress bar, and
 * what 2 calls installApk, so the sender must set progressValue before it posts 1.
 */
package exam.namespace;

import android.os.Handler;
import android.os.Message;

class ProgressMessageHandler extends Handler {
	final AppUpdater owner;
	ProgressMessageHandler(AppUpdater owner){
		this.owner=owner;
	}
	 public void handleMessage(Message msg) {   
         switch (msg.what) {   
         case 1:   
        	 owner.progressBar.setProgress(owner.progressValue);
             break;   
         case 2:   
        	 owner.installApk();    
             break;   
         default:   
             break;   
         }   
         
     }   
}

/*
 * Receives the login result on the UI thread. Both outcomes re-enable the three buttons and show
 * msg.obj as a toast, so obj must be set. Case 0 also broadcasts a menu reload and closes the
 * screen, while case 1 leaves it open for another try.
 */
package exam.namespace;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import common.AppLogger;

class LoginHandler extends Handler{
    final luntan_login owner;

	LoginHandler(luntan_login luntan_login) {
		owner = luntan_login;
	}

	@Override
    public void handleMessage(Message msg) {
    	switch (msg.what) {
    	case 0:
    		owner.regButton.setEnabled(true);	
    		owner.exitButton.setEnabled(true);	
    		owner.loginButton.setEnabled(true);
			AppLogger.showToast(msg.obj.toString(), Toast.LENGTH_SHORT, owner);
    		owner.broadcastReloadMenu();
    		owner.finish();
    		break;
    	case 1:
    		owner.regButton.setEnabled(true);	
    		owner.exitButton.setEnabled(true);	
    		owner.loginButton.setEnabled(true);
			AppLogger.showToast(msg.obj.toString(), Toast.LENGTH_SHORT, owner);
    		break;
    	}
    	super.handleMessage(msg);
    }
}

/*
 * Receives the post-submission result from PostSubmitTask on the UI thread. Both cases re-enable
 * the submit and exit buttons and toast the server reply. Case 0 also broadcasts a list reload and
 * closes the screen, while case 1 keeps the screen open.
 */
package exam.namespace;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import common.AppLogger;

class PostAddHandler extends Handler{
    final luntan_add owner;

	PostAddHandler(luntan_add luntan_add) {
		owner = luntan_add;
	}

	@Override
    public void handleMessage(Message msg) {
    	switch (msg.what) {
    	case 0:
    		owner.submitButton.setEnabled(true);
    		owner.exitButton.setEnabled(true);
			AppLogger.showToast(msg.obj.toString(), Toast.LENGTH_SHORT, owner);	
    		owner.sendReloadBroadcast();
    		owner.closeActivity();
    		break;
    	case 1:
    		owner.submitButton.setEnabled(true);
    		owner.exitButton.setEnabled(true);
			AppLogger.showToast(msg.obj.toString(), Toast.LENGTH_SHORT, owner);
    		break;
    	}
    	super.handleMessage(msg);
    }
}

/*
 * Applies submission results to the comment dialog. What 0 shows the failure text and re-enables
 * the save button; what 1 clears the input, shows the server reply and closes the dialog.
 */
package exam.namespace;

import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import common.AppConfig;
import common.AppLogger;

class PinglunDialogHandler extends Handler {

    final zt_pinglun_dialog activity;

    PinglunDialogHandler(final zt_pinglun_dialog activity){
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message){
        // AppConfig.errorDetail is overwritten on every message, whatever its what value.
        AppConfig.errorDetail = "setting.java-handleMessage";

        switch(message.what){
            case 0:
                AppLogger.showToast(message.obj.toString(), Toast.LENGTH_SHORT, activity);
                activity.saveButtonXCFK.setEnabled(true);
                break;
            case 1:
                activity.contentItem.setText("");
                AppLogger.showToast(message.obj.toString(), Toast.LENGTH_SHORT, activity);
                activity.finish();
                break;


        }
        super.handleMessage(message);
    }
}

package exam.namespace;

import android.os.Message;
import android.os.SystemClock;

/**
 * Waits 500 ms on its own thread, then asks the handler (what 9) to apply AppConfig.maxAlpha to the
 * buttons.
 */
class TransparencyTask implements Runnable{

    final zt_panduan activity;

    TransparencyTask(final zt_panduan activity){

        this.activity = activity;

    }

    @Override
    public void run() {
        SystemClock.sleep(500);

        Message message = new Message();
        message.obj = "改变透明度";
        message.what = 9;
        activity.handler.sendMessage(message);
    }
}

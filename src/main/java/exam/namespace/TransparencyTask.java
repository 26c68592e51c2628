package exam.namespace;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

/**
 * Waits 500 ms on its own thread, then asks the handler (what 9) to apply AppConfig.maxAlpha to the
 * buttons.
 */
class TransparencyTask implements Runnable{

    final Handler handler;

    TransparencyTask(final Handler handler){

        this.handler = handler;

    }

    @Override
    public void run() {
        SystemClock.sleep(500);

        Message message = new Message();
        message.obj = "改变透明度";
        message.what = 9;
        handler.sendMessage(message);
    }
}

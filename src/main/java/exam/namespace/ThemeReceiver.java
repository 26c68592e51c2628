/*
 * Listens for broadcasts aimed at a games instance and updates it: "color_change" rebuilds its
 * views through setupViews, and "change_nickname" refreshes its nickname field. Any other action
 * is ignored.
 */
package exam.namespace;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import common.AppConfig;
import common.AppLogger;

class ThemeReceiver extends BroadcastReceiver {
    final games owner;//声明一个外部类的引用

    ThemeReceiver(games owner) {
        this.owner = owner;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.getAction().toString().equals("color_change")) {
            AppLogger.log(1, getClass().getMethods()[0].getName(), "处理color_change广播");
            this.owner.setupViews();
        } else if (intent.getAction().toString().equals("change_nickname")) {
            AppLogger.log(1, getClass().getMethods()[0].getName(), "处理change_nickname广播");
            // The new nickname is read from AppConfig rather than from the intent, so the sender
            // must store it in AppConfig.nickname before broadcasting.
            this.owner.nicknameInput.setText(AppConfig.nickname);
        }

    }
}

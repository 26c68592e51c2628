/*
 * Shows a long toast through AppLogger on its own thread, tagged with the owning CrashHandler's
 * tag. When AppConfig.latestSoftVersion differs from the running versionName, the message asks the
 * user to install the latest version; otherwise it says the app will exit.
 */
package common;

import android.os.Looper;
import android.widget.Toast;

class ErrorReportThread extends Thread {

  /** The owner. */
  final CrashHandler owner;

  /**
   * Instantiates a new error report thread.
   *
   * @param crashhandler the crashhandler
   */
  ErrorReportThread(CrashHandler crashhandler) {
      super();
      owner = crashhandler;
  }

  /* (non-Javadoc)
   * @see java.lang.Runnable#run()
   */
  @Override
  public void run() {
      String errorString;
      // Looper.prepare must come before the toast because a toast needs a Looper on its thread.
      // Looper.loop then blocks this thread so the toast can be shown.
      Looper.prepare();
      if (!AppConfig.latestSoftVersion.equals(AppConfig.versionName)) {
          errorString = "很抱歉,程序出现异常,请安装最新版本.";
          AppLogger.showToast(errorString,
                  Toast.LENGTH_LONG, owner.tag);
      } else {
          errorString = "很抱歉,程序出现异常,即将退出.";
          AppLogger.showToast(errorString,
                  Toast.LENGTH_LONG, owner.tag);
      }
      Looper.loop();
  }
}

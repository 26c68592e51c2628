package common;

import android.content.Context;
import android.util.Log;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * 全局异常处理：记录并上报异常,提示用户
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

	private static final CrashHandler instance = new CrashHandler();

	/** The application context, used for the toast of ErrorReportThread. */
	Context tag;

	private Thread.UncaughtExceptionHandler defaultHandler;

	private CrashHandler() {
	}

	public static CrashHandler getInstance() {
		return instance;
	}

	public void init(Context context) {
		tag = context;
		// A second start in the same process finds this handler installed: keep the one before it
		if (Thread.getDefaultUncaughtExceptionHandler() != this) {
			defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
		}
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		StringWriter writer = new StringWriter();
		ex.printStackTrace(new PrintWriter(writer));
		Log.e("kaoshi", writer.toString());
		ErrorReporter.reportError(writer.toString());
		new ErrorReportThread(this).start();
		if (defaultHandler != null) {
			defaultHandler.uncaughtException(thread, ex);
		}
	}
}

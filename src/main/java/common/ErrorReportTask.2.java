/*
 * Calls ErrorReporter's five collect steps in a fixed order, then submitReport, all on whichever
 * thread runs this task.
 */
package common;

class ErrorReportTask implements Runnable {

	/*
	*	发送错误报告
	*/
	
	ErrorReportTask()
	{

	}

	public void run() {

		ErrorReporter.collectDeviceInfo();

		ErrorReporter.collectLogs();

		ErrorReporter.collectAppInfo();

		ErrorReporter.collectNetworkInfo();

		ErrorReporter.collectStorageInfo();

		ErrorReporter.submitReport();
	}

}

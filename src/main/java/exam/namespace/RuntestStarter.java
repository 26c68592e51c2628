/*
 * Runnable wrapper that calls runDiagnostics on the runtest screen, so the diagnostics can run on
 * whatever thread executes it.
 */
package exam.namespace;

class RuntestStarter implements Runnable
{
	final runtest runtestActivity;
	
	RuntestStarter(runtest act)
	{
		runtestActivity = act;
	}
	@Override
	public void run()
	{
		runtestActivity.runDiagnostics();
	}
}

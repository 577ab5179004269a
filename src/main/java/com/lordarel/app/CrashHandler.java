/*
 * Installed as the default uncaught-exception handler; on any uncaught throwable from any thread
 * it ends the app by killing its own process.
 */
package com.lordarel.app;

final class CrashHandler implements Thread.UncaughtExceptionHandler {

	final SplashActivity activity;

	/**
	 * @param activity
	 */
	CrashHandler(SplashActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public final void uncaughtException(Thread thread, Throwable ex) {
		// Process.killProcess(int pid)能够把指定进程杀死
		android.os.Process.killProcess(android.os.Process.myPid());

	}
}

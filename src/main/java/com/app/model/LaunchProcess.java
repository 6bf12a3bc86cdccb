/*
 * Base for a staged launch flow: subclasses decide completion and the next step, start reports
 * isFinished, proceed forwards its type to onStop, and the lifecycle hooks default to doing
 * nothing.
 */
package com.app.model;

public abstract class LaunchProcess {

	public static enum ProcessType {
		EProcessRegister, EProcessStart, EProcessMaleChat, EProcessRun
	}

	public abstract boolean isFinished();

	public final boolean start() { return isFinished(); }

	public final void proceed(int type) { onStop(type); }

	public abstract ProcessType nextStep();

	public void onStart(int type) {
	}

	public void onStop(int type) {
	}

	public void onResume(int type) {
	}

	public void onPause(int type) {
	}

	public void onDestroy(int type) {
	}
}

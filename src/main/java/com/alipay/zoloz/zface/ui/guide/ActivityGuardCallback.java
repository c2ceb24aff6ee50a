/*
 * Passes each guide event to the delegate only while an activity is held and not finishing. After
 * detach clears the activity, every later event is dropped instead of forwarded.
 */
package com.alipay.zoloz.zface.ui.guide;

import android.app.Activity;

public class ActivityGuardCallback implements GuidePresenter.GuideCallback {

	private Activity activity;

	private GuidePresenter.GuideCallback delegate;

	public ActivityGuardCallback(Activity activity, GuidePresenter.GuideCallback delegate) {
		this.activity = activity;
		this.delegate = delegate;
	}

	@Override
	public void onStop() {
		if (activity != null && !activity.isFinishing()) {
			delegate.onStop();
		}
	}

	@Override
	public void onLiftPhone() {
		if (activity != null && !activity.isFinishing()) {
			delegate.onLiftPhone();
		}
	}

	@Override
	public void onSecondStage() {
		if (activity != null && !activity.isFinishing()) {
			delegate.onSecondStage();
		}
	}

	@Override
	public void onScanStart() {
		if (activity != null && !activity.isFinishing()) {
			delegate.onScanStart();
		}
	}

	@Override
	public void onProcessing() {
		if (activity != null && !activity.isFinishing()) {
			delegate.onProcessing();
		}
	}

	@Override
	public void onSuccess() {
		if (activity != null && !activity.isFinishing()) {
			delegate.onSuccess();
		}
	}

	/**
	 * Only the activity reference is cleared, and the delegate stays held. Later events still
	 * arrive here but stop at the null check.
	 */
	public void detach() {
		this.activity = null;
	}

}

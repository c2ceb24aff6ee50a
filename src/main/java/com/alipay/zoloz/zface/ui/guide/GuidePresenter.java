/*
 * Coordinates the face-scan guide. It pairs a ShowGuideAnimationManager shown in the root layout
 * with a GuideTimer counting down timeoutSeconds. onElapsed switches the animation to LIFT_PHONE
 * at firstStageTime and calls onSecondStage at secondStageTime, and onTimeout calls onStop and
 * stops the animation. State changes reported by the animation become GuideCallback calls, and the
 * animation's onChanged is passed to the GuideStateListener as completion.
 */
package com.alipay.zoloz.zface.ui.guide;

import android.content.Context;
import android.view.View;
import android.widget.RelativeLayout;

import com.alipay.zoloz.toyger.R;
import com.alipay.zoloz.zface.ui.ZFaceView;
import com.alipay.zoloz.zface.ui.animation.ShowGuideAnimationManager;

public class GuidePresenter implements ZFaceView.AnimationChangeListener {

	public static interface GuideCallback {
		void onScanStart();

		void onSecondStage();
		
		void onLiftPhone();
		
		void onStop();

		void onProcessing();

		void onSuccess();
	}

	private View rootView;

	private ZFaceView animation;

	private int firstStageTime;

	private int secondStageTime;

	private int timeoutSeconds;
	
	private CountdownTimer timer;

	private GuideCallback callback;

	private GuideStateListener stateListener;

	public GuidePresenter(Context context, View rootView, int firstStageTime, int secondStageTime, int timeoutSeconds) {
		this.rootView = rootView;
		this.firstStageTime = firstStageTime;
		this.secondStageTime = secondStageTime;
		this.timeoutSeconds = timeoutSeconds;
		animation = new ShowGuideAnimationManager();
		animation.initialization((RelativeLayout) rootView.findViewById(R.id.garfield_root_view), context);
		animation.setOnAnimationChangeListener(this);
		// This runs during construction, before setCallback can be called, so the first
		// onScanStart from restart is skipped while the animation and countdown still start.
		restart();
	}
	
	public void restart() {
		if (timer == null) {
			timer = new GuideTimer(this, timeoutSeconds);
			timer.start();
		} else {
			// Pausing first removes any queued tick, so the restarted countdown does not run two
			// tick chains at once.
			timer.pause();
			timer.start();
		}
		if (callback != null) {
			callback.onScanStart();
		}
		animation.start();
	}
	
	public void onElapsed(long seconds) {
		// Both checks use exact equality, so a stage fires only when onElapsed receives exactly
		// that second. The two checks are independent, so equal stage times trigger both.
		if (seconds == firstStageTime) {
			animation.update(GuideState.LIFT_PHONE);
		}
		if (seconds == secondStageTime) {
			callback.onSecondStage();
		}
	}

	public void onTimeout() {
		if (callback != null) {
			callback.onStop();
		}
		animation.stop();
	}

	public void setCallback(GuideCallback callback) {
		this.callback = callback;
	}

	public void setStateListener(GuideStateListener listener) {
		this.stateListener = listener;
		// Registering a listener immediately moves the animation to SUCCESS. Completion is then
		// reported through onChanged.
		animation.update(GuideState.SUCCESS);
	}

	public void release() {
		pauseTimer();
		if (animation != null) {
			animation.stop();
		}
	}

	public void pauseTimer() {
		if (timer != null) {
			timer.pause();
		}
	}

	public void startProcessing() {
		animation.update(GuideState.PROCESSING);
		// The animation switches to PROCESSING and the countdown stops, so onTimeout cannot follow
		// while processing is under way.
		pauseTimer();
	}

	public View getTimeoutView() {
		return animation.getTimeoutView();
	}

	@Override
	public void onChangedTo(GuideState state) {
		if (callback == null) {
			return;
		}
		switch (state) {
		case SCAN:
			callback.onScanStart();
			break;
		case LIFT_PHONE:
			callback.onLiftPhone();
			break;
		case PROCESSING:
			callback.onProcessing();
			break;
		case SUCCESS:
			callback.onSuccess();
			break;
		}
	}

	@Override
	public void onChanged() {
		if (stateListener != null) {
			stateListener.onComplete();
		}
	}

}

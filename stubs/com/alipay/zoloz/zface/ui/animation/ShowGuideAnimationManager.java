package com.alipay.zoloz.zface.ui.animation;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.alipay.zoloz.toyger.R;
import com.alipay.zoloz.zface.ui.ZFaceView;
import com.alipay.zoloz.zface.ui.guide.GuideState;

/**
 * Replacement for the eKYC vendor SDK's guide animation view (absent from this source): one picture a guide state
 * in the middle of its holder (placeholder art, res/drawable/zface_guide_*). A new state is told to the listener
 * at once (onChangedTo) and fades in; when the fade of the state still shown ends, the listener hears onChanged.
 * The timeout view is the timeout picture, a new one each time.
 */
public class ShowGuideAnimationManager implements ZFaceView {
    private static final int[] PICTURES = {R.drawable.zface_guide_scan, R.drawable.zface_guide_lift,
            R.drawable.zface_guide_processing, R.drawable.zface_guide_success};

    private Context context;
    private ImageView guide;
    private AnimationChangeListener listener;
    private GuideState state;

    @Override
    public void initialization(RelativeLayout bottomHolder, Context context) {
        this.context = context;
        guide = new ImageView(context);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        params.addRule(RelativeLayout.CENTER_IN_PARENT);
        bottomHolder.addView(guide, params);
    }

    @Override
    public void start() {
        state = GuideState.SCAN;
        guide.setImageResource(PICTURES[state.ordinal()]);
        guide.setAlpha(1f);
    }

    @Override
    public void update(GuideState newState) {
        state = newState;
        guide.setImageResource(PICTURES[newState.ordinal()]);
        if (listener != null) {
            listener.onChangedTo(newState);
        }
        guide.setAlpha(0f);
        guide.animate().alpha(1f).setDuration(300).withEndAction(() -> {
            if (state == newState && listener != null) {
                listener.onChanged();
            }
        });
    }

    @Override
    public void stop() {
        guide.animate().cancel();
        state = null;
    }

    @Override
    public void setOnAnimationChangeListener(AnimationChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public View getTimeoutView() {
        ImageView timeout = new ImageView(context);
        timeout.setImageResource(R.drawable.zface_guide_timeout);
        return timeout;
    }
}

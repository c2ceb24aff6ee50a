package com.alipay.zoloz.zface.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Replacement for the eKYC vendor SDK's face capture progress bar (absent from this source): a ring around the
 * face, drawn round the share of the capture done (0 to 1), at once or over the given milliseconds.
 */
public class AlgorithmScheduleProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private float progress;
    private ValueAnimator animator;

    public AlgorithmScheduleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(8 * getResources().getDisplayMetrics().density);
        paint.setColor(0xFF1E88E5);
    }

    public void showProgress(float progress) {
        showProgress(progress, 0, false);
    }

    public void showProgress(float progress, int duration, boolean animate) {
        if (animator != null) {
            animator.cancel();
        }
        if (!animate) {
            this.progress = progress;
            invalidate();
            return;
        }
        animator = ValueAnimator.ofFloat(this.progress, progress).setDuration(duration);
        animator.addUpdateListener(update -> {
            this.progress = (float) update.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float inset = paint.getStrokeWidth() / 2;
        canvas.drawArc(inset, inset, getWidth() - inset, getHeight() - inset, -90, 360 * progress, false, paint);
    }
}

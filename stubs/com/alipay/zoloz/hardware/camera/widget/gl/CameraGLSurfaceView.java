package com.alipay.zoloz.hardware.camera.widget.gl;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import com.alipay.zoloz.hardware.camera.widget.CameraSurfaceView;

/**
 * Replacement for the eKYC vendor SDK's GL camera preview view (absent from this source): the camera preview view
 * with rounded corners. Nothing is drawn with GL here: the stand-in cameras draw on no surface.
 */
public class CameraGLSurfaceView extends CameraSurfaceView {
    public CameraGLSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCornerSize(int size) {
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), size);
            }
        });
        setClipToOutline(true);
    }
}

package com.alipay.zoloz.zface.beans;

import com.alipay.zoloz.toyger.face.ToygerFaceAttr;

/**
 * Replacement for the eKYC vendor SDK's face frame state (absent from this source): what the presenter makes of
 * one frame for the screen. uiDesState is the prompt that the frame calls for (UI_*), attr what the face
 * algorithm found, and tgFaceState the face's state: whether there is one, the capture's progress (0 to 1), the
 * current liveness action's progress (ballProgress), the preview scale hint (iodUi: -1 no face, 0 a face) and
 * whether the frame is good for the capture.
 */
public class FrameStateData {
    public static final int UI_NO_FACE = 0;
    public static final int UI_GOOD = 1;
    public static final int UI_TOO_DARK = 2;
    public static final int UI_TOO_BRIGHT = 3;

    public int uiDesState;
    public ToygerFaceAttr attr;
    public TGFaceState tgFaceState = new TGFaceState();

    public FrameStateData(ToygerFaceAttr attr) {
        this.attr = attr;
        tgFaceState.hasFace = attr.hasFace;
        tgFaceState.iodUi = attr.hasFace ? 0 : -1;
        uiDesState = !attr.hasFace ? UI_NO_FACE : attr.brightness < 60 ? UI_TOO_DARK : attr.brightness > 210 ? UI_TOO_BRIGHT : UI_GOOD;
    }

    public class TGFaceState {
        public boolean hasFace;
        public float progress;
        public float ballProgress;
        public int iodUi;

        public boolean isGoodState() {
            return hasFace && uiDesState == UI_GOOD;
        }
    }
}

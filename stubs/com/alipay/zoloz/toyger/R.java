package com.alipay.zoloz.toyger;

/**
 * Compile-only declaration of the eKYC vendor SDK's face capture resource ids, absent from this
 * source: only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public final class R {
    public static final class anim {
        public static int anim_garfield_shake;
    }

    public static final class dimen {
        public static int zface_garfield_dialog_corner;
    }

    public static final class id {
        public static int face_shake;
        public static int full_bg;
        public static int garfield_back_btn;
        public static int garfield_layout_all_view;
        public static int garfield_mask_view;
        public static int garfield_root_view;
        public static int garfield_scene_text;
        public static int zface_arrow;
        public static int zface_ball_end;
        public static int zface_ball_start;
        public static int zface_ball_success;
        public static int zface_circle_framelayout;
        public static int zface_surface_view;
    }

    public static final class layout {
        public static int activity_garfield;
        public static int garfield_dialog;
    }

    public static final class style {
        public static int FaceTranslucentNoAnimationTheme;
    }
}

package com.drabelio.builder;

/**
 * Compile-only declaration of the eKYC vendor SDK's NFC reader resource ids, absent from this
 * source: only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public final class R {
    public static final class drawable {
        public static int znfc_close;
        public static int znfc_fail;
        public static int znfc_prepare;
        public static int znfc_progress_bar_bg;
        public static int znfc_reading;
        public static int znfc_success;
    }

    public static final class id {
        public static int cancel;
        public static int dialog_content;
        public static int dialog_content_title;
        public static int nfc_hint;
        public static int nfc_icon;
        public static int progress_bar_h;
        public static int znfc_divider;
    }

    public static final class layout {
        public static int activity_nfc_hint_view;
    }

    public static final class string {
        public static int znfc_device_not_support;
        public static int znfc_permission_not_support;
        public static int znfc_readed_fail_sub_title;
        public static int znfc_readed_fail_title;
        public static int znfc_readed_success_sub_title;
        public static int znfc_readed_success_title;
        public static int znfc_reading_sub_title;
        public static int znfc_reading_title;
        public static int znfc_start_read_sub_title;
        public static int znfc_start_read_title;
    }
}

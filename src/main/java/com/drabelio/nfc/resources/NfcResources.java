/*
 * Copies the R resource ids this module uses into static fields grouped by kind: drawables,
 * layout, views and strings. Other classes then read the ids from here rather than from R.
 */
package com.drabelio.nfc.resources;

import com.drabelio.builder.R;

/**
 * Resource ids mapped from R.
 */

public final class NfcResources {

    /**
     * These fields are static but not final, so other classes read them at run time instead of
     * having them inlined as constants. The prepare and reading images are the two the scan icon
     * alternates between.
     */
    public final static class DrawableIds {
        public static int znfc_close = R.drawable.znfc_close;
        public static int znfc_fail = R.drawable.znfc_fail;
        public static int znfc_prepare = R.drawable.znfc_prepare;
        public static int znfc_progress_bar_bg = R.drawable.znfc_progress_bar_bg;
        public static int znfc_reading = R.drawable.znfc_reading;
        public static int znfc_success = R.drawable.znfc_success;
    }

    /**
     * Only one layout is mapped, the NFC hint view.
     */
    public final static class LayoutIds {
        public static int activity_nfc_hint_view = R.layout.activity_nfc_hint_view;
    }

    /**
     * View ids keep the same names as their R entries.
     */
    public final static class ViewIds {
        public static int cancel = R.id.cancel;
        public static int dialog_content = R.id.dialog_content;
        public static int dialog_content_title = R.id.dialog_content_title;
        public static int nfc_hint = R.id.nfc_hint;
        public static int nfc_icon = R.id.nfc_icon;
        public static int progress_bar_h = R.id.progress_bar_h;
        public static int znfc_divider = R.id.znfc_divider;
    }

    /**
     * String ids for the scan states. The start and reading pairs are also passed to
     * ViewLoadService together with their matching string keys.
     */
    public final static class StringIds {
        public static int znfc_device_not_support = R.string.znfc_device_not_support;
        public static int znfc_permission_not_support = R.string.znfc_permission_not_support;
        public static int znfc_readed_fail_sub_title = R.string.znfc_readed_fail_sub_title;
        public static int znfc_readed_fail_title = R.string.znfc_readed_fail_title;
        public static int znfc_readed_success_sub_title = R.string.znfc_readed_success_sub_title;
        public static int znfc_readed_success_title = R.string.znfc_readed_success_title;
        public static int znfc_reading_sub_title = R.string.znfc_reading_sub_title;
        public static int znfc_reading_title = R.string.znfc_reading_title;
        public static int znfc_start_read_sub_title = R.string.znfc_start_read_sub_title;
        public static int znfc_start_read_title = R.string.znfc_start_read_title;
    }
}

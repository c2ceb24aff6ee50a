package drabelio.ap.com.toolkit;

/**
 * Compile-only declaration of the eKYC vendor SDK's UI toolkit resource ids, absent from this
 * source: only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public final class ZR {
    public static final class id {
        public static int dialog_btn_cancel;
        public static int dialog_btn_confirm;
        public static int dialog_content_sub_title;
        public static int dialog_content_title;
    }

    public static final class style {
        public static int dialog_style;
    }
}

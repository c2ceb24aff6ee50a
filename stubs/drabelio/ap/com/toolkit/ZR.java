package drabelio.ap.com.toolkit;

import com.alipay.zoloz.toyger.R;

/**
 * Replacement for the eKYC vendor SDK's UI toolkit resource ids (absent from this source): the dialog's ids and
 * style, which the app's resources hold (res/layout/garfield_dialog.xml, res/values/zface.xml).
 */
public final class ZR {
    public static final class id {
        public static final int dialog_btn_cancel = R.id.dialog_btn_cancel;
        public static final int dialog_btn_confirm = R.id.dialog_btn_confirm;
        public static final int dialog_content_sub_title = R.id.dialog_content_sub_title;
        public static final int dialog_content_title = R.id.dialog_content_title;
    }

    public static final class style {
        public static final int dialog_style = R.style.dialog_style;
    }
}

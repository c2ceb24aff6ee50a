package drabelio.ap.com.toolkit.ui;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * Compile-only declaration of the eKYC vendor SDK's UI toolkit dialog helper, absent from this
 * source: only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class DialogHelper {
    public DialogHelper(Activity activity) {
    }

    public boolean isShowing() {
        return false;
    }

    public void showProgressDialog(String message, boolean cancelable, DialogInterface.OnCancelListener listener,
            boolean dimBehind) {
    }

    public void alert(String title, String message, String positiveText, DialogInterface.OnClickListener positive,
            String negativeText, DialogInterface.OnClickListener negative) {
    }

    public void dismissDialog() {
    }

    public void release() {
    }
}

package drabelio.ap.com.toolkit.ui;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.view.WindowManager;

/**
 * Replacement for the eKYC vendor SDK's UI toolkit dialog helper (absent from this source): one
 * dialog at a time over its activity, a progress dialog or an alert with one or two buttons; a new
 * one takes the place of the one showing.
 */
public class DialogHelper {
    private final Activity activity;
    private Dialog dialog;

    public DialogHelper(Activity activity) {
        this.activity = activity;
    }

    public boolean isShowing() {
        return dialog != null && dialog.isShowing();
    }

    public void showProgressDialog(String message, boolean cancelable, DialogInterface.OnCancelListener listener,
            boolean dimBehind) {
        dismissDialog();
        ProgressDialog progress = new ProgressDialog(activity);
        progress.setMessage(message);
        progress.setCancelable(cancelable);
        progress.setOnCancelListener(listener);
        if (!dimBehind) {
            progress.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        progress.show();
        dialog = progress;
    }

    public void alert(String title, String message, String positiveText, DialogInterface.OnClickListener positive,
            String negativeText, DialogInterface.OnClickListener negative) {
        dismissDialog();
        AlertDialog.Builder builder = new AlertDialog.Builder(activity).setTitle(title).setMessage(message)
                .setCancelable(false).setPositiveButton(positiveText, positive);
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, negative);
        }
        dialog = builder.show();
    }

    public void dismissDialog() {
        if (isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    public void release() {
        dismissDialog();
    }
}

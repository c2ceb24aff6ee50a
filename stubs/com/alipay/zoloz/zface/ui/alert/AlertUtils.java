package com.alipay.zoloz.zface.ui.alert;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * Compile-only declaration of the eKYC vendor SDK's face capture alert dialogs, absent from this
 * source: only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public abstract class AlertUtils {
    public AlertUtils(Activity activity, AlertListener listener, int layout) {
    }

    public abstract AlertDialog buildDialog(DialogParams dialogParams);

    public void stop() {
    }

    public void onTimeout() {
    }

    public interface AlertListener {
    }

    public interface DialogParams {
        Context getContext();

        String getTitle();

        String getMessage();

        String getButtonText();

        DialogInterface.OnClickListener getListener();

        String getCancelText();

        DialogInterface.OnClickListener getCancelListener();
    }
}

package com.alipay.zoloz.zface.ui.alert;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.alipay.zoloz.toyger.R;
import com.alipay.zoloz.zface.presenter.ZFacePresenter;
import com.alipay.zoloz.zface.ui.BaseFaceActivity;

import drabelio.ap.com.toolkit.R2;

/**
 * Replacement for the eKYC vendor SDK's face capture alerts (absent from this source): one dialog at a time over
 * a face screen, built from its DialogParams (a plain alert, unless a subclass builds its own). stop() tells that
 * the capture's time is up and offers to try again (the listener's retry) or to exit, which ends the step as
 * onTimeout() does: the dialog goes and the step ends with the timeout's sub code. showNetworkError() offers to
 * upload again (the listener's retryUpload) or to exit with the network error's sub code.
 */
public class AlertUtils {
    public static final int RETRY_TIMEOUT = 1;

    private final Activity activity;
    private final AlertListener listener;
    private AlertDialog dialog;

    public AlertUtils(Activity activity, AlertListener listener, int layout) {
        this.activity = activity;
        this.listener = listener;
    }

    public AlertDialog buildDialog(DialogParams params) {
        return new AlertDialog.Builder(params.getContext()).setTitle(params.getTitle()).setMessage(params.getMessage())
                .setPositiveButton(params.getButtonText(), params.getListener())
                .setNegativeButton(params.getCancelText(), params.getCancelListener()).create();
    }

    public void stop() {
        show(new DialogParams(activity, activity.getString(R.string.zface_timeout_title), activity.getString(R.string.zface_timeout_msg),
                activity.getString(R.string.zface_try_again), (d, which) -> listener.retry(RETRY_TIMEOUT),
                activity.getString(R.string.zface_exit), (d, which) -> onTimeout()));
    }

    public void onTimeout() {
        dismiss();
        presenter().exit(ZFacePresenter.TIMEOUT);
    }

    public void showNetworkError() {
        show(new DialogParams(activity, R2.string.network_error_title(), R2.string.network_error_msg(),
                R2.string.network_error_retry(), (d, which) -> listener.retryUpload(),
                R2.string.network_error_exit(), (d, which) -> presenter().exit(ZFacePresenter.NETWORK_ERROR)));
    }

    private ZFacePresenter presenter() {
        return ((BaseFaceActivity) activity).getZFacePresenter();
    }

    private void show(DialogParams params) {
        dismiss();
        dialog = buildDialog(params);
        dialog.setCancelable(false);
        dialog.show();
    }

    private void dismiss() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        dialog = null;
    }

    /** What a face screen does on the alerts' choices. */
    public interface AlertListener {
        void retry(int retryType);

        void retryUpload();
    }

    public static class DialogParams {
        private final Context context;
        private final String title;
        private final String message;
        private final String buttonText;
        private final DialogInterface.OnClickListener listener;
        private final String cancelText;
        private final DialogInterface.OnClickListener cancelListener;

        public DialogParams(Context context, String title, String message, String buttonText,
                DialogInterface.OnClickListener listener, String cancelText, DialogInterface.OnClickListener cancelListener) {
            this.context = context;
            this.title = title;
            this.message = message;
            this.buttonText = buttonText;
            this.listener = listener;
            this.cancelText = cancelText;
            this.cancelListener = cancelListener;
        }

        public Context getContext() {
            return context;
        }

        public String getTitle() {
            return title;
        }

        public String getMessage() {
            return message;
        }

        public String getButtonText() {
            return buttonText;
        }

        public DialogInterface.OnClickListener getListener() {
            return listener;
        }

        public String getCancelText() {
            return cancelText;
        }

        public DialogInterface.OnClickListener getCancelListener() {
            return cancelListener;
        }
    }
}

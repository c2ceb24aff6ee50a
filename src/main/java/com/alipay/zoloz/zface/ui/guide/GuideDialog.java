/*
 * Makes the alert helper build its dialogs as ConfirmDialog instances. Each dialog takes its
 * context, texts and both listeners from the given DialogParams, and the presenter supplied
 * through setPresenter is attached as its callback.
 */
package com.alipay.zoloz.zface.ui.guide;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import com.alipay.zoloz.zface.ui.ConfirmDialog;
import com.alipay.zoloz.zface.ui.alert.AlertUtils;

public class GuideDialog extends AlertUtils {

    private GuidePresenter presenter;
    
    public void setPresenter(GuidePresenter presenter) {
        this.presenter = presenter;
    }

    public GuideDialog(Activity activity, AlertUtils.AlertListener listener, int layout) {
        super(activity, listener, layout);
    }

    @Override
    public AlertDialog buildDialog(DialogParams dialogParams) {
        Context context = dialogParams.getContext();
        String title = dialogParams.getTitle();
        String message = dialogParams.getMessage();
        String buttonText = dialogParams.getButtonText();
        DialogInterface.OnClickListener listener = dialogParams.getListener();
        ConfirmDialog d = new ConfirmDialog(context, title, message, buttonText, listener, dialogParams.getCancelText(), dialogParams.getCancelListener());
        // presenter is read each time a dialog is built. If setPresenter has not been called
        // before buildDialog runs, null is passed here.
        d.setCallback(presenter);
        return d;
    }
}

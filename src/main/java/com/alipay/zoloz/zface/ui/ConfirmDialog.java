/*
 * AlertDialog that builds its views when created. It inflates a custom layout, puts the
 * presenter's timeout view in the shake container and starts a shake after 200 ms. It also fills
 * the title, subtitle and two buttons and sizes the window to 90% of screen width. Button clicks
 * go to PositiveClickListener and NegativeClickListener, which dismiss the dialog and then call
 * the listener passed to the constructor. setCallback must run before the dialog is first shown,
 * because initViews reads the presenter.
 */
package com.alipay.zoloz.zface.ui;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alipay.zoloz.toyger.R;
import com.alipay.zoloz.zface.ui.guide.GuidePresenter;

import drabelio.ap.com.toolkit.ZR;

public class ConfirmDialog extends AlertDialog {

    private GuidePresenter presenter;

    private Context context;
    private String title;
    private String subTitle;
    private String confirmText;
    private String cancelText;
    /**
     * Package-private so the click listener classes in this package can read them; either may be
     * null, and then a click only dismisses the dialog.
     */
    DialogInterface.OnClickListener positiveListener;
    DialogInterface.OnClickListener negativeListener;

    public ConfirmDialog(Context context, String title, String subTitle, String confirmText,
            DialogInterface.OnClickListener positiveListener, String cancelText,
            DialogInterface.OnClickListener negativeListener) {
        super(context, ZR.style.dialog_style);

        this.context = context;
        this.title = title;
        this.subTitle = subTitle;
        this.confirmText = confirmText;
        this.cancelText = cancelText;
        this.negativeListener = negativeListener;
        this.positiveListener = positiveListener;
    }

    /**
     * Must be called before show, since onCreate uses this presenter without a null check.
     */
    public void setCallback(GuidePresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    private void initViews() {

        // custom dialog layout
        LayoutInflater inflater = LayoutInflater.from(getContext());
        View contentView = inflater.inflate(R.layout.garfield_dialog, null);
        setContentView(contentView);

        // add the shake view provided by the presenter
        FrameLayout faceShakeView = (FrameLayout)contentView.findViewById(R.id.face_shake);
        View faceShakeKeyView = presenter.getTimeoutView();
        faceShakeView.addView(faceShakeKeyView);
        // The shake starts 200 ms later through ShakeStarter, posted on the content view after the
        // timeout view has been added.
        contentView.postDelayed(new ShakeStarter(this), 200L);

        // set title, sub_title, button text
        ((TextView)findViewById(ZR.id.dialog_content_title)).setText(title);
        ((TextView)findViewById(ZR.id.dialog_content_sub_title)).setText(subTitle);
        Button confirmBtn = (Button)findViewById(ZR.id.dialog_btn_confirm);
        confirmBtn.setText(confirmText);
        Button cancelBtn = (Button)findViewById(ZR.id.dialog_btn_cancel);
        cancelBtn.setText(cancelText);
        // TextUtils.isEmpty treats null as empty, so a null or empty label hides its button.
        if (TextUtils.isEmpty(confirmText)) {
            confirmBtn.setVisibility(View.GONE);
            this.hideView(null);
            this.hideView(null);
        } else {
            confirmBtn.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(cancelText)) {
            cancelBtn.setVisibility(View.GONE);
            this.hideView(null);
            this.hideView(null);
        } else {
            cancelBtn.setVisibility(View.VISIBLE);
        }

        // set dialog width 90% screen width
        Window dialogWindow = getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Width is display width in pixels times 0.9, truncated: on a screen 1080 px wide, 1080 ×
        // 0.9 = 972.
        lp.width = (int)(this.context.getResources().getDisplayMetrics().widthPixels * 0.9);
        dialogWindow.setAttributes(lp);

        confirmBtn.setOnClickListener(new PositiveClickListener(this));
        cancelBtn.setOnClickListener(new NegativeClickListener(this));
    }

    private void hideView(View view) {
        if (null != view) {
            view.setVisibility(View.GONE);
        }
    }

    final void startShakeAnimation() {

        // The animation runs on the face_shake container that holds the timeout view, and
        // ClearAnimationListener clears it when it ends.
        final View view = findViewById(R.id.face_shake);
        Animation shakeAnimation = AnimationUtils.loadAnimation(getContext(),
                R.anim.anim_garfield_shake);
        shakeAnimation.setAnimationListener(new ClearAnimationListener(this, view));
        view.startAnimation(shakeAnimation);
    }
}

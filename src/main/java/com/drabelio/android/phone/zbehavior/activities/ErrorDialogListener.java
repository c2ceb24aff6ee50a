/*
 * Handles the system error dialog's button: dismisses the dialog and ends the activity's flow with
 * result code 205.
 */
package com.drabelio.android.phone.zbehavior.activities;

import android.content.DialogInterface;

class ErrorDialogListener implements DialogInterface.OnClickListener {
   final BehaviorActivity activity;

   ErrorDialogListener(BehaviorActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      BehaviorActivity.notifyResult(this.activity, 205, null);
   }
}

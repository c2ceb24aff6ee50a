/*
 * Runs 800 ms after a 1001 upload result. It dismisses the dialog and packs the result's subCode
 * and subMsg, a result of 500 and the app description's tag into a BioResponse. It then broadcasts
 * the response as JSON under the rev extra with the callback action, and finishes the activity.
 */
package com.drabelio.nfc;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.security.bio.api.BioResponse;
import com.alipay.mobile.security.bio.service.BioUploadResult;

final class UploadResultTask implements Runnable
{
    final UploadResponseCallback callback;
    final BioUploadResult result;

	@Override
	public final void run() {
		if (callback.activity.dialogHelper != null) {
			callback.activity.dialogHelper.dismissDialog();
		}
		final BioResponse bioResponse = new BioResponse();
		bioResponse.subCode = result.subCode;
		bioResponse.subMsg = result.subMsg;
		bioResponse.setResultMessage(result.subMsg);
		bioResponse.setResult(500);
		bioResponse.setTag(callback.activity.mBioAppDescription.getTag());
		bioResponse.setTag(callback.activity.mBioAppDescription.getTag());
		final Intent intent = new Intent("com.drabelio.mobile.security.bio.action.callback");
		final Bundle extras = new Bundle();
		extras.putString("com.drabelio.mobile.security.bio.action.intent.rev", JSON.toJSONString(bioResponse));
		intent.putExtras(extras);
		// The broadcast is sent before finish, while the activity's broadcast manager field is
		// still in use.
		callback.activity.mLocalBroadcastManager.sendBroadcast(intent);
		callback.activity.finish();
	}

	UploadResultTask(final UploadResponseCallback callback, final BioUploadResult result) {
		super();
		this.callback = callback;
		this.result = result;
	}
}

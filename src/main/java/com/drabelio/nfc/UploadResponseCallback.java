/*
 * Handles the upload result. It records uploadEnd with the result as JSON and the milliseconds
 * since uploadStartTime, then dismisses the progress dialog. After that, 1001 schedules
 * UploadResultTask 800 ms later, 3001 and 3002 open the network error dialog with retry and exit,
 * and any other code shows the system error dialog with the subCode. It returns false in every
 * case.
 */
package com.drabelio.nfc;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.security.bio.service.BioUploadCallBack;
import com.alipay.mobile.security.bio.service.BioUploadResult;
import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.zoloz.debug.DebugHelper;
import com.drabelio.builder.report.ReportContext;

import java.util.HashMap;

import drabelio.ap.com.toolkit.R2;

final class UploadResponseCallback implements BioUploadCallBack
{
    final NFCScanActivity activity;

	@Override
	public final boolean onResponse(final BioUploadResult bioUploadResult) {
		BioLog.d("ZLZNFC", "onResponse: " + bioUploadResult.productRetCode);
		final ReportContext tracker = activity.tracker;
		final String jsonString = JSON.toJSONString(bioUploadResult);
		if (tracker.recorder != null) {
			final HashMap<String, String> hashMap = new HashMap<>();
			hashMap.put("uploadResult", jsonString);
			hashMap.put("uploadTime", String.valueOf(System.currentTimeMillis() - tracker.uploadStartTime));
			tracker.recorder.record("uploadEnd", hashMap);
		}
		if (activity.dialogHelper != null) {
			activity.dialogHelper.dismissDialog();
		}
		switch (bioUploadResult.productRetCode) {
			// Case order does not matter in a Java switch: 1001, 3001 and 3002 take their own
			// cases, and any other code lands here.
			default: {
				activity.showErrorDialog(bioUploadResult.subCode);
				break;
			}
			case 1001: {
				activity.hintView.postDelayed(new UploadResultTask(this, bioUploadResult), 800L);
				break;
			}
			case 3001:
			case 3002: {
				String byMessage = R2.string.network_error_msg();
				// In debug mode the server's subMsg is appended after a space so it shows in the
				// dialog and in the recorded error.
				if (DebugHelper.isDebugMode(activity)) {
					byMessage = byMessage + " " + bioUploadResult.subMsg;
				}
				activity.tracker.recordError(byMessage);
				activity.dialogHelper.alert(R2.string.network_error_title(), byMessage, R2.string.network_error_retry(), new NetworkRetryListener(activity), R2.string.network_error_exit(), new NetworkErrorListener(activity));
				break;
			}
		}
		return false;
	}

	UploadResponseCallback(final NFCScanActivity activity) {
		super();
		this.activity = activity;
	}
}

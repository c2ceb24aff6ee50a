/*
 * Applies one ReadNfcTask status to the screen on the UI thread. State 1 restores the pre-read
 * texts and icon, and state 2 shows the reading texts and animates the progress bar. State 3 shows
 * success, stores the chip data as the activity's ScanResult, and builds, signs and uploads a blob
 * whose outcome reaches UploadResponseCallback. States 2002 and 2003 show failure and finish the
 * activity 800 ms later with that state as the code. Any other state leaves the screen unchanged.
 */
package com.drabelio.nfc;

import android.animation.ObjectAnimator;
import android.graphics.BitmapFactory;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.security.bio.service.BioUploadItem;
import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.zoloz.config.ZolozEnvironment;
import com.alipay.zoloz.toyger.blob.model.BlobItem;
import com.alipay.zoloz.toyger.blob.model.BlobSigner;
import com.alipay.zoloz.toyger.crypto.SignedContent;
import com.ap.drabelio.hot.reload.ViewLoadService;
import com.drabelio.builder.blob.BlobEncoder;
import com.drabelio.builder.blob.UploadChannel;
import com.drabelio.builder.report.ReportContext;
import com.drabelio.nfc.api.ScanResult;
import com.drabelio.nfc.resources.HotReloadService;
import com.drabelio.nfc.resources.NfcResources;

import android.text.TextUtils;
import android.util.Base64;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class StateUpdateTask implements Runnable
{
    final StateCallbackListener outer;
    final int state;
    final HashMap data;

	@Override
	public final void run() {
		switch (state) {
			case 1: {
				outer.activity.titleView.setText(HotReloadService.TextProvider.getStartReadTitle());
				outer.activity.hintView.setText(HotReloadService.TextProvider.getStartReadSubTitle());
				outer.activity.progressBar.setVisibility(View.INVISIBLE);
				outer.activity.iconView.setImageBitmap(BitmapFactory.decodeResource(outer.activity.getResources(), NfcResources.DrawableIds.znfc_prepare));
				break;
			}
			case 2: {
				outer.activity.titleView.setText(HotReloadService.TextProvider.getReadingTitle());
				outer.activity.hintView.setText(HotReloadService.TextProvider.getReadingSubTitle());
				outer.activity.progressBar.setVisibility(View.VISIBLE);
				outer.activity.iconView.setImageBitmap(BitmapFactory.decodeResource(outer.activity.getResources(), NfcResources.DrawableIds.znfc_reading));
				// The bar runs from 0 to 90 over 6000 ms with ease-in-out and stops at 90; state 3
				// then hides it. The animator is stored so that onDestroy can cancel it.
				outer.activity.progressAnimator = ObjectAnimator.ofInt(outer.activity.progressBar, "progress", new int[] { 0, 90 });
				outer.activity.progressAnimator.setDuration(6000L);
				outer.activity.progressAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
				outer.activity.progressAnimator.start();
				break;
			}
			case 3: {
				// Scanning is reported as finished before the screen switches to success.
				ReportContext.onScanFinished(outer.activity);
				final TextView titleView = outer.activity.titleView;
				final ViewLoadService viewLoadService = HotReloadService.getViewLoadService();
				// The English text is used when the hot-reload service is missing; otherwise the
				// localized string is used.
				String success_title = "Scan Success!";
				if (viewLoadService != null) {
					success_title = viewLoadService.getString("znfc_readed_success_title", NfcResources.StringIds.znfc_readed_success_title);
				}
				titleView.setText(success_title);
				final TextView hintView = outer.activity.hintView;
				final ViewLoadService viewLoadService2 = HotReloadService.getViewLoadService();
				String znfc_readed_success_sub_title = "Congratulations, scanning succeeded";
				if (viewLoadService2 != null) {
					znfc_readed_success_sub_title = viewLoadService2.getString("znfc_readed_success_sub_title", NfcResources.StringIds.znfc_readed_success_sub_title);
				}
				hintView.setText(znfc_readed_success_sub_title);
				outer.activity.iconView.setImageBitmap(BitmapFactory.decodeResource(outer.activity.getResources(), NfcResources.DrawableIds.znfc_success));
				outer.activity.progressBar.setVisibility(View.INVISIBLE);
				// Hiding cancel keeps the screen from being cancelled through that view while the
				// upload runs.
				outer.activity.cancelView.setVisibility(View.INVISIBLE);
				// Kept on the activity so that NetworkRetryListener can rebuild the same upload
				// from it.
				outer.activity.scanResult = new ScanResult();
				outer.activity.scanResult.resultCode = 1000;
				outer.activity.scanResult.data = data;
				// The progress dialog stays up until UploadResponseCallback or UploadResultTask
				// dismisses it.
				outer.activity.dialogHelper.showProgressDialog("", false, null, true);
				// The blob holds faceImage, personInfo and, when bacData.cardImage is not empty,
				// cardImage: two or three items, all typed znfc.
				final List<BlobItem> blobItems = new ArrayList<BlobItem>();
				final BlobItem imageBlob = new BlobItem();
				imageBlob.type = "znfc";
				imageBlob.content = Base64.decode(outer.activity.scanResult.data.get("FACE_IMAGE"), Base64.NO_WRAP);
				imageBlob.name = "faceImage";
				blobItems.add(imageBlob);
				final BlobItem keyContent = new BlobItem();
				keyContent.type = "znfc";
				// mapResultKeys leaves FACE_IMAGE out, so the face image travels only in its own
				// item.
				final Map<String, String> map = outer.activity.mapResultKeys(outer.activity.scanResult.data);
				// getBytes uses the platform default charset, which is UTF-8 on Android.
				keyContent.content = JSON.toJSONString(map).getBytes();
				keyContent.name = "personInfo";
				blobItems.add(keyContent);
				if (!TextUtils.isEmpty(outer.activity.bacData.cardImage)) {
					final BlobItem blobItem = new BlobItem();
					blobItem.type = "znfc";
					blobItem.content = Base64.decode(outer.activity.bacData.cardImage, Base64.NO_WRAP);
					blobItem.name = "cardImage";
					blobItems.add(blobItem);
				}
				else {
					BioLog.d("ZLZNFC", "cardImage is empty.");
				}
				final BlobEncoder blobEncoder = new BlobEncoder(ZolozEnvironment.getInstance().getBlobConfig());
				final BlobItem[] array = blobItems.toArray(new BlobItem[blobItems.size()]);
				final BlobSigner signer = new BlobSigner();
				signer.type = "znfc";
				signer.extInfo = new HashMap<>();
				// The encoder uses the environment's blob config, and its key and UTF-8 flag go
				// into SignedContent together with the blob.
				final byte[] blob = blobEncoder.encode(array, signer);
				final UploadChannel channel = outer.activity.uploader.channel;
				final SignedContent signedContent = new SignedContent(blob, blobEncoder.getKey(), blobEncoder.isUTF8());
				final BioUploadItem uploadItem = new BioUploadItem();
				uploadItem.content = signedContent.content;
				uploadItem.bisToken = outer.activity.getAppDescription().getBistoken();
				uploadItem.contentSig = signedContent.signature;
				uploadItem.isNeedSendResponse = true;
				channel.uploadService.upload(uploadItem);
				final ReportContext tracker = outer.activity.tracker;
				// The length is divided by 1024.0F below, so for example a 2048-byte blob is
				// recorded as payload 2.0.
				final long payloadLength = blob.length;
				// UploadResponseCallback subtracts this from its own clock to report uploadTime.
				tracker.uploadStartTime = System.currentTimeMillis();
				final HashMap<String, String> uploadParams = new HashMap<>();
				// payload size in KB
				uploadParams.put("payload", String.valueOf(payloadLength / 1024.0F));
				if (tracker.recorder != null) {
					tracker.recorder.record("uploadStart", uploadParams);
				}
				break;
			}
			default: {
				// Only these two failure codes change the screen; the cancel view is hidden as in
				// the success case.
				if (state == 2003 || state == 2002) {
					ReportContext.onScanFinished(outer.activity);
					final TextView titleView2 = outer.activity.titleView;
					final ViewLoadService viewLoadService3 = HotReloadService.getViewLoadService();
					String znfc_readed_fail_title = "Scan Fail";
					if (viewLoadService3 != null) {
						znfc_readed_fail_title = viewLoadService3.getString("znfc_readed_fail_title", NfcResources.StringIds.znfc_readed_fail_title);
					}
					titleView2.setText(znfc_readed_fail_title);
					final TextView hintView2 = outer.activity.hintView;
					final ViewLoadService viewLoadService4 = HotReloadService.getViewLoadService();
					String znfc_readed_fail_sub_title = "Sorry, scanning failed, please try again";
					if (viewLoadService4 != null) {
						znfc_readed_fail_sub_title = viewLoadService4.getString("znfc_readed_fail_sub_title", NfcResources.StringIds.znfc_readed_fail_sub_title);
					}
					hintView2.setText(znfc_readed_fail_sub_title);
					outer.activity.progressBar.setVisibility(View.INVISIBLE);
					outer.activity.cancelView.setVisibility(View.INVISIBLE);
					outer.activity.iconView.setImageBitmap(BitmapFactory.decodeResource(outer.activity.getResources(), NfcResources.DrawableIds.znfc_fail));
					// Posting on the icon view runs the task on the UI thread after 800 ms, which
					// finishes with the state itself; for example, 2003 becomes
					// finishWithCode(2003).
					outer.activity.iconView.postDelayed(new DelayedStateTask(outer.activity, state), 800L);
				}
				break;
			}
		}
	}

	StateUpdateTask(final StateCallbackListener outer, final int state, final HashMap data) {
		super();
		this.outer = outer;
		this.state = state;
		this.data = data;
	}
}

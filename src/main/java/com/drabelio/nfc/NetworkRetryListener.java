/*
 * Handles the retry button of the network error dialog that UploadResponseCallback shows for
 * upload codes 3001 and 3002. It dismisses the dialog, records the retry and shows the progress
 * dialog. It then rebuilds the upload exactly as StateUpdateTask does for a successful read, from
 * the activity's scanResult and bacData: a face image item, a personInfo item and an optional card
 * image item, encoded and signed into one blob. It sends the blob over the activity's upload
 * channel and records uploadStart. The new result comes back to UploadResponseCallback, so a
 * repeated network failure shows the same dialog again.
 */
package com.drabelio.nfc;

import android.content.DialogInterface;
import android.text.TextUtils;
import android.util.Base64;

import com.alibaba.fastjson.JSON;
import com.alipay.mobile.security.bio.service.BioUploadItem;
import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.zoloz.config.ZolozEnvironment;
import com.alipay.zoloz.toyger.blob.model.BlobItem;
import com.alipay.zoloz.toyger.blob.model.BlobSigner;
import com.alipay.zoloz.toyger.crypto.SignedContent;
import com.drabelio.builder.blob.BlobEncoder;
import com.drabelio.builder.blob.UploadChannel;
import com.drabelio.builder.report.ReportContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class NetworkRetryListener implements DialogInterface.OnClickListener
{
    private final NFCScanActivity activity;
    
	@Override
	public final void onClick(final DialogInterface dialogInterface, final int which) {
		dialogInterface.dismiss();
		// The retry is logged as a network_error event with the value 1.
		activity.tracker.recordEvent("network_error", Integer.toString(1));
		activity.dialogHelper.showProgressDialog("", false, null, true);
		activity.dialogHelper.showProgressDialog("", false, null, true);
		final List<BlobItem> blobItems = new ArrayList<BlobItem>();
		final BlobItem imageBlob = new BlobItem();
		imageBlob.type = "znfc";
		// The chip's face image arrives Base64 encoded and is sent decoded as its own item.
		imageBlob.content = Base64.decode(activity.scanResult.data.get("FACE_IMAGE"), Base64.NO_WRAP);
		imageBlob.name = "faceImage";
		blobItems.add(imageBlob);
		final BlobItem keyContent = new BlobItem();
		keyContent.type = "znfc";
		// mapResultKeys leaves FACE_IMAGE out, so the face image is not repeated inside
		// personInfo.
		final Map<String, String> map = activity.mapResultKeys(activity.scanResult.data);
		// getBytes uses the platform default charset, which is UTF-8 on Android.
		keyContent.content = JSON.toJSONString(map).getBytes();
		keyContent.name = "personInfo";
		blobItems.add(keyContent);
		// A card image is added only when bacData has one, so the blob holds two or three items,
		// all typed znfc.
		if (!TextUtils.isEmpty(activity.bacData.cardImage)) {
			final BlobItem blobItem = new BlobItem();
			blobItem.type = "znfc";
			blobItem.content = Base64.decode(activity.bacData.cardImage, Base64.NO_WRAP);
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
		final byte[] blob = blobEncoder.encode(array, signer);
		final UploadChannel channel = activity.uploader.channel;
		// The signed content is built from the encoded blob together with the encoder's key and
		// UTF-8 flag.
		final SignedContent signedContent = new SignedContent(blob, blobEncoder.getKey(), blobEncoder.isUTF8());
		final BioUploadItem uploadItem = new BioUploadItem();
		uploadItem.content = signedContent.content;
		uploadItem.bisToken = activity.getAppDescription().getBistoken();
		uploadItem.contentSig = signedContent.signature;
		uploadItem.isNeedSendResponse = true;
		channel.uploadService.upload(uploadItem);
		final ReportContext tracker = activity.tracker;
		// The size is divided by 1024.0F below, so for example a 1536-byte blob is recorded as
		// payload 1.5.
		final long payloadLength = blob.length;
		// UploadResponseCallback subtracts this from its own clock to report uploadTime.
		tracker.uploadStartTime = System.currentTimeMillis();
		final HashMap<String, String> uploadParams = new HashMap<>();
		// payload size in KB
		uploadParams.put("payload", String.valueOf(payloadLength / 1024.0F));
		if (tracker.recorder != null) {
			tracker.recorder.record("uploadStart", uploadParams);
		}
	}

	NetworkRetryListener(final NFCScanActivity activity) {
		super();
		this.activity = activity;
	}
}

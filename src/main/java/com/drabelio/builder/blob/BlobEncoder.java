/*
 * Packs an array of items and a signer into a version "2.0" envelope message and turns it into
 * bytes through the inherited converter. The list-and-map generateBlob override always returns an
 * empty array, so encode is the only path here that produces data. The constructor builds the
 * crypto helper from the Base64 key, and getKey reads from it.
 */
package com.drabelio.builder.blob;

import com.alipay.zoloz.toyger.blob.a.b;
import com.alipay.zoloz.toyger.blob.a.i;
import com.alipay.zoloz.toyger.blob.d;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class BlobEncoder extends com.alipay.zoloz.toyger.blob.c<Object> {
	public BlobEncoder(String base64key) {
		super(2);
		crypto = new d(base64key);
	}

	@Override
	public final boolean isUTF8() {
		return true;
	}

	@Override
	public final byte[] getKey() {
		return crypto.a();
	}

	@Override
	public final byte[] generateBlob(List<Object> list,
			Map<String, Object> map) {
		return new byte[0];
	}

	/**
	 * A null array and null elements are skipped, so null or all-null input still yields a message
	 * whose item list is empty instead of failing.
	 */
	public final byte[] encode(b[] blobItems, i blobSigner) {
		List items = new ArrayList();
		if (blobItems != null) {
			for (b blobItem : blobItems) {
				if (blobItem != null) {
					items.add(blobItem);
				}
			}
		}

		com.alipay.zoloz.toyger.blob.a.a_2 envelope = new com.alipay.zoloz.toyger.blob.a.a_2();
		envelope.b = items;
		envelope.a = "2.0";

		com.alipay.zoloz.toyger.blob.a.c message = new com.alipay.zoloz.toyger.blob.a.c();
		message.b = envelope;
		message.a = blobSigner;

		return mConvertManager.a(message);
	}
}

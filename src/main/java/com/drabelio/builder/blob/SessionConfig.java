package com.drabelio.builder.blob;

import android.content.Context;

import com.alipay.mobile.security.bio.service.BioAppDescription;
import com.alipay.mobile.security.bio.service.BioServiceManager;

/**
 * Builds its own UploadChannel over the given manager. Of its state, only channel is exposed.
 */
public final class SessionConfig {
	private Context context;
	private String appId;
	private BioAppDescription appDescription;
	public UploadChannel channel;

	public SessionConfig(BioServiceManager manager, BioAppDescription appDescription) {
		this.context = manager.getBioApplicationContext();
		this.appDescription = appDescription;
		this.appId = com.alipay.zoloz.a.a_2.a().d();
		this.channel = new UploadChannel(manager);
	}
}

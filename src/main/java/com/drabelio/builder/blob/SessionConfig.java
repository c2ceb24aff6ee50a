package com.drabelio.builder.blob;

import android.content.Context;

import com.alipay.mobile.security.bio.service.BioAppDescription;
import com.alipay.mobile.security.bio.service.BioServiceManager;

/**
 * Builds its own BioService over the given manager. Of its state, only bioService is exposed.
 */
public final class SessionConfig {
	private Context context;
	private String appId;
	private BioAppDescription appDescription;
	public BioService bioService;

	public SessionConfig(BioServiceManager manager, BioAppDescription appDescription) {
		this.context = manager.getBioApplicationContext();
		this.appDescription = appDescription;
		this.appId = com.alipay.zoloz.a.a_2.a().d();
		this.bioService = new BioService(manager);
	}
}

package com.alipay.zoloz.debug;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import com.alipay.mobile.security.bio.utils.BioLog;

import java.io.File;

public class DebugHelper {

	/**
	 * 检查当前是否为debug模式
	 */
	public static boolean isDebugMode (Context context) {
		// A file or directory named "drabelio" in the external cache dir turns debug mode on even for
		// a non-debuggable build.
		File externalCacheDir = context.getExternalCacheDir();
		if (externalCacheDir != null) {
			String debugFilePath = context.getExternalCacheDir().getAbsolutePath() + "/drabelio";
			BioLog.d("LogServiceProxy", "externalCacheDir: " + debugFilePath);

			File debugFile = new File(debugFilePath);
			if (debugFile.exists()) {
				BioLog.d("LogServiceProxy", "isDebug: true");
				return true;
			}
		}

		// Without that marker, only FLAG_DEBUGGABLE decides, and any failure in the package lookup
		// counts as not debug.
		try {
			ApplicationInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).applicationInfo;
			return (info.flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
		} catch (Exception e) {
			return false;
		}
	}

}

package com.ap.drabelio.hot.download;

import android.os.AsyncTask;

import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.alipay.mobile.security.bio.utils.BioLog;
import com.alipay.zoloz.config.ZolozEnvironment;

import java.io.File;
import java.io.IOException;

/**
 * Replacement for the eKYC vendor SDK's cached model check (absent from this source): off the main
 * thread, compares a cached model's MD5 (name, cacheFile) with the model's on the server, and
 * deletes the cache when they differ, so that the next download fetches the server's model. An
 * unreachable server leaves the cache.
 */
public class ModelCheckTask extends AsyncTask<String, Void, Void> {
    @Override
    protected Void doInBackground(String... args) {
        try {
            String md5 = BioServiceManager.getLocalService(ZolozEnvironment.getInstance().getContext(), ModelLoadService.class).md5(args[0]);
            if (!md5.equals(FileUtils.getFileMD5(args[1]))) {
                BioLog.i("ModelCheckTask", "model " + args[0] + " changed on the server");
                new File(args[1]).delete();
            }
        } catch (IOException e) {
            BioLog.e(e);
        }
        return null;
    }
}

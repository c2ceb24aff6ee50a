/*
 * Waits briefly for the host's upload latch. It then calls the host's uploadCallback with extras
 * and requestUploadNecessary with callbacks, in that order.
 */
package com.alipay.zoloz.zface.group;

import com.alipay.mobile.security.bio.utils.BioLog;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

class AwaitLatchTask implements Runnable {

    final GroupPresenter host;

    final Map extras;

    final List callbacks;

    AwaitLatchTask(GroupPresenter host, Map extras, List callbacks) {
        this.host = host;
        this.extras = extras;
        this.callbacks = callbacks;
    }

    @Override
    public void run() {
        try {
            // Waits at most 2 seconds and ignores the boolean that await returns. A timeout or an
            // interrupt still leads to both calls below.
            host.uploadLatch.await(2, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            BioLog.e(GroupPresenter.TAG, e.getMessage());
        }
        host.uploadCallback(extras);
        host.requestUploadNecessary(callbacks);
    }
}

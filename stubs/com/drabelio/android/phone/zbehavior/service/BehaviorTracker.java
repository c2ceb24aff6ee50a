package com.drabelio.android.phone.zbehavior.service;

import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.drabelio.builder.report.ReportService;

import java.util.HashMap;
import java.util.Map;

/**
 * Replacement for the eKYC vendor SDK's behaviour check tracker (absent from this source): a bio
 * service of the session that records each event, with the base info set for the check, through
 * the session's record service (nothing is recorded without one).
 */
public class BehaviorTracker {
    private final Map<String, String> baseInfo = new HashMap<>();

    public void setBaseInfo(Map<String, String> baseInfo) {
        this.baseInfo.clear();
        this.baseInfo.putAll(baseInfo);
    }

    public void record(String event, Map<String, String> params) {
        BioServiceManager manager = BioServiceManager.getCurrentInstance();
        ReportService recorder = manager == null ? null : manager.getBioService(ReportService.class);
        if (recorder != null) {
            Map<String, String> all = new HashMap<>(baseInfo);
            all.putAll(params);
            recorder.record(event, all);
        }
    }
}

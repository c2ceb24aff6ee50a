package com.drabelio.builder.report;

import com.alipay.mobile.security.bio.utils.BioLog;

import java.util.Map;

/**
 * Replacement for the eKYC vendor SDK's record service (absent from this source): a bio service of
 * the session that logs each recorded event with its parameters.
 */
public class ReportService {
    public void record(String event, Map<String, String> params) {
        BioLog.i("ReportService", event + " " + params);
    }

    public void write(String event, Map<String, String> params) {
        record(event, params);
    }
}

package com.drabelio.builder.report;

import android.app.Activity;

import com.alipay.mobile.security.bio.service.BioServiceManager;
import com.drabelio.nfc.api.BacData;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * Replacement for the eKYC vendor SDK's chip-read report (absent from this source): the steps,
 * results and actions of one read, recorded for its eKYC id through the session's record service
 * (recorder and recordService are both that service; nothing is recorded without it).
 */
public class ReportContext {
    public String ekycId;
    public long uploadStartTime;
    public ReportService recorder;
    public ReportService recordService;

    public ReportContext(String ekycId) {
        this.ekycId = ekycId;
        BioServiceManager manager = BioServiceManager.getCurrentInstance();
        recorder = recordService = manager == null ? null : manager.getBioService(ReportService.class);
    }

    public static void onScanFinished(Activity activity) {
        new ReportContext(null).report("scanFinished", Collections.singletonMap("screen", activity.getClass().getSimpleName()));
    }

    public void logEvent(BacData bacData, String event) {
        report("nfcEvent", Collections.singletonMap("event", event + " docType=" + (bacData == null ? null : bacData.docType)));
    }

    public void recordStep(String step) {
        report("readingNFC", Collections.singletonMap("step", step));
    }

    public void recordStepResult(String step, String result, long timeCost) {
        Map<String, String> params = new HashMap<>();
        params.put("step", step);
        params.put("result", result);
        params.put("timeCost", timeCost + "ms");
        report("readingNFC", params);
    }

    public void recordFinish(String result, long timeCost) {
        recordStepResult("finish", result, timeCost);
    }

    public void recordError(String error) {
        report("error", Collections.singletonMap("error", error));
    }

    public void recordAction(String action, long timeCost) {
        recordStepResult("action", action, timeCost);
    }

    public void record(String event, String value) {
        report(event, Collections.singletonMap("value", value));
    }

    public void recordEvent(String event, String value) {
        record(event, value);
    }

    private void report(String event, Map<String, String> params) {
        if (recorder != null) {
            Map<String, String> all = new HashMap<>(params);
            all.put("ekycId", ekycId);
            recorder.record(event, all);
        }
    }
}

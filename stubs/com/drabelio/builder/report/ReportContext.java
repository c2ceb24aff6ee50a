package com.drabelio.builder.report;

import android.app.Activity;
import com.drabelio.nfc.api.BacData;

/**
 * Compile-only declaration of the eKYC vendor SDK's NFC read report, absent from this source: only
 * the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class ReportContext {
    public String ekycId;
    public long uploadStartTime;
    public ReportService recorder;
    public ReportService recordService;

    public ReportContext(String ekycId) {
    }

    public static void onScanFinished(Activity activity) {
    }

    public void logEvent(BacData bacData, String event) {
    }

    public void recordStep(String step) {
    }

    public void recordStepResult(String step, String result, long timeCost) {
    }

    public void recordFinish(String result, long timeCost) {
    }

    public void recordError(String error) {
    }

    public void recordAction(String action, long timeCost) {
    }

    public void record(String event, String value) {
    }

    public void recordEvent(String event, String value) {
    }
}

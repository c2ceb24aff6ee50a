package com.drabelio.builder.report;

import java.util.Map;

/**
 * Compile-only declaration of the eKYC vendor SDK's NFC report service, absent from this source:
 * only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public abstract class ReportService {
    public abstract void record(String event, Map<String, String> params);

    public abstract void write(String event, Map<String, String> params);
}

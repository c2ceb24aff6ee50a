package com.drabelio.android.phone.zbehavior.service;

import java.util.Map;

/**
 * Compile-only declaration of the eKYC vendor SDK's behaviour check tracker service, absent from
 * this source: only the members that the eKYC files use, and they do nothing; no present code runs
 * it.
 */
public abstract class BehaviorTracker {
    public abstract void setBaseInfo(Map<String, String> baseInfo);

    public abstract void record(String event, Map<String, String> params);
}

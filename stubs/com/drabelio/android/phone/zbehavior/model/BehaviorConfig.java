package com.drabelio.android.phone.zbehavior.model;

import java.io.Serializable;
import java.util.List;

/**
 * Compile-only declaration of the eKYC vendor SDK's behaviour check config, absent from this
 * source: only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public abstract class BehaviorConfig implements Serializable {
    public abstract int getInputMode();

    public abstract String getInputType();

    public abstract List<Module> getModules();

    public abstract static class Module {
        public abstract Coll getColl();
    }

    public abstract static class Coll {
        public abstract String getCaptchaType();
    }
}

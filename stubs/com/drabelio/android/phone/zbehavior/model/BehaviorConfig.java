package com.drabelio.android.phone.zbehavior.model;

import java.io.Serializable;
import java.util.List;

/**
 * Replacement for the eKYC vendor SDK's behaviour check config (absent from this source): the
 * step's cfg JSON, read by fastjson. inputMode 1 is a captcha (the first module's coll.captchaType:
 * shake, press, swipe or flip), any other the screen mode; inputType goes to the fragment.
 */
public class BehaviorConfig implements Serializable {
    public int inputMode;
    public String inputType;
    public List<Module> modules;

    public int getInputMode() {
        return inputMode;
    }

    public String getInputType() {
        return inputType;
    }

    public List<Module> getModules() {
        return modules;
    }

    public static class Module implements Serializable {
        public Coll coll;

        public Coll getColl() {
            return coll;
        }
    }

    public static class Coll implements Serializable {
        public String captchaType;

        public String getCaptchaType() {
            return captchaType;
        }
    }
}

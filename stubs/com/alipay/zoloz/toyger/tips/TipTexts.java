package com.alipay.zoloz.toyger.tips;

/**
 * Compile-only declaration of the eKYC vendor SDK's face capture tips, absent from this source:
 * only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class TipTexts {
    public static CharSequence getCompletedTips() {
        return null;
    }

    public String getTips(int state) {
        return null;
    }
}

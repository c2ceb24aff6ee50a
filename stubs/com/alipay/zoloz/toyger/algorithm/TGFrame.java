package com.alipay.zoloz.toyger.algorithm;

/**
 * Compile-only declaration of the eKYC vendor SDK's face algorithm frame, absent from this source:
 * only the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class TGFrame {
}

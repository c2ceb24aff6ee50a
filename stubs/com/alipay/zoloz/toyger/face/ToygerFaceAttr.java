package com.alipay.zoloz.toyger.face;

/**
 * Compile-only declaration of the eKYC vendor SDK's face attributes, absent from this source: only
 * the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class ToygerFaceAttr {
}

package com.alipay.zoloz.zface.beans;

/**
 * Compile-only declaration of the eKYC vendor SDK's preview data, absent from this source: only
 * the members that the eKYC files use, and they do nothing; no present code runs it.
 */
public class PreviewData {
}

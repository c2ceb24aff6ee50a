package com.alipay.blueshield;

/**
 * Compile-only declaration of the eKYC vendor SDK's static store trusted-module implementation,
 * absent from this source: only the members that the eKYC files use, and they do nothing; no
 * present code runs it.
 */
public class StaticStoreModule {
}

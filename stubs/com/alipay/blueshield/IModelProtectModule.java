package com.alipay.blueshield;

/**
 * Compile-only declaration of the eKYC vendor SDK's model protection trusted-module type, absent
 * from this source: only the members that the eKYC files use, and they do nothing; no present code
 * runs it.
 */
public interface IModelProtectModule {
}

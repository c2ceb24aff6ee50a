package com.alipay.zoloz.hardware.camera.selector;

/**
 * Compile-only declaration of the eKYC vendor SDK's list filter, absent from this source: only the
 * members that the eKYC files use, and they do nothing; no present code runs it.
 */
public interface ItemFilter<T> {
    boolean accept(T item);
}

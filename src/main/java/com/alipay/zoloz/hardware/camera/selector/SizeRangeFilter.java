/*
 * Accepts a preview size only when both width and height lie in the inclusive range from minSize
 * to maxSize; CameraSelector.selectBestSize uses it to keep sizes within its bounds.
 */
package com.alipay.zoloz.hardware.camera.selector;

import android.hardware.Camera.Size;

class SizeRangeFilter implements ItemFilter<Size> {
    final CameraSelector selector;
    final int maxSize;
    final int minSize;

    /**
     * Takes the maximum before the minimum.
     */
    SizeRangeFilter(CameraSelector selector, int maxL, int minL) {
        this.selector = selector;
        this.maxSize = maxL;
        this.minSize = minL;
    }

    @Override // com.alipay.zoloz.hardware.camera.selector.ItemFilter
    public boolean accept(Size size) {
        return size.width <= this.maxSize && size.height <= this.maxSize && size.width >= this.minSize && size.height >= this.minSize;
    }
}

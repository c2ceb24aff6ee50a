// Replacement for ML Kit's Barcode (see README): one code found in an image, with its format and values.
package com.google.mlkit.vision.barcode.common

class Barcode(val format: Int, val rawValue: String?, val displayValue: String?) {
    companion object {
        const val FORMAT_UNKNOWN = -1
        const val FORMAT_QR_CODE = 256
    }
}

// Replacement for ML Kit's BarcodeScanning entry (see README): its client scans for codes of every format.
package com.google.mlkit.vision.barcode

object BarcodeScanning {
    @JvmStatic
    fun getClient() = BarcodeScanner()
}

/*
 * Gives ML Kit format codes their result names; formats not listed come back as UNKNOWN_FORMAT.
 */
@file:JvmName("MLKitBarcodeScanningModuleKt")

package my.garvivia.app.modules.mlkitbarcodescanning

import com.google.mlkit.vision.barcode.common.Barcode

val barcodeFormatMap = mapOf(
    Barcode.FORMAT_QR_CODE to "QR_CODE",
)

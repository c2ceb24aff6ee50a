package my.garvivia.app.modules.mlkitbarcodescanning

import android.net.Uri
import com.google.mlkit.vision.barcode.BarcodeScanning
import com.google.mlkit.vision.common.InputImage
import expo.modules.kotlin.Promise
import expo.modules.kotlin.modules.Module
import expo.modules.kotlin.modules.ModuleDefinition

class MLKitBarcodeScanningModule : Module() {
    // Each module class must implement the definition function. The definition consists of components
    // that describes the module's functionality and behavior.
    override fun definition() = ModuleDefinition {
        // Sets the name of the module that JavaScript code will use to refer to the module. Takes a string as an argument.
        // Can be inferred from module's class name, but it's recommended to set it explicitly for clarity.
        // The module will be accessible from `requireNativeModule('MLKitBarcodeScanningModule')` in JavaScript.
        Name("MLKitBarcodeScanningModule")

        AsyncFunction("scanFromURI") { uri: String, promise: Promise ->
            try {
                val valuedUri = Uri.parse(uri)
                // A null reactContext makes the !! throw, and a missing or unreadable file also
                // throws here; the catch below turns both into a rejected promise.
                val image = InputImage.fromFilePath(appContext.reactContext!!, valuedUri)

                val scanner = BarcodeScanning.getClient()

                // Processing is asynchronous, so the promise settles in exactly one of the two
                // listeners, not inside this try block.
                scanner
                    .process(image)
                    .addOnSuccessListener { barcodes ->
                        val barcodeList = mutableListOf<Map<String, String>>()

                        for (barcode in barcodes) {
                            // Formats missing from barcodeFormatMap are still returned, labelled
                            // UNKNOWN_FORMAT.
                            val format = barcodeFormatMap[barcode.format] ?: "UNKNOWN_FORMAT"
                            // Null values become empty strings, so every entry has all three
                            // string fields.
                            val dataToMap = mapOf<String, String>(
                                "displayValue" to (barcode.displayValue ?: ""),
                                "rawValue" to (barcode.rawValue ?: ""),
                                "format" to format
                            )

                            barcodeList.add(dataToMap)
                        }
                        // An image with no barcodes still resolves, with an empty results list.
                        promise.resolve(
                            mapOf<String, MutableList<Map<String, String>>>(
                                "results" to barcodeList
                            )
                        )
                    }
                    .addOnFailureListener { err ->
                        promise.reject(
                            "UNKNOWN_ERROR",
                            "Failed to scan barcode from provided uri file",
                            err
                        )
                    }
                    .addOnCompleteListener { scanner.close() }
            } catch(err: Throwable) {
                // Synchronous failures share the code and message used for scan failures, so
                // JavaScript cannot tell them apart by code.
                promise.reject(
                    "UNKNOWN_ERROR",
                    "Failed to scan barcode from provided uri file",
                    err
                )
            }
        }
    }
}

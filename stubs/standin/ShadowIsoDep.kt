// Stand-in for the phone's NFC controller (a device that can't be had here): a Robolectric shadow of IsoDep,
// registered in robolectric.properties, that sends each APDU to the document chip held to the phone
// (DocumentChip.held); with none there, the tag is lost.
package standin

import android.nfc.TagLostException
import android.nfc.tech.IsoDep
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

@Implements(IsoDep::class)
class ShadowIsoDep : org.robolectric.shadows.ShadowIsoDep() {
    /**
     * Android's IsoDep throws IllegalStateException here unless connect() came first; this sends
     * without that check.
     */
    @Implementation
    override fun transceive(data: ByteArray): ByteArray = DocumentChip.held?.transceive(data) ?: throw TagLostException()
}

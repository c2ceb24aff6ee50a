package my.garvivia.app

import android.content.Intent
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.TagTechnology
import android.os.Bundle
import org.robolectric.Shadows.shadowOf
import standin.DocumentChip
import standin.FaceCamera
import java.io.File

/** The user's part, one action a line in the start's calls file (`!action [argument]`), done on the phone. */
class User(private val js: JavaScript) {
    fun act(line: String) {
        val argument = line.substringAfter(" ", "").trim()
        when (line.substringBefore(" ")) {
            "!document" -> document(File(argument))
            "!face" -> FaceCamera.hold(File(argument))
            "!noface" -> FaceCamera.takeAway()
            "!back" -> js.front.onBackPressed()
            else -> throw IllegalArgumentException("Unknown action $line")
        }
    }

    /**
     * Holds the document in the file to the phone: its chip's tag reaches, as NFC dispatches it, the screen that
     * asked for tags in the foreground.
     */
    fun document(file: File) {
        DocumentChip.held = DocumentChip.of(file)
        val dispatch = shadowOf(NfcAdapter.getDefaultAdapter(js.activity.application)).intent ?: return
        val tag = Tag.createMockTag(byteArrayOf(4, 1, 2, 3), intArrayOf(TagTechnology.ISO_DEP), arrayOf(Bundle()), 0L)
        dispatch.send(js.activity, 0, Intent(NfcAdapter.ACTION_TECH_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag))
    }
}

// Stand-in for an identity document's chip (a device: the phone's NFC reader can't be had here): an eMRTD
// applet for a document given as a JSON file (documentCode, issuingState, documentNumber, nationality,
// dateOfBirth, dateOfExpiry as yyMMdd, gender M/F, lastName, firstName, face: a JPEG file beside it, and
// optional fullName and otherNames for DG11). It answers the APDUs of a BAC read: SELECT of the applet,
// GET CHALLENGE and EXTERNAL AUTHENTICATE with the keys of its own MRZ (another MRZ's keys are refused
// with 6300), then SELECT FILE and READ BINARY of DG1, DG2 and DG11 under 3DES secure messaging; JMRTD's
// LDS classes build the files. ShadowIsoDep routes IsoDep's transceive to the chip that is held to the phone.
package standin

import net.sf.scuba.data.Gender
import org.jmrtd.Util
import org.jmrtd.lds.icao.DG11File
import org.jmrtd.lds.icao.DG1File
import org.jmrtd.lds.icao.DG2File
import org.jmrtd.lds.icao.MRZInfo
import org.jmrtd.lds.iso19794.FaceImageInfo
import org.jmrtd.lds.iso19794.FaceInfo
import org.json.JSONObject
import java.io.ByteArrayOutputStream
import java.io.File
import java.security.SecureRandom
import javax.crypto.Cipher
import javax.crypto.Mac
import javax.crypto.SecretKey
import javax.crypto.spec.IvParameterSpec
import javax.imageio.ImageIO

class DocumentChip(document: JSONObject, directory: File) {
    private val files = HashMap<Int, ByteArray>()
    private val keySeed: ByteArray
    private val random = SecureRandom()
    private var rndIcc: ByteArray? = null
    private var sessionEnc: SecretKey? = null
    private var sessionMac: SecretKey? = null
    private var ssc = 0L
    private var selected: ByteArray? = null

    init {
        val mrz = MRZInfo(
            document.getString("documentCode"), document.getString("issuingState"), document.getString("lastName"),
            document.getString("firstName"), document.getString("documentNumber"), document.getString("nationality"),
            document.getString("dateOfBirth"), when (document.getString("gender")) {
                "M" -> Gender.MALE
                "F" -> Gender.FEMALE
                else -> Gender.UNSPECIFIED
            },
            document.getString("dateOfExpiry"), ""
        )
        // Only DG1, DG2 and the optional DG11 exist here; a real eMRTD also carries EF.COM and
        // EF.SOD, whose selection here gets 6A82.
        files[0x0101] = DG1File(mrz).encoded
        val face = File(directory, document.getString("face"))
        val image = ImageIO.read(face)
        val faceImage = FaceImageInfo(
            mrz.gender, FaceImageInfo.EyeColor.UNSPECIFIED, 0, 0, 0, IntArray(3), IntArray(3), 1, 1, 0, 0, 0,
            arrayOf(), image.width, image.height, face.inputStream(), face.length().toInt(), FaceImageInfo.IMAGE_DATA_TYPE_JPEG
        )
        files[0x0102] = DG2File(listOf(FaceInfo(listOf(faceImage)))).encoded
        if (document.has("fullName")) {
            val otherNames = document.optJSONArray("otherNames")?.let { names -> List(names.length()) { names.getString(it) } }
            files[0x010B] = DG11File(document.getString("fullName"), otherNames, null, null as String?, null, null, null, null, null, null, null, null, null).encoded
        }
        keySeed = Util.computeKeySeed(mrz.documentNumber, mrz.dateOfBirth, mrz.dateOfExpiry, "SHA-1", true)
    }

    fun transceive(apdu: ByteArray): ByteArray {
        val ins = apdu[1].toInt() and 0xFF
        if (sessionEnc != null && apdu[0].toInt() and 0x0C == 0x0C) {
            return secure(apdu)
        }
        return when (ins) {
            0xA4 -> {
                // Any plain SELECT is answered 9000 here, whatever it names; a real chip answers
                // 6A82 for an applet or file it lacks.
                sessionEnc = null
                OK
            }
            0x84 -> random(8).also { rndIcc = it } + OK
            0x82 -> externalAuthenticate(apdu.copyOfRange(5, 5 + (apdu[4].toInt() and 0xFF)))
            else -> sw(0x6982)
        }
    }

    private fun externalAuthenticate(data: ByteArray): ByteArray {
        val enc = Util.deriveKey(keySeed, Util.ENC_MODE)
        val mac = Util.deriveKey(keySeed, Util.MAC_MODE)
        val eIfd = data.copyOfRange(0, 32)
        if (rndIcc == null || data.size != 40 || !mac(mac, Util.pad(eIfd, 8)).contentEquals(data.copyOfRange(32, 40))) {
            return sw(0x6300)
        }
        val s = crypt(Cipher.DECRYPT_MODE, enc, eIfd)
        val rndIfd = s.copyOfRange(0, 8)
        if (!s.copyOfRange(8, 16).contentEquals(rndIcc)) {
            return sw(0x6300)
        }
        val kIcc = random(16)
        val eIcc = crypt(Cipher.ENCRYPT_MODE, enc, rndIcc!! + rndIfd + kIcc)
        val seed = ByteArray(16) { (s[16 + it].toInt() xor kIcc[it].toInt()).toByte() }
        sessionEnc = Util.deriveKey(seed, Util.ENC_MODE)
        sessionMac = Util.deriveKey(seed, Util.MAC_MODE)
        ssc = (rndIcc!!.copyOfRange(4, 8) + rndIfd.copyOfRange(4, 8)).fold(0L) { acc, b -> acc shl 8 or (b.toLong() and 0xFF) }
        return eIcc + mac(mac, Util.pad(eIcc, 8)) + OK
    }

    /** A command under secure messaging: its MAC checked, its data decrypted, the answer encrypted and MACed. */
    private fun secure(apdu: ByteArray): ByteArray {
        val objects = HashMap<Int, ByteArray>()
        val values = HashMap<Int, ByteArray>()
        var i = 5
        while (apdu.size > 5 && i < 5 + (apdu[4].toInt() and 0xFF)) {
            val tag = apdu[i].toInt() and 0xFF
            var length = apdu[i + 1].toInt() and 0xFF
            var start = i + 2
            if (length == 0x81) {
                length = apdu[i + 2].toInt() and 0xFF
                start++
            }
            objects[tag] = apdu.copyOfRange(i, start + length)
            values[tag] = apdu.copyOfRange(start, start + length)
            i = start + length
        }
        ssc++
        val header = Util.pad(apdu.copyOfRange(0, 4), 8)
        val macInput = Util.pad(counter() + header + (objects[0x87] ?: ByteArray(0)) + (objects[0x97] ?: ByteArray(0)), 8)
        if (!mac(sessionMac!!, macInput).contentEquals(values[0x8E])) {
            sessionEnc = null
            return sw(0x6988)
        }
        val data = values[0x87]?.let { Util.unpad(crypt(Cipher.DECRYPT_MODE, sessionEnc!!, it.copyOfRange(1, it.size))) }
        val le = values[0x97]?.let { it[0].toInt() and 0xFF }?.let { if (it == 0) 256 else it } ?: 0
        var answer = ByteArray(0)
        var status = 0x9000
        when (apdu[1].toInt() and 0xFF) {
            0xA4 -> {
                val fid = ((data!![0].toInt() and 0xFF) shl 8) or (data[1].toInt() and 0xFF)
                selected = files[fid]
                if (selected == null) status = 0x6A82
            }
            0xB0 -> {
                // Here P1's top bit is dropped and the rest becomes the offset's high byte; ISO
                // 7816-4 reads a set top bit as a short file identifier in P1, with the offset
                // then in P2 alone.
                val offset = ((apdu[2].toInt() and 0x7F) shl 8) or (apdu[3].toInt() and 0xFF)
                val file = selected
                if (file == null || offset > file.size) status = 0x6B00 else answer = file.copyOfRange(offset, minOf(file.size, offset + le))
            }
            else -> status = 0x6D00
        }
        ssc++
        val out = ByteArrayOutputStream()
        if (answer.isNotEmpty()) {
            val encrypted = byteArrayOf(1) + crypt(Cipher.ENCRYPT_MODE, sessionEnc!!, Util.pad(answer, 8))
            out.write(0x87)
            if (encrypted.size > 0x7F) out.write(0x81)
            out.write(encrypted.size)
            out.write(encrypted)
        }
        out.write(byteArrayOf(0x99.toByte(), 2) + sw(status))
        val protected = out.toByteArray()
        return protected + byteArrayOf(0x8E.toByte(), 8) + mac(sessionMac!!, Util.pad(counter() + protected, 8)) + OK
    }

    private fun counter() = ByteArray(8) { (ssc shr (56 - 8 * it)).toByte() }

    private fun random(size: Int) = ByteArray(size).also { random.nextBytes(it) }

    private fun crypt(mode: Int, key: SecretKey, data: ByteArray): ByteArray =
        Cipher.getInstance("DESede/CBC/NoPadding", Util.getBouncyCastleProvider()).run {
            init(mode, key, IvParameterSpec(ByteArray(8)))
            doFinal(data)
        }

    private fun mac(key: SecretKey, data: ByteArray): ByteArray =
        Mac.getInstance("ISO9797Alg3Mac", Util.getBouncyCastleProvider()).run {
            init(key)
            doFinal(data)
        }

    companion object {
        private val OK = sw(0x9000)

        private fun sw(status: Int) = byteArrayOf((status shr 8).toByte(), status.toByte())

        /** The chip that is held to the phone, or null. */
        @Volatile
        var held: DocumentChip? = null

        fun of(file: File) = DocumentChip(JSONObject(file.readText()), file.absoluteFile.parentFile)
    }
}

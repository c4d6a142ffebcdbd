package app.device2

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.nfc.NdefMessage
import android.nfc.NdefRecord
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.nfc.tech.Ndef
import android.nfc.tech.NdefFormatable
import android.os.Build
import java.nio.charset.Charset
import java.util.Locale

/**
 * NFC access for the card screens: turns on foreground dispatch for the activity (so a tag held to
 * the phone arrives as onNewIntent), writes a text record to a tag and reads a tag's text and id.
 */
class NfcHelper(val activity: Activity) {

    /** Null on phones without NFC. */
    var nfcAdapter: NfcAdapter? = NfcAdapter.getDefaultAdapter(activity)

    init {
        enableForegroundDispatch()
    }

    /** Routes every tag seen while the activity is shown to its onNewIntent. */
    fun enableForegroundDispatch(activity: Activity = this.activity) {
        val adapter = nfcAdapter ?: return
        if (!adapter.isEnabled) return
        val intent = Intent(activity, activity.javaClass).addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP)
        val flags = if (Build.VERSION.SDK_INT >= 31) PendingIntent.FLAG_MUTABLE else 0
        val pendingIntent = PendingIntent.getActivity(activity, 0, intent, flags)
        // Foreground dispatch may only be enabled while the activity is resumed.
        activity.window.decorView.post {
            try {
                adapter.enableForegroundDispatch(activity, pendingIntent, null, null)
            } catch (e: IllegalStateException) {
                e.printStackTrace()
            }
        }
    }

    /** Opens the system NFC settings so the user can switch NFC on. */
    fun openNfcSettings(activity: Activity = this.activity) {
        activity.startActivity(Intent(android.provider.Settings.ACTION_NFC_SETTINGS))
    }

    /** Writes text as one NDEF text record to the tag carried by the intent. */
    fun writeTag(intent: Intent, text: String?) {
        val tag: Tag = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG)
            ?: throw IllegalArgumentException("no tag in intent")
        val message = NdefMessage(arrayOf(createTextRecord(text ?: "")))
        val ndef = Ndef.get(tag)
        if (ndef != null) {
            ndef.connect()
            try {
                ndef.writeNdefMessage(message)
            } finally {
                ndef.close()
            }
            return
        }
        val formatable = NdefFormatable.get(tag) ?: throw IllegalStateException("tag is not NDEF")
        formatable.connect()
        try {
            formatable.format(message)
        } finally {
            formatable.close()
        }
    }

    companion object {

        /** The text of the first NDEF text record in the intent, or null. */
        @JvmStatic
        fun readMessage(intent: Intent): String? {
            val raw = intent.getParcelableArrayExtra(NfcAdapter.EXTRA_NDEF_MESSAGES) ?: return null
            for (item in raw) {
                val message = item as? NdefMessage ?: continue
                for (record in message.records) {
                    val payload = record.payload ?: continue
                    if (payload.isEmpty()) continue
                    if (record.tnf == NdefRecord.TNF_WELL_KNOWN && record.type.contentEquals(NdefRecord.RTD_TEXT)) {
                        val status = payload[0].toInt()
                        val charset = if (status and 0x80 == 0) Charsets.UTF_8 else Charsets.UTF_16
                        val langLength = status and 0x3F
                        return String(payload, 1 + langLength, payload.size - 1 - langLength, charset)
                    }
                    continue
                }
            }
            return null
        }

        /** The tag's id as upper-case hex, or null without a tag. */
        @JvmStatic
        fun readId(tag: Tag?): String? {
            val id = tag?.id ?: return null
            return id.joinToString("") { String.format(Locale.ENGLISH, "%02X", it) }
        }

        private fun createTextRecord(text: String): NdefRecord {
            val lang = Locale.ENGLISH.language.toByteArray(Charset.forName("US-ASCII"))
            val body = text.toByteArray(Charsets.UTF_8)
            val payload = ByteArray(1 + lang.size + body.size)
            payload[0] = lang.size.toByte()
            System.arraycopy(lang, 0, payload, 1, lang.size)
            System.arraycopy(body, 0, payload, 1 + lang.size, body.size)
            return NdefRecord(NdefRecord.TNF_WELL_KNOWN, NdefRecord.RTD_TEXT, ByteArray(0), payload)
        }
    }
}

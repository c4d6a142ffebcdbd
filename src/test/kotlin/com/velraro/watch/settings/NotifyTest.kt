/*
 * Tests notification forwarding, from choosing apps on AppListActivity to frames on the watch.
 * Fake apps are installed into Robolectric's package manager, and the app's NotificationService is
 * enabled through the secure setting. Two switches then store the SMS entry and one app in
 * AppListConfig.appList. Notifications are posted straight into the service, and an SMS broadcast
 * is sent with a PDU built here. pushed reassembles what the watch got for a command byte: 0x16
 * for app notifications and 0x14 for SMS.
 */
package com.velraro.watch.settings

import com.velraro.watch.ble.WatchRig
import com.velraro.watch.ble.text
import android.Manifest
import android.app.Notification
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.content.pm.ResolveInfo
import android.graphics.Typeface
import android.os.Process
import android.provider.Settings
import android.service.notification.StatusBarNotification
import android.text.SpannableString
import android.text.style.StyleSpan
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.velraro.app.hwearpro.R
import com.velraro.watch.ble.runUntil
import com.velraro.watch.model.db.config.AppListConfig
import com.velraro.watch.service.NotificationService
import com.velraro.watch.ui.device.notify.AppListActivity
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Notification apps: the chosen apps are stored; their notifications and incoming SMS reach the watch. */
@RunWith(RobolectricTestRunner::class)
class NotifyTest {
    private val w = WatchRig()

    @Before
    fun setUp() {
        w.start()
    }

    @After
    fun tearDown() = w.stop()

    /**
     * Installs the package and also registers a launcher activity for it, so it answers a
     * MAIN/LAUNCHER query like a launchable app.
     */
    private fun install(pkg: String, label: String) {
        val appInfo = ApplicationInfo().apply { packageName = pkg; nonLocalizedLabel = label }
        shadowOf(w.app.packageManager).installPackage(PackageInfo().apply { packageName = pkg; applicationInfo = appInfo })
        shadowOf(w.app.packageManager).addResolveInfoForIntent(
            Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = pkg; name = "$pkg.Main"; applicationInfo = appInfo } })
    }

    /**
     * Returns this user's comma-separated package list, or an empty string when no row is stored
     * yet.
     */
    private fun stored() = LitePal.where("userId == ?", w.userId).findFirst(AppListConfig::class.java)?.appList ?: ""

    /** The push frames of one command put back together: each frame's payload after [cmd, u16 total, u16 index]. */
    private fun pushed(cmd: Int): String = w.watch.frames.filter { it[0] == cmd.toByte() }
        .distinctBy { (it[3].toInt() and 0xFF) shl 8 or (it[4].toInt() and 0xFF) }
        .flatMap { it.drop(5) }.toByteArray().toString(Charsets.UTF_8)

    /** A 3GPP SMS-DELIVER PDU from this number with this GSM 7-bit text. */
    private fun smsPdu(number: String, body: String): ByteArray {
        // Packs digits two per byte with each pair swapped, padding an odd count with F. For
        // example, 13800000000 becomes 13800000000F, and its first pair 13 is stored as 0x31.
        val digits = (number + if (number.length % 2 == 1) "F" else "").chunked(2).map { (it[1].toString() + it[0]).toInt(16).toByte() }
        val packed = ArrayList<Byte>()
        var acc = 0
        var bits = 0
        for (c in body) {
            // Each character's 7 bits go in at the current bit offset, and whole bytes are taken
            // off the low end as soon as eight bits are held.
            acc = acc or (c.code shl bits)
            bits += 7
            while (bits >= 8) { packed.add(acc.toByte()); acc = acc ushr 8; bits -= 8 }
        }
        // Leftover bits make one last byte. 'Running late' is 12 characters, or 84 bits: 10 full
        // bytes plus one byte holding 4 bits.
        if (bits > 0) packed.add(acc.toByte())
        // The address length byte is the digit count, 11 here, not a byte count. The byte before
        // the packed text is likewise the character count, not the packed length.
        return byteArrayOf(0, 4, number.length.toByte(), 0x81.toByte()) + digits +
            byteArrayOf(0, 0, 0x42, 0x10, 0x21, 0x01, 0, 0, 0, body.length.toByte()) + packed
    }

    @Test
    fun chosenAppsAndSmsArePushedToTheWatch() {
        install("com.example.chat", "Chat")
        install("com.example.game", "Game")
        shadowOf(w.app).grantPermissions(Manifest.permission.READ_SMS, Manifest.permission.RECEIVE_SMS,
            Manifest.permission.READ_CALL_LOG, Manifest.permission.READ_CONTACTS, Manifest.permission.READ_PHONE_STATE)
        Settings.Secure.putString(w.app.contentResolver, "enabled_notification_listeners",
            "${w.app.packageName}/${NotificationService::class.java.name}")

        val screen = w.open(R.id.info_notice) as AppListActivity
        val top = screen.findViewById<RecyclerView>(R.id.top_recycler_view)
        val bottom = screen.findViewById<RecyclerView>(R.id.bottom_recycler_view)
        runUntil { screen.mTopAdapter.data.size == 2 }
        runUntil { screen.mBottomAdapter.data.any { it.packageName == "com.example.chat" } }
        w.settle()
        // The top list has two rows. The switch in its second row stores com.velraro.watch.sms, as
        // the check below confirms.
        top.getChildAt(1).findViewById<View>(R.id.common_switch).performClick()
        w.settle()
        (0 until bottom.childCount).map { bottom.getChildAt(it) }.first { text(it, R.id.tv_app_name) == "Chat" }
            .findViewById<View>(R.id.common_switch).performClick()
        // Only the two switched entries are stored; the game, left off, must be absent.
        runUntil { stored().split(",").containsAll(listOf("com.velraro.watch.sms", "com.example.chat")) }
        assertTrue("com.example.game" !in stored().split(","))

        val service = Robolectric.buildService(NotificationService::class.java).create().get()
        // Builds a StatusBarNotification by hand and passes it to onNotificationPosted, so no
        // notification manager is involved.
        fun post(pkg: String, title: CharSequence, body: String) = service.onNotificationPosted(StatusBarNotification(
            pkg, pkg, 1, null, Process.myUid(), 0,
            Notification.Builder(w.app, "c").setContentTitle(title).setContentText(body).build(),
            Process.myUserHandle(), null, System.currentTimeMillis()))
        post("com.example.game", "Game", "Your energy is full")
        post("com.example.chat", "Ann", "See you at 8")
        runUntil { pushed(0x16).contains("Ann:See you at 8") }
        // The game was not chosen, so its notification is dropped. The chat one arrives as title,
        // a colon, then text.
        assertTrue(!pushed(0x16).contains("energy"))
        // Clearing the frames keeps Bob's frames from being dropped as repeats of the indexes
        // Ann's message used.
        w.watch.frames.clear()
        post("com.example.chat", SpannableString("Bob").apply { setSpan(StyleSpan(Typeface.BOLD), 0, 3, 0) }, "Lunch?")
        runUntil { pushed(0x16).contains("Bob:Lunch?") } // a styled title is sent as its text

        // An SMS_RECEIVED broadcast with a pdus extra; the watch must get both the sender's number
        // and the body under 0x14.
        w.app.sendBroadcast(Intent("android.provider.Telephony.SMS_RECEIVED")
            .putExtra("pdus", arrayOf<Any>(smsPdu("13800000000", "Running late"))))
        runUntil { pushed(0x14).contains("Running late") }
        assertTrue(pushed(0x14).contains("13800000000"))
    }
}

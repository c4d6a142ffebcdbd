/*
 * Tests the watch contact screens against a ContentProvider that plays the phone's contact book.
 * PhoneBook lists eleven people. The picker test registers it under ContactsContract.AUTHORITY and
 * grants READ_CONTACTS. It then checks that picking all eleven is refused and that ten are stored
 * as checked ContactData and sent. The swipe test seeds LitePal directly and drives the list's
 * ItemTouchHelper callback. Both tests read what the watch got through contactFrames.
 */
package com.velraro.watch.settings

import com.velraro.watch.ble.WatchRig
import android.Manifest
import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.velraro.app.hwearpro.R
import com.velraro.watch.ble.runUntil
import com.velraro.watch.model.db.config.ContactData
import com.velraro.watch.ui.device.contacts.ContactSettingActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import com.velraro.watch.ui.device.contacts.edit.ContactListActivity

/** The phone's contacts: one row per person with one number, no nicknames. */
class PhoneBook : ContentProvider() {
    override fun onCreate() = true
    /**
     * Answers three kinds of query: the contact list, one contact's number, and everything else.
     * Everything else gets an empty cursor, which is why no person has a nickname.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?): Cursor =
        when (uri) {
            // Contact ids are 1-based list positions, so Friend 1 gets _ID 1.
            ContactsContract.Contacts.CONTENT_URI -> MatrixCursor(arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME))
                .apply { people.forEachIndexed { i, p -> addRow(arrayOf<Any>(i + 1, p.first)) } }
            // Expects a selection ending in =<id> and returns one number for that id. A selection
            // ending in =3 gives people[2], which is 555-0113. A null selection throws.
            ContactsContract.CommonDataKinds.Phone.CONTENT_URI -> MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER))
                .apply { addRow(arrayOf<Any>(people[selection!!.substringAfter("=").toInt() - 1].second)) }
            else -> MatrixCursor(arrayOf(ContactsContract.Data._ID, ContactsContract.CommonDataKinds.Nickname.NAME))
        }
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0

    companion object {
        /**
         * Eleven entries, one more than the picker allows. Friend n has the number 555-01 followed
         * by 10 + n, so Friend 11 has 555-0121.
         */
        val people = (1..11).map { "Friend $it" to "555-01${10 + it}" }
    }
}

/** Watch contacts: removing one by a swipe stores the rest and sends them to the watch. */
@RunWith(RobolectricTestRunner::class)
class ContactTest {
    private val w = WatchRig()

    @Before
    fun setUp() {
        w.start()
    }

    @After
    fun tearDown() = w.stop()

    /**
     * Keeps the first 0x10 frame for each index, where the index is bytes 3 and 4 read as a
     * big-endian u16 (0x01 then 0x02 is 258). It joins the bytes after the 5-byte header and reads
     * them as ISO-8859-1, so each byte becomes one char.
     */
    private fun contactFrames() = w.watch.frames.filter { it[0] == 0x10.toByte() }
        .distinctBy { (it[3].toInt() and 0xFF) shl 8 or (it[4].toInt() and 0xFF) }.flatMap { it.drop(5) }.toByteArray().toString(Charsets.ISO_8859_1)

    @Test
    fun tenContactsAtMostArePickedStoredAndSent() {
        Robolectric.setupContentProvider(PhoneBook::class.java, ContactsContract.AUTHORITY)
        shadowOf(w.app).grantPermissions(Manifest.permission.READ_CONTACTS)
        val settings = w.open(R.id.ci_contact) as ContactSettingActivity
        settings.findViewById<View>(R.id.fl_add_contact).performClick()
        val picker = w.started<ContactListActivity>()
        runUntil { picker.adapter.data.size == 11 }
        picker.adapter.data.forEach { it.isChecked = true }
        picker.findViewById<View>(R.id.tv_ok).performClick()
        // With all eleven checked, the picker shows the tip_max_common_contacts toast and stores
        // nothing.
        assertEquals(picker.getString(R.string.tip_max_common_contacts), ShadowToast.getTextOfLatestToast())
        assertTrue(LitePal.where("userId == ?", w.userId).find(ContactData::class.java).isEmpty())

        picker.adapter.data[0].isChecked = false
        picker.findViewById<View>(R.id.tv_ok).performClick()
        // Friend 11's 555-0121 reaches the watch without its dash.
        runUntil { contactFrames().contains("5550121") }
        // Unchecking Friend 1 leaves exactly ten contacts, Friend 2 to Friend 11, stored as
        // checked.
        assertEquals((2..11).map { "Friend $it" }, LitePal.where("isChecked == 1").find(ContactData::class.java).map { it.name })
        assertTrue(contactFrames().contains("Friend 11"))
        runUntil { settings.adapter.data.size == 10 }
    }

    @Test
    fun swipingAContactAwayStoresAndSyncsTheRest() {
        listOf("Ann" to "5550101", "Bob" to "5550102", "Cleo" to "5550103").forEach { (n, p) ->
            ContactData().apply { userId = w.userId.toInt(); name = n; phone = p; isChecked = true }.save()
        }
        // not on the list: a contact left unchecked and another user's contact
        ContactData().apply { userId = w.userId.toInt(); name = "Dan"; phone = "5550104" }.save()
        // Eve belongs to the next userId and Dan is unchecked, so the screen lists only Ann, Bob
        // and Cleo.
        ContactData().apply { userId = w.userId.toInt() + 1; name = "Eve"; phone = "5550105"; isChecked = true }.save()
        val screen = w.open(R.id.ci_contact) as ContactSettingActivity
        val list = screen.findViewById<RecyclerView>(R.id.recycle_view)
        runUntil { screen.adapter.data.size == 3 }
        w.settle()

        // Position 1 is Bob. The three callback calls follow the order of a real swipe: select,
        // swipe, then clear.
        val holder = list.findViewHolderForAdapterPosition(1)!!
        val swipe = screen.adapter.draggableModule.itemTouchHelperCallback
        swipe.onSelectedChanged(holder, ItemTouchHelper.ACTION_STATE_SWIPE)
        swipe.onSwiped(holder, ItemTouchHelper.START)
        swipe.clearView(list, holder)

        runUntil { contactFrames().contains("5550103") }
        // Bob's row is deleted, not just unchecked. The other four rows, Dan and Eve included,
        // stay in storage unchanged.
        assertEquals(listOf("Ann", "Cleo"), LitePal.where("userId == ? and isChecked == 1", w.userId).find(ContactData::class.java).map { it.name })
        assertEquals(setOf("Ann", "Cleo", "Dan", "Eve"), LitePal.where().find(ContactData::class.java).map { it.name }.toSet())
        assertTrue(!contactFrames().contains("Bob"))
    }
}

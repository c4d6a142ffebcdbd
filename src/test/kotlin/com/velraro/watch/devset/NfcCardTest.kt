/*
 * Takes one NFC card through its life in the local database: it is generated, shown in the card
 * bag, renamed, given another background and deleted. cards reads the stored rows. edit plays one
 * startActivityForResult round trip: it takes the request the edit screen queued, builds the
 * target screen from it, runs the given save steps and hands that screen's result back. A click on
 * the edit screen must therefore come before each edit call, since edit consumes the request that
 * click queued.
 */
package com.velraro.watch.devset

import android.app.Activity
import android.widget.TextView
import com.velraro.app.hwearpro.R
import com.velraro.watch.model.db.config.NfcCardData
import com.velraro.watch.ui.device.nfc.CardBagActivity
import com.velraro.watch.ui.device.nfc.CardBgShowActivity
import com.velraro.watch.ui.device.nfc.CardEditActivity
import com.velraro.watch.ui.device.nfc.EditCardNameActivity
import com.velraro.watch.ui.device.nfc.GenerateCard2Activity
import com.velraro.watch.TestBackend
import com.velraro.watch.ui.mine.row
import databinding.CardEditBinding
import databinding.EditCardNameBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.litepal.LitePal
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

/** The NFC card bag, kept in the phone's database: a generated card is added, renamed, recoloured and deleted. */
@RunWith(RobolectricTestRunner::class)
class NfcCardTest {
    /**
     * The condition user_id > -1 matches every card with a non-negative user id, whichever user
     * made it.
     */
    private fun cards() = LitePal.where("user_id > ?", "-1").find(NfcCardData::class.java)

    /** Starts the screen the activity asked for, runs its save, and hands its result back. */
    private fun <T : Activity> edit(from: CardEditActivity, screen: Class<T>, save: (T) -> Unit) {
        val request = shadowOf(from).nextStartedActivityForResult
        // Fails early if the click asked for some other screen than the one save expects.
        assertEquals(screen.name, request.intent.component!!.className)
        val to = Robolectric.buildActivity(screen, request.intent).setup().get()
        save(to)
        // The edit screen receives whatever code and intent the target screen set, as if that
        // screen had finished.
        shadowOf(from).receiveResult(request.intent, shadowOf(to).resultCode, shadowOf(to).resultIntent)
    }

    @Test
    fun aGeneratedCardIsAddedRenamedRecolouredAndDeleted() {
        TestBackend.signIn()
        val generate = Robolectric.buildActivity(GenerateCard2Activity::class.java).setup().get()
        // Four seconds of virtual time on the main looper let the screen's delayed work run, after
        // which the confirm dialog is showing.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_ok).performClick()
        // Confirming the dialog saves exactly one card.
        assertEquals(1, cards().size)
        val bagIntent = shadowOf(generate).nextStartedActivity

        val bag = Robolectric.buildActivity(CardBagActivity::class.java, bagIntent).setup().get()
        bag.binding.rvCardBag.row(0).performClick()
        val edit = Robolectric.buildActivity(CardEditActivity::class.java, shadowOf(bag).nextStartedActivity).setup().get()
        // The binding is cast to CardEditBinding to reach the rows cl1, cl2 and the delete button.
        val views = edit.binding as CardEditBinding

        views.cl1.performClick()
        edit(edit, EditCardNameActivity::class.java) {
            (it.binding as EditCardNameBinding).etName.setText("Office")
            (it.binding as EditCardNameBinding).tvSave.performClick()
        }
        views.cl2.performClick()
        edit(edit, CardBgShowActivity::class.java) {
            // The fifth background, at index 4, is stored as bg_id 5 (the assertion below checks
            // this), so the ids count from 1.
            it.binding.backgrounds[4].performClick()
            it.binding.tvSave.performClick()
        }
        // The name label changes only through the result passed back by edit.
        assertEquals("Office", views.tvCardName.text.toString())
        assertEquals(listOf("Office" to 5), cards().map { card -> card.card_name to card.bg_id })

        views.flCardDelete.performClick()
        // Deleting waits for the dialog's confirm. After it, the row is gone and the edit screen
        // is finishing.
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.tv_ok).performClick()
        assertTrue(cards().isEmpty())
        assertTrue(edit.isFinishing)
    }
}

package com.velraro.watch

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.wildma.pictureselector.PictureSelectActivity
import org.junit.Assert.assertEquals
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowActivity
import java.io.File

/**
 * Runs the picture picker a screen asked for (select) and answers its gallery with `picture` and the system crop
 * screen (which does not exist here) by writing `cropped` where its intent asks; gives the picker's answer.
 */
fun pickAndCrop(select: ShadowActivity.IntentForResult, picture: File, cropped: ByteArray): Intent {
    val picker = Robolectric.buildActivity(PictureSelectActivity::class.java, select.intent).setup().get()
    val gallery = shadowOf(picker).nextStartedActivityForResult
    shadowOf(picker).receiveResult(gallery.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))
    val crop = shadowOf(picker).nextStartedActivityForResult
    assertEquals("com.android.camera.action.CROP", crop.intent.action)
    File(crop.intent.getParcelableExtra<Uri>("output")!!.path!!).writeBytes(cropped)
    shadowOf(picker).receiveResult(crop.intent, Activity.RESULT_OK, Intent())
    assertEquals(Activity.RESULT_OK, shadowOf(picker).resultCode)
    return shadowOf(picker).resultIntent
}

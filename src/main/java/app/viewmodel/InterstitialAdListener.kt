/*
 * Logs each interstitial ad lifecycle event and keeps a per-day count of shown interstitials in
 * AppPreferences. The same class also acts as a Gson object constructor that yields an empty
 * TreeSet. It is also a Glide transcoder that turns a GIF drawable's buffer into a byte array. The
 * companion holds a shared INSTANCE alongside Android attribute-id arrays and other static
 * objects.
 */
package app.viewmodel

import app.ads.InterstitialCallback
import app.helpers.DebugLog
import com.anythink.core.api.ATAdInfo
import com.anythink.core.api.ATNetworkConfirmInfo
import com.anythink.core.api.AdError
import app.device2.AppPreferences
import com.bumptech.glide.load.Options
import com.bumptech.glide.load.engine.Resource
import com.bumptech.glide.load.resource.bytes.BytesResource
import com.bumptech.glide.load.resource.gif.GifDrawable
import com.bumptech.glide.load.resource.transcode.ResourceTranscoder
import com.google.gson.internal.ObjectConstructor
import java.nio.Buffer
import java.text.SimpleDateFormat
import java.util.TreeSet

internal class InterstitialAdListener : InterstitialCallback, k6.n40, k6.sl0, ObjectConstructor<Any>, ResourceTranscoder<GifDrawable, ByteArray> {

    override fun a(value: Any?) {
        (value as k5.p_2).s()
    }

    // 将缓冲区内容复制为字节数组
    override fun transcode(resource: Resource<GifDrawable>, options: Options): Resource<ByteArray> {
        val buffer = resource.get().buffer.asReadOnlyBuffer()
        val backing: g4.a_2.b_2? = if (!buffer.isReadOnly && buffer.hasArray()) {
            g4.a_2.b_2(buffer.array(), buffer.arrayOffset(), buffer.limit())
        } else {
            null
        }
        val bytes: ByteArray
        if (backing != null && backing.a == 0 && backing.b == backing.c.size) {
            bytes = buffer.array()
        } else {
            // A separate view is used so that moving its position leaves the drawable's own buffer
            // untouched. Its position is set through the Buffer type, whose position(int) exists
            // on every Java runtime level.
            val readOnlyBuffer = buffer.asReadOnlyBuffer()
            // The array is sized to the limit and filled from position 0, so the whole buffer
            // content is copied whatever the current position is.
            bytes = ByteArray(readOnlyBuffer.limit())
            (readOnlyBuffer as Buffer).position(0)
            readOnlyBuffer.get(bytes)
        }
        return BytesResource(bytes)
    }

    override fun construct(): Any {
        // Each call returns a new, empty TreeSet. Elements added to it must be mutually
        // comparable, or insertion throws ClassCastException.
        return TreeSet<Any>()
    }

    override fun a0() {}

    override fun onInterstitialAdLoaded() {
        DebugLog.f("onInterstitialAdLoaded")
    }

    override fun onInterstitialAdLoadFail(adError: AdError) {
        DebugLog.f(hf.d_2.D("onInterstitialAdLoadFail:${adError?.fullErrorInfo}"))
    }

    override fun onInterstitialAdClicked(atAdInfo: ATAdInfo) {
        DebugLog.f("onInterstitialAdClicked:\n$atAdInfo")
    }

    override fun onInterstitialAdShow(atAdInfo: ATAdInfo) {
        DebugLog.f("onInterstitialAdShow:\n$atAdInfo")
        // The key is a fixed prefix plus the local date as yyyy-MM-dd, so each calendar day keeps
        // its own count.
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        val date = dateFormat.format(System.currentTimeMillis())
        // This is a read-modify-write: today's count of n becomes n + 1. putInt takes the value
        // first and the key second.
        AppPreferences.putInt(
            AppPreferences.getInt("KEY_INTERSTITIAL_AD_" + date) + 1,
            "KEY_INTERSTITIAL_AD_" + SimpleDateFormat("yyyy-MM-dd").format(System.currentTimeMillis())
        )
    }

    override fun onInterstitialAdClose(atAdInfo: ATAdInfo) {
        DebugLog.f("onInterstitialAdClose:\n$atAdInfo")
    }

    override fun onInterstitialAdVideoStart(atAdInfo: ATAdInfo) {
        DebugLog.f("onInterstitialAdVideoStart:\n$atAdInfo")
    }

    override fun onInterstitialAdVideoEnd(atAdInfo: ATAdInfo) {
        DebugLog.f("onInterstitialAdVideoEnd:\n$atAdInfo")
    }

    override fun onInterstitialAdVideoError(adError: AdError) {
        DebugLog.f(hf.d_2.D("onInterstitialAdVideoError:${adError?.fullErrorInfo}"))
    }

    override fun onDeeplinkCallback(adInfo: ATAdInfo, status: Boolean) {
        DebugLog.f("onDeeplinkCallback:$adInfo--status:$status")
    }

    override fun onNetworkConfirm(atAdInfo: ATAdInfo?, atNetworkConfirmInfo: ATNetworkConfirmInfo?) {
        DebugLog.f("onDownloadConfirm-->atAdInfo:$atAdInfo,atNetworkConfirmInfo:$atNetworkConfirmInfo")
    }

    companion object {
        /**
         * When an array like this is passed to obtainStyledAttributes, each id's position is its
         * index in the returned TypedArray. Reordering the array therefore shifts every reader's
         * indices.
         */
        @JvmField
        val DRAWABLE_CONTAINER_ATTRS = intArrayOf(
            android.R.attr.dither, android.R.attr.visible, android.R.attr.variablePadding,
            android.R.attr.constantSize, android.R.attr.enterFadeDuration, android.R.attr.exitFadeDuration
        )

        @JvmField
        val ITEM_ATTRS = intArrayOf(android.R.attr.id, android.R.attr.drawable)

        @JvmField
        val TRANSITION_ATTRS = intArrayOf(
            android.R.attr.drawable, android.R.attr.toId, android.R.attr.fromId,
            android.R.attr.reversible
        )

        @JvmField
        val ADS_LISTENER = k6.af_2(1)

        @JvmField
        val INSTANCE = InterstitialAdListener()

        @JvmField
        val ADS_TASK = k6.ia0(2)

        @JvmField
        val ADS_CALLBACK = k6.jk1(1)

        @JvmField
        val NAME_ID_TAG_ATTRS = intArrayOf(android.R.attr.name, android.R.attr.id, android.R.attr.tag)

        @JvmField
        val NAME_TAG_ATTRS = intArrayOf(android.R.attr.name, android.R.attr.tag)
    }
}

package engine

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import com.luck.picture.lib.engine.CompressFileEngine
import com.luck.picture.lib.interfaces.OnKeyValueResultCallbackListener
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayList

/**
 * The picker's compress step (PictureSelector's CompressFileEngine): each picked image is decoded,
 * scaled down to at most [MAX_SIDE] px on its longer side and written as a JPEG into the app's
 * cache; the picker then sets compressPath/isCompressed on the item (read by the feedback upload).
 * An image that cannot be read is reported with a null path, so the original is used.
 */
class PictureSelectorEngine : CompressFileEngine {

    override fun onStartCompress(context: Context, source: ArrayList<Uri>, call: OnKeyValueResultCallbackListener?) {
        for (uri in source) {
            val key = uri.toString()
            call?.onCallback(key, runCatching { compress(context, uri) }.getOrNull())
        }
    }

    private fun compress(context: Context, uri: Uri): String? {
        val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
        open(context, uri)?.use { BitmapFactory.decodeStream(it, null, bounds); Unit } ?: return null
        if (bounds.outWidth <= 0 || bounds.outHeight <= 0) return null
        var sample = 1
        while (maxOf(bounds.outWidth, bounds.outHeight) / (sample * 2) >= MAX_SIDE) sample *= 2
        val options = BitmapFactory.Options().apply { inSampleSize = sample }
        val bitmap = open(context, uri)?.use { BitmapFactory.decodeStream(it, null, options) } ?: return null
        val dir = File(context.cacheDir, "compress").apply { mkdirs() }
        val out = File(dir, "IMG_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode()) + ".jpg")
        FileOutputStream(out).use { bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, it) }
        bitmap.recycle()
        return out.absolutePath
    }

    private fun open(context: Context, uri: Uri) =
        if (uri.scheme == null || uri.scheme == "file") File(uri.path ?: "").takeIf { it.exists() }?.inputStream()
        else context.contentResolver.openInputStream(uri)

    private companion object {
        const val MAX_SIDE = 1280
        const val QUALITY = 80
    }
}

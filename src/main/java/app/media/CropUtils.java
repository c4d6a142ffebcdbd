/*
 * Builds an image-crop intent for the system crop action, sets its aspect and output-size extras,
 * and points its output at a new timestamped JPEG file. The file goes in a pictures or cache
 * directory chosen by API level and storage state. The file URI is also stored in the static
 * outputUri, replacing any earlier value. cropUri and cacheFile are not written here. The caller
 * must start the returned intent itself.
 */
package app.media;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.OutputStream;

public final class CropUtils {
    public static Uri cropUri;
    public static Uri outputUri;
    public static File cacheFile;

    public static Intent createCropIntent(Activity activity, Uri uri, int outputX, int outputY, int ratioX, int ratioY) {
        int ratioX2;
        int ratioY2;
        String externalFilesDir;
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // On HUAWEI devices an equal nonzero ratio such as 1:1 is replaced by 9998:9999, which is
        // nearly square but not equal; every other ratio passes through unchanged.
        if (ratioX == 0 || ratioX != ratioY || !Build.MANUFACTURER.equals("HUAWEI")) {
            ratioX2 = ratioX;
            ratioY2 = ratioY;
        } else {
            ratioX2 = 9998;
            ratioY2 = 9999;
        }
        // Output size extras are sent only when both dimensions are nonzero; if either one is
        // zero, both are left out.
        if (!(outputX == 0 || outputY == 0)) {
            intent.putExtra("outputX", outputX);
            intent.putExtra("outputY", outputY);
        }
        // Aspect extras are left out only when both ratios are zero; for example 4:0 still sends
        // aspectX 4 and aspectY 0.
        if (ratioX2 != 0 || ratioY2 != 0) {
            intent.putExtra("aspectX", ratioX2);
            intent.putExtra("aspectY", ratioY2);
        }
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        if (Build.VERSION.SDK_INT >= 24) {
            intent.addFlags(1);
        }
        // The name is a millisecond timestamp with a leading separator, which joins onto the
        // directory path below.
        String fileName = File.separator + System.currentTimeMillis() + ".jpg";
        // From API 30 the public Pictures directory is used and created if missing. Older releases
        // use the app's external Pictures directory when storage is mounted, and the internal
        // cache directory otherwise.
        if (Build.VERSION.SDK_INT >= 30) {
            File publicDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            if (!publicDir.exists()) {
                publicDir.mkdir();
            }
            externalFilesDir = publicDir.getPath();
        } else {
            if ("mounted".equals(Environment.getExternalStorageState())) {
                externalFilesDir = activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).getPath();
            } else {
                externalFilesDir = activity.getCacheDir().getPath();
            }
        }
        File cropFile = new File(externalFilesDir, fileName);
        // The URI is built by joining strings with a file scheme, not obtained from a content
        // provider.
        Uri fileUri = Uri.parse("file:///" + cropFile);
        // Opening a stream checks that the output URI can be written
        boolean writable;
        try {
            OutputStream stream = activity.getContentResolver().openOutputStream(fileUri);
            if (stream != null) {
                try {
                    stream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            writable = true;
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            writable = false;
        }
        // A failed probe is only logged; the intent is still returned with the same output URI.
        if (!writable) {
            Log.e("PictureSelectUtils", "#### 读取输出图片URI失败 ####");
        }
        // This is overwritten on every call, so only the latest crop target is kept.
        outputUri = fileUri;
        intent.putExtra("output", fileUri);
        intent.putExtra("outputFormat", "JPEG");
        intent.putExtra("noFaceDetection", true);
        intent.putExtra("return-data", false);
        return intent;
    }
}

/*
 * Carries the settings for writing an image: size bounds, compression format and quality, plus
 * input and output locations as paths or URIs.
 */
package app.image.crop;

import android.graphics.Bitmap;
import android.net.Uri;

public final class ImageSaveConfig {

    public Bitmap.CompressFormat compressFormat;
    public int maxHeight;
    public int maxWidth;
    public int quality;

    /**
     * The constructor sets neither URI, so both stay null until assigned directly.
     */
    public Uri inputUri;
    public Uri outputUri;

    public String inputPath;
    public String outputPath;

    public ImageSaveConfig(int maxWidth, int maxHeight, Bitmap.CompressFormat compressFormat, int quality,
                           String inputPath, String outputPath, TripleKey tripleKey) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
        this.compressFormat = compressFormat;
        this.quality = quality;
        this.inputPath = inputPath;
        this.outputPath = outputPath;
    }
}

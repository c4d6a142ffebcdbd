// Stand-in for android-gif-drawable's GifImageView (the library's decoder is native and does not load on the JVM): a plain ImageView that shows its src.
package pl.droidsonroids.gif;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class GifImageView extends ImageView {
    public GifImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

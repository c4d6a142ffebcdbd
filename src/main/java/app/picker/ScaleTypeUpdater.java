/*
 * Runnable that sets the image scale type of the preview page at PickerFragment.currentPosition.
 * It uses FIT_CENTER when the media reports zero width and height, and CENTER_CROP otherwise.
 */
package app.picker;

import android.widget.ImageView;

import app.entity.LocalMedia;
import app.media.adapter.PreviewPagerAdapter;
import app.media.preview.PreviewViewHolder;

public final class ScaleTypeUpdater implements Runnable {
    public final PickerFragment fragment;

    public ScaleTypeUpdater(PickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PickerFragment pickerFragment = this.fragment;
        PreviewPagerAdapter previewPagerAdapter = pickerFragment.previewAdapter;
        int i = pickerFragment.currentPosition;
        PreviewViewHolder holder = previewPagerAdapter.getHolder(i);
        // Nothing happens if no holder exists for that position yet.
        if (holder != null) {
            LocalMedia media = previewPagerAdapter.getMedia(i);
            // Both dimensions must be zero for FIT_CENTER; for example, 0x480 still gets
            // CENTER_CROP.
            if (media.width == 0 && media.height == 0) {
                holder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
        }
    }
}

/*
 * Runnable that reaches PickerFragment through a FragmentHolder and, when preview is enabled,
 * looks at the page at a fixed position. If that page is a video page, its play button is shown
 * unless the configured VideoFilter matches its video view.
 */
package app.picker;

import app.config.PictureConfig;
import app.filter.VideoFilter;
import app.media.preview.PreviewViewHolder;
import app.media.preview.VideoViewHolder;

public final class ShowItemRunnable implements Runnable {
    public final FragmentHolder holder;
    public final int position;

    public ShowItemRunnable(FragmentHolder holder, int position) {
        this.holder = holder;
        this.position = position;
    }

    @Override // java.lang.Runnable
    public final void run() {
        PickerFragment fragment = this.holder.fragment;
        String tag = PickerFragment.TAG;
        if (fragment.config.previewEnabled) {
            // A null holder or a non-video holder fails the instanceof check and is left
            // unchanged.
            PreviewViewHolder previewHolder = fragment.previewAdapter.getHolder(this.position);
            if (previewHolder instanceof VideoViewHolder) {
                VideoViewHolder videoHolder = (VideoViewHolder) previewHolder;
                // A null filter, or a filter that does not match, leaves handled false.
                VideoFilter videoFilter = PictureConfig.videoFilter;
                boolean handled = false;
                if (videoFilter != null) {
                    boolean matched = videoFilter.matches(videoHolder.videoView);
                    if (matched) {
                        handled = true;
                    }
                }
                // The play button is shown unless the filter handles the video
                if (!handled) {
                    // 0 is View.VISIBLE.
                    videoHolder.playButton.setVisibility(0);
                }
            }
        }
    }
}

/*
 * Handles a list of picked URIs. A null or empty result shows the owner's empty state. Otherwise
 * each URI becomes a LocalMedia added to the shared SelectionCache list, and the owner reloads its
 * media once at the end.
 */
package app.picker;

import android.net.Uri;

import androidx.activity.result.ActivityResultCallback;

import app.entity.LocalMedia;
import app.fragment.MediaFragment;
import app.selection.SelectionCache;
import app.utils.DeviceUtils;

import java.util.ArrayList;
import java.util.List;

public final class MediaResultCallback implements ActivityResultCallback<List<Uri>> {
    public final MediaPickerFragment owner;

    public MediaResultCallback(MediaPickerFragment owner) {
        this.owner = owner;
    }

    @Override
    public final void onActivityResult(List<Uri> result) {
        String path;
        if (result == null || result.size() == 0) {
            this.owner.showEmpty();
            return;
        }
        for (int i = 0; i < result.size(); i++) {
            MediaFragment mediaFragment = this.owner;
            String uri = result.get(i).toString();
            String str = MediaPickerFragment.TAG;
            LocalMedia createMedia = mediaFragment.createMedia(uri);
            // path is overwritten with either the original path or androidQPath, as
            // DeviceUtils.useOriginalPath() chooses, so later readers of path get that choice.
            if (DeviceUtils.useOriginalPath()) {
                path = createMedia.path;
            } else {
                path = createMedia.androidQPath;
            }
            createMedia.path = path;
            ArrayList<LocalMedia> list = SelectionCache.selected;
            // Each add happens under the SelectionCache class lock.
            synchronized (SelectionCache.class) {
                SelectionCache.selected.add(createMedia);
            }
        }
        MediaFragment mediaFragment2 = this.owner;
        String str2 = MediaPickerFragment.TAG;
        // The reload runs once after all URIs are added, not once per item.
        mediaFragment2.reloadMedia();
    }
}

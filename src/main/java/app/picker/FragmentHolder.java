/*
 * Keeps a PickerFragment reference for PreviewGallery click callbacks; ShowItemRunnable reaches
 * the fragment through it.
 */
package app.picker;

import app.media.preview.PreviewGallery;

public final class FragmentHolder implements PreviewGallery.PreviewClickListener {
    public final PickerFragment fragment;

    public FragmentHolder(PickerFragment fragment) {
        this.fragment = fragment;
    }
}

/*
 * Pairs a PickerFragment with its ItemTouchHelper for PreviewGallery touch callbacks; both
 * references are fixed at construction.
 */
package app.picker;

import androidx.recyclerview.widget.ItemTouchHelper;

import app.media.preview.PreviewGallery;

public final class TouchHelperHolder implements PreviewGallery.PreviewTouchListener {
    public final ItemTouchHelper touchHelper;
    public final PickerFragment fragment;

    public TouchHelperHolder(PickerFragment fragment, ItemTouchHelper touchHelper) {
        this.fragment = fragment;
        this.touchHelper = touchHelper;
    }
}

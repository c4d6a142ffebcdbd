/*
 * Connects bottom navigation bar callbacks to PickerFragment. a refreshes the whole fragment, b
 * does nothing, and c dispatches the selected item at the pager's current position.
 */
package app.picker;

import com.luck.picture.lib.widget.BottomNavBar;

public final class BottomNavListener extends BottomNavBar.a_2 {
    public final PickerFragment fragment;

    public BottomNavListener(PickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override // com.luck.picture.lib.widget.BottomNavBar.a_2
    public final void a() {
        this.fragment.refreshAll();
    }

    @Override // com.luck.picture.lib.widget.BottomNavBar.a_2
    public final void b() {
    }

    @Override // com.luck.picture.lib.widget.BottomNavBar.a_2
    public final void c() {
        PickerFragment pickerFragment = this.fragment;
        int currentPosition = pickerFragment.viewPager.getCurrentItem();
        // The size check skips the dispatch when the pager index is past the end of the selection;
        // for example, position 2 with two selected items does nothing.
        if (pickerFragment.selectedMedia.size() > currentPosition) {
            pickerFragment.dispatchMedia(pickerFragment.selectedMedia.get(currentPosition), false);
        }
    }
}

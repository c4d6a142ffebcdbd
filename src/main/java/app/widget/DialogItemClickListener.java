/*
 * Reports a tapped menu row to its handler by index, then closes the menu dialog.
 */
package app.widget;

import android.view.View;

import app.ui.clicks.DeviceFragment;

public final class DialogItemClickListener implements View.OnClickListener {
    public final HomeTopDialog.DialogItemAdapter adapter;

    public final HomeTopDialog.DialogItem item;

    public DialogItemClickListener(HomeTopDialog.DialogItemAdapter adapter, HomeTopDialog.DialogItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View view) {
        final HomeTopDialog.DialogListener listener = adapter.dialog.listener;
        final HomeTopDialog.DialogItem item = this.item;
        // This is the row's index in the adapter data, or -1 for a null item or empty data; with
        // entries A, B, C, tapping B gives 1.
        final int position = item != null ? !adapter.getData().isEmpty() ? adapter.getData().indexOf(item) : -1 : -1;

        // the listener wraps the fragment that handles the chosen entry
        DeviceFragment.onMenuItemSelected((DeviceFragment) ((com.applovin.exoplayer2.e.b.c_2) listener).n, position);
        final HomeTopDialog dialog = adapter.dialog;
        // The dialog is dismissed only if it is still showing, checked under the dialog's lock, so
        // a second tap does not dismiss it again.
        synchronized (dialog) {
            if (dialog.isShowing()) dialog.dismiss();
        }
    }
}

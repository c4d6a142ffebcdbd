/*
 * Opens the sync screen for a tapped QR card entry, passing the activity's current card type and
 * the tapped item as extras.
 */
package app.qrcard;

import com.chad.library.adapter.base.BaseQuickAdapter;
import kotlin.jvm.internal.Intrinsics;
import com.chad.library.adapter.base.listener.OnItemClickListener;

import android.content.Intent;
import android.view.View;

import com.velraro.watch.ui.device.qrcard.QRCardActivity;
import com.velraro.watch.ui.device.qrcard.SyncQRCodeActivity;

import java.io.Serializable;

public final class QrCardItemClickListener implements OnItemClickListener {
    public final QRCardActivity activity;

    public QrCardItemClickListener(QRCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(BaseQuickAdapter<?, ?> adapter, View view, int position) {
        final QRCardActivity activity = this.activity;
        final int type = QRCardActivity.TYPE_MY_ID_CARD;

        // These are Kotlin null checks: a null activity or view throws NullPointerException before
        // any intent is built.
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(view, "view");
        final Intent intent = new Intent(activity, SyncQRCodeActivity.class);
        intent.putExtra("KEY_TYPE", activity.getCardType());
        // position indexes the activity's own item list, so that list must keep the adapter's
        // order; the item must also be Serializable, or the cast fails.
        intent.putExtra("KEY_ENTITY", (Serializable) activity.getItems().get(position));
        activity.startActivity(intent);
    }
}

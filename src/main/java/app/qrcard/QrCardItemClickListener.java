package app.qrcard;

import app.adapter.ItemAdapter;
import app.lanvoro.NullChecks;
import app.listener.ItemChildClickListener;

import android.content.Intent;
import android.view.View;

import com.velraro.watch.ui.device.qrcard.QRCardActivity;
import com.velraro.watch.ui.device.qrcard.SyncQRCodeActivity;

import java.io.Serializable;

public final class QrCardItemClickListener implements ItemChildClickListener {
    public final QRCardActivity activity;

    public QrCardItemClickListener(QRCardActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(ItemAdapter adapter, View view, int position) {
        final QRCardActivity activity = this.activity;
        final int type = QRCardActivity.TYPE_MY_ID_CARD;

        NullChecks.checkNotNullParameter(activity, "this$0");
        NullChecks.checkNotNullParameter(view, "view");
        // Opens the sync screen with the card type and the tapped entry.
        final Intent intent = new Intent(activity, SyncQRCodeActivity.class);
        intent.putExtra("KEY_TYPE", activity.cardType);
        // position must index activity.items, and that entry must be Serializable or the cast
        // throws.
        intent.putExtra("KEY_ENTITY", (Serializable) activity.items.get(position));
        activity.startActivity(intent);
    }
}

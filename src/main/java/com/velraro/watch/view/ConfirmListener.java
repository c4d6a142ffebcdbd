package com.velraro.watch.view;

import android.view.View;

/**
 * The setting button: the prompt is dismissed and the owner told to go to the setting ({@link CommonNotifyView.Callback#onConfirm()}).
 */
public final class ConfirmListener implements View.OnClickListener {
    public final CommonNotifyView notifyView;

    public ConfirmListener(CommonNotifyView notifyView) {
        this.notifyView = notifyView;
    }

    @Override
    public final void onClick(View v) {
        notifyView.setVisibility(View.GONE);
        if (notifyView.callback != null) {
            notifyView.callback.onConfirm();
        }
    }
}

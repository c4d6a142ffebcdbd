package com.velraro.watch.view;

import android.view.View;

/**
 * The no-remind button: the prompt is dismissed and the owner told ({@link CommonNotifyView.Callback#onClose()}).
 */
public final class CloseListener implements View.OnClickListener {
    public final CommonNotifyView notifyView;

    public CloseListener(CommonNotifyView notifyView) {
        this.notifyView = notifyView;
    }

    @Override
    public final void onClick(View v) {
        notifyView.setVisibility(View.GONE);
        if (notifyView.callback != null) {
            notifyView.callback.onClose();
        }
    }
}

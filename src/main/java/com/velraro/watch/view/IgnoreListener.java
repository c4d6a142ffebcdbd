package com.velraro.watch.view;

import android.view.View;

/**
 * The ignore button: the prompt is dismissed and the owner told to stop showing it ({@link CommonNotifyView.Callback#onIgnore()}).
 */
public final class IgnoreListener implements View.OnClickListener {
    public final CommonNotifyView notifyView;

    public IgnoreListener(CommonNotifyView notifyView) {
        this.notifyView = notifyView;
    }

    @Override
    public final void onClick(View v) {
        notifyView.setVisibility(View.GONE);
        if (notifyView.callback != null) {
            notifyView.callback.onIgnore();
        }
    }
}

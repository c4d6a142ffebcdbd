/*
 * Inflates a notice panel with ignore, no-remind and settings buttons, labels them from string
 * resources and gives each its own click listener class built with this view. Callback declares
 * the three matching hooks, onIgnore, onClose and onConfirm.
 */
package com.velraro.watch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.velraro.app.hwearpro.R;

public class CommonNotifyView extends FrameLayout {
    public Callback callback;

    public AppCompatTextView confirmView;
    public AppCompatTextView closeView;
    public AppCompatTextView ignoreView;

    public CommonNotifyView(Context context, AttributeSet attrs) {
        super(context, attrs, -1);
        // attachToRoot true adds the layout as a child of this FrameLayout, so the views looked up
        // below belong to this panel.
        View inflate = LayoutInflater.from(context).inflate(R.layout.layout_common_notify, this, true);
        AppCompatTextView tvTitle = (AppCompatTextView) inflate.findViewById(R.id.tv_title);
        AppCompatTextView tvHint = (AppCompatTextView) inflate.findViewById(R.id.tv_hint);
        AppCompatTextView tvContent = (AppCompatTextView) inflate.findViewById(R.id.tvContent);
        ignoreView = (AppCompatTextView) inflate.findViewById(R.id.tv_ignore);
        closeView = (AppCompatTextView) inflate.findViewById(R.id.tv_close);
        confirmView = (AppCompatTextView) inflate.findViewById(R.id.tv_confirm);

        ignoreView.setText(context.getString(R.string.btn_ignore));
        closeView.setText(context.getString(R.string.btn_no_remind));
        confirmView.setText(context.getString(R.string.btn_setting));

        ignoreView.setOnClickListener(new IgnoreListener(this));
        closeView.setOnClickListener(new CloseListener(this));
        confirmView.setOnClickListener(new ConfirmListener(this));
    }

    public abstract static class Callback {
        public abstract void onClose();

        public abstract void onConfirm();

        public abstract void onIgnore();
    }
}

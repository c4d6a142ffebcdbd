// Stand-in for Android-PickerView (not served): a bottom dialog of wheels (the WheelPicker stand-in) with cancel/confirm that reports the chosen rows or time; only the members this app calls.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.bigkoo.pickerview.listener.CustomListener;

/**
 * A dialog at the bottom of the screen: a bar with Cancel and OK over a row of wheels. OK reports the
 * wheels' rows through {@link #onConfirm(View)}, then the dialog closes.
 */
public abstract class BasePickerView {
    protected final Context context;
    protected final LinearLayout container;
    protected final LinearLayout wheels;
    private final Dialog dialog;

    protected BasePickerView(Context context, int visibleCount, CustomListener customListener) {
        this.context = context;
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setBackgroundColor(Color.WHITE);
        LinearLayout bar = new LinearLayout(context);
        bar.setOrientation(LinearLayout.HORIZONTAL);
        TextView cancel = button(context.getString(android.R.string.cancel));
        TextView ok = button(context.getString(android.R.string.ok));
        View space = new View(context);
        bar.addView(cancel);
        bar.addView(space, new LinearLayout.LayoutParams(0, 1, 1f));
        bar.addView(ok);
        container.addView(bar, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        wheels = new LinearLayout(context);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        container.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(container);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        cancel.setOnClickListener(v -> dismiss());
        ok.setOnClickListener(v -> {
            onConfirm(v);
            dismiss();
        });
        this.visibleCount = visibleCount;
        if (customListener != null) customListener.customLayout(container);
    }

    protected final int visibleCount;

    private TextView button(String text) {
        TextView t = new TextView(context);
        t.setText(text);
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        t.setPadding(pad, pad, pad, pad);
        return t;
    }

    protected WheelPicker addWheel(java.util.List<?> items, int selected, boolean cyclic) {
        WheelPicker wheel = new WheelPicker(context);
        if (visibleCount > 0) wheel.setVisibleItemCount(visibleCount);
        wheel.setCyclic(cyclic);
        wheel.setData(items);
        wheel.setSelectedItemPosition(selected, false);
        wheels.addView(wheel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return wheel;
    }

    /** OK was pressed: report the current rows. */
    protected abstract void onConfirm(View v);

    /** The layout holding the bar and the wheels. */
    public ViewGroup getDialogContainerLayout() {
        return container;
    }

    public void show() {
        dialog.show();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }
}

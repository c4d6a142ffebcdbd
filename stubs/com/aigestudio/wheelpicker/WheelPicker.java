// Stand-in for aigestudio WheelPicker (not served): a View that keeps its items and selection, scrolls by drag and calls its listeners; only the members this app calls.
package com.aigestudio.wheelpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical wheel of items (drawn with toString()); the item in the middle is the current one.
 * Dragging moves the wheel; on release it settles on the nearest item, which becomes the selected one.
 */
public class WheelPicker extends View {
    public static final int SCROLL_STATE_IDLE = 0;
    public static final int SCROLL_STATE_DRAGGING = 1;
    public static final int SCROLL_STATE_SCROLLING = 2;

    public interface OnItemSelectedListener {
        void onItemSelected(WheelPicker picker, Object data, int position);
    }

    public interface OnWheelChangeListener {
        /** The wheel moved; offset is the distance scrolled from the first item, in pixels. */
        void onWheelScrolled(int offset);

        void onWheelSelected(int position);

        void onWheelScrollStateChanged(int state);
    }

    private List<?> data = new ArrayList<>();
    private int selectedItemPosition;
    private int visibleItemCount = 7;
    private boolean cyclic;
    private int itemTextColor = 0xFF888888;
    private int selectedItemTextColor = 0xFF000000;
    private float itemTextSize;
    private OnItemSelectedListener onItemSelectedListener;
    private OnWheelChangeListener onWheelChangeListener;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Scroll distance in pixels: item i is centred when scrollOffset == i * itemHeight. */
    private float scrollOffset;
    private float lastTouchY;

    public WheelPicker(Context context) {
        this(context, null);
    }

    public WheelPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemTextSize = 18f * context.getResources().getDisplayMetrics().scaledDensity;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public List<?> getData() { return data; }

    /** Replaces the items; the selection is kept when still in range, else moved to the last item. */
    public void setData(List<?> data) {
        this.data = data != null ? data : new ArrayList<>();
        if (selectedItemPosition > this.data.size() - 1) selectedItemPosition = Math.max(0, this.data.size() - 1);
        scrollOffset = selectedItemPosition * itemHeight();
        requestLayout();
        invalidate();
    }

    public int getSelectedItemPosition() { return selectedItemPosition; }

    public void setSelectedItemPosition(int position) { setSelectedItemPosition(position, true); }

    /**
     * Moves the wheel to the item. Without animation it only jumps; with animation the move ends in a
     * selection, so the listeners hear of it as after a scroll.
     */
    public void setSelectedItemPosition(int position, boolean animated) {
        if (data.isEmpty()) return;
        int p = Math.max(0, Math.min(position, data.size() - 1));
        selectedItemPosition = p;
        scrollOffset = p * itemHeight();
        invalidate();
        // There is no scroll animation: the wheel jumps and the listeners are called before this
        // returns, whereas the library scrolls over time and reports the selection when the scroll
        // ends.
        if (animated) notifySelected(p);
    }

    /** The item now in the middle of the wheel. */
    public int getCurrentItemPosition() {
        if (data.isEmpty()) return 0;
        return Math.max(0, Math.min(Math.round(scrollOffset / itemHeight()), data.size() - 1));
    }

    public int getVisibleItemCount() { return visibleItemCount; }

    public void setVisibleItemCount(int count) {
        // A count below 2 is kept here (0 or less becomes 1), whereas the library throws an
        // ArithmeticException for it; an even count gains one in both, so 6 gives 7.
        visibleItemCount = Math.max(1, count % 2 == 0 ? count + 1 : count);
        requestLayout();
        invalidate();
    }

    public boolean isCyclic() { return cyclic; }
    public void setCyclic(boolean cyclic) { this.cyclic = cyclic; invalidate(); }
    public void setItemTextColor(int color) { itemTextColor = color; invalidate(); }
    public void setSelectedItemTextColor(int color) { selectedItemTextColor = color; invalidate(); }
    public void setItemTextSize(int size) { itemTextSize = size; requestLayout(); invalidate(); }

    public void setOnItemSelectedListener(OnItemSelectedListener l) { onItemSelectedListener = l; }
    public void setOnWheelChangeListener(OnWheelChangeListener l) { onWheelChangeListener = l; }

    private float itemHeight() {
        return itemTextSize * 2f;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        paint.setTextSize(itemTextSize);
        float widest = 0f;
        for (Object o : data) widest = Math.max(widest, paint.measureText(String.valueOf(o)));
        int w = (int) Math.ceil(widest) + getPaddingLeft() + getPaddingRight();
        int h = (int) Math.ceil(itemHeight() * visibleItemCount) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(Math.max(w, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(Math.max(h, getSuggestedMinimumHeight()), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (data.isEmpty()) return;
        paint.setTextSize(itemTextSize);
        float ih = itemHeight();
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        int current = getCurrentItemPosition();
        int half = visibleItemCount / 2 + 1;
        for (int i = current - half; i <= current + half; i++) {
            int index = i;
            if (cyclic) index = ((i % data.size()) + data.size()) % data.size();
            else if (i < 0 || i >= data.size()) continue;
            float y = centerY + i * ih - scrollOffset;
            paint.setColor(i == current ? selectedItemTextColor : itemTextColor);
            canvas.drawText(String.valueOf(data.get(index)), centerX, y - (paint.descent() + paint.ascent()) / 2f, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || data.isEmpty()) return false;
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = event.getY();
                if (getParent() != null) getParent().requestDisallowInterceptTouchEvent(true);
                notifyState(SCROLL_STATE_DRAGGING);
                return true;
            case MotionEvent.ACTION_MOVE: {
                float dy = event.getY() - lastTouchY;
                lastTouchY = event.getY();
                scrollOffset -= dy;
                if (!cyclic) scrollOffset = Math.max(0f, Math.min(scrollOffset, (data.size() - 1) * itemHeight()));
                if (onWheelChangeListener != null) onWheelChangeListener.onWheelScrolled((int) scrollOffset);
                invalidate();
                return true;
            }
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL: {
                // There is no fling here: on release the wheel settles on the nearest item at once
                // and reports SCROLLING, the selection and IDLE within this one call, whereas the
                // library flings with the release velocity and reports as the scroll ends.
                notifyState(SCROLL_STATE_SCROLLING);
                int p = Math.round(scrollOffset / itemHeight());
                if (cyclic) p = ((p % data.size()) + data.size()) % data.size();
                p = Math.max(0, Math.min(p, data.size() - 1));
                selectedItemPosition = p;
                scrollOffset = p * itemHeight();
                invalidate();
                notifySelected(p);
                notifyState(SCROLL_STATE_IDLE);
                if (event.getActionMasked() == MotionEvent.ACTION_UP) performClick();
                return true;
            }
            default:
                return super.onTouchEvent(event);
        }
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    private void notifySelected(int position) {
        if (onWheelChangeListener != null) onWheelChangeListener.onWheelSelected(position);
        if (onItemSelectedListener != null) onItemSelectedListener.onItemSelected(this, data.get(position), position);
    }

    private void notifyState(int state) {
        if (onWheelChangeListener != null) onWheelChangeListener.onWheelScrollStateChanged(state);
    }
}

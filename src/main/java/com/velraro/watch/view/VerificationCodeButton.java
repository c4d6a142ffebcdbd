package com.velraro.watch.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import app.widget.VerificationCodeClickListener;

/**
 * "Send code" button of the forgotten-password screen. A tap (VerificationCodeClickListener) asks
 * for a code and sends message {@link #MSG_START} to {@link #handler}; the button then counts down
 * {@code duration} seconds, showing the seconds left, and ignores taps until the count ends.
 */
public class VerificationCodeButton extends AppCompatButton {

    /** Text colour while counting down. */
    public static final int COUNTDOWN_TEXT_COLOR = 0xFF999999;

    /** Message that starts the countdown. */
    public static final int MSG_START = 12;
    /** Message sent once a second while counting. */
    public static final int MSG_TICK = 13;

    /** True from the tap until the countdown ends. */
    public boolean isCounting;

    /** Told when a countdown ends; ForgetPassActivity sets an app.forgetpass.CodeRequestListener. */
    public VerificationCodeListener listener;

    private long duration = 60L;
    private long remaining;
    private CharSequence idleText;
    private ColorStateList idleColors;

    /** Runs the countdown on the main thread. */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == MSG_START) {
                idleText = getText();
                idleColors = getTextColors();
                remaining = duration;
                removeMessages(MSG_TICK);
                showRemaining();
                sendEmptyMessageDelayed(MSG_TICK, 1000L);
            } else if (msg.what == MSG_TICK) {
                remaining--;
                if (remaining > 0) {
                    showRemaining();
                    sendEmptyMessageDelayed(MSG_TICK, 1000L);
                } else {
                    finishCountdown();
                }
            }
        }
    };

    public VerificationCodeButton(Context context) {
        this(context, null);
    }

    public VerificationCodeButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.buttonStyle);
    }

    public VerificationCodeButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOnClickListener(new VerificationCodeClickListener(this));
    }

    /** Length of the countdown in seconds. */
    public void setDuration(long seconds) {
        this.duration = seconds;
    }

    public void setVerificationCodeListener(VerificationCodeListener listener) {
        this.listener = listener;
    }

    private void showRemaining() {
        setText(remaining + "s");
    }

    private void finishCountdown() {
        handler.removeMessages(MSG_TICK);
        isCounting = false;
        if (idleText != null) {
            setText(idleText);
        }
        if (idleColors != null) {
            setTextColor(idleColors);
        }
        if (listener != null) {
            listener.onCountdownFinished(this);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacksAndMessages(null);
        isCounting = false;
        super.onDetachedFromWindow();
    }

    /** Receives the end of a countdown. */
    public interface VerificationCodeListener {
        void onCountdownFinished(VerificationCodeButton button);
    }
}

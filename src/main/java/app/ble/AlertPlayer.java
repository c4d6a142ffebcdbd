package app.ble;

import android.media.AudioManager;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Vibrator;

public final class AlertPlayer {

    public static AlertPlayer current;
    /**
     * Binds to the looper of the constructing thread, which then runs the stop task.
     */
    public Handler handler = new Handler();

    public Vibrator vibrator;

    public AudioManager audioManager;
    public MediaPlayer player;
}

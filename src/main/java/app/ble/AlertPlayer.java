package app.ble;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.RingtoneManager;
import android.os.Handler;
import android.os.Vibrator;

import java.io.IOException;

public final class AlertPlayer {

    public static AlertPlayer current;
    /**
     * Binds to the looper of the constructing thread, which then runs the stop task.
     */
    public Handler handler = new Handler();

    public Vibrator vibrator;

    public AudioManager audioManager;
    public MediaPlayer player;

    /**
     * Rings the phone for the watch's find-phone request: the default alarm tone plays once it is
     * prepared (PlayerPreparedListener, which also vibrates) and stops a second later.
     */
    public void play(Context context) {
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        try {
            player = new MediaPlayer();
            player.setDataSource(context, RingtoneManager.getDefaultUri(RingtoneManager.TYPE_ALARM));
            player.setOnPreparedListener(new PlayerPreparedListener(this));
            player.prepareAsync();
        } catch (IOException e) {
            player.release();
            player = null;
        }
    }
}

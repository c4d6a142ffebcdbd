/*
 * Runs once the alarm tone is ready: it starts the tone if the player still exists, vibrates for
 * 500 ms and schedules PlayerStopTask one second later on the holder's handler.
 */
package app.ble;

import android.media.MediaPlayer;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AlertPlayer holder;

    public PlayerPreparedListener(AlertPlayer holder) {
        this.holder = holder;
    }

    @Override
    public final void onPrepared(MediaPlayer it) {
        if (holder.player != null) {
            holder.player.start();
        }
        if (holder.vibrator != null) {
            holder.vibrator.vibrate(500);
        }
        holder.handler.postDelayed(new PlayerStopTask(holder), 1_000);
    }
}

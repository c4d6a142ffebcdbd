/*
 * Ends the ring one second after it starts: stops and releases the player, clears the reference so
 * later null checks skip it, and clears AlertPlayer.current.
 */
package app.ble;

public final class PlayerStopTask implements Runnable {
    public final AlertPlayer holder;

    public PlayerStopTask(AlertPlayer holder) {
        this.holder = holder;
    }

    @Override
    public final void run() {
        if (holder.player != null) {
            holder.player.stop();
            holder.player.release();
            holder.player = null;
        }
        if (AlertPlayer.current != null) {
            AlertPlayer.current = null;
        }
    }
}

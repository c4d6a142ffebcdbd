/*
 * Tracks camera capture sessions in three ordered sets (pending, open and closing) that share one
 * lock. It closes sessions in bulk when the camera device closes, disconnects or fails. The state
 * callback takes snapshots under the lock and then force-closes sessions outside it. Disconnects
 * and errors also hand open and pending sessions to the sequential executor in a DispatchTask
 * before closing them.
 */
package app.runnable;

import android.hardware.camera2.CameraDevice;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.concurrent.Executor;

import util.executor.SequentialExecutor;

public final class CameraSessionTracker {


    /**
     * 摄像头关闭、断开或出错时关闭会话
     */
    class CameraStateListener extends CameraDevice.StateCallback {
        /**
         * Collects pending sessions first and then open ones, and empties all three sets while the
         * lock is held. Each forceClose call then runs with the lock released.
         */
        private void closeAllSessions() {
            ArrayList<SessionHandle> sessions;

            synchronized (lock) {
                sessions = new ArrayList<>();

                synchronized (lock) {
                    sessions.addAll(new ArrayList<>(pendingSessions));
                }
                synchronized (lock) {
                    sessions.addAll(new ArrayList<>(openSessions));
                }

                openSessions.clear();
                pendingSessions.clear();
                closingSessions.clear();
            }
            for (SessionHandle session : sessions) {
                session.forceClose();
            }
        }

        /**
         * A LinkedHashSet drops a session listed in both sets and keeps open sessions ahead of
         * pending ones. The copy is passed to DispatchTask mode 0, which runs on the executor.
         */
        private void collectPendingSessions() {
            LinkedHashSet<SessionHandle> pendingSessions = new LinkedHashSet<>();

            synchronized (lock) {
                pendingSessions.addAll(openSessions);
                pendingSessions.addAll(CameraSessionTracker.this.pendingSessions);
            }
            executor.execute(new DispatchTask(pendingSessions, 0));
        }

        @Override
        public void onClosed(CameraDevice camera) {
            closeAllSessions();
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            collectPendingSessions();

            closeAllSessions();
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            collectPendingSessions();

            closeAllSessions();
        }

        @Override
        public void onOpened(CameraDevice camera) {

        }
    }


    public final Object lock = new Object();
    public final Executor executor;
    public final LinkedHashSet<SessionHandle> pendingSessions = new LinkedHashSet<>();
    public final LinkedHashSet<SessionHandle> closingSessions = new LinkedHashSet<>();
    public final LinkedHashSet<SessionHandle> openSessions = new LinkedHashSet<>();



    public final CameraStateListener stateCallback = new CameraStateListener();


    public CameraSessionTracker(SequentialExecutor executor) {
        this.executor = executor;
    }


    /**
     * Closes sessions in pending-then-open order until it reaches start, and leaves start and
     * everything after it open. Example: pending [A], open [B, C], start B closes only A. If start
     * is absent, every session is closed. The sets themselves are not cleared.
     */
    public void closeSessionsBefore(SessionHandle start) {
        ArrayList<SessionHandle> sessions;
        synchronized (this.lock) {
            sessions = new ArrayList<>();
            synchronized (this.lock) {
                sessions.addAll(new ArrayList<>(this.pendingSessions));
            }
            synchronized (this.lock) {
                sessions.addAll(new ArrayList<>(this.openSessions));
            }
        }
        for (SessionHandle session : sessions) {
            if (session == start) {
                return;
            }
            session.forceClose();
        }
    }


}

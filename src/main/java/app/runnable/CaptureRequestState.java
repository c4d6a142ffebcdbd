/*
 * Holds the executor, a RequestTracker of pending requests and a closing flag for capture request
 * handling.
 */
package app.runnable;

import java.util.concurrent.Executor;

import util.executor.SequentialExecutor;

public final class CaptureRequestState {
   public final Executor executor;
   public final RequestTracker pendingRequests = new RequestTracker();
   public boolean closing = false;


   public CaptureRequestState(CameraController camera, SequentialExecutor executor) {
      this.executor = executor;
   }

}

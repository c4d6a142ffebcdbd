/*
 * Runs a cancellation chosen by kind: kind 0 releases a CameraSession through its static release
 * method, and any other kind cancels a ListenableFuture held as the target.
 */
package app.runnable;

import com.google.common.util.concurrent.ListenableFuture;

public final class CancelTask implements Runnable {
   public final int kind;
   public final Object target;
   
   public CancelTask(final Object target, final int kind) {
      this.kind = kind;
      this.target = target;
   }
   
   @Override
   public final void run() {
      switch (this.kind) {
        default:
          {
              ListenableFuture future = (ListenableFuture) this.target;
              // Passing true asks for the running computation to be interrupted as well.
              future.cancel(true);
              return;
          }
          
        case 0:
          CameraSession.release((CameraSession) this.target);
          return;
      }
   }
}

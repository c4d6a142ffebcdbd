/*
 * Resolver that, once attached to a completer, queues a CameraTaskRunnable in mode 0 on the
 * camera's executor and returns "triggerAePrecapture" as the future's tag.
 */
package app.runnable;

import app.future.FutureAdapter;

public final class AePrecaptureTrigger implements FutureAdapter.Resolver {
   public final CameraController camera;

   @Override
   public  String attach(FutureAdapter.Completer callback) {
      this.camera.executor.execute(new CameraTaskRunnable(camera, 0, callback));
      return "triggerAePrecapture";
   }

   public AePrecaptureTrigger(CameraController camera) {
      this.camera = camera;
   }
}

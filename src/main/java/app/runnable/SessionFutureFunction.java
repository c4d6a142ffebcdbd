/*
 * Fits opening a capture session into the AsyncFunction shape, so it can be chained after another
 * future. apply returns the future from CameraSession.openSession for the session, device,
 * configuration and surfaces captured at construction.
 */
package app.runnable;

import android.hardware.camera2.CameraDevice;

import java.util.List;

import camera.compat.SessionConfiguration;
import concurrent.ListenableFuture;
import futures.AsyncFunction;

public final class SessionFutureFunction implements AsyncFunction {
   public final CameraSession session;
   public final CameraDevice cameraDevice;
   public final SessionConfiguration sessionConfig;
   public final List surfaces;
   
   public SessionFutureFunction(CameraSession session, CameraDevice cameraDevice, SessionConfiguration sessionConfig, List surfaces) {
      this.session = session;
      this.cameraDevice = cameraDevice;
      this.sessionConfig = sessionConfig;
      this.surfaces = surfaces;
   }
   
   @Override
   public final ListenableFuture apply(Object input) {
      CameraSession session = this.session;
      CameraDevice cameraDevice = this.cameraDevice;
      SessionConfiguration sessionConfig = this.sessionConfig;
      List surfaces = this.surfaces;
      List option = (List) input;
      // The returned future is the open call's own future, so its completion and failure are those
      // of the session open itself.
      ListenableFuture future = CameraSession.openSession(session, cameraDevice, sessionConfig, surfaces);
      return future;
   }
}

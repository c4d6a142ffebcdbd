/*
 * Zoom source for cameras without a zoom-ratio range. The maximum comes from the maximum digital
 * zoom characteristic and the minimum is fixed at 1. Capture options, capture results and reset
 * are ignored.
 */
package app.runnable;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;

import app.camera.compat.CharacteristicsWrapper;
import app.camera.config.CaptureConfig;

public final class LegacyZoomSource implements ZoomController2.ZoomSource {
   public final CharacteristicsWrapper cameraProperties;

   public LegacyZoomSource(CharacteristicsWrapper cameraProperties) {
      this.cameraProperties = cameraProperties;
   }

   @Override
   public float getMaxZoom() {
      Float maxZoom = this.cameraProperties.get(CameraCharacteristics.SCALER_AVAILABLE_MAX_DIGITAL_ZOOM);
      // A missing value yields 1.0, and a reported value below 1, such as 0.5, is raised to 1.0.
      // The range therefore always contains 1, so ZoomState.computeZoomRatio cannot throw for this
      // source.
      if (maxZoom == null) {
         return 1.0F;
      } else return Math.max(maxZoom, 1.0F);
   }

   @Override
   public float getMinZoom() {
      return 1.0F;
   }

   @Override
   public void applyCaptureOptions(CaptureConfig.Builder captureTaskBuilder) {

   }

   @Override
   public void onCaptureResult(TotalCaptureResult totalCaptureResult) {

   }

   @Override
   public void resetZoom() {

   }
}

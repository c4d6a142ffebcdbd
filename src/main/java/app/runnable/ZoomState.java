/*
 * Holds a zoom range and the current zoom ratio with its crop ratio. computeZoomRatio always
 * applies a ratio of 1 and derives the crop ratio from the range.
 */
package app.runnable;

public final class ZoomState {
   public float zoomRatio;
   public final float maxZoom;
   public final float minZoom;
   public float cropRatio;

   public ZoomState(float maxZoom, float minZoom) {
      this.maxZoom = maxZoom;
      this.minZoom = minZoom;

   }

   public void computeZoomRatio() throws IllegalArgumentException {
      float zoomRatio = 1.0F;
      if (zoomRatio > this.maxZoom || zoomRatio < this.minZoom) {
         throw new IllegalArgumentException("Requested zoomRatio " + zoomRatio + " is not within valid range [" + this.minZoom + " , " + this.maxZoom + "]");
      } else {
         this.zoomRatio = zoomRatio;

         float cropRatio;
         // position of 1/zoomRatio between 1/minZoom and 1/maxZoom
         if (maxZoom == minZoom) {
            // Equal limits would make the denominator zero, so that case and limits equal to 1 are
            // handled before the general formula.
            cropRatio = 0.0f;
         } else if (1.0F == maxZoom) {
            cropRatio = 1.0f;
         } else if (1.0F == minZoom) {
            cropRatio = 0.0f;
         } else {
            // Example: minZoom 0.5 and maxZoom 4 give (1 - 2) / (0.25 - 2) = 0.571.
            cropRatio = (1.0F - 1.0f / minZoom) / (1.0f / maxZoom - 1.0f / minZoom);
         }
         this.cropRatio = cropRatio;
      }
   }
}

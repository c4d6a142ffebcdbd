/*
 * Keeps a zoom ratio and writes it into each capture request through CONTROL_ZOOM_RATIO. It
 * reports the ends of the device's supported ratio range as its minimum and maximum zoom. The
 * ratio starts at 1.0, resetZoom returns it there, and capture results leave it unchanged.
 */
package app.runnable;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;
import android.util.Range;

import camera.characteristics.CameraInfo;
import camera.options.CaptureOptions;

/**
 * 内置缩放控制实现.
 *
 * <p>此实现通过 {@link CaptureRequest#CONTROL_ZOOM_RATIO} 控制设备的缩放级别.
 */
public final class ZoomController implements ZoomController2.ZoomSource {
    public final Range<Float> zoomRange;
    public float zoomRatio;

    public ZoomController(CameraInfo cameraInfo) {
        zoomRatio = 1.0F;
        // The range comes from the camera's CONTROL_ZOOM_RATIO_RANGE characteristic and is read
        // once, here.
        zoomRange = cameraInfo.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
    }

    @Override
    public final float getMinZoom() {
        return (Float)zoomRange.getLower();
    }

    @Override
    public final float getMaxZoom() {
        return (Float)zoomRange.getUpper();
    }

    @Override
    public final void resetZoom() {
        zoomRatio = 1.0F;
    }

    @Override
    public final void onCaptureResult(TotalCaptureResult result) {
    }

    @Override
    public final void applyCaptureOptions(CaptureOptions.CaptureRequestBuilder builder) {
        // The current ratio is written into every request this builder produces, so a change shows
        // up only in requests built after it.
        builder.set(CaptureRequest.CONTROL_ZOOM_RATIO, zoomRatio);
    }

}

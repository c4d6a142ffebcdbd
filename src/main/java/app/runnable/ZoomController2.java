/*
 * Sets up the camera's zoom handling. It picks a zoom source from the camera characteristics and
 * seeds a ZoomState and a LiveData value from that source's range. It also registers a listener so
 * every capture result reaches the source. All setup happens in the constructor, so the source and
 * the initial state stay fixed for the object's lifetime.
 */
package app.runnable;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;

import androidx.lifecycle.MutableLiveData;

import java.util.concurrent.Executor;

import app.camera.compat.CharacteristicsWrapper;
import app.camera.config.CaptureConfig;
import app.camera.zoom.ZoomValue;
import util.executor.SequentialExecutor;

public final class ZoomController2 {
    public final MutableLiveData<Object> zoomLiveData;
    public final ZoomState zoomState;
    public final ZoomSource zoomSource;
    public final CameraController camera;
    public final Executor executor;
    public boolean zoomActive = false;

    public ZoomController2(CameraController camera, CharacteristicsWrapper properties, SequentialExecutor executor) {
        this.camera = camera;
        this.executor =executor;
        // ZoomController is used only on API 30 and later when the camera reports
        // CONTROL_ZOOM_RATIO_RANGE; otherwise LegacyZoomSource is used, with range [1, max digital
        // zoom].
        this.zoomSource = (Build.VERSION.SDK_INT < 30 || properties.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE) == null) ? new LegacyZoomSource(properties):new ZoomController(properties);
        this.zoomState = new ZoomState(zoomSource.getMaxZoom(), zoomSource.getMinZoom());

        // This must run before the LiveData is built, which copies zoomRatio and cropRatio. It
        // throws IllegalArgumentException if the source's range excludes 1.
        zoomState.computeZoomRatio();

        this.zoomLiveData = new MutableLiveData<>(new ZoomValue(zoomState.zoomRatio, zoomState.maxZoom, zoomState.minZoom, zoomState.cropRatio));

        // resultListener is declared below, but field initializers run before the constructor
        // body, so it is already set here.
        camera.resultListeners.listeners.add(resultListener);
    }

    class ZoomResultListener implements CameraController.CaptureResultListener {
        @Override
        public boolean onCaptureResult(TotalCaptureResult result) {
            zoomSource.onCaptureResult(result);
            return false;
        }
    }

    public ZoomResultListener resultListener = new ZoomResultListener();


    public interface ZoomSource {
        float getMaxZoom();

        float getMinZoom();

        void onCaptureResult(TotalCaptureResult totalCaptureResult);

        void resetZoom();

         void applyCaptureOptions(CaptureConfig.Builder captureTaskBuilder);
    }
}

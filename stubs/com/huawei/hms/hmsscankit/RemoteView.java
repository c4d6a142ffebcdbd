// Stand-in for Huawei HMS Scan Kit's RemoteView (not served): a camera preview (android.hardware.Camera) whose frames are decoded with zxing core; only the members this app calls.
package com.huawei.hms.hmsscankit;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.huawei.hms.ml.scan.HmsScan;

import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Shows the back camera and decodes its preview frames (the whole frame; the bounding box is kept for
 * the caller's layout) one at a time off the main thread; each code found goes to the result callback.
 * Follows the host's lifecycle through onCreate/onStart/onResume/onPause/onStop/onDestroy.
 */
public class RemoteView extends FrameLayout implements SurfaceHolder.Callback {
    private static final String TAG = "RemoteView";
    private final Rect boundingBox;
    private final int format;
    private final SurfaceView surface;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final AtomicBoolean decoding = new AtomicBoolean();
    private ExecutorService decoder;
    private Camera camera;
    private boolean surfaceReady;
    private boolean resumed;
    private boolean lightOn;
    private OnResultCallback resultCallback;
    private OnLightVisibleCallBack lightCallback;

    RemoteView(Context context, Rect boundingBox, int format) {
        super(context);
        this.boundingBox = boundingBox;
        this.format = format;
        surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public static class Builder {
        private Activity context;
        private Rect boundingBox;
        private int format;

        public Builder setContext(Activity context) {
            this.context = context;
            return this;
        }

        public Builder setBoundingBox(Rect rect) {
            boundingBox = rect;
            return this;
        }

        /** Code types to look for (HmsScanBase flags; 0: all). */
        public Builder setFormat(int format, int... others) {
            this.format = format;
            for (int f : others) this.format |= f;
            return this;
        }

        public RemoteView build() {
            return new RemoteView(context, boundingBox, format);
        }
    }

    public Rect getBoundingBox() { return boundingBox; }

    public void setOnResultCallback(OnResultCallback callback) { resultCallback = callback; }

    public void setOnLightVisibleCallback(OnLightVisibleCallBack callback) { lightCallback = callback; }

    public void onCreate(Bundle savedInstanceState) {
        decoder = Executors.newSingleThreadExecutor();
    }

    public void onStart() {
    }

    public void onResume() {
        resumed = true;
        openCamera();
    }

    public void onPause() {
        resumed = false;
        closeCamera();
    }

    public void onStop() {
    }

    public void onDestroy() {
        closeCamera();
        if (decoder != null) decoder.shutdownNow();
    }

    public boolean getLightStatus() { return lightOn; }

    /** Turns the torch on or off. */
    public void switchLight() {
        if (camera == null) return;
        try {
            Camera.Parameters p = camera.getParameters();
            p.setFlashMode(lightOn ? Camera.Parameters.FLASH_MODE_OFF : Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(p);
            lightOn = !lightOn;
        } catch (RuntimeException e) {
            Log.w(TAG, "torch not available", e);
        }
    }

    private void openCamera() {
        if (camera != null || !resumed) return;
        try {
            camera = Camera.open();
        } catch (RuntimeException e) {
            Log.w(TAG, "camera not available", e);
            camera = null;
        }
        if (camera == null) return;
        camera.setDisplayOrientation(90);
        if (lightCallback != null) {
            List<String> modes = camera.getParameters().getSupportedFlashModes();
            lightCallback.onVisibleChanged(modes != null && modes.contains(Camera.Parameters.FLASH_MODE_TORCH));
        }
        startPreview();
    }

    private void startPreview() {
        if (camera == null || !surfaceReady) return;
        try {
            camera.setPreviewDisplay(surface.getHolder());
            camera.setPreviewCallback(this::onFrame);
            camera.startPreview();
        } catch (Exception e) {
            Log.w(TAG, "preview failed", e);
        }
    }

    private void closeCamera() {
        if (camera == null) return;
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        lightOn = false;
    }

    /** Decodes one frame at a time; frames arriving meanwhile are skipped. */
    private void onFrame(byte[] data, Camera cam) {
        if (data == null || decoder == null || decoder.isShutdown() || !decoding.compareAndSet(false, true)) return;
        Camera.Size size;
        try {
            size = cam.getParameters().getPreviewSize();
        } catch (RuntimeException e) {
            decoding.set(false);
            return;
        }
        final int w = size.width, h = size.height;
        decoder.execute(() -> {
            try {
                Result result = ScanUtil.decode(new PlanarYUVLuminanceSource(data, w, h, 0, 0, w, h, false), format, false);
                if (result != null) {
                    HmsScan scan = new HmsScan(result.getText(), ScanUtil.type(result.getBarcodeFormat()));
                    main.post(() -> {
                        if (resultCallback != null && resumed) resultCallback.onResult(new HmsScan[]{scan});
                    });
                }
            } catch (RuntimeException e) {
                Log.w(TAG, "frame not decoded", e);
            } finally {
                decoding.set(false);
            }
        });
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
        if (camera != null) camera.stopPreview();
    }
}

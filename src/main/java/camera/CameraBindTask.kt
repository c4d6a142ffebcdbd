package camera

import android.util.Log
import androidx.camera.core.ImageCapture
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import com.google.common.util.concurrent.ListenableFuture
import com.velraro.watch.ui.device.bletakepic.BleTakePicActivity
import databinding.ActivityBleTakePicBinding

/**
 * Runs once BleTakePicActivity's camera provider is ready: shows the preview in the view finder and
 * binds it with a new image capture to the activity, with the activity's camera selector. A failed
 * bind is only logged; imageCapture is set before binding, so takePhoto still reaches it.
 */
class CameraBindTask(
    @JvmField val providerFuture: ListenableFuture<ProcessCameraProvider>,
    @JvmField val kind: Int,
    @JvmField val activity: BleTakePicActivity
) : Runnable {

    override fun run() {
        // Used to bind the lifecycle of cameras to the lifecycle owner
        val cameraProvider: ProcessCameraProvider = providerFuture.get()

        // Preview
        val preview = Preview.Builder()
            .build()
            .also {
                it.setSurfaceProvider((activity.binding as ActivityBleTakePicBinding).viewFinder.surfaceProvider)
            }

        val imageCapture = ImageCapture.Builder().build()
        activity.imageCapture = imageCapture

        try {
            // Unbind use cases before rebinding
            cameraProvider.unbindAll()

            // Bind use cases to camera
            cameraProvider.bindToLifecycle(activity, activity.cameraSelector, preview, imageCapture)
        } catch (exc: Exception) {
            Log.e("CameraXBasic", "Use case binding failed", exc)
        }
    }
}

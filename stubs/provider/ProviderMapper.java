// Stand-in for the mapping step of CameraX's ProcessCameraProvider.getInstance (not served): once CameraX is ready, it hands out the process's camera provider.
package provider;

import androidx.arch.core.util.Function;
import androidx.camera.lifecycle.ProcessCameraProvider;

import camera.CameraRuntime;

public final class ProviderMapper implements Function<CameraRuntime, ProcessCameraProvider> {
    @Override
    public ProcessCameraProvider apply(CameraRuntime runtime) {
        return ProcessCameraProvider.appInstance();
    }
}

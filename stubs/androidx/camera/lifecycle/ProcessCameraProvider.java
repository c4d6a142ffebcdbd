// Stand-in for CameraX's ProcessCameraProvider (not served): binds use cases to a lifecycle until it is destroyed; there is no camera, so nothing is captured.
package androidx.camera.lifecycle;

import androidx.camera.core.Camera;
import androidx.camera.core.CameraSelector;
import androidx.camera.core.UseCase;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class ProcessCameraProvider {
    /** The one provider of the process (CameraX keeps it in sAppInstance); getInstance's mapping step hands it out. */
    private static final ProcessCameraProvider APP_INSTANCE = new ProcessCameraProvider();

    private final Map<LifecycleOwner, List<UseCase>> bound = new LinkedHashMap<>();

    private ProcessCameraProvider() {
    }

    public static ProcessCameraProvider appInstance() {
        return APP_INSTANCE;
    }

    /** Binds the use cases to the owner's lifecycle; they are unbound when it is destroyed. A destroyed owner binds nothing. */
    public Camera bindToLifecycle(LifecycleOwner lifecycleOwner, CameraSelector cameraSelector, UseCase... useCases) {
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        if (lifecycle.getCurrentState() != Lifecycle.State.DESTROYED) {
            synchronized (bound) {
                List<UseCase> list = bound.get(lifecycleOwner);
                if (list == null) {
                    list = new ArrayList<>();
                    bound.put(lifecycleOwner, list);
                    lifecycle.addObserver((LifecycleEventObserver) (source, event) -> {
                        if (event == Lifecycle.Event.ON_DESTROY) {
                            unbind(source);
                        }
                    });
                }
                for (UseCase useCase : Arrays.asList(useCases)) {
                    if (!list.contains(useCase)) {
                        list.add(useCase);
                    }
                    useCase.setBound(true);
                }
            }
        }
        return new Camera() {
            @Override
            public String toString() {
                return "Camera[" + cameraSelector + ", no device]";
            }
        };
    }

    public void unbindAll() {
        synchronized (bound) {
            for (List<UseCase> list : bound.values()) {
                for (UseCase useCase : list) {
                    useCase.setBound(false);
                }
                list.clear();
            }
        }
    }

    private void unbind(LifecycleOwner owner) {
        synchronized (bound) {
            List<UseCase> list = bound.remove(owner);
            if (list != null) {
                for (UseCase useCase : list) {
                    useCase.setBound(false);
                }
            }
        }
    }
}

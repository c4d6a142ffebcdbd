// Stand-in for CameraX's Observable (not served) under the name CallbackTask2 gives it: only its Observer, told of each new camera state.
package app.shared;

import app.camera.core.CameraStateValue;

public interface StateObservable {
    interface Observer {
        void onUpdate(CameraStateValue value);
    }
}

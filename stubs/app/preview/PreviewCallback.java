// Stand-in for CameraX's PreviewView surface-not-in-use listener (not served) under the name CallbackTask2 gives it: told once the preview's surface is released.
package app.preview;

import androidx.camera.view.c_2;

public interface PreviewCallback extends c_2.a_2 {
    void onDone();
}

// Stand-in for CameraX's CaptureConfig (under its obfuscated name; not served): one capture request with its template, options and callbacks; a_2 is its Builder.
package x;

import androidx.camera.core.impl.CameraCaptureCallback;
import androidx.camera.core.impl.Config;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class u_2 {
    public final int templateType;
    public final boolean useRepeatingSurface;
    public final List<Config> implementationOptions;
    public final List<CameraCaptureCallback> callbacks;

    u_2(int templateType, boolean useRepeatingSurface, List<Config> implementationOptions, List<CameraCaptureCallback> callbacks) {
        this.templateType = templateType;
        this.useRepeatingSurface = useRepeatingSurface;
        this.implementationOptions = implementationOptions;
        this.callbacks = callbacks;
    }

    public static final class a_2 {
        /** Template type. */
        public int c = -1;
        /** Whether the repeating request's surfaces are used. */
        public boolean e;
        private final List<Config> implementationOptions = new ArrayList<>();
        private final List<CameraCaptureCallback> callbacks = new ArrayList<>();

        /** Adds implementation options. */
        public void c(Config config) {
            implementationOptions.add(config);
        }

        /** Adds a capture callback. */
        public void b(CameraCaptureCallback callback) {
            callbacks.add(callback);
        }

        /** Builds the request. */
        public u_2 d() {
            return new u_2(c, e, Collections.unmodifiableList(new ArrayList<>(implementationOptions)),
                    Collections.unmodifiableList(new ArrayList<>(callbacks)));
        }
    }
}

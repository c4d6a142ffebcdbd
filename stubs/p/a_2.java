// Stand-in for CameraX's Camera2ImplConfig (under its obfuscated name; not served): capture-request options for the camera2 back end; s is one of its option keys.
package p;

import androidx.camera.core.impl.Config;

import x.b_2;

public final class a_2 implements Config {
    public static final b_2<Integer> s = new b_2<>("camera2.captureRequest.templateType", Integer.class, null);

    private final Config config;

    public a_2(Config config) {
        this.config = config;
    }

    @Override
    public <ValueT> ValueT retrieveOption(Option<ValueT> id, ValueT valueIfMissing) {
        return config.retrieveOption(id, valueIfMissing);
    }
}

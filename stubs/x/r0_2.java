// Stand-in for CameraX's MutableOptionsBundle (under its obfuscated name; not served): y() makes an empty bundle, A inserts an option.
package x;

import androidx.camera.core.impl.Config;

import java.util.LinkedHashMap;

public final class r0_2 extends v0_2 {
    private r0_2() {
        super(new LinkedHashMap<>());
    }

    public static r0_2 y() {
        return new r0_2();
    }

    public <T> void A(Config.Option<T> option, T value) {
        options.put(option.getId(), value);
    }
}

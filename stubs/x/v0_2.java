// Stand-in for CameraX's OptionsBundle (under its obfuscated name; not served): options by id; x(config) copies a bundle.
package x;

import androidx.camera.core.impl.Config;

import java.util.LinkedHashMap;
import java.util.Map;

public class v0_2 implements Config {
    protected final Map<String, Object> options;

    v0_2(Map<String, Object> options) {
        this.options = options;
    }

    public static v0_2 x(v0_2 bundle) {
        return new v0_2(new LinkedHashMap<>(bundle.options));
    }

    @Override
    @SuppressWarnings("unchecked")
    public <ValueT> ValueT retrieveOption(Option<ValueT> id, ValueT valueIfMissing) {
        return options.containsKey(id.getId()) ? (ValueT) options.get(id.getId()) : valueIfMissing;
    }
}

// Stand-in for CameraX's CameraXConfig (not served): the process-wide options CameraX starts with; only the minimum log level is read.
package androidx.camera.core;

import androidx.camera.core.impl.Config;

import java.util.HashMap;
import java.util.Map;

public final class CameraXConfig {
    public static final Config.Option<Integer> OPTION_MIN_LOGGING_LEVEL =
            Config.Option.create("camerax.core.appConfig.minimumLoggingLevel", int.class);

    public interface Provider {
        CameraXConfig getCameraXConfig();
    }

    private final Map<String, Object> options;

    CameraXConfig(Map<String, Object> options) {
        this.options = options;
    }

    public Config getConfig() {
        return new Config() {
            @Override
            @SuppressWarnings("unchecked")
            public <ValueT> ValueT retrieveOption(Option<ValueT> id, ValueT valueIfMissing) {
                return options.containsKey(id.getId()) ? (ValueT) options.get(id.getId()) : valueIfMissing;
            }
        };
    }

    /**
     * This builder only sets the minimum logging level, unlike CameraX's, which also sets
     * executors, factory providers and other options.
     */
    public static final class Builder {
        private final Map<String, Object> options = new HashMap<>();

        public Builder setMinimumLoggingLevel(int logLevel) {
            options.put(OPTION_MIN_LOGGING_LEVEL.getId(), logLevel);
            return this;
        }

        public CameraXConfig build() {
            return new CameraXConfig(new HashMap<>(options));
        }
    }
}

// Stand-in for CameraX's UseCaseAttachState (not served) under the name CallbackTask and CommandTask give it: each use case's config and whether it is active, by key.
package camera.impl;

import java.util.LinkedHashMap;
import java.util.Map;

public final class UseCaseRegistry {
    public final Map<String, Entry> entries = new LinkedHashMap<>();

    /** Replaces the config of a use case that is registered. */
    public void update(String key, UseCaseConfig config) {
        Entry entry = entries.get(key);
        if (entry != null) {
            entry.config = config;
        }
    }

    public static final class Entry {
        public UseCaseConfig config;
        public boolean active;

        public Entry(UseCaseConfig config) {
            this.config = config;
        }
    }
}

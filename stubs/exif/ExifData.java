// Stand-in for CameraX's ExifData (CameraX is not served): its Builder keeps the EXIF tags app/helpers/ExifHelper writes.
package exif;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ExifData {
    public final Map<String, String> attributes;

    ExifData(Map<String, String> attributes) {
        this.attributes = attributes;
    }

    public static final class Builder {
        public final Map<String, String> attributes = new LinkedHashMap<>();

        public Builder setAttribute(String tag, String value, Map<String, String> into) {
            into.put(tag, value);
            return this;
        }

        public ExifData build() {
            return new ExifData(new LinkedHashMap<>(attributes));
        }
    }
}

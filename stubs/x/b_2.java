// Stand-in for CameraX's AutoValue_Config_Option (under its obfuscated name; not served): an option id with its value class and token.
package x;

import androidx.camera.core.impl.Config;

public final class b_2<T> extends Config.Option<T> {
    private final String id;
    private final Class<T> valueClass;
    private final Object token;

    @SuppressWarnings("unchecked")
    public b_2(String id, Class<?> valueClass, Object token) {
        this.id = id;
        this.valueClass = (Class<T>) valueClass;
        this.token = token;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public Class<T> getValueClass() {
        return valueClass;
    }

    @Override
    public Object getToken() {
        return token;
    }
}

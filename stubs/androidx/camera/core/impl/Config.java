// Stand-in for CameraX's impl.Config (not served): a read-only set of options keyed by Option; CameraXConfig and the capture-request option bundles (x.v0_2, p.a_2) hold one.
package androidx.camera.core.impl;

public interface Config {
    <ValueT> ValueT retrieveOption(Option<ValueT> id, ValueT valueIfMissing);

    abstract class Option<T> {
        public abstract String getId();

        public abstract Class<T> getValueClass();

        public abstract Object getToken();

        @SuppressWarnings("unchecked")
        public static <T> Option<T> create(String id, Class<?> valueClass) {
            return new Option<T>() {
                @Override
                public String getId() {
                    return id;
                }

                @Override
                public Class<T> getValueClass() {
                    return (Class<T>) valueClass;
                }

                @Override
                public Object getToken() {
                    return null;
                }
            };
        }
    }
}

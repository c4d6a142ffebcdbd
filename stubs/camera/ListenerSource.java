// Stand-in for a CameraX observable (not served) under the name ActionTask gives it: Holder keeps the value (outer) that its listener is told of; nothing in the app creates one.
package camera;

public final class ListenerSource {
    private ListenerSource() {
    }

    public static final class Holder {
        public final Object outer;

        public Holder(Object outer) {
            this.outer = outer;
        }
    }
}

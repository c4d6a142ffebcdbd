// Stand-in for CameraX's UseCaseAttachState (under its obfuscated name; not served): use-case states by key (b); b() the attached ones. With no camera nothing is attached.
package x;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

public final class g1_2 {
    public final Map<String, a_2> b = new LinkedHashMap<>();

    /** The use cases that are attached. */
    public Collection<Object> b() {
        Collection<Object> attached = new ArrayList<>();
        for (a_2 state : b.values()) {
            if (state.b) {
                attached.add(state.useCase);
            }
        }
        return attached;
    }

    public static final class a_2 {
        public final Object useCase;
        /** Whether the use case is attached. */
        public boolean b;

        public a_2(Object useCase) {
            this.useCase = useCase;
        }
    }
}

/*
 * Orders Map.Entry objects in ascending order of their Integer values.
 */
package app.util.sort;

import java.io.Serializable;
import java.util.Comparator;
import java.util.Map;

public final class EntryValueComparator implements Serializable, Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        Map.Entry entry1 = (Map.Entry) o1;
        Map.Entry entry2 = (Map.Entry) o2;
        // Values must be non-null Integers; any other value type throws on the cast, and a null
        // throws on unboxing.
        return (int) ((Integer) entry1.getValue() - (Integer) entry2.getValue());
    }
}

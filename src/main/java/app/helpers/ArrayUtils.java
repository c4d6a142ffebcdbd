/*
 * Small static helpers: a tap debouncer that keeps its last accepted time in a shared static
 * field, a range-nulling helper for object arrays, a wrapper over a byte-encoding routine, and a
 * decoder that drops zero bytes before reading UTF-8.
 */
package app.helpers;

import kotlin.jvm.internal.Intrinsics;

import android.os.SystemClock;

import kotlin.text.Charsets;

import java.util.ArrayList;

public final class ArrayUtils {
    public static boolean enabled = true;

    public static long lastClickTime = 0;

    /** The low length bytes of value, big-endian (the protocol tasks' name for ByteUtils.toBytes). */
    public static byte[] toBytes(int length, long value) {
        return util.ByteUtils.toBytes(length, value);
    }

    public static boolean isDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // Rejected calls don't update lastClickTime, so taps at 0, 500 and 1000 ms are accepted,
        // rejected, then accepted again, because 1000 is measured from 0.
        if (now - lastClickTime < 600) return true;
        lastClickTime = now;
        return false;
    }
    /**
     * Nulls slots from index inclusive to index1 exclusive; nothing changes when index is not
     * below index1.
     */
    public static final void clearRange(Object[] array, int index, int index1) {
        Intrinsics.checkNotNullParameter(array, "<this>");

        while (index < index1) {
            array[index] = null;
            ++index;
        }
    }

    public static String bytesToStringSkipZeros(byte[] bytes) {
        ArrayList<Number> temp = new ArrayList<Number>();
        for (int i = 0, bytesLength = bytes.length; i < bytesLength; i++) {
            byte b = bytes[i];
            // Zero bytes are removed wherever they sit, not only at the end, so {65, 0, 66}
            // decodes as "AB".
            if (b != 0) {
                temp.add(Integer.valueOf(b));
            }
        }
        byte[] result = new byte[temp.size()];
        int i = 0;

            for (Number byteAsInt: temp){
                result[i++] = (byte) byteAsInt.intValue();
            }
        return new String(result, Charsets.UTF_8);
    }
}

package util;

/** Byte helpers for the watch protocol: hex dumps and big-endian fixed-length numbers. */
public final class ByteUtils {

    private static final char[] HEX = "0123456789ABCDEF".toCharArray();

    private ByteUtils() {
    }

    /** Upper-case hex of the bytes, two digits each, no separators; "" for null. */
    public static String bytesToHex(byte[] data) {
        if (data == null) {
            return "";
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            out[i * 2] = HEX[(data[i] >> 4) & 0x0F];
            out[i * 2 + 1] = HEX[data[i] & 0x0F];
        }
        return new String(out);
    }

    public static String bytesToHexString(byte[] data) {
        return bytesToHex(data);
    }

    public static String toHexString(byte[] data) {
        return bytesToHex(data);
    }

    /** The low {@code length} bytes of value, big-endian. */
    public static byte[] toBytes(int length, long value) {
        byte[] out = new byte[length];
        for (int i = 0; i < length; i++) {
            out[length - 1 - i] = (byte) (value >> (8 * i));
        }
        return out;
    }

    public static byte[] toBytes(int length, int value) {
        return toBytes(length, (long) value);
    }

    public static byte[] intToBytes(int length, int value) {
        return toBytes(length, (long) value);
    }
}

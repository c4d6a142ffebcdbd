// Stand-in for Glide's package-private ByteBufferUtil.SafeArray (under its obfuscated name), which InterstitialAdListener builds: an array with its offset and limit.
package g4;

public final class a_2 {
    public static final class b_2 {
        public final int a;
        public final int b;
        public final byte[] c;

        public b_2(byte[] data, int offset, int limit) {
            this.c = data;
            this.a = offset;
            this.b = limit;
        }
    }
}

/*
 * Value type of three ints with field-by-field equality and a matching hash, so equal triples work
 * as the same map or set key.
 */
package app.image.crop;

public final class TripleKey {

    public int first;
    public int second;
    public int third;

    public TripleKey(int i, int j, int k) {
        this.first = i;
        this.second = j;
        this.third = k;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }
        TripleKey triple = (TripleKey) obj;
        if (this.first != triple.first) {
            return false;
        }
        if (this.second != triple.second) {
            return false;
        }
        return this.third == triple.third;
    }

    @Override
    public final int hashCode() {
        // Example: (1, 2, 3) gives (31 + 2) * 31 + 3 = 1026. Fields are mutable, so changing one
        // after insertion into a hash collection leaves the key filed under its old hash.
        return (this.first * 31 + this.second) * 31 + this.third;
    }
}

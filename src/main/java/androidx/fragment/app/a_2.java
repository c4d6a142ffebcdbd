package androidx.fragment.app;

/** The compiled string-template helper under its compiled name (not a Fragment class). */
public final class a_2 {

    private a_2() {
    }

    /** A StringBuilder holding a, b, c, d and e one after the other. */
    public static StringBuilder f(String a, int b, String c, String d, String e) {
        StringBuilder sb = new StringBuilder();
        sb.append(a);
        sb.append(b);
        sb.append(c);
        sb.append(d);
        sb.append(e);
        return sb;
    }
}

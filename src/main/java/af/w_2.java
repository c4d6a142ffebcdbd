package af;

/** A mutable int shared with a posted task (the progress percent of a push). */
public final class w_2 {
    public int n;
}

// Stand-in for an obfuscated kotlinx internal (not served): one entry of tf.f_2's delayed-task queue.
package tf;

public final class e_2 {
    /** Due time, System.nanoTime() based. */
    public long q;
    /** The work to run when due. */
    public Runnable e;
}

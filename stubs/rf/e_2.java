// Stand-in for an obfuscated kotlinx internal (not served) that runs a due task of tf.f_2's queue.
package rf;

public final class e_2 {
    public static void e(Runnable task) {
        task.run();
    }
}

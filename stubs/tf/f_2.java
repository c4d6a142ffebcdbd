// Stand-in for an obfuscated kotlinx internal (not served): the delayed-task queue that DelayedTaskQueueRunner's default mode drains; nothing in the app constructs that mode.
package tf;

import java.util.ArrayList;
import java.util.List;

public final class f_2 {
    /** Queued tasks. */
    public final List<e_2> d = new ArrayList<>();
    /** Longest wait, in nanoseconds. */
    public long b;
    /** Most due tasks handled in one pass. */
    public int a_5;
    /** Whether a runner is draining the queue. */
    public boolean f;

    /** Nanoseconds until the task is due; 0 or less means due now. */
    public long b(e_2 task, long now) {
        return task.q - now;
    }
}

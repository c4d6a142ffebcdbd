/*
 * A process-wide instance is built lazily the first time the nested Holder is touched, and every
 * caller of Holder.INSTANCE shares it.
 */
package app.support;

import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Single-thread scheduled executor that silently drops rejected tasks.
 */

public final class DiscardingScheduledExecutor extends ScheduledThreadPoolExecutor {
    public static final int NONE;

    static {
        NONE = 0;
    }

    public static final class Holder {
        public static final DiscardingScheduledExecutor INSTANCE = new DiscardingScheduledExecutor();
    }

    public DiscardingScheduledExecutor() {
        // One core thread means scheduled tasks never run in parallel with each other.
        super(1, new ThreadPoolExecutor.DiscardPolicy());
    }
}

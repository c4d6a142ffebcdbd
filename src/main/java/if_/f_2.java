/*
 * Three static entry points run a block in a context derived from the one given. a builds the
 * context from a scope, starts a new n1_2 on it and returns it without waiting. b starts a d_2
 * tied to the current thread, parks that thread until the block finishes, then returns its value
 * or throws its failure. c runs the block for a caller's continuation: directly when the context
 * is unchanged, in place when the element under the interceptor key matches the caller's, and
 * through a dispatched h0_2 otherwise.
 */
package if_;

import java.util.concurrent.locks.LockSupport;
import kotlin.jvm.internal.Intrinsics;

public final class f_2 {

    public static n1_2 a(a0_2 scope, re.a_2 context, ze.p_2 block, int flags) {
        re.f_2 extraContext = context;
        // Bit 1 of flags replaces the given context with re.g_2.n and bit 2 selects start 1 over
        // 0; flags 3, for example, ignores the context and uses start 1.
        if ((flags & 1) != 0) {
            extraContext = re.g_2.n;
        }
        int start;
        if ((flags & 2) != 0) {
            start = 1;
        } else {
            start = 0;
        }
        re.f_2 newContext = u_2.a(scope.getCoroutineContext(), extraContext, true);
        of.c_2 defaultDispatcher = j0_2.a;
        // When the merged context is not j0_2.a itself and has nothing under the re.e_2.a_2.n key,
        // j0_2.a is added; b repeats this step for its own context.
        if (newContext != defaultDispatcher && newContext.get(re.e_2.a_2.n) == null) {
            newContext = newContext.plus(defaultDispatcher);
        }
        if (start == 0) {
            throw null;
        }
        n1_2 coroutine;
        if (start == 2) {
            coroutine = new g1_2(newContext, block);
        } else {
            coroutine = new n1_2(newContext, true);
        }
        coroutine.c0(start, coroutine, block);
        return coroutine;
    }

    public static final <T> T b(re.f_2 context, ze.p_2<? super a0_2, ? super re.d_2<? super T>, ? extends Object> block)
            throws InterruptedException {
        try {
            Thread currentThread = Thread.currentThread();
            re.e_2.a_2 interceptorKey = re.e_2.a_2.n;
            re.e_2 interceptor = context.get(interceptorKey);
            o0_2 eventLoop;
            re.f_2 newContext;
            // With no element under the key, a fresh loop from q1_2.a() is put into the context;
            // otherwise the given context is used as it is and the loop comes from q1_2.a.get().
            if (interceptor == null) {
                eventLoop = q1_2.a();
                re.f_2 contextWithLoop = context.plus(eventLoop);
                newContext = u_2.a(re.g_2.n, contextWithLoop, true);
                of.c_2 defaultDispatcher = j0_2.a;
                if (newContext != defaultDispatcher && newContext.get(interceptorKey) == null) {
                    newContext = newContext.plus(defaultDispatcher);
                }
            } else {
                if (interceptor instanceof o0_2) {
                    o0_2 existingLoop = (o0_2) interceptor;
                }
                eventLoop = q1_2.a.get();
                newContext = u_2.a(re.g_2.n, context, true);
                of.c_2 defaultDispatcher = j0_2.a;
                if (newContext != defaultDispatcher && newContext.get(interceptorKey) == null) {
                    newContext = newContext.plus(defaultDispatcher);
                }
            }
            d_2 coroutine = new d_2<>(newContext, currentThread, eventLoop);
            coroutine.c0(1, coroutine, block);
            o0_2 loop = coroutine.v;
            if (loop != null) {
                // S(false) is called on the loop before the wait and m(false) in the finally after
                // it, so the two calls stay paired even when the wait throws.
                loop.S(false);
            }
            // Park the calling thread until the coroutine leaves its incomplete state
            waiting: {
                try {
                    while (!Thread.interrupted()) {
                        o0_2 currentLoop = coroutine.v;
                        // Each pass asks the loop how long to park, or parks without limit when
                        // there is no loop, and leaves as soon as F() is no longer a u0.
                        long parkNanos = currentLoop != null ? currentLoop.T() : Long.MAX_VALUE;
                        if (!(coroutine.F() instanceof u0)) {
                            break waiting;
                        }
                        LockSupport.parkNanos(coroutine, parkNanos);
                    }
                    // Reached only when the thread was interrupted: the coroutine is handed the
                    // exception through r and the same exception is thrown to the caller.
                    InterruptedException interrupted = new InterruptedException();
                    coroutine.r(interrupted);
                    throw interrupted;
                } finally {
                    o0_2 currentLoop = coroutine.v;
                    if (currentLoop != null) {
                        currentLoop.m(false);
                    }
                }
            }
            // A q_2 state means failure and its field a is thrown; any other state is returned as
            // the result.
            Object state = a6.p_2.p(coroutine.F());
            q_2 failure;
            if (state instanceof q_2) {
                failure = (q_2) state;
            } else {
                failure = null;
            }
            if (failure != null) {
                throw failure.a;
            }
            return (T) state;
        } catch (Throwable thrown) {
            // Rethrows whatever was thrown, checked exceptions included, without wrapping.
            throw rethrowUnchecked(thrown);
        }
    }

    public static final <T> Object c(re.f_2 context, ze.p_2<? super a0_2, ? super re.d_2<? super T>, ? extends Object> block,
            re.d_2<? super T> continuation) {
        re.f_2 oldContext = continuation.getContext();
        re.f_2 newContext;
        // A fold over the given context starting from FALSE picks between a plain plus and the
        // u_2.a merge.
        if (!(Boolean) context.fold(Boolean.FALSE, v_2.n)) {
            newContext = oldContext.plus(context);
        } else {
            newContext = u_2.a(oldContext, context, false);
        }
        z0_2 job = newContext.get(z0_2.b_2.n);
        // If the new context holds a job under z0_2.b_2.n for which i() is false, k() is thrown
        // before the block runs.
        if (job != null && !job.i()) {
            throw job.k();
        }
        Object result;
        // Same context object: the block runs through an nf.p_2 wrapper with no thread-state
        // change.
        if (newContext == oldContext) {
            nf.p_2 scopeCoroutine = new nf.p_2<>(continuation, newContext);
            result = e.b_2.j(scopeCoroutine, scopeCoroutine, block);
        } else {
            re.e_2.a_2 interceptorKey = re.e_2.a_2.n;
            if (Intrinsics.areEqual(newContext.get(interceptorKey), oldContext.get(interceptorKey))) {
                // Same dispatcher: run in place
                v1_2 undispatched = new v1_2<>(continuation, newContext);
                // Thread state set for the new context is restored in the finally, even when the
                // block throws.
                Object oldThreadState = nf.s_2.c(newContext, null);
                try {
                    result = e.b_2.j(undispatched, undispatched, block);
                } finally {
                    nf.s_2.a(newContext, oldThreadState);
                }
            } else {
                h0_2 dispatched = new h0_2<>(continuation, newContext);
                try {
                    // If this call throws, the wrapper is resumed with the error before it is
                    // rethrown; otherwise the result comes from d0().
                    c0_2.m(fe.b_2.h(fe.b_2.d(dispatched, dispatched, block)), oe.j_2.a, null);
                } catch (Throwable error) {
                    dispatched.resumeWith(j6.b_2.e(error));
                    throw error;
                }
                result = dispatched.d0();
            }
        }
        return result;
    }

    /**
     * The cast to T is erased, so the original throwable is thrown unchanged, and the
     * RuntimeException return type only lets callers write throw in front of the call.
     */
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable th) throws T {
        throw (T) th;
    }
}

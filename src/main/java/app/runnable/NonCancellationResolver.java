/*
 * Resolves a completer by linking it to the wrapped i8.a_2 future through a0.f_2.f, using executor
 * i0.b_2.a() and a false flag, and returns a tag naming that future.
 */
package app.runnable;

public final class NonCancellationResolver implements t0_2.a_2, l0.b_2.c_2 {
  public final Object source;

  public NonCancellationResolver(Object source) {
    this.source = source;
  }

  @Override
  public final String b(l0.b_2.a_2 completer) {
    i8.a_2 future = (i8.a_2) this.source;
    a0.f_2.f(false, future, completer, i0.b_2.a());
    Object[] args = new Object[1];
    args[0] = future;
    return String.format("nonCancellationPropagating[%s]", args);
  }
}

/*
 * Fans camera session state events out to other callbacks. The outer class keeps its own list of
 * t1_2.a_2 listeners and forwards each of its eight events to every listener in list order. The
 * nested class adapts the same events to one platform CameraCaptureSession.StateCallback. Before
 * calling that callback, it unwraps the platform session through session.e().a.a.
 */
package app.runnable;

import android.hardware.camera2.CameraCaptureSession;
import android.view.Surface;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class CompositeSessionStateCallback extends t1_2.a_2 {
  public final ArrayList callbacks;

  public static final class SingleSessionStateCallback extends t1_2.a_2 {
    public final CameraCaptureSession.StateCallback callback;

    public SingleSessionStateCallback(List<CameraCaptureSession.StateCallback> callbacks) {
      super();
      CameraCaptureSession.StateCallback callback;
      // An empty list gets a v0_2 instance, a single entry is used directly, and two or more are
      // wrapped together in a u0; for example, three callbacks become one u0.
      if (callbacks.isEmpty()) {
        callback = new v0_2();
      } else if (callbacks.size() == 1) {
        callback = callbacks.get(0);
      } else {
        callback = new u0(callbacks);
      }
      this.callback = callback;
    }

    @Override
    public final void k(x1_2 session) {
      this.callback.onActive(session.e().a.a);
    }

    @Override
    public final void l(x1_2 session) {
      this.callback.onCaptureQueueEmpty(session.e().a.a);
    }

    @Override
    public final void m(t1_2 session) {
      this.callback.onClosed(session.e().a.a);
    }

    @Override
    public final void n(t1_2 session) {
      this.callback.onConfigureFailed(session.e().a.a);
    }

    @Override
    public final void o(x1_2 session) {
      this.callback.onConfigured(session.e().a.a);
    }

    @Override
    public final void p(x1_2 session) {
      this.callback.onReady(session.e().a.a);
    }

    /**
     * The platform callback has no call for q, so this adapter drops that event, while the
     * composite still delivers it to each of its listeners.
     */
    @Override
    public final void q(t1_2 session) {
    }

    @Override
    public final void r(x1_2 session, Surface surface) {
      this.callback.onSurfacePrepared(session.e().a.a, surface);
    }
  }

  public CompositeSessionStateCallback(List<t1_2.a_2> list) {
    // The entries are copied into a new list at construction, so later changes to the caller's
    // list do not change who is notified; a null list makes addAll throw.
    ArrayList arrayList = new ArrayList();
    this.callbacks = arrayList;
    arrayList.addAll(list);
  }

  @Override
  public final void k(x1_2 session) {
    // Listeners are called synchronously in insertion order, with no catch, so an exception from
    // one listener stops delivery to the listeners after it.
    Iterator it = this.callbacks.iterator();
    while (it.hasNext()) {
      ((t1_2.a_2) it.next()).k(session);
    }
  }

  @Override
  public final void l(x1_2 session) {
    Iterator it = this.callbacks.iterator();
    while (it.hasNext()) {
      ((t1_2.a_2) it.next()).l(session);
    }
  }

  @Override
  public final void m(t1_2 session) {
    Iterator it = this.callbacks.iterator();
    while (it.hasNext()) {
      ((t1_2.a_2) it.next()).m(session);
    }
  }

  @Override
  public final void n(t1_2 session) {
    Iterator it = this.callbacks.iterator();
    while (it.hasNext()) {
      ((t1_2.a_2) it.next()).n(session);
    }
  }

  @Override
  public final void o(x1_2 session) {
    Iterator it = this.callbacks.iterator();
    while (it.hasNext()) {
      ((t1_2.a_2) it.next()).o(session);
    }
  }

  @Override
  public final void p(x1_2 session) {
    Iterator it = this.callbacks.iterator();
    while (it.hasNext()) {
      ((t1_2.a_2) it.next()).p(session);
    }
  }

  @Override
  public final void q(t1_2 session) {
    Iterator it = this.callbacks.iterator();
    while (it.hasNext()) {
      ((t1_2.a_2) it.next()).q(session);
    }
  }

  @Override
  public final void r(x1_2 session, Surface surface) {
    Iterator it = this.callbacks.iterator();
    while (it.hasNext()) {
      ((t1_2.a_2) it.next()).r(session, surface);
    }
  }
}

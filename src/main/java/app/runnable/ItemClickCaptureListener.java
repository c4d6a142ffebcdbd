/*
 * Serves two roles. As a future resolver, it either records a release completer on an f1_2 session
 * (kind 0) or starts shutting down a CameraRuntime (any other kind), and returns a tag string
 * describing the future. As an item-child click listener, it treats target as an AppListActivity
 * and saves both of its adapter lists through the view model. Only attachCompleter looks at kind;
 * onItemChildClick always casts target to the activity.
 */
package app.runnable;

import android.view.View;

import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import com.velraro.watch.ui.device.notify.AppListActivity;

import java.util.Iterator;
import java.util.List;

import app.applist.AppListViewModel;
import camera.CameraRuntime;
import kotlin.jvm.internal.Intrinsics;

public final class ItemClickCaptureListener implements CallbackToFutureAdapter.Resolver, com.chad.library.adapter.base.listener.OnItemChildClickListener {
  public final int kind;
  public final Object target;

  public ItemClickCaptureListener(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public final String attachCompleter(CallbackToFutureAdapter.Completer completer) {
    CameraRuntime cameraX;
    boolean expected = false;
    switch (this.kind) {
      case 0:
        // The null check and the store happen under the session's a_5 lock, so concurrent
        // resolvers cannot both observe a null completer. The flag given to c0.d_2.h is true only
        // if no completer was stored before, and the assignment below runs either way.
        synchronized (((f1_2) this.target).a_5) {
          if (((f1_2) this.target).n == null) {
            expected = true;
          }
          c0.d_2.h("Release completer expected to be null", expected);
          ((f1_2) this.target).n = completer;
          Object[] args = new Object[1];
          args[0] = this.target;
          return String.format("Release[session=%s]", args);
        }
      default:
        cameraX = (CameraRuntime) this.target;
        x.o_2 store = cameraX.a;
        ListenableFuture future;
        // Under store.a, an empty store.b reuses store.d, or an already completed null future when
        // store.d is absent. Otherwise store.d is created once and kept, every camera is copied
        // into store.c and released, and store.b is cleared.
        synchronized (store.a) {
          if (store.b.isEmpty()) {
            future = store.d;
            if (future == null) {
              future = Futures.immediateFuture(null);
            }
          } else {
            ListenableFuture pending = store.d;
            if (pending == null) {
              pending = CallbackToFutureAdapter.getFuture(new x.n_2(store));
              store.d = pending;
            }
            store.c.addAll(store.b.values());
            Iterator it = store.b.values().iterator();
            while (it.hasNext()) {
              x.m camera = (x.m) it.next();
              // When that camera's release future completes, a BleDataTask built from the store,
              // kind 1 and the camera runs on the application's main executor.
              camera.release().addListener(new BleDataTask(store, 1, camera), androidx.core.content.ContextCompat.getMainExecutor(com.velraro.watch.App.getInstance()));
            }
            store.b.clear();
            future = pending;
          }
        }
        // The completer is handed to a w.u_2 task that runs on executor cameraX.d once the chosen
        // future completes.
        future.addListener(new w.u_2(cameraX, 0, completer), cameraX.d);
    }
    return "CameraX shutdownInternal";
  }

  @Override
  public final void onItemChildClick(com.chad.library.adapter.base.BaseQuickAdapter adapter, View view, int position) {
    AppListActivity activity = (AppListActivity) this.target;
    int ignored = AppListActivity.ZERO;
    Intrinsics.checkNotNullParameter(activity, "this$0");
    Intrinsics.checkNotNullParameter(view, "view");
    // The clicked position is only logged; the save always uses the full data of both adapters,
    // whichever item was clicked.
    app.helpers.DebugLog.f("position=".concat("" + position));
    AppListViewModel viewModel = activity.getViewModel();
    com.chad.library.adapter.base.BaseQuickAdapter topAdapter = activity.mTopAdapter;
    // If either adapter is still null, a Kotlin uninitialized-property exception is thrown and
    // nothing is saved.
    if (topAdapter == null) {
      Intrinsics.throwUninitializedPropertyAccessException("mTopAdapter");
      throw null;
    }
    List data = topAdapter.getData();
    com.chad.library.adapter.base.BaseQuickAdapter bottomAdapter = activity.mBottomAdapter;
    if (bottomAdapter != null) {
      viewModel.saveTopBottomAppList(data, bottomAdapter.getData());
    } else {
      Intrinsics.throwUninitializedPropertyAccessException("mBottomAdapter");
      throw null;
    }
  }
}

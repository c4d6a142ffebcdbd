/*
 * Runs one of three deferred tasks chosen by kind. Kind 0 asks an active camera control to send a
 * single capture request that starts the auto-exposure precapture sequence. Kind 1 forwards a
 * captured image and the callback's state to an executor. Any other kind passes target and
 * argument to a static helper on w_2. Each branch casts target and argument to the types it
 * expects, so a mismatched pair fails with a ClassCastException only when run() executes.
 */
package app.runnable;

import android.hardware.camera2.CaptureRequest;

import java.util.Collections;

import w.q0_2$c;

public final class CameraTaskRunnable implements Runnable {
  public final int kind;
  public final Object target;
  public final Object argument;

  public CameraTaskRunnable(Object target, int kind, Object argument) {
    this.kind = kind;
    this.target = target;
    this.argument = argument;
  }

  @Override
  public final void run() {
    switch (this.kind) {
      case 0:
        r_2 control = (r_2) this.target;
        l0.b_2.a_2 completer = (l0.b_2.a_2) this.argument;
        o1 helper = control.h;
        // When helper.c is false nothing is sent: a non-null completer is failed with a "Camera is
        // not active." exception, and a null completer just returns.
        if (!helper.c) {
          if (completer != null) {
            completer.b(new w.j_2.a_2("Camera is not active."));
            return;
          }
          return;
        }
        x.u_2.a_2 builder = new x.u_2.a_2();
        builder.c = 1;
        builder.e = true;
        x.r0_2 options = x.r0_2.y();
        CaptureRequest.Key key = CaptureRequest.CONTROL_AE_PRECAPTURE_TRIGGER;
        Integer trigger = 1;
        x.b_2 option = p.a_2.s;
        // The option id is the prefix plus the key's name, and the value 1 is
        // CONTROL_AE_PRECAPTURE_TRIGGER_START in the Camera2 API.
        StringBuilder optionId = a.a_2.d("camera2.captureRequest.option.");
        optionId.append(key.getName());
        options.A(new x.b_2<>(optionId.toString(), Object.class, key), trigger);
        builder.c(new p.a_2(x.v0_2.x(options)));
        builder.b(new n1_2(completer));
        // The built request is submitted through helper.a as a one-element list, and the completer
        // learns the outcome through the n1_2 callback added above.
        helper.a.q(Collections.singletonList(builder.d()));
        return;
      case 1:
        w.q0_2.i request = (w.q0_2.i) this.target;
        w.a1_2 image = (w.a1_2) this.argument;
        w.q0_2.l_2 callback = (q0_2$c) request.e;
        // The image, the values captured by the callback, image.B().d() and this$0.G are bundled
        // into a w.d1_2 task that runs on the outer object's executor n, not on this thread.
        callback.this$0.n.execute(new w.d1_2(image, callback.val$a, image.B().d(), callback.val$b, callback.this$0.G, callback.val$c));
        return;
      default:
        com.applovin.exoplayer2.l.w_2.a(
            (com.applovin.exoplayer2.l.w_2) this.target, (com.applovin.exoplayer2.l.w_2.b_2) this.argument);
    }
  }
}

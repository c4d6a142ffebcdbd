/*
 * Adapter that implements four callback interfaces on one object, with kind choosing the
 * attachCompleter branch. Each method casts owner to a different type, so an instance serves only
 * the interface matching its owner, and calling another method throws ClassCastException.
 * attachCompleter either queues a camera task or hooks the runtime's initialization future. The
 * string it returns tags the resulting future.
 */
package app.runnable;

import android.content.Intent;

import com.goodix.ble.gr.libdfu.EasyDfu;
import com.goodix.ble.libcomx.transceiver.IFrameSender;
import com.velraro.watch.ui.mine.setting.webview.WebviewActivity;
import com.velraro.watch.ui.welcome.agreement.AskAgreementActivity;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import camera.CameraRuntime;
import app.device2.SpanTextBuilder;
import kotlin.jvm.internal.Intrinsics;
import util.executor.DirectExecutor;

public final class MultiCallbackAdapter implements CallbackToFutureAdapter.Resolver, com.applovin.exoplayer2.l.p_2.a_2, IFrameSender, SpanTextBuilder.OnSpanClick {
   public final int kind;
   public final Object owner;


   public MultiCallbackAdapter(Object owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   @Override
   public  String attachCompleter(CallbackToFutureAdapter.Completer completer) {
      switch (this.kind) {
         case 0:
            ((CameraController) this.owner).executor.execute(new BleCommandTask((CameraController) this.owner, 0, completer));
            break;

         default:
            CameraRuntime runtime = (CameraRuntime) this.owner;
            // The listener is added while instanceLock is held, so it attaches to the
            // initializeFuture present at that moment. DirectExecutor runs the CompleterTask on
            // whatever thread completes that future.
            synchronized (CameraRuntime.instanceLock) {
               CompleterTask task = new CompleterTask(runtime, 1, completer);
               CameraRuntime.initializeFuture.addListener(task, DirectExecutor.INSTANCE);
            }

            return "CameraX shutdown";

      }
      return "triggerAf";
   }

   @Override
   public void invoke(Object obj) {
      com.applovin.exoplayer2.a.a_2.c0((com.applovin.exoplayer2.a.b_2.a_2) this.owner, (com.applovin.exoplayer2.a.b_2) obj);
   }

   @Override
   public boolean sendFrame(byte[] frame) {
      return EasyDfu.a((EasyDfu) this.owner, frame);
   }


   @Override
   public void onClick() {
      AskAgreementActivity askAgreementActivity = (AskAgreementActivity) this.owner;
      Intrinsics.checkNotNullParameter(askAgreementActivity, "this$0");
      Intent intent = new Intent(askAgreementActivity, WebviewActivity.class);
      intent.putExtra("KEY_TYPE", 2);
      askAgreementActivity.startActivity(intent);
   }
}

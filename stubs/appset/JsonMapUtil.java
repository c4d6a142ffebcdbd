// Stand-in for the obfuscated play-services-appset binder proxy (not served) that app/util/CommonUtils.accept writes its request through: the remote binder and its interface descriptor.
package appset;

import android.os.IBinder;
import android.os.IInterface;

public class JsonMapUtil implements IInterface {
    public final IBinder remote;
    public final String descriptor;

    public JsonMapUtil(IBinder remote, String descriptor) {
        this.remote = remote;
        this.descriptor = descriptor;
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}

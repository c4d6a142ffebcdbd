// Stand-in for CameraX's CameraRepository (under its obfuscated name; not served): the cameras by id (b), those being released (c), and the deinit future (d) with its completer (e), all under lock a; with no camera it stays empty.
package x;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import com.google.common.util.concurrent.ListenableFuture;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public final class o_2 {
    public final Object a = new Object();
    public final Map<String, m> b = new LinkedHashMap<>();
    public final Set<m> c = new HashSet<>();
    public ListenableFuture<Void> d;
    public CallbackToFutureAdapter.Completer<Void> e;
}

// Stand-in for the deinit resolver of CameraX's CameraRepository (under its obfuscated name; not served): keeps the completer that the last released camera completes.
package x;

import androidx.concurrent.futures.CallbackToFutureAdapter;

public final class n_2 implements CallbackToFutureAdapter.Resolver<Void> {
    private final o_2 repository;

    public n_2(o_2 repository) {
        this.repository = repository;
    }

    @Override
    public Object attachCompleter(CallbackToFutureAdapter.Completer<Void> completer) {
        synchronized (repository.a) {
            repository.e = completer;
        }
        return "CameraRepository-deinit";
    }
}

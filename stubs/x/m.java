// Stand-in for CameraX's CameraInternal (under its obfuscated name; not served): a camera the repository holds; release() finishes when it is closed.
package x;

import com.google.common.util.concurrent.ListenableFuture;

public interface m {
    ListenableFuture<Void> release();
}

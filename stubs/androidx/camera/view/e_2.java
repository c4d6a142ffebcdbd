// Stand-in for CameraX's PreviewView surface implementation (under its obfuscated name; not served): the current surface request (h), its surface (g) and the listener told once it is released (l); nothing in the app creates one.
package androidx.camera.view;

import android.view.Surface;

import app.camera.core.SurfaceRequestInfo;

public final class e_2 {
    public SurfaceRequestInfo h;
    public Surface g;
    public c_2.a_2 l;
}

/*
 * Checks and requests Android runtime permissions. hasAllPermissions is the check used by the
 * media check, which picks permission names by API level. requestPermissions asks only for the
 * permissions still missing, through a PictureCommonFragment that holds the result callback. The
 * single instance is created lazily; the static methods do not depend on it.
 */
package app.permission;

import android.content.Context;
import android.os.Build;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.helpers.ActivityUtils;

import androidx.core.app.ActivityCompat;

import androidx.core.content.PermissionChecker;

import com.luck.picture.lib.basic.PictureCommonFragment;
import com.luck.picture.lib.permissions.PermissionResultCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class PermissionUtils {
    public static PermissionUtils instance;

    /**
     * A null or empty array counts as granted; any entry whose check is not 0 (granted) makes the
     * result false at once. The check uses the application context.
     */
    public static boolean hasAllPermissions(Context context, String[] permissions) {
        if (permissions != null) {
            for (String s : permissions) {
                if (PermissionChecker.checkSelfPermission(context.getApplicationContext(), s) != 0) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Locks only while instance is still null, and checks again inside the lock so two threads
     * cannot both create one.
     */
    public static PermissionUtils getInstance() {
        if (instance == null) {
            synchronized (PermissionUtils.class) {
                //DCL
                if (instance == null) {
                    instance = new PermissionUtils();
                }
            }
        }
        return instance;
    }

    // mediaPermission: 1 images, 2 video, 3 audio, anything else images and video
    public static boolean hasMediaPermission(int mediaPermission, Context context) {
        boolean hasPermission;
        // From API 33 the per-media permissions are checked. Below that, READ_EXTERNAL_STORAGE is
        // checked whatever mediaPermission is.
        if (Build.VERSION.SDK_INT >= 33) {
            if (mediaPermission == 1) {
                hasPermission = hasAllPermissions(context, new String[]{"android.permission.READ_MEDIA_IMAGES"});
            } else if (mediaPermission == 2) {
                hasPermission = hasAllPermissions(context, new String[]{"android.permission.READ_MEDIA_VIDEO"});
            } else if (mediaPermission == 3) {
                hasPermission = hasAllPermissions(context, new String[]{"android.permission.READ_MEDIA_AUDIO"});
            } else {
                // Any other mediaPermission value, 0 for example, needs both image and video
                // access.
                hasPermission = hasAllPermissions(context, new String[]{"android.permission.READ_MEDIA_IMAGES"})
                        && hasAllPermissions(context, new String[]{"android.permission.READ_MEDIA_VIDEO"});
            }
        } else {
            hasPermission = hasAllPermissions(context, new String[]{"android.permission.READ_EXTERNAL_STORAGE"});
        }
        return hasPermission;
    }

    public static void requestPermissions(Fragment requestPermissionFragment, String[] permissions, PermissionResultCallback onPermissionListener) {
        ArrayList arrayList2 = new ArrayList();
        // The array is wrapped as the only element of a list, and the loop below flattens it
        // again.
        arrayList2.add(permissions);
        List<String[]> applyList = arrayList2;
        // In these cases the method returns without calling the listener, so the caller receives
        // neither a grant nor a denial.
        if (ActivityUtils.isActivityDestroyed(requestPermissionFragment.getActivity()) || !(requestPermissionFragment instanceof PictureCommonFragment)) {
            return;
        }
        // Before API 23 there are no runtime permissions, so the listener is told they are granted
        // without any check.
        if (Build.VERSION.SDK_INT < 23) {
            onPermissionListener.onGranted();
            return;
        }
        FragmentActivity activity = requestPermissionFragment.getActivity();
        ArrayList arrayList = new ArrayList();
        Iterator<String[]> it = applyList.iterator();
        while (it.hasNext()) {
            String[] fa = it.next();
            for (String str : fa) {
                // Only permissions not yet granted are collected, so the request below leaves out
                // the ones already held.
                if (PermissionChecker.checkSelfPermission(activity, str) != 0) {
                    arrayList.add(str);
                }
            }
        }
        if (arrayList.size() > 0) {
            PictureCommonFragment fragmentWithPermission = (PictureCommonFragment) requestPermissionFragment;
            // The listener is attached to the fragment before the request so its result handling
            // can reach it; the request uses code 10086.
            fragmentWithPermission.setPermissionsResultAction(onPermissionListener);

            String[] newArray = new String[arrayList.size()];
            arrayList.toArray(newArray);
            requestPermissionFragment.requestPermissions(newArray, 10086);
        } else {
            // Everything is already granted: the listener is called at once, with no dialog shown.
            onPermissionListener.onGranted();
        }
    }
}

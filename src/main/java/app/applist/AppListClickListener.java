/*
 * Handles a child click on the app list screen. The activity, passed in as a plain Object, is cast
 * to AppListActivity, and the clicked row is looked up by position in its top list. For the SMS or
 * incoming-call entries, the matching runtime permissions are requested if any are missing.
 * Whatever the permission outcome, the current data of both the top and bottom adapters is then
 * passed to the view model to be saved.
 */
package app.applist;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

import com.velraro.app.hwearpro.R;
import com.velraro.watch.model.AppInfo;
import com.velraro.watch.ui.device.notify.AppListActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import pub.devrel.easypermissions.PermissionRequest;
import pub.devrel.easypermissions.EasyPermissions;

import java.util.Arrays;
import java.util.List;

public final class AppListClickListener implements OnItemChildClickListener {
    public final Object activity;

    public AppListClickListener(Object activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemChildClick(BaseQuickAdapter<?, ?> adapter, View itemView, int position) {
        // Throws ClassCastException if the object given to the constructor is not an
        // AppListActivity.
        AppListActivity zero = (AppListActivity) activity;
        int zeroValue = AppListActivity.ZERO;
        Intrinsics.checkNotNullParameter(zero, "this$0");
        Intrinsics.checkNotNullParameter(itemView, "view");
        app.helpers.DebugLog.f("position=" + position);
        List<AppInfo> topAppList = zero.getMTopAppList();
        if (topAppList == null) {
            // This helper throws, so the null throw after it is never reached; the same guard
            // follows each getter below.
            Intrinsics.throwUninitializedPropertyAccessException("mTopAppList");
            throw null;
        }

        // position must be a valid index into the top list.
        if (Intrinsics.areEqual(topAppList.get(position).getPackageName(), "com.velraro.watch.sms")) {
            String[] permissions = {"android.permission.READ_SMS", "android.permission.RECEIVE_SMS",
                    "android.permission.READ_CALL_LOG", "android.permission.READ_CONTACTS",
                    "android.permission.READ_PHONE_STATE"};
            // Copying the whole array keeps all five permissions; a request with code 102 and the
            // SMS rationale is made only if at least one is not yet granted.
            if (!EasyPermissions.hasPermissions(zero, Arrays.copyOf(permissions, 5))) {
                PermissionRequest.Builder builder = new PermissionRequest.Builder(zero, 102, Arrays.copyOf(permissions, 5));
                builder.setRationale(R.string.dialog_permission_sms_message);
                EasyPermissions.requestPermissions(builder.build());
            }
        } else {
            List<AppInfo> topAppList1 = zero.getMTopAppList();
            if (topAppList1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTopAppList");
                throw null;
            }

            // This is checked only when the first package test fails; the call entry needs three
            // permissions under request code 101.
            if (Intrinsics.areEqual(topAppList1.get(position).getPackageName(), "com.velraro.watch.incall")) {
                String[] permissions = {"android.permission.READ_CALL_LOG", "android.permission.READ_CONTACTS",
                        "android.permission.READ_PHONE_STATE"};
                if (!EasyPermissions.hasPermissions(zero, Arrays.copyOf(permissions, 3))) {
                    PermissionRequest.Builder builder = new PermissionRequest.Builder(zero, 101, Arrays.copyOf(permissions, 3));
                    builder.setRationale(R.string.dialog_permission_call_log_message);
                    EasyPermissions.requestPermissions(builder.build());
                }
            }
        }
        AppListViewModel viewModel = zero.getViewModel();
        BaseQuickAdapter topAdapter = zero.getMTopAdapter();
        if (topAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTopAdapter");
            throw null;
        }
        List topItems = topAdapter.getData();
        BaseQuickAdapter bottomAdapter = zero.getMBottomAdapter();
        if (bottomAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBottomAdapter");
            throw null;
        }

        // This runs right after the request is issued, without waiting for the user's answer, so
        // both lists are saved on every click.
        viewModel.saveTopBottomAppList(topItems, bottomAdapter.getData());
    }

}

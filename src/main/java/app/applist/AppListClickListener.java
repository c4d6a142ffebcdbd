package app.applist;

import android.view.View;

import app.lanvoro.Intrinsics;

import com.velraro.app.hwearpro.R;
import com.velraro.watch.model.AppInfo;
import com.velraro.watch.ui.device.notify.AppListActivity;

import adapter.ItemAdapter;
import callbacks.ItemCallbacks;
import listener.ItemClickListener;
import permission.PermissionRequest;
import permission.PermissionUtils;

import java.util.Arrays;
import java.util.List;

public final class AppListClickListener implements ItemClickListener, ItemCallbacks.ItemListener {
    public final Object activity;

    public AppListClickListener(Object activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemClick(ItemAdapter adapter, View itemView, int position) {
        // The activity is cast on every click, so any type other than AppListActivity throws
        // ClassCastException.
        AppListActivity zero = (AppListActivity) activity;
        int zeroValue = AppListActivity.ZERO;
        Intrinsics.checkNotNullParameter(zero, "this$0");
        Intrinsics.checkNotNullParameter(itemView, "view");
        androidx.databinding.a_2.f("position=" + position);
        List<AppInfo> topAppList = zero.topAppList;
        // An uninitialized top list throws here rather than being read as empty.
        if (topAppList == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTopAppList");
            throw null;
        }

        // Position must index the top list. The SMS entry asks for SMS, call-log, contacts and
        // phone-state permissions, but only when any of them is missing.
        if (Intrinsics.areEqual(topAppList.get(position).getPackageName(), "com.velraro.watch.sms")) {
            String[] permissions = {"android.permission.READ_SMS", "android.permission.RECEIVE_SMS",
                    "android.permission.READ_CALL_LOG", "android.permission.READ_CONTACTS",
                    "android.permission.READ_PHONE_STATE"};
            if (!PermissionUtils.hasPermissions(zero, Arrays.copyOf(permissions, 5))) {
                // Request code 102 is used here and 101 for the incoming-call entry, so the two
                // requests have distinct codes.
                PermissionRequest.Builder builder = new PermissionRequest.Builder(zero, Arrays.copyOf(permissions, 5), 102);
                builder.setMessage(R.string.dialog_permission_sms_message);
                builder.setOnlyShowOnce();
                builder.setShowNow();
                PermissionUtils.request(builder.build());
            }
        } else {
            List<AppInfo> topAppList1 = zero.topAppList;
            if (topAppList1 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("mTopAppList");
                throw null;
            }

            // The incoming-call entry needs only the three call-related permissions.
            if (Intrinsics.areEqual(topAppList1.get(position).getPackageName(), "com.velraro.watch.incall")) {
                String[] permissions = {"android.permission.READ_CALL_LOG", "android.permission.READ_CONTACTS",
                        "android.permission.READ_PHONE_STATE"};
                if (!PermissionUtils.hasPermissions(zero, Arrays.copyOf(permissions, 3))) {
                    PermissionRequest.Builder builder = new PermissionRequest.Builder(zero, Arrays.copyOf(permissions, 3), 101);
                    builder.setMessage(R.string.dialog_permission_call_log_message);
                    builder.setOnlyShowOnce();
                    builder.setShowNow();
                    PermissionUtils.request(builder.build());
                }
            }
        }
        // The request is not awaited. Both lists are saved on every click, whatever the permission
        // outcome.
        AppListViewModel viewModel = zero.getViewModel();
        ItemAdapter topAdapter = zero.topAdapter;
        if (topAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mTopAdapter");
            throw null;
        }
        List topItems = topAdapter.items;
        ItemAdapter bottomAdapter = zero.bottomAdapter;
        if (bottomAdapter == null) {
            Intrinsics.throwUninitializedPropertyAccessException("mBottomAdapter");
            throw null;
        }

        viewModel.saveTopBottomAppList(topItems, bottomAdapter.items);
    }

}

/*
 * Checkbox listener bound to one AppInfo: each check change is logged with the item and its name,
 * then copied into the item's checked flag.
 */
package app.applist;

import kotlin.jvm.internal.Intrinsics;

import android.widget.CompoundButton;

import com.velraro.watch.model.AppInfo;

public final class AppItemCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final AppInfo item;

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        AppInfo item = this.item;
        Intrinsics.checkNotNullParameter(item, "$item");
        String appName = item.getAppName();
        app.helpers.DebugLog.f("onCheckedChange-->item=" + item + ",name=" + appName + ",isChecked=" + isChecked);
        // Only the model is updated here; nothing in this listener refreshes the list.
        item.setChecked(isChecked);
    }

    public AppItemCheckListener(AppInfo item) {
        this.item = item;
    }
}

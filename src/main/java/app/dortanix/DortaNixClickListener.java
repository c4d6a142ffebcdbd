/*
 * Click listener for one row of the DortaNix adapter. It casts the row item to
 * DeviceDortaNixItemEntity, logs the readable sport type name, and opens the detail activity for
 * that record. The record's id and sport type travel as the "id" and "sport_type" extras, which
 * the detail screen must read under the same keys.
 */
package app.dortanix;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import app.device2.WatchUtils;
import kotlin.jvm.internal.Intrinsics;

import com.velraro.watch.model.DeviceDortaNixItemEntity;
import com.velraro.watch.ui.home.dortanix.detail.DeviceDortaNixDetailActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public final class DortaNixClickListener implements View.OnClickListener {

    public final MultiItemEntity item;
    public final DortaNixAdapter adapter;

    @Override
    public final void onClick(View view) {
        BaseQuickAdapter adapter1 = this.adapter;
        MultiItemEntity item1 = this.item;
        Intrinsics.checkNotNullParameter(adapter1, "this$0");
        Intrinsics.checkNotNullParameter(item1, "$item");
        // The adapter's context serves both the sport-name lookup and the activity start.
        Context context = adapter1.getContext();
        // The item must be a DeviceDortaNixItemEntity; any other ItemEntity throws
        // ClassCastException.
        DeviceDortaNixItemEntity item = (DeviceDortaNixItemEntity) item1;
        int sportType = item.getData().type;
        app.helpers.DebugLog.f("itemView-->type=" + WatchUtils.getSportTypeName(sportType, context));
        Intent intent = new Intent(adapter1.getContext(), DeviceDortaNixDetailActivity.class);
        // With type 3 and id 7, for example, the intent carries id=7 and sport_type=3.
        intent.putExtra("id", item.getData().id);
        intent.putExtra("sport_type", item.getData().type);
        adapter1.getContext().startActivity(intent);
    }

    public DortaNixClickListener(DortaNixAdapter adapter, MultiItemEntity item) {
        this.adapter = adapter;
        this.item = item;
    }
}

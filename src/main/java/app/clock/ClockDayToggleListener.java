/*
 * Toggles one of seven weekday flags in the clock edit screen's BravaZoConfig when a list item is
 * tapped, then recomputes the only-once flag from all seven and asks the activity to redraw. The
 * listener keeps only the activity and reads its config on every tap, so it always works on
 * whatever config the activity holds at that moment.
 */
package app.clock;

import android.view.View;

import com.velraro.watch.model.db.config.BravaZoConfig;
import com.velraro.watch.ui.device.clock.edit.ClockEditActivity;

public final class ClockDayToggleListener implements com.chad.library.adapter.base.listener.OnItemClickListener {

    public final ClockEditActivity owner;

    public ClockDayToggleListener(ClockEditActivity activity) {
        owner = activity;
    }

    @Override
    public final void onItemClick(com.chad.library.adapter.base.BaseQuickAdapter<?, ?> adapter, View view, int position) {
        // Position n flips day n+1, so a tap on position 0 toggles day 1; positions outside 0 to 6
        // flip nothing but still run the recompute below.
        switch (position) {
            case 0: {
                BravaZoConfig config = owner.config;
                config.setCheckedDay1(!config.isCheckedDay1());
                break;
            }
            case 1: {
                BravaZoConfig config = owner.config;
                config.setCheckedDay2(!config.isCheckedDay2());
                break;
            }
            case 2: {
                BravaZoConfig config = owner.config;
                config.setCheckedDay3(!config.isCheckedDay3());
                break;
            }
            case 3: {
                BravaZoConfig config = owner.config;
                config.setCheckedDay4(!config.isCheckedDay4());
                break;
            }
            case 4: {
                BravaZoConfig config = owner.config;
                config.setCheckedDay5(!config.isCheckedDay5());
                break;
            }
            case 5: {
                BravaZoConfig config = owner.config;
                config.setCheckedDay6(!config.isCheckedDay6());
                break;
            }
            case 6: {
                BravaZoConfig config = owner.config;
                config.setCheckedDay7(!config.isCheckedDay7());
                break;
            }
            default:
                break;
        }
        BravaZoConfig config = owner.config;
        // With no weekday selected the reminder goes off only once
        boolean onlyOnce = !config.isCheckedDay1()
                && !owner.config.isCheckedDay2()
                && !owner.config.isCheckedDay3()
                && !owner.config.isCheckedDay4()
                && !owner.config.isCheckedDay5()
                && !owner.config.isCheckedDay6()
                && !owner.config.isCheckedDay7();
        // Example: if day 3 was the only checked day and position 2 is tapped, all seven are now
        // false and only-once becomes true; checking any day again sets it back to false.
        config.setCheckedOnlyOnce(onlyOnce);
        app.helpers.DebugLog.f("config isCheckedOnlyOnce=" + owner.config.isCheckedOnlyOnce());
        // Redraw comes last so the screen shows the toggled day and the recomputed flag together.
        owner.refreshUi();
    }
}

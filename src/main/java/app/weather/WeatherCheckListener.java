/*
 * Persists the weather switch. On each change it logs the new state, writes it into the activity's
 * WeatherConfig and saves that record through LitePal. It then posts an empty message on the
 * ACTION_WEATHER_CONFIG_CHANGE channel of LiveEventBus for its subscribers.
 */
package app.weather;

import kotlin.jvm.internal.Intrinsics;

import android.widget.CompoundButton;

import com.jeremyliao.liveeventbus.LiveEventBus;
import com.velraro.watch.model.db.config.WeatherConfig;
import com.velraro.watch.ui.device.weather.WeatherSettingActivity;

import org.litepal.crud.LitePalSupport;

public final class WeatherCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final WeatherSettingActivity activity;

    public WeatherCheckListener(WeatherSettingActivity weatherSettingActivity) {
        this.activity = weatherSettingActivity;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        boolean saved;
        WeatherSettingActivity this$0 = this.activity;
        int i = WeatherSettingActivity.INITIAL_VALUE;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        app.helpers.DebugLog.f("isChecked=" + isChecked);
        WeatherConfig weatherConfig = this$0.weatherConfig;
        // If weatherConfig was never assigned, UninitializedPropertyAccessException naming config
        // is thrown, and nothing is saved or posted.
        if (weatherConfig != null) {
            weatherConfig.setChecked(isChecked);
            LitePalSupport litePalSupport = this$0.weatherConfig;
            if (litePalSupport != null) {
                litePalSupport.save();
                saved = true;
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("config");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("config");
            throw null;
        }
        // saved is always true here, because the other branches throw; the post therefore follows
        // every successful save() call.
        if (saved) {
            LiveEventBus.get("ACTION_WEATHER_CONFIG_CHANGE").post("");
        }
    }
}

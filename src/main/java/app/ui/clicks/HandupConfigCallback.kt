/*
 * Stores the loaded handup screen config on the fragment, then has the fragment refresh which
 * features are visible.
 */
package app.ui.clicks

import com.velraro.watch.model.db.config.HandupScreenConfig

class HandupConfigCallback(val fragment: DeviceFragment) :
    Function1<HandupScreenConfig, Unit> {

    override fun invoke(config: HandupScreenConfig) {
        fragment.handupScreenConfig = config
        fragment.updateFeatureVisibility()
    }
}

/*
 * Reloads the fragment's temperature data whenever a new start/end range arrives; the passed range
 * value is not read here.
 */
package app.temperature

import com.velraro.watch.model.StartEndTimeBean
import com.velraro.watch.ui.home.temperature.TemperatureDimFragment

// 刷新数据
class RefreshCallback(private val viewModel: TemperatureDimFragment) : (StartEndTimeBean) -> Unit {
    override fun invoke(newValue: StartEndTimeBean) {
        // 时间范围变化时重新加载数据
        viewModel.loadTemperatureData()
    }
}

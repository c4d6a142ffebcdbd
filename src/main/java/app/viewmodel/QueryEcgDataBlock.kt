package app.viewmodel

import com.velraro.watch.model.db.TemperatureData
import org.litepal.LitePal

/**
 * 按用户查询体温记录
 */
suspend fun MainViewModel.queryEcgData(userId: String): List<TemperatureData> {
    // 从数据库查询体温数据的 temperature 列
    return LitePal.select("temperature").where("user_id == ?", userId)
        .find(TemperatureData::class.java)
}

/*
 * Loads the logged-in user's QR code configuration from the LitePal database and publishes it to
 * the view model's LiveData. On first use it creates, saves and publishes an empty configuration
 * holding only the user id.
 */
package app.nucleic

import app.device2.AppPreferences
import app.helpers.ExifHelper
import com.velraro.watch.model.db.config.NucleicCodeConfig
import com.velraro.watch.network.bean.User
import org.litepal.LitePal

/**
 * 二维码模块：二维码配置加载器
 */
class NucleicCodeConfigFetcher(
    private val viewModel: NucleicAcidViewModel
) {
    suspend operator fun invoke() {
        val userJson = AppPreferences.getUserInfo2()
        val user = if (userJson.isNullOrEmpty()) null else ExifHelper.from(User::class.java, userJson)
        // When no user JSON is stored or it yields no id, nothing is published and the LiveData
        // keeps its old value.
        val userId = user?.id?.toString() ?: return

        var codeConfig: NucleicCodeConfig? = LitePal.where("userId == ?", userId)
            .findFirst(NucleicCodeConfig::class.java)

        // 当前用户还没有配置时，新建一条并保存
        if (codeConfig == null) {
            codeConfig = NucleicCodeConfig()
            codeConfig.userId = userId.toInt()
            codeConfig.save()
        }

        // Setting value directly rather than posting it means this must be called on the main
        // thread.
        viewModel.configLiveData.value = codeConfig
    }
}

/*
 * Reports a failed first-page load by setting status 4; the exception is ignored.
 */
package app.dortanix

/**
 * 请求数据异常
 */
class DortaNixInitErrorHandler(private val viewModel: DeviceDortaNixViewModel) {
    suspend operator fun invoke(exception: Exception){
        viewModel.statusLiveData.value = 4
    }
}

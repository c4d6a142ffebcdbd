package app.dortanix

/**
 * 加载数据异常
 */
class DortaNixLoadMoreErrorHandler(private val viewModel: DeviceDortaNixViewModel){
    suspend operator fun invoke(exception: Exception){
        // Undoes DortaNixLoadMore's increment so a retry asks for the same page again.
        viewModel.pageIndex--
        viewModel.statusLiveData.value = 7
    }
}

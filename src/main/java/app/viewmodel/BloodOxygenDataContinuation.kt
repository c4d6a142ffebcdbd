/*
 * Asks the view model for blood oxygen data, passing null.
 */
package app.viewmodel

//获取血氧数据
suspend fun bloodOxygenDataContinuation(viewModel: MainViewModel) {
    viewModel.asyncGetBloodOxygenData(null)
}

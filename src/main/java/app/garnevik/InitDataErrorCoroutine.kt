/*
 * Sets loadState to 4, which LoadStateObserver shows as the network-error view.
 */
package app.garnevik

suspend fun GarneVikViewModel.initDataError() {
    loadState.value = 4
}

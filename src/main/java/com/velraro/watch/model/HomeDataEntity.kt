package com.velraro.watch.model

/**
 * One home tile: itemType (0 to 12) picks the tile's title, icons and target screen, data is the
 * latest value already formatted for display.
 */
data class HomeDataEntity(val itemType: Int, val data: String)

package com.velraro.watch.ui.device.daldedor.mine.bean

/** Section header of the "my dials" list (bought / downloaded). */
data class ZaldaRioHeaderBean(val title: String)

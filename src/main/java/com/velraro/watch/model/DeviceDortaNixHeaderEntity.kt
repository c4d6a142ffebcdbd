package com.velraro.watch.model

import app.dortanix.DortaNixSummary
import com.chad.library.adapter.base.entity.MultiItemEntity

/** The totals row (view type 1) at the top of the watch sport-record list. */
class DeviceDortaNixHeaderEntity(val data: DortaNixSummary) : MultiItemEntity {
    override val itemType: Int
        get() = 1
}

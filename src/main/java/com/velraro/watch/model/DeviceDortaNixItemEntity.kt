package com.velraro.watch.model

import app.dortanix.DortaNixItem2
import com.chad.library.adapter.base.entity.MultiItemEntity

/** One sport record row (view type 2) of the watch sport-record list. */
class DeviceDortaNixItemEntity(val data: DortaNixItem2) : MultiItemEntity {
    override val itemType: Int
        get() = 2
}

package com.velraro.watch.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.velraro.watch.network.bean.DortaNixItem

/** One sport record row (view type 2) of the cloud sport-record list. */
class DortaNixItemEntity(val data: DortaNixItem) : MultiItemEntity {
    override val itemType: Int
        get() = 2
}

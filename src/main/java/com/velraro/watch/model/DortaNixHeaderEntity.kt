package com.velraro.watch.model

import com.chad.library.adapter.base.entity.MultiItemEntity
import com.velraro.watch.network.bean.DortaNixHeader

/** The totals row (view type 1) at the top of the cloud sport-record list. */
class DortaNixHeaderEntity(val data: DortaNixHeader) : MultiItemEntity {
    override val itemType: Int
        get() = 1
}

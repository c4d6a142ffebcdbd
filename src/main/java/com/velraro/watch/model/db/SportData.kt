/*
 * LitePal-persisted sport session record holding totals, type and an upload flag.
 */
package com.velraro.watch.model.db

import org.litepal.crud.LitePalSupport

class SportData : LitePalSupport(){
    var id:Long = 0
    var step:Int = 0
    var distance:Int = 0
    var calorie:Int = 0
    var duration:Int = 0
    var create_time:Long = 0
    var type:Int = 0
    var user_id:Int = 0
    var is_upload:Boolean = false

    /**
     * Per-session detail list flattened into one String column, empty by default.
     */
    var sport_detail_list :String = ""


}

/*
 * Reads one page of a user's sport records from the LitePal database, newest first, and builds the
 * response that DortaNixLoadResultHandler shows. The query can be narrowed by sport type and by an
 * inclusive creation-time range. Each record is copied into a DortaNixItem2 while the page's
 * calorie, count, duration and distance totals are summed.
 */
package app.dortanix

import com.velraro.watch.model.db.SportData
import org.litepal.LitePal

suspend fun loadSportRecords(
    page: Int, viewModel: DeviceDortaNixViewModel, sportType: Int, startTime: Long,
    endTime: Long, userId: String
): DortaNixResp2 {
    // A sportType of 0 means all types. Any other value n is matched against the stored type n -
    // 1, the same shift the picker uses.
    val list: List<SportData> = if (sportType == 0) {
        val select = LitePal.select(
            "create_time",
            "type",
            "step",
            "calorie",
            "distance",
            "duration"
        )
        // When both times are 0, there is no time filter. Otherwise both bounds are inclusive and
        // compared as text arguments.
        if (startTime == 0L && endTime == 0L) {
            // Paging skips page * pageSize rows; with a pageSize of 20, page 2 returns rows 40 to
            // 59.
            select.where("user_id == ?", userId)
                .limit(viewModel.pageSize).offset(page * viewModel.pageSize)
                .order("create_time desc")
                .find(SportData::class.java)
        } else {
            select.where(
                "create_time >= ? and create_time <= ? and user_id == ?",
                startTime.toString(), endTime.toString(), userId
            )
                .limit(viewModel.pageSize).offset(page * viewModel.pageSize)
                .order("create_time desc").find(SportData::class.java)
        }
    } else {
        val select = LitePal.select(
            "create_time",
            "type",
            "step",
            "calorie",
            "distance",
            "duration"
        )
        if (startTime == 0L && endTime == 0L) {
            select.where("user_id == ? and type == ?", userId, (sportType - 1).toString())
                .limit(viewModel.pageSize).offset(page * viewModel.pageSize)
                .order("create_time desc")
                .find(SportData::class.java)
        } else {
            select.where(
                "create_time >= ? and create_time <= ? and user_id == ? and type == ?",
                startTime.toString(), endTime.toString(), userId, (sportType - 1).toString()
            )
                .limit(viewModel.pageSize).offset(page * viewModel.pageSize)
                .order("create_time desc")
                .find(SportData::class.java)
        }
    }
    // The summary covers only the records on this page, not every record matching the filter.
    val dortaNixHeaderBean: DortaNixSummary
    val list1 = arrayListOf<DortaNixItem2>()
    var calorie = 0
    var count = 0
    var duration = 0
    var mileage = 0
    // An empty page gives an all-zero summary and an empty list, and the loader returns them
    // without error.
    if (list.size == 0) {
        dortaNixHeaderBean = DortaNixSummary(0, 0, 0, 0)
    } else {
        list.forEach {
            count++
            calorie += it.calorie
            duration += it.duration
            mileage += it.distance
            val bean = DortaNixItem2(
                it.id,
                it.calorie,
                it.duration,
                it.distance,
                it.step,
                it.create_time.toInt(),
                it.type,
            )
            list1.add(bean)
        }
        dortaNixHeaderBean = DortaNixSummary(calorie, count, duration, mileage)
    }
    return DortaNixResp2(dortaNixHeaderBean, list1)
}

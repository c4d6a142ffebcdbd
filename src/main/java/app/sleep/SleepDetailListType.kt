/*
 * Gson TypeToken that keeps the ArrayList<SleepDetailData> element type for deserializing lists.
 */
package app.sleep

import com.google.gson.reflect.TypeToken
import com.velraro.watch.model.SleepDetailData

class SleepDetailListType : TypeToken<ArrayList<SleepDetailData>>()

/*
 * Stores a finished ECG recording for the signed-in user in the LitePal database, then uploads all
 * of that user's rows not yet uploaded. saveEcgToDB launches the work in the view model scope and
 * switches to the IO dispatcher. A successful local save triggers uploadEcgToNet, which marks rows
 * as uploaded only after the server answers with code 200.
 */
package app.ecgdata

import android.app.Application
import app.helpers.DebugLog
import androidx.lifecycle.viewModelScope
import app.device2.AppPreferences
import app.helpers.ExifHelper
import base.BaseViewModel
import com.google.gson.Gson
import com.velraro.watch.model.db.EcgData
import com.velraro.watch.network.bean.UploadEcgItem
import com.velraro.watch.network.bean.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.remote.AccountRepository
import org.litepal.LitePal

class EcgViewModel(application: Application) : BaseViewModel(application) {
    val repository by lazy { AccountRepository() }

    /**
     * time is stored as create_time and later sent with the upload item.
     */
    fun saveEcgToDB(ecgValue: String,time:Long) {
        viewModelScope.launch {
            asyncSaveEcgToDb(ecgValue, time)
        }
    }

    private suspend fun asyncSaveEcgToDb(ecgValue: String,time:Long) {
        withContext(Dispatchers.IO) {
            // An empty recording, or a missing or empty stored user, ends the call without writing
            // a row.
            if(ecgValue.isEmpty())return@withContext
            val userJson = AppPreferences.instance.getUserInfo2()
            val userInfo:User? = if (userJson.isNullOrEmpty()) null else ExifHelper.fromJson(User::class.java,userJson)
            if(userInfo==null) return@withContext
            val ecgData = EcgData()
            ecgData.user_id = userInfo.id
            ecgData.create_time = time
            ecgData.is_upload = false
            ecgData.ecg_val = ecgValue
            // The upload runs only when the insert succeeded, and it still runs inside the IO
            // context.
            if (ecgData.save()) {
                uploadEcgToNet()
            }
        }
    }


    /**
     * 上传ecg数据到网络
     */
    suspend fun uploadEcgToNet(){
        val userJson = AppPreferences.instance.getUserInfo2()
        val userInfo:User? = if (userJson.isNullOrEmpty()) null else ExifHelper.fromJson(User::class.java,userJson)
        if(userInfo==null) return
        // Rows left unmarked by an earlier failed upload match this query again, so each call
        // resends all of the user's pending rows together.
        val ecgList = LitePal.where("user_id == ? and is_upload == 0",userInfo.id.toString()).find(EcgData::class.java)
        if(ecgList.size<=0)return
        val reqList = ArrayList<UploadEcgItem>()
        for (i in ecgList.indices){
            reqList.add(UploadEcgItem(ecgList[i].user_id,ecgList[i].create_time,ecgList[i].ecg_val))
        }
        val token =  AppPreferences.instance.getToken2() ?: ""
        val reqBodyContent = Gson().toJson(reqList)
        DebugLog.f("uploadEcgToNet-->start")
        val ret = repository.uploadEcgData(token,reqBodyContent)
        DebugLog.f("uploadEcgToNet-->ret= "+ret)
        // On any other code the rows keep is_upload false and are sent again on the next save.
        if(ret.code == 200){
            for (i in ecgList.indices){
                ecgList[i].is_upload = true
            }
            LitePal.saveAll(ecgList)
        }
    }
}

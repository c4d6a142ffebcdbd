/*
 * Submits feedback as a multipart form. It adds seven text fields first, then one image part per
 * attachment, all named img_files[], then the crash log when requested and present. The built
 * parts list goes to submitFeedback.
 */
package network.remote

import android.text.TextUtils
import app.helpers.DebugLog
import com.luck.picture.lib.entity.LocalMedia
import app.storage.StorageHelper.getRootDir
import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

suspend fun uploadFeedback(
    token:String, categoryId:Int,contact:String,contents:String,systemType:Int,
    appVersion:String,firmwareVersion:String,attachments:List<LocalMedia>,includeCrashLog:Boolean
)  = run {
    val builder = MultipartBody.Builder().setType(MultipartBody.FORM)
    builder.addFormDataPart("token",token)
    // Numbers are sent as their decimal text, since form parts carry strings.
    builder.addFormDataPart("category_id","$categoryId")
    builder.addFormDataPart("contact",contact)
    builder.addFormDataPart("contents",contents)
    builder.addFormDataPart("system_type","$systemType")
    builder.addFormDataPart("app_version",appVersion)
    builder.addFormDataPart("firmware_version",firmwareVersion)
    attachments.forEach {
        // Uses the compressed copy only when the item is flagged compressed and compressPath is
        // non-empty; otherwise the original path is sent.
        val file = if(it.isCompressed && !TextUtils.isEmpty(it.compressPath)){
            File(it.compressPath)
        }else{
            File(it.path)
        }
        DebugLog.f("uploadFeedback-->item.isCompressed=${(it.isCompressed && !TextUtils.isEmpty(it.compressPath))}")
        val requestBody = file.asRequestBody("image/*".toMediaType())
        val part = MultipartBody.Part.createFormData("img_files[]", file.name, requestBody)
        builder.addPart(part)
    }
    if(includeCrashLog){
        // The crash log path is <root>/log/crash.log. If the file is missing, includeCrashLog has
        // no effect and nothing fails.
        val file = "${getRootDir()}${File.separator}log${File.separator}crash.log".run {
            File(this)
        }
        if(file.exists()){
            val requestBody = file.asRequestBody("multipart/form-data".toMediaType())
            val part = MultipartBody.Part.createFormData("log_file", file.name, requestBody)
            builder.addPart(part)
        }
    }
    builder.build().parts.run {
        ApiClients.apiService.submitFeedback(this)
    }
}

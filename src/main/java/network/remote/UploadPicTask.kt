/*
 * Uploads an image file as a multipart form with two parts: a text token part, and a file part
 * that carries the file under its own name.
 */
package network.remote

import java.io.File
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody

suspend fun uploadPicTask(
    filePath: String,
    token: String,
) = run {
    //将图片根据路径转化为File类型
    val file = File(filePath)
    //设置RequestBody
    val requestFile = file.asRequestBody("multipart/form-data".toMediaType())
    //设置MultipartBody.Part
    val listPart: List<MultipartBody.Part> = MultipartBody.Builder()
        .setType(MultipartBody.FORM)
        .addFormDataPart("token", token)
        .addPart(
            MultipartBody.Part.createFormData(
                "file",
                file.name,
                requestFile
            )
        ).build().parts
    //把listPart 传给接口,接受一个list 的参数
    ApiClients.apiService.uploadPic(listPart)
}

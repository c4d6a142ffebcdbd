package com.velraro.watch.network.bean

/**
 * History list returned by the server, one UploadTemperatureItem per stored record.
 */
class UploadTemperatureResp : ArrayList<UploadTemperatureItem>()

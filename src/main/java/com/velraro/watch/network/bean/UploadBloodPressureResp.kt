package com.velraro.watch.network.bean

/**
 * History list returned by the server, one UploadBloodPressureItem per stored record.
 */
class UploadBloodPressureResp : ArrayList<UploadBloodPressureItem>()

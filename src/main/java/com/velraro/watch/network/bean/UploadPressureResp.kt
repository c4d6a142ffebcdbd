package com.velraro.watch.network.bean

/**
 * History list returned by the server, one UploadPressureItem per stored record.
 */
class UploadPressureResp : ArrayList<UploadPressureItem>()

package com.velraro.watch.network.bean

/**
 * History list returned by the server, one UploadHeartItem per stored record.
 */
class UploadHeartResp : ArrayList<UploadHeartItem>()

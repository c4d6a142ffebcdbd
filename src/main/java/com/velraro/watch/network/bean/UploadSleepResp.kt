package com.velraro.watch.network.bean

/**
 * History list returned by the server, one UploadSleepItem per stored record.
 */
class UploadSleepResp : ArrayList<UploadSleepItem>()

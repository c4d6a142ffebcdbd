package com.velraro.watch.network.bean

/**
 * History list returned by the server, one UploadStepItem per stored record.
 */
class UploadStepResp : ArrayList<UploadStepItem>()

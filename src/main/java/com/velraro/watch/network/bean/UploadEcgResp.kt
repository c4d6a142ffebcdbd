package com.velraro.watch.network.bean

/**
 * History list returned by the server, one UploadEcgItem per stored record.
 */
class UploadEcgResp : ArrayList<UploadEcgItem>()

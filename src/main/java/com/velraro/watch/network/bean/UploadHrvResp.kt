package com.velraro.watch.network.bean

/**
 * History list returned by the server, one UploadHrvItem per stored record.
 */
class UploadHrvResp : ArrayList<UploadHrvItem>()

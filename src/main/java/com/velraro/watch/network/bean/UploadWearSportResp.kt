package com.velraro.watch.network.bean

/**
 * History list returned by the server, one UploadWearSportItem per stored record.
 */
class UploadWearSportResp : ArrayList<UploadWearSportItem>()

package com.velraro.watch.network.bean

/**
 * History list returned by the server, one UploadBloodOxygenItem per stored record.
 */
class UploadBloodOxygenResp : ArrayList<UploadBloodOxygenItem>()

/*
 * Generic response envelope holding a result code, result text and nullable payload.
 */
package com.velraro.watch.network

data class ApiResult<T>(
    val code: Int,
    val result: String,
    val data: T?
) {
    /**
     * A 200 code with null data still throws ApiException.
     */
    fun apiData(): T {
        if (code == 200 && data != null) {
            return data
        }
        throw ApiException(code, result)
    }
}

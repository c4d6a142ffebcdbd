/*
 * Unchecked exception pairing a numeric result code with its message text.
 */
package com.velraro.watch.network

class ApiException(var code: Int,
                   override var message: String) : RuntimeException()

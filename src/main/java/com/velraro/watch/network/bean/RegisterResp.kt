/*
 * Pairs a token string with a User object in one immutable value.
 */
package com.velraro.watch.network.bean

data class RegisterResp(
    val token: String,
    val user: User
)

package com.velraro.watch.network.bean

/**
 * Payload of login, touristLogin and autoLogin: the session token, the account, and flag
 * (1 = a new tourist account whose profile still has to be set up).
 */
data class LoginResp(
    val token: String,
    val user: User,
    val flag: Int
)

/*
 * Mutable value holder for a user's profile; every field is a var, so instances can be edited in
 * place.
 */
package com.velraro.watch.network.bean

data class User(
    var birthday: String,
    var device_name: String,
    var height: Int,
    var id: Int,
    var mac_address: String,
    var mailbox: String,
    var nickname: String,
    var personal_signature: String,
    var phone: String,
    var pic: String,
    var sex: Int,
    var status: Int,
    var target_steps: Int,
    var weight: String
)

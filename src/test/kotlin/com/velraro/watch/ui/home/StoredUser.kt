package com.velraro.watch.ui.home

import app.device2.AppPreferences

/** The logged-in user as the app keeps it; the savers store each watch record under this id. */
object StoredUser {
    const val ID = 7

    fun signIn() {
        AppPreferences.preferences.edit().clear().commit()
        AppPreferences.userInfo = """{"id":$ID,"birthday":"1990-05-01","device_name":"","height":170,"mac_address":"",
            "mailbox":"a@example.com","nickname":"A","personal_signature":"","phone":"","pic":"","sex":2,"status":1,
            "weight":60}"""
    }
}

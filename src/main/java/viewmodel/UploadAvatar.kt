package viewmodel

import network.remote.uploadPicTask

/**
 * Uploads the picked avatar file (uploadPic), then stores the returned url as the user's "pic"
 * through updateUser; a failed upload's message goes to errorLiveData.
 */
suspend fun UploadAvatar(vm: UserInfoViewModel, token: String, filePath: String) {
    val resp = uploadPicTask(filePath, token)
    val url = resp.data?.url
    if (resp.code == 200 && url != null) {
        vm.updateUserInfo(token, "pic", url)
    } else {
        vm.errorLiveData.value = resp.result
    }
}

/*
 * Loads the device's contacts and merges in state saved for the current user. getContactList
 * starts a coroutine that runs the lookup on the IO dispatcher and publishes the result through
 * contactList for observers. For each contact it reads the display name, phone numbers and
 * nickname through the contacts provider, and keeps only contacts that have a phone. It then
 * copies userId, upload and checked flags from LitePal rows whose idx matches.
 */
package app.contacts

import android.app.Application
import android.database.Cursor
import android.provider.ContactsContract
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.device2.AppPreferences
import json.JsonUtils
import app.util.Strings
import base.BaseViewModel
import com.velraro.watch.model.db.config.ContactData
import com.velraro.watch.network.bean.User
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import network.remote.AccountRepository
import org.litepal.LitePal

class ContactListViewModel(application: Application) :
    BaseViewModel(application) {
    var contactList = MutableLiveData<List<ContactData>>()

    fun getContactList() {
        viewModelScope.launch {
            // viewModelScope runs on the main thread, so value can be set directly once
            // withContext returns.
            contactList.value = asyncGetContactList()
        }
    }

    private suspend fun asyncGetContactList(): List<ContactData> {
        return  withContext(Dispatchers.IO) {
        val context = appContext
        // Stored user info is JSON, and a missing or empty string gives a null user.
        val userInfo: String? = AppPreferences.userInfo
        val user: User? =
            if (userInfo.isNullOrEmpty()) null else JsonUtils.fromJson(User::class.java, userInfo)
        val contactList = mutableListOf<ContactData>()
        val phone: Cursor = context.contentResolver.query(
            ContactsContract.Contacts.CONTENT_URI,
            null,
            null,
            null,
            null
        )
        while (phone.moveToNext()) {
            val idx: String = phone.getString(phone.getColumnIndex(ContactsContract.Contacts._ID))
            val contactData = ContactData()
            contactData.name =
                phone.getString(phone.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
            contactData.idx = idx
            val phones: Cursor = context.contentResolver.query(
                ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                null,
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + "=" + idx,
                null,
                null
            )
            // Each number overwrites the previous one, so only the last phone of a contact is
            // kept.
            while (phones.moveToNext()) {
                val number: String = phones.getString(
                    phones.getColumnIndex(
                        ContactsContract.CommonDataKinds.Phone.NUMBER
                    )
                )
                // Dashes and spaces are removed, so "138-0000 1111" becomes "13800001111".
                contactData.phone = number.replace("-", "").replace(" ", "")
            }

            //为什么需要查两次
            val nickList: Cursor = context.contentResolver.query(
                ContactsContract.Data.CONTENT_URI,
                arrayOf(
                    ContactsContract.Data._ID, ContactsContract.CommonDataKinds.Nickname.NAME
                ),
                ContactsContract.Data.CONTACT_ID + "=? AND " + ContactsContract.Data.MIMETYPE + "='" + ContactsContract.CommonDataKinds.Nickname.CONTENT_ITEM_TYPE + "'",
                arrayOf(idx),
                null
            )
            // As with phones, when a contact has several nicknames only the last one ends up in
            // note.
            if (nickList.moveToFirst()) {
                do {
                    val note: String =
                        nickList.getString(nickList.getColumnIndex(ContactsContract.CommonDataKinds.Nickname.NAME))
                    contactData.note = note
                    Strings.logMessage("note:", note)
                } while (nickList.moveToNext())
            }
            // Contacts without a phone number are left out of the result.
            if (!TextUtils.isEmpty(contactData.phone)) {
                contactList.add(contactData)
            }
            phones.close()
            nickList.close()
        }
        phone.close()
        // With no stored user, user?.id.toString() gives the string "null", and that string is
        // used as the query value.
        val userId = user?.id.toString()
        Strings.logMessage("userId=", userId)
        val list: List<ContactData> =
            LitePal.where("userId == ?", userId).find(ContactData::class.java)
        // Each contact is matched to saved rows by exact idx. The first match wins, and unmatched
        // contacts keep ContactData defaults.
        for (contactData in contactList) {
            for (contactDao in list) {
                if (contactData.idx.equals(contactDao.idx, ignoreCase = false)) {
                    contactData.userId = contactDao.userId
                    contactData.isUpload = contactDao.isUpload
                    contactData.isChecked = contactDao.isChecked
                    break
                }
            }
        }

        contactList

        }
    }

    /**
     * The repository is created on first access through RepositoryFactory.
     */
    private val accountRepository by lazy(RepositoryFactory)
    object RepositoryFactory : () -> AccountRepository {
        override fun invoke(): AccountRepository {
            return AccountRepository()
        }
    }
}

/*
 * Implements SecurityCommunicator by passing each call unchanged to one of three singleton
 * helpers: SharedPrefEncryptionHelper for preferences, DBEncryptionHelper for databases and
 * FieldEncryptionHelper for string fields. The class holds no state, so separate instances behave
 * alike, and SecurityInstanceProvider hands out one shared instance.
 */
package com.lorralin.rbdatasecurity

import android.content.Context
import android.content.SharedPreferences

import androidx.room.RoomDatabase

import com.lorralin.rbdatasecurity.db.DBEncryptionHelper
import com.lorralin.rbdatasecurity.db.FieldEncryptionHelper
import com.lorralin.rbdatasecurity.sharedpref.SharedPrefEncryptionHelper

class SecurityCommunicatorImpl : SecurityCommunicator {

    /**
     * Has an empty body, so nothing else relies on it being called first.
     */
    override fun initModule() {
    }

    override fun getSecureSharedPrefInstance(context: Context, prefName: String): SharedPreferences {
        return SharedPrefEncryptionHelper.getSecuredSharedPref(context, prefName)
    }

    /**
     * Both lists go to the helper as given; their lengths and order are not checked here.
     */
    override fun migrateOlderSharedPrefs(context: Context, oldPrefList: List<String>, newPrefList: List<String>) {
        SharedPrefEncryptionHelper.migrateToEncryptedSharedPreferences(context, oldPrefList, newPrefList)
    }

    override fun getSharedPrefInstance(context: Context, prefName: String): SharedPreferences {
        return SharedPrefEncryptionHelper.getSharedPref(context, prefName)
    }

    override fun <T : RoomDatabase> getSecureDBInstance(context: Context, className: Class<T>, dbName: String): RoomDatabase.Builder<T> {
        return DBEncryptionHelper.getEncryptedDBInstance(context, className, dbName)
    }

    override fun migrateExistingDBToSecureDB(context: Context, dbName: String) {
        DBEncryptionHelper.migrateExistingDBToSecureDB(context, dbName)
    }

    /**
     * Uses the same FieldEncryptionHelper as StringFieldEncryptionTypeConverter, so strings
     * encrypted here match the values that Room columns store.
     */
    override fun getEncryptedFiled(value: String): String {
        return FieldEncryptionHelper.getEncryptedField(value)
    }

    override fun getDecryptedFiled(value: String): String {
        return FieldEncryptionHelper.getDecryptedField(value)
    }
}

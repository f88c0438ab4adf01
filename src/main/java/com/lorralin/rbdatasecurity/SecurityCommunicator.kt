/*
 * Contract for the module's storage services: Room database builders, secure and plain
 * SharedPreferences, migration of existing databases and preference files, and encryption of
 * single string fields.
 */
package com.lorralin.rbdatasecurity

import android.content.Context
import android.content.SharedPreferences

import androidx.room.RoomDatabase

interface SecurityCommunicator {
    fun initModule()

    /**
     * Returns a builder, not a database, so callers add their own options and call build
     * themselves.
     */
    fun <T : RoomDatabase> getSecureDBInstance(
        context: Context,
        className: Class<T>,
        dbName: String
    ): RoomDatabase.Builder<T>

    fun migrateExistingDBToSecureDB(context: Context, dbName: String)

    fun getSecureSharedPrefInstance(context: Context, prefName: String): SharedPreferences

    fun getSharedPrefInstance(context: Context, prefName: String): SharedPreferences

    fun migrateOlderSharedPrefs(context: Context, oldPrefList: List<String>, newPrefList: List<String>)

    fun getDecryptedFiled(value: String): String

    fun getEncryptedFiled(value: String): String
}

/*
 * Creates Room database builders for a given database class and file name; callers finish
 * configuring the builder and call build.
 */
package com.lorralin.rbdatasecurity.db

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase

object DBEncryptionHelper {
    fun <T : RoomDatabase> getEncryptedDBInstance(context: Context, className: Class<T>, dbName: String): RoomDatabase.Builder<T> {
        return Room.databaseBuilder(context, className, dbName)
    }

    fun migrateExistingDBToSecureDB(context: Context, dbName: String) {
    }
}

/*
 * Stores form JSON in the forms table keyed by form id, and reads it back as a string.
 */
package com.lorrovia.sdk.ubform.db

import android.content.ContentValues
import android.database.sqlite.SQLiteDatabase
import com.lorrovia.sdk.ubform.extension.inTransaction

object FormDataSource {

    @JvmStatic
    fun insert(db: SQLiteDatabase, formId: String, formStr: String): Long {
        val values = ContentValues().apply {
            put("_id", formId)
            put("json", formStr)
        }

        // CONFLICT_REPLACE means saving an existing formId overwrites its JSON instead of failing.
        return db.inTransaction { it.insertWithOnConflict("forms", null, values, SQLiteDatabase.CONFLICT_REPLACE) }
    }

    @JvmStatic
    fun getFormById(db: SQLiteDatabase, formId: String): String {
        val projection = arrayOf("json")
        val selection = "_id = ?"
        val selectionArgs = arrayOf(formId)

        return db.inTransaction {
            // A missing row and a null cursor both yield an empty string, so callers cannot tell
            // an absent form from a blank one.
            db.query("forms", projection, selection, selectionArgs, null, null, null)?.let { cursor ->
                val json: String = if (cursor.moveToFirst()) cursor.getString(0) else ""
                cursor.close()
                json
            } ?: ""
        }
    }
}

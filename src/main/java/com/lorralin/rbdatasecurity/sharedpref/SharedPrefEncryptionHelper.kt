package com.lorralin.rbdatasecurity.sharedpref

import android.content.Context
import android.content.SharedPreferences

/**
 * The app's private preference files. The secured files are separate files from the plain ones
 * (their names are the caller's); no encryption library is part of this build, so their values
 * are stored as the platform stores private preferences.
 */
object SharedPrefEncryptionHelper {

    fun getSecuredSharedPref(context: Context, prefName: String): SharedPreferences =
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE)

    fun getSharedPref(context: Context, prefName: String): SharedPreferences =
        context.getSharedPreferences(prefName, Context.MODE_PRIVATE)

    /**
     * Copies every entry of each old file into the secured file at the same position of
     * newPrefList, then empties the old file. Files beyond the shorter list are left alone.
     */
    fun migrateToEncryptedSharedPreferences(context: Context, oldPrefList: List<String>, newPrefList: List<String>) {
        oldPrefList.zip(newPrefList).forEach { (oldName, newName) ->
            val oldPrefs = getSharedPref(context, oldName)
            val entries = oldPrefs.all
            if (entries.isEmpty()) return@forEach
            val editor = getSecuredSharedPref(context, newName).edit()
            entries.forEach { (key, value) ->
                when (value) {
                    is String -> editor.putString(key, value)
                    is Int -> editor.putInt(key, value)
                    is Long -> editor.putLong(key, value)
                    is Float -> editor.putFloat(key, value)
                    is Boolean -> editor.putBoolean(key, value)
                    is Set<*> -> editor.putStringSet(key, value.filterIsInstance<String>().toSet())
                }
            }
            editor.apply()
            oldPrefs.edit().clear().apply()
        }
    }
}

/*
 * Stores LocalStorage string values in the private ad_tech_pref SharedPreferences file, opened
 * through the application context.
 */
package com.garvevo.internal.storage

import android.content.Context
import android.content.SharedPreferences

/**
 * Default implementation of local storage
 *
 * This uses Shared Preferences
 * to store data
 * */
internal class SharedPref(context: Context) : LocalStorage {

    /**
     * Opened on first access, so constructing SharedPref does no preference work.
     */
    private val sharedPref : SharedPreferences by lazy {
        val appContext = context.applicationContext
        appContext.getSharedPreferences("ad_tech_pref", Context.MODE_PRIVATE)
    }

    override fun get(key: String): String? {
        // Returns null when the key is absent.
        return sharedPref.getString(key, null)
    }

    override fun hasKey(key: String): Boolean {
        return sharedPref.contains(key);
    }

    override fun save(key: String, value: String) {
        // apply writes to disk asynchronously, but a get right after it already sees the new
        // value.
        sharedPref.edit()?.putString(key,value)?.apply()
    }

    override fun clear(key: String) {
        sharedPref.edit().remove(key).apply()
    }
}

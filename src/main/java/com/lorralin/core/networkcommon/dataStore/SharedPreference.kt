/*
 * Saves two JSON-serialized preference blobs under fixed keys in the app's SharedPreferences and
 * reads them back as raw strings, leaving deserialization to callers. The preferences instance is
 * fetched from the core communicator once, when the object is first initialised. If the provider
 * or its preferences is null, every save and clear does nothing and both getters return null.
 */
package com.lorralin.core.networkcommon.dataStore

import android.content.SharedPreferences
import com.google.gson.Gson
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider

object SharedPreference {
    /**
     * Both key names are mutable vars, so reassigning one makes data saved under the old name
     * unreachable through these methods.
     */
    var COMMON_HOME_PREFERENCE = "COMMON_HOME_PREFERENCE"
    var BUS_HOME_PREFERENCE = "BUS_HOME_PREFERENCE"
    private val communicatorValueProvider: CommunicatorValueProvider? =
        AppCommunicatorHelper.getCoreCommunicatorInstance()
    private val gson = Gson()
    private val sharedPreferences: SharedPreferences? = communicatorValueProvider?.getAppSharedPreferences()

    /**
     * A null argument stores an empty string instead of removing the key, so the getter then
     * returns "" rather than null; only clearCommonHomePreference brings back null.
     */
    fun <T> saveCommonHomePreference(preference: T?) {
        preference?.let { pref ->
            sharedPreferences?.edit()?.putString(COMMON_HOME_PREFERENCE, gson.toJson(pref))?.apply()
        } ?: sharedPreferences?.edit()?.putString(COMMON_HOME_PREFERENCE, "")?.apply()

    }

    fun clearCommonHomePreference() {
        sharedPreferences?.edit()?.remove(COMMON_HOME_PREFERENCE)?.apply()
    }

    fun getCommonHomePreference(): String? {
        val preference = sharedPreferences?.getString(COMMON_HOME_PREFERENCE, null)
        return preference
    }

    fun <T> saveBusHomePreference(preference: T?) {
        preference?.let { pref ->
            sharedPreferences?.edit()?.putString(BUS_HOME_PREFERENCE, gson.toJson(pref))?.apply()
        } ?: sharedPreferences?.edit()?.putString(BUS_HOME_PREFERENCE, "")?.apply()
    }

    fun clearBusHomePreference() {
        sharedPreferences?.edit()?.remove(BUS_HOME_PREFERENCE)?.apply()
    }

    fun getBusHomePreference(): String?{
        val preference = sharedPreferences?.getString(BUS_HOME_PREFERENCE, null)
        return preference

    }
}

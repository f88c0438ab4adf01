/*
 * Stores typed preference values in two backends: a private SharedPreferences file and
 * DataStoreManager. Each read goes to one backend, chosen on every call from the core
 * communicator's isSharedPrefsEnabled flag. set writes to both, DataStore first, on a new IO
 * coroutine. Getters and setters pick a branch from the runtime type of the value or default, so
 * the default's type decides which typed read runs.
 */
package com.module.rails.red.repository.sharedpref

import android.content.Context
import com.module.rails.red.helpers.CoreCommunicatorProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PrefManager<T> {
    /**
     * Read once when the manager is built, whereas get asks the provider again on every call.
     */
    private val coreCommunicator = CoreCommunicatorProvider.coreCommunicatorInstance

    /**
     * Only the listed types have a branch; any other default type returns null, so get returns
     * null rather than the default.
     */
    private suspend fun getFromDataStore(context: Context?, key: String, defaultValue: Any?): Any? {
        return when (defaultValue) {
            is Boolean -> {
                DataStoreManager().getBoolean(context, key, defaultValue)
            }

            is String -> {
                DataStoreManager().getString(context, key, defaultValue)
            }

            is Float -> {
                DataStoreManager().getFloat(context, key, defaultValue)
            }

            is Long -> {
                DataStoreManager().getLong(context, key, defaultValue)

            }

            is Int -> {
                DataStoreManager().getInt(context, key, defaultValue)
            }

            is Double -> {
                DataStoreManager().getDouble(context, key, defaultValue)
            }

            is Set<*> -> {
                DataStoreManager().getSet(context, key, defaultValue)
            }

            else -> null
        }
    }

    /**
     * Writes only to SharedPreferences and never encodes, even for String values.
     */
    suspend fun copyKeysToSharedPrefs(context: Context?, key: String?, value: T) {
        setSharedPrefs(context, key, value, false)
    }

    // Reads from SharedPreferences when the core module enables them, otherwise from DataStore
    suspend fun get(context: Context?, key: String, defaultValue: T): T? {
        // A null communicator counts as disabled, so reads then go to DataStore.
        return if (CoreCommunicatorProvider.coreCommunicatorInstance?.isSharedPrefsEnabled() == true) {
            getFromPrefs(context, key, defaultValue) as? T
        } else {
            getFromDataStore(context, key, defaultValue) as? T
        }
    }

    /**
     * value is used only by DataStoreManager.removeKey; a null context skips the SharedPreferences
     * removal.
     */
    suspend fun removeKey(context: Context?, key: String, value: T) {
        context?.getSharedPreferences(
            "railsSecureSharedPref",
            Context.MODE_PRIVATE
        )
            ?.edit()
            ?.remove(key)
            ?.apply()
        DataStoreManager().removeKey(context, key, value)
    }

    // Writes the value to DataStore first, then to SharedPreferences
    fun set(context: Context?, key: String?, value: T, shouldEncrypt: Boolean = false) {
        // set returns before either write finishes, so a get made right after it may still see the
        // old value.
        CoroutineScope(Dispatchers.IO).launch {
            // A null key makes the whole launch do nothing, so neither backend is written.
            if (key == null) return@launch
            DataStoreManager().set(context, key, value, shouldEncrypt)
            setSharedPrefs(context, key, value, shouldEncrypt)
        }
    }


    private suspend fun getFromPrefs(
        context: Context?,
        key: String,
        defaultValue: T
    ): Any? = withContext(Dispatchers.IO) {
        val preference = context?.getSharedPreferences(
            "railsSecureSharedPref",
            Context.MODE_PRIVATE
        ) ?: return@withContext null
        // There is no Double branch here, so a Double default yields null from SharedPreferences.
        when (defaultValue) {
            is Boolean -> {
                preference.getBoolean(key, defaultValue)
            }

            is String -> {
                val encryptedString = preference.getString(key, defaultValue) ?: defaultValue
                // Without a communicator the default is returned even when a stored string exists.
                val data = coreCommunicator ?: return@withContext defaultValue
                data.decodeData(encryptedString) ?: defaultValue
            }

            is Float -> {
                preference.getFloat(key, defaultValue)
            }

            is Long -> {
                preference.getLong(key, defaultValue)
            }

            is Int -> {
                preference.getInt(key, defaultValue)
            }

            is Collection<*> -> {
                // Any Collection default reads a string set and ignores the default's contents,
                // giving an empty set when the key is missing.
                preference.getStringSet(key, HashSet()) ?: HashSet<String>()
            }

            else -> null
        }
    }

    private suspend fun setSharedPrefs(
        context: Context?,
        key: String?,
        value: T,
        shouldEncrypt: Boolean
    ) = withContext(Dispatchers.IO) {
        val preferences = context?.getSharedPreferences(
            "railsSecureSharedPref",
            Context.MODE_PRIVATE
        )
        val editor = preferences?.edit()
        // A value of any other type writes nothing, but apply still runs.
        when (value) {
            is Boolean -> {
                editor?.putBoolean(key, value)
            }

            is String -> {
                val plainString =
                    if (shouldEncrypt) coreCommunicator?.encodeData(value) ?: value else value
                editor?.putString(key, plainString)
            }

            is Float -> {
                editor?.putFloat(key, value)
            }

            is Long -> {
                editor?.putLong(key, value)
            }

            is Int -> {
                editor?.putInt(key, value)
            }

            is Set<*> -> {
                editor?.putStringSet(key, value as Set<String>)
            }

        }

        editor?.apply()
    }
}

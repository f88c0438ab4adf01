/*
 * Deletes two stale keys from the common preference file, then asks SecurityInstanceProvider to
 * move five plain preference files into secure ones named in a second list. The object holds no
 * state, and executePrefMigration does both steps in that order on every call. The copying itself
 * is done inside migrateOlderSharedPrefs; this code only supplies the context and the two name
 * lists.
 */
package `in`.redbus.android.sharedpref

import android.content.Context
import com.lorralin.rbdatasecurity.SecurityInstanceProvider
import `in`.redbus.android.util.SharedPreferenceManager

object PrefMigrationHelper {

    /**
     * Migrates the older plain shared preferences into their secure counterparts
     */

    fun executePrefMigration(context: Context) {
        //removing stale entries from the common SharedPrefs
        val prefs = SecurityInstanceProvider.getInstance()
            .getSharedPrefInstance(context, "SharedPrefsCommonSharedPreferences")
        val editor = prefs.edit()
        editor.remove("server_config")
        editor.remove(SharedPreferenceManager.BUS_PREFERENCE)
        editor.apply()

        // Each old file name here has its secure name at the same index of newSharedPrefsList, so
        // keep both lists in the same order and length when adding a file.
        val oldSharedPrefsList = ArrayList<String>()
        oldSharedPrefsList.add("SharedPrefsCommonSharedPreferences")
        oldSharedPrefsList.add("ref_file")
        oldSharedPrefsList.add("SharedPrefsUGCSharedPreferences")
        oldSharedPrefsList.add("SharedPrefsRestStopFeedbackSharedPreferences")
        oldSharedPrefsList.add("SharedPrefsPackagesSharedPreferences")

        val newSharedPrefsList = ArrayList<String>()
        newSharedPrefsList.add("SharedPrefsCommonSharedPreferencesSecure")
        newSharedPrefsList.add("ref_file_secure")
        newSharedPrefsList.add("SharedPrefsUGCSharedPreferencesSecure")
        newSharedPrefsList.add("SharedPrefsRestStopFeedbackSharedPreferencesSecure")
        newSharedPrefsList.add("SharedPrefsPackagesSharedPreferencesSecure")

        SecurityInstanceProvider.getInstance()
            .migrateOlderSharedPrefs(
                context,
                oldPrefList = oldSharedPrefsList,
                newPrefList = newSharedPrefsList
            )
    }

}

/*
 * Logs the user out by wiping stored account data while keeping device-level settings. logout
 * signs out through AuthUtil when a user is signed in, then deletes the entries beside the cache
 * directory. It then takes a snapshot of country, currency, language, server configuration and
 * session values, clears the common preferences and writes those values back. The two preference
 * references and the communicator are read once, when the companion is first initialised, and
 * reused by every call. Finally it clears booking and consent data, cancels shown notifications
 * and tells tracking and analytics through the communicator.
 */
package com.lorralin.core.utils.logoutManager

import android.app.NotificationManager
import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.L
import com.lorralin.core.utils.WomenFunnelUtils
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import com.lorralin.core.utils.communicator.CommunicatorValueProvider
import com.lorralin.core.utils.data.CountryServerConfiguration
import com.lorralin.core.utils.data.CountryServerConfigurationLocal
import java.io.File

class UserLogoutManager {
    companion object User {
        private val communicatorValueProvider: CommunicatorValueProvider? = AppCommunicatorHelper.getCoreCommunicatorInstance()
        private val commonSharedPrefs: SharedPreferences? = AppUtils.getCommonSharedPrefs()
        private val railsSharedPrefs: SharedPreferences? = AppUtils.getRailsSharedPrefs()

        fun logout(context: Context) {

            if (AuthUtil.isUserSignedIn())
                AuthUtil.logout()

            commonSharedPrefs?.edit ()?.putBoolean("gcm_updated_post_login", false)?.apply()
            commonSharedPrefs?.edit()?.putString("ReferrerReferralCode", "")?.apply()
            commonSharedPrefs?.edit()?.putString ("rb_user_details", "")?.apply()

            // The cache directory's parent is normally the app's private data directory, so this
            // walks the app's whole private storage.
            val dir = File(AppUtils.getAppContext()?.getCacheDir()?.getParent())
            if (dir.exists()) {
                val children = dir.list()
                for (s in children) {
                    // The lib and files entries survive, and every other entry, such as cache, is
                    // deleted.
                    if (s != "lib" && s != "files") {
                        // The result is only logged, so a failed entry does not stop the loop from
                        // deleting the rest.
                        val success = deleteRecursive(File(dir, s))
                        L.d("**************** Directory: " + s + " DELETED = " + success + "*******************")
                    }
                }
            }

            railsSharedPrefs?.edit ()?.remove ("IsNewUser")?.apply()
            commonSharedPrefs?.edit ()?.remove ("passenger_data")?.apply()

            communicatorValueProvider?.deleteTripsFromSnappyDb()

            // These values are read before the clear below, which would otherwise wipe them.
            val appCountryISO = AppUtils.getAppCountryISO()
            val appCurrencyName = AppUtils.getAppCurrencyName()
            val appLanguage = AppUtils.getAppLanguage()
            val configuration: CountryServerConfiguration? = CountryServerConfigurationLocal.getCountryConfiguration()
            val wasAppSettingManuallyChanged: Boolean = CountryServerConfigurationLocal.getAppSettingsManuallyChanged()
            val wasAppCountryChanged: Boolean = CountryServerConfigurationLocal.getAppCountryChanged()
            // If the prefs are null this is null, and it is later restored as false.
            val isCountryDetected = commonSharedPrefs?.getBoolean ("country_detected", false)
            val countryCityList = CountryServerConfigurationLocal.getCountryCityList()
            val mriClientID = commonSharedPrefs?.getString ("MRI_ClientID", "")
            val mriSessionID = commonSharedPrefs?.getString ("MRI_ID", "")
            // -1 is the default when the key is missing, but a null read is written back as 1.
            val mriSessionGenerateTime = commonSharedPrefs?.getLong ("MRI_SessionID_Generate_Time", -1)
            val appInBackgroundTime = commonSharedPrefs?.getLong ("App_In_Background_Time", -1)

            // From here the common prefs must be non-null. Each editor's apply updates memory at
            // once, so the clear always lands before the puts that follow.
            commonSharedPrefs!!.edit().clear().apply()
            commonSharedPrefs!!.edit().putString("pref_country", appCountryISO).apply()
            commonSharedPrefs!!.edit().putString("pref_currency", appCurrencyName).apply()
            // Language is stored in the preference-manager prefs, not in the common prefs.
            AppUtils.getPreferenceManagerPrefs()!!.edit().putString("pref_language", appLanguage).apply()
            CountryServerConfigurationLocal.saveServerConfiguration(configuration)
            CountryServerConfigurationLocal.saveAppCountryChanged(wasAppCountryChanged)
            // Gson serialises a null list as the string "null".
            CountryServerConfigurationLocal.saveCountryCityList(Gson().toJson(countryCityList))
            CountryServerConfigurationLocal.saveAppSettingsManuallyChanged(wasAppSettingManuallyChanged)
            commonSharedPrefs!!.edit()?.putBoolean("country_detected", isCountryDetected ?: false)?.apply()

            // This call runs after the clear, so nothing it writes is removed by that clear.
            communicatorValueProvider?.preventOnBoardOnLogout()

            // The session values are restored last, and a missing string comes back as the empty
            // default read above.
            commonSharedPrefs?.edit()?.putString ("MRI_ClientID", mriClientID)?.apply()
            commonSharedPrefs?.edit()?.putString ("MRI_ID", mriSessionID)?.apply()
            commonSharedPrefs?.edit()?.putLong("MRI_SessionID_Generate_Time", mriSessionGenerateTime ?: 1)?.apply()
            commonSharedPrefs?.edit()?.putLong("App_In_Background_Time", appInBackgroundTime ?: 1)?.apply()

            WomenFunnelUtils.setFemaleBooking(null)

            communicatorValueProvider?.clearBookingDataStore()
            communicatorValueProvider?.clearNotificationConsentResponse()

            //Cancelling all already displayed notification
            val notificationManager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // This cancels only notifications this app has posted.
            notificationManager.cancelAll()

            communicatorValueProvider?.etTrackSignOut()

            communicatorValueProvider?.firebaseAndAnalyticsEngineLogout()
        }

        /**
         * Deletes depth-first, then the entry itself. For a/b/c.txt it deletes c.txt, then b, then
         * a. It stops at the first child that fails and returns false, leaving the remaining
         * children in place.
         */
        private fun deleteRecursive(fileOrDirectory: File): Boolean {
            if (fileOrDirectory.isDirectory) {
                for (child in fileOrDirectory.list()) {
                    if (!deleteRecursive(File(fileOrDirectory, child)))
                        return false
                }
            }
            // A directory can only be deleted once it is empty, which is why its children are
            // removed first.
            return fileOrDirectory.delete()
        }
    }
}

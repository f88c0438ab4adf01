package com.lorralin.mapsdk.distance_direction.sessiontoken

import android.content.Context
import com.lorralin.mapsdk.distance_direction.data.SessionToken
import com.lorralin.mapsdk.util.RedBusMapInitParam
import com.lorralin.mapsdk.utility.AutoUtility
import java.util.Calendar

/**
 * Stores one session token per maps API (e.g. "distance_api") with its expiry time, in the app's
 * private preferences. Without an initialised SDK context nothing is stored or found.
 */
class SessionTokenHelper private constructor() {

    private fun prefs() = RedBusMapInitParam.mContext?.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)

    fun getTokenInfoFromDB(apiName: String): SessionToken? {
        val prefs = prefs() ?: return null
        val token = prefs.getString(apiName + TOKEN, null) ?: return null
        return SessionToken(token, prefs.getString(apiName + EXPIRY, null))
    }

    fun addSessionInfoToDB(apiName: String, sessionToken: String?, expiryTime: String) {
        prefs()?.edit()?.putString(apiName + TOKEN, sessionToken)?.putString(apiName + EXPIRY, expiryTime)?.apply()
    }

    fun deleteSessionToken(apiName: String) {
        prefs()?.edit()?.remove(apiName + TOKEN)?.remove(apiName + EXPIRY)?.apply()
    }

    /**
     * Stores a new token, valid for three hours, when the API has none or its token has expired.
     */
    fun validateSessionToken(apiName: String, newToken: () -> String?) {
        val stored = getTokenInfoFromDB(apiName)
        val expiry = stored?.sessionTokenExpiryTime
        if (stored?.sessionToken.isNullOrEmpty() || expiry == null || AutoUtility.getCurrentTime() > expiry) {
            deleteSessionToken(apiName)
            val cal = Calendar.getInstance()
            cal.add(Calendar.HOUR, 3)
            addSessionInfoToDB(apiName, newToken(), AutoUtility.dateFormat.format(cal.time))
        }
    }

    companion object {
        private const val PREF_NAME = "map_sdk_session_tokens"
        private const val TOKEN = "_token"
        private const val EXPIRY = "_expiry"
        private val sharedInstance by lazy { SessionTokenHelper() }

        @JvmStatic
        fun getInstance(): SessionTokenHelper = sharedInstance
    }
}

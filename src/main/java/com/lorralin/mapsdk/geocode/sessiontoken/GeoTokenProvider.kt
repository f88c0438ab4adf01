/*
 * Keeps a session token under the "geo_api" key in the store behind SessionTokenHelper. When no
 * token is stored, or the stored expiry has passed, it issues a new one from
 * DirectionSessionTokenGenerator with an expiry three hours ahead.
 */
package com.lorralin.mapsdk.geocode.sessiontoken

import android.text.TextUtils
import com.lorralin.mapsdk.distance_direction.sessiontoken.DirectionSessionTokenGenerator
import com.lorralin.mapsdk.distance_direction.sessiontoken.SessionTokenHelper
import com.lorralin.mapsdk.utility.AutoUtility
import java.util.Calendar

object GeoTokenProvider {
    private fun storeNewSessionToken() {
        val cal = Calendar.getInstance()
        // The expiry is three hours after creation, and this formatted text is what later checks
        // compare against.
        cal.add(Calendar.HOUR, 3)
        val formattedDate = AutoUtility.dateFormat.format(cal.time)
        val sessionToken = DirectionSessionTokenGenerator.getEncryptedSessionToken()
        SessionTokenHelper.getInstance().addSessionInfoToDB("geo_api", sessionToken, formattedDate);
    }

    fun sessionTokenValidation() {
        val dbTokens = SessionTokenHelper.getInstance().getTokenInfoFromDB("geo_api");
        if (TextUtils.isEmpty(dbTokens?.sessionToken)) {
            storeNewSessionToken()
        } else
            try {
                val tokenInfoVo = SessionTokenHelper.getInstance().getTokenInfoFromDB("geo_api")
                val realToken = tokenInfoVo?.sessionTokenExpiryTime
                // Token expired: replace it with a new one
                if (AutoUtility.getCurrentTime().compareTo(realToken.toString()) > 0) {
                    SessionTokenHelper.getInstance().deleteSessionToken("geo_api")
                    storeNewSessionToken()
                }
            } catch (ex: Exception) {
                ex.printStackTrace()
            }
    }

}

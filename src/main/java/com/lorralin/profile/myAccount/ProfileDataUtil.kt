/*
 * Caches a profile response as JSON in a preferences DataStore and reads it back as a flow.
 * storeResponse wraps the response's profileData with the current sign-in state and writes it
 * under one string key. getProfileResponse decodes that string on each emission, or builds a
 * fallback from a bundled asset when the key is absent. After clearProfileCachedResponse, reads
 * fall back to the asset again.
 */
package com.lorralin.profile.myAccount

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.datastore.preferences.preferencesDataStore
import com.google.gson.Gson
import com.lorralin.core.entities.profile.ProfileCachedInfo
import com.lorralin.core.entities.profile.ProfileMetaResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.DevUtils
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

class ProfileDataUtil(
    private val context: Context
) {

    companion object {
        /**
         * Held in the companion so every ProfileDataUtil instance reads and writes the same store,
         * since two active DataStores on one file name conflict.
         */
        private val Context.userPreferencesDataStore: DataStore<Preferences> by preferencesDataStore(
            name = "UserInfo"
        )

        private val userDetailsKey = stringPreferencesKey("USER_DETAILS")

        /**
         * Same key object as userDetailsKey, exposed publicly.
         */
        val USER_INFO = userDetailsKey
    }

    suspend fun clearProfileCachedResponse() {
        context.userPreferencesDataStore.edit {
            // Removes every key in this store, not only USER_INFO.
            it.clear()
        }
    }

    /**
     * Re-emits on every change to the store; asset-built results carry isUserSignedIn = null,
     * unlike stored ones.
     */
    fun getProfileResponse(): Flow<ProfileCachedInfo> = context.userPreferencesDataStore.data.map {
        val userPreference = it[USER_INFO]
        if (userPreference != null) {
            getResponseObject(userPreference)
        } else {
            getLocalProfileResponse()
        }
    }

    suspend fun storeResponse(
        response: ProfileMetaResponse
    ) {
        context.userPreferencesDataStore.edit {
            it[USER_INFO] =
                getResponseString(
                    ProfileCachedInfo(
                        isUserSignedIn = AuthUtil.isUserSignedIn(),
                        profileData = response.profileData
                    )
                )
        }
    }

    private suspend fun getLocalProfileResponse(): ProfileCachedInfo {
        val countryCode = AppUtils.getAppCountryISO()
        val locale = AppUtils.getCAPILanguageCode(
            AppUtils.getAppLanguage()
        )
        return try {
            val code =
                if (locale.contains("-")) {
                    locale.split("-")[0]
                } else {
                    locale
                }
            val responseStr = DevUtils.loadJSONFromAsset(
                "ProfileMetaResponse_${countryCode}_$code.json", context
            ).toString()
            val response = Gson().fromJson(
                responseStr, ProfileMetaResponse::class.java
            )
            ProfileCachedInfo(
                isUserSignedIn = null,
                profileData = response.profileData
            )
        } catch (_: Throwable) {
            // Fall back to the English asset when the localized one can't be loaded or parsed
            val responseStr = DevUtils.loadJSONFromAsset(
                "ProfileMetaResponse_${countryCode}_en.json",
                context
            ).toString()
            // If the English asset also fails, the exception propagates out of the call.
            val response = Gson().fromJson(
                responseStr, ProfileMetaResponse::class.java
            )
            ProfileCachedInfo(
                isUserSignedIn = null,
                profileData = response.profileData
            )
        }

    }

    private fun getResponseObject(
        response: String
    ): ProfileCachedInfo {
        // Expects the JSON written by getResponseString in storeResponse.
        return Gson().fromJson(
            response, ProfileCachedInfo::class.java
        )
    }

    private fun getResponseString(
        response: ProfileCachedInfo
    ) = Gson().toJson(response).toString()
}

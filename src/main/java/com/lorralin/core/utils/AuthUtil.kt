/*
 * Reads and clears sign-in state kept in the common shared preferences. Three boolean flags decide
 * whether a user counts as signed in, and email and phone are read by SSO keys. getUserType
 * returns GUEST when no flag is set, and otherwise NEW or RETURNING from a map held by the core
 * communicator. logout clears the flags and stores a JSON map that marks the user as new.
 */
package com.lorralin.core.utils

import android.text.TextUtils
import com.google.gson.Gson
import com.lorralin.core.utils.communicator.AppCommunicatorHelper

object AuthUtil {
    private val isFbSignedIn: String = "IS_FB_SIGNED_IN"

    const val IS_NEW_USER = "isNewUser"

    private val isGoogleSignedIn: String = "IS_GOOGLE_SIGNED_IN"
    private val isPhoneEmailSigned: String = "phone_email_signed"
    const val NEW = "NEW"
    const val RETURNING = "RETURNING"
    const val GUEST = "GUEST"
    const val SSO_EMAIL_ID = "sso_email_id"
    const val SSO_PHONE_NUMBER = "sso_phone_number"

    /**
     * An empty stored email is turned into null, so callers see null for both a missing and an
     * empty value.
     */
    fun getEmail(): String? {
        L.d("getEmail")
        val email =
            AppUtils.getCommonSharedPrefs()!!.getString(SSO_EMAIL_ID, null)
        return if (email == null || TextUtils.isEmpty(email)) {
            null
        } else email
    }

    /**
     * Unlike getEmail, an empty string is returned as it is.
     */
    fun getPhoneNumber(): String? {
        L.d("getPhone")
        return AppUtils.getCommonSharedPrefs()!!.getString(SSO_PHONE_NUMBER, null)
    }

    fun getUserType(): String {
        if (!isUserSignedIn()) {
            return GUEST
        }
        // A null communicator, a null map or a missing entry all give RETURNING.
        return if (AppCommunicatorHelper.getCoreCommunicatorInstance()?.getIsNewUserMap()?.get(IS_NEW_USER) == true
        ) NEW else RETURNING
    }

    fun isUserSignedIn(): Boolean {
        L.d("isUserSignedIn")
        // The non-null assertions throw if the common preferences are null.
        return AppUtils.getCommonSharedPrefs()!!.getBoolean(isFbSignedIn, false) ||
            AppUtils.getCommonSharedPrefs()!!.getBoolean(isGoogleSignedIn, false) ||
            AppUtils.getCommonSharedPrefs()!!.getBoolean(isPhoneEmailSigned, false)
    }

    fun logout() {
        val commonSharedPrefs = AppUtils.getCommonSharedPrefs()
        val map: MutableMap<String, Boolean> = HashMap()
        map["isNewUser"] = true
        map["isApiSuccess"] = false
        // Each write uses its own editor and apply, and null preferences make the whole method a
        // no-op. The stored JSON is {"isNewUser":true,"isApiSuccess":false}, and the literal flag
        // keys match the private key fields.
        commonSharedPrefs?.edit()?.putString("IS_NEW_USER", Gson().toJson(map))?.apply()
        commonSharedPrefs?.edit()?.putBoolean("IS_FB_SIGNED_IN", false)?.apply()
        commonSharedPrefs?.edit()?.putBoolean("IS_GOOGLE_SIGNED_IN", false)?.apply()
        commonSharedPrefs?.edit()?.putBoolean(isPhoneEmailSigned, false)?.apply()
    }
}

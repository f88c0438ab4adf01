package `in`.redbus.android.util

import android.content.SharedPreferences
import android.text.TextUtils
import com.facebook.AccessToken
import com.lorralin.core.utils.AppUtils

/**
 * Who is signed in and with what: the sign-in flags (phone/email, Facebook, Google), the sign-in
 * email and phone, the profile's primary email, mobile and name, and the login country. Everything
 * lives in the common shared preferences; the flag and SSO keys are the ones the core module
 * reads too.
 */
object AuthUtils {

    private const val IS_FB_SIGNED_IN = "IS_FB_SIGNED_IN"
    private const val IS_GOOGLE_SIGNED_IN = "IS_GOOGLE_SIGNED_IN"
    private const val IS_PHONE_EMAIL_SIGNED_IN = "phone_email_signed"
    private const val SSO_EMAIL_ID = "sso_email_id"
    private const val SSO_PHONE_NUMBER = "sso_phone_number"
    private const val PRIMARY_EMAIL = "primary_email"
    private const val PRIMARY_MOBILE = "primary_mobile"
    private const val USER_NAME = "user_name"
    private const val LOGIN_TYPE = "login_type"
    private const val LOGIN_COUNTRY_CODE = "rb_login_country_code"
    private const val CUST_INFO_EMAIL = "cust_info_email"
    private const val CUST_INFO_PHONE = "cust_info_phone"

    const val LOGIN_TYPE_DEFAULT = "DEFAULT"
    const val LOGIN_TYPE_FACEBOOK = "FACEBOOK"
    const val LOGIN_TYPE_GOOGLE = "GOOGLE"

    const val NEW = "NEW"
    const val RETURNING = "RETURNING"
    const val GUEST = "GUEST"

    /**
     * The red deal pop-up shown after login; off unless enabled is "true".
     */
    data class RedDeal(var enabled: String = "false", var showPopUpAfterLogin: Boolean = false)

    @JvmField
    var redDeal = RedDeal()

    private val prefs: SharedPreferences
        get() = SharedPreferenceManager.getCommonSharedPrefs()

    private fun getString(key: String): String? = prefs.getString(key, null)?.takeUnless { TextUtils.isEmpty(it) }

    private fun putString(key: String, value: String?) {
        prefs.edit().putString(key, value).apply()
    }

    private fun putFlag(key: String) {
        prefs.edit().putBoolean(key, true).apply()
    }

    /**
     * Signed in through any of phone/email, Facebook or Google.
     */
    @JvmStatic
    fun isUserSignedIn(): Boolean =
        prefs.getBoolean(IS_PHONE_EMAIL_SIGNED_IN, false) ||
            prefs.getBoolean(IS_FB_SIGNED_IN, false) ||
            prefs.getBoolean(IS_GOOGLE_SIGNED_IN, false)

    @JvmStatic
    fun isUserLoggedIn(): Boolean = isUserSignedIn()

    @JvmStatic
    fun b(): Boolean = isUserSignedIn()

    /**
     * GUEST when signed out, else NEW or RETURNING as the stored new-user flag says.
     */
    @JvmStatic
    fun getUserType(): String {
        if (!isUserSignedIn()) return GUEST
        return if (SharedPreferenceManager.getIsNewUserMap()["isNewUser"] == true) NEW else RETURNING
    }

    @JvmStatic
    fun getUserLoginStatus(): String = if (isUserSignedIn()) "Logged In" else "Not Logged In"

    @JvmStatic
    fun setEmailOrPhoneSignedIn() = putFlag(IS_PHONE_EMAIL_SIGNED_IN)

    @JvmStatic
    fun setFbSignedIn() = putFlag(IS_FB_SIGNED_IN)

    @JvmStatic
    fun setGPlusSignedIn() = putFlag(IS_GOOGLE_SIGNED_IN)

    @JvmStatic
    fun setLoggedInWithFacebook() {
        setFbSignedIn()
        setFacebookLoginType()
    }

    @JvmStatic
    fun setLoggedInWithGoogle() {
        setGPlusSignedIn()
        setGoogleLoginType()
    }

    @JvmStatic
    fun setDefaultLoginType() = putString(LOGIN_TYPE, LOGIN_TYPE_DEFAULT)

    @JvmStatic
    fun setFacebookLoginType() = putString(LOGIN_TYPE, LOGIN_TYPE_FACEBOOK)

    @JvmStatic
    fun setGoogleLoginType() = putString(LOGIN_TYPE, LOGIN_TYPE_GOOGLE)

    /**
     * The sign-in email; an empty one reads as null.
     */
    @JvmStatic
    fun getEmail(): String? = getString(SSO_EMAIL_ID)

    @JvmStatic
    fun setEmail(email: String?) = putString(SSO_EMAIL_ID, email)

    @JvmStatic
    fun getPhoneNumber(): String? = getString(SSO_PHONE_NUMBER)

    @JvmStatic
    fun setPhoneNumber(phoneNumber: String?) = putString(SSO_PHONE_NUMBER, phoneNumber)

    /**
     * The profile's primary email, else the sign-in email.
     */
    @JvmStatic
    fun getPrimaryEmail(): String? = getString(PRIMARY_EMAIL) ?: getEmail()

    @JvmStatic
    fun savePrimaryEmail(email: String?) = putString(PRIMARY_EMAIL, email)

    @JvmStatic
    fun g(): String? = getPrimaryEmail()

    @JvmStatic
    fun getUserEmail(): String? = getPrimaryEmail()

    @JvmStatic
    fun setUserEmail(email: String?) = savePrimaryEmail(email)

    /**
     * The profile's primary mobile, else the sign-in phone number.
     */
    @JvmStatic
    fun getMobileNumber(): String? = getString(PRIMARY_MOBILE) ?: getPhoneNumber()

    @JvmStatic
    fun savePrimaryMobile(mobile: String?) = putString(PRIMARY_MOBILE, mobile)

    @JvmStatic
    fun getUserMobileNumber(): String? = getMobileNumber()

    @JvmStatic
    fun getUserPhone(): String? = getMobileNumber()

    @JvmStatic
    fun setUserMobile(mobile: String?) = savePrimaryMobile(mobile)

    @JvmStatic
    fun getUserName(): String = getString(USER_NAME) ?: ""

    @JvmStatic
    fun setPrimaryEmailAndName(email: String?, name: String?, mobileNo: String?, countryCode: String?) {
        prefs.edit()
            .putString(PRIMARY_EMAIL, email)
            .putString(USER_NAME, name)
            .putString(PRIMARY_MOBILE, mobileNo)
            .putString(LOGIN_COUNTRY_CODE, countryCode)
            .apply()
    }

    /**
     * Phone country code of the login (e.g. "91"); empty when not known.
     */
    @JvmStatic
    fun rbLoginCountryCode(): String = getString(LOGIN_COUNTRY_CODE) ?: ""

    /**
     * Country of the login; the app's country.
     */
    @JvmStatic
    fun rbLoginCountryISO(): String = AppUtils.getAppCountryISO()

    /**
     * Email and phone the customer typed on the passenger details screen, kept for next time.
     */
    @JvmStatic
    fun getCustInfoEmail(): String? = getString(CUST_INFO_EMAIL)

    @JvmStatic
    fun setCustInfoEmail(email: String?) = putString(CUST_INFO_EMAIL, email)

    @JvmStatic
    fun getCustInfoPhoneNumber(): String? = getString(CUST_INFO_PHONE)

    @JvmStatic
    fun setCustInfoPhoneNumber(phoneNumber: String?) = putString(CUST_INFO_PHONE, phoneNumber)

    /**
     * Token of the current Facebook sign-in, if any.
     */
    @JvmStatic
    fun getFacebookAccessToken(): String? = AccessToken.getCurrentAccessToken()?.token

    @JvmStatic
    fun getFbAccessToken(): String? = getFacebookAccessToken()

    /**
     * Clears the sign-in flags and every stored sign-in and profile value.
     */
    @JvmStatic
    fun logout() {
        prefs.edit()
            .putBoolean(IS_PHONE_EMAIL_SIGNED_IN, false)
            .putBoolean(IS_FB_SIGNED_IN, false)
            .putBoolean(IS_GOOGLE_SIGNED_IN, false)
            .remove(SSO_EMAIL_ID)
            .remove(SSO_PHONE_NUMBER)
            .remove(PRIMARY_EMAIL)
            .remove(PRIMARY_MOBILE)
            .remove(USER_NAME)
            .remove(LOGIN_TYPE)
            .remove(LOGIN_COUNTRY_CODE)
            .apply()
    }
}

/*
 * Holds top-level string constants for SharedPreferences file names and for the keys stored in
 * them, such as currency, language, country, recent search choices and rating time. The
 * Secure-suffixed and plain common file names are different, so data written under one cannot be
 * read under the other.
 */
package com.lorralin.core.utils

const val PREF_COMMON_SHARED_PREFERENCES = "SharedPrefsCommonSharedPreferencesSecure"
const val DEPRECATED_PREF_COMMON_SHARED_PREFERENCES =
    "SharedPrefsCommonSharedPreferences"
const val PREF_GLOBAL_SHARED_PREFERENCES = "SharedPrefsGlobalSharedPreferencesSecure"
const val pref_key_currency = "pref_currency"
const val pref_key_language = "pref_language"
const val pref_key_country = "pref_country"
const val language_english = "English"
const val language_english_code = "en"
const val previously_selected_source = "previously_selected_source"
const val previously_selected_destination = "previously_selected_destination"
const val previously_selected_doj = "previously_selected_doj"
const val PREF_APP_FEELING = "feeling"
const val PREF_RATING_TIMESTAMP = "rating_time"
const val IS_USER_AUTHENTICATED_DEBUG = "IS_USER_AUTHENTICATED_DEBUG"
const val RAILS_SECURE_SHARED_PREF = "railsSecureSharedPref"
const val IS_NEW_USER = "IsNewUser"
const val SHRINK_WIDGET_COUNT = "SHRINK_WIDGET_COUNT"

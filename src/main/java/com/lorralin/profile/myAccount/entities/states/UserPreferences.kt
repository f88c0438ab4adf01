/*
 * Holds the selected country, language and currency, each defaulting to a PreferenceItem looked up
 * through ProfilePreferenceHelper.
 */
package com.lorralin.profile.myAccount.entities.states

import com.lorralin.core.utils.AppUtils
import com.lorralin.profile.myAccount.helper.PreferenceItem
import com.lorralin.profile.myAccount.helper.ProfilePreferenceHelper

/**
 * Defaults run on every construction that omits them, so they read AppUtils values at that moment.
 */
data class UserPreferences(
    val selectedCountry: PreferenceItem = ProfilePreferenceHelper.getCountryItem(AppUtils.appCountryISO),
    val selectedLanguage: PreferenceItem = ProfilePreferenceHelper.getLanguageItem(),
    val selectedCurrency: PreferenceItem = ProfilePreferenceHelper.getCurrencyItem(AppUtils.appCurrencyName)
)

/*
 * Groups the chosen country, language and currency. Each default is looked up from the helper when
 * the object is built, using the app's current country ISO code and currency name.
 */
package com.lorralin.core.preferenceSwitch.entities.states

import com.lorralin.core.preferenceSwitch.helpers.PreferenceItem
import com.lorralin.core.preferenceSwitch.helpers.PreferenceSwitchHelper
import com.lorralin.core.utils.AppUtils

data class UserPreferences(
    val selectedCountry: PreferenceItem =
        PreferenceSwitchHelper.getCountryItem(AppUtils.getAppCountryISO()),
    val selectedLanguage: PreferenceItem =
        PreferenceSwitchHelper.getLanguageItem(),
    val selectedCurrency: PreferenceItem =
        PreferenceSwitchHelper.getCurrencyItem(AppUtils.getAppCurrencyName()),
)

/*
 * Holds a selected PreferenceItem, null by default, and the list it is chosen from.
 */
package com.lorralin.profile.passengerInfo.personalInfo.entities.states

import com.lorralin.profile.myAccount.helper.PreferenceItem

data class KHMCountryList(
    val selectedCountry: PreferenceItem? = null,
    val countryList: ArrayList<PreferenceItem>? = arrayListOf(
        PreferenceItem("Cambodian", "KHM"),
        PreferenceItem("Non Cambodian", "N-KHM")
    )
)

/*
 * Describes a search input's state: hint, current text, and flags for loading, no results and
 * language modes. It also carries an optional error, icons, language toggle data and a location
 * entry.
 */
package com.belvalix.rubi.crystals.searchlist

import com.belvalix.rubi.crystals.searchlist.rListWithHeader.ErrorMessageData

data class SearchInputFieldDataProperties(
    val hint: String,
    val value: String,
    val isLocationViewEnabled: Boolean = false,
    val isNoResultFound: Boolean = false,
    val errorMessageData: ErrorMessageData? = null,
    val locationView: InfoView? = InfoView(
        title = "Boarding Points Near Me",
        subtitle = "Select the boarding points closest to you"
    ),
    val isSearchResultsLoading: Boolean = false,
    val searchFieldIcons: SearchIcons? = null,
    val isLanguageSwitch: Boolean = false,
    val isLanguageList: Boolean = false,
    val languageSwitchInfo: LanguageSwitchInfo? = null
)

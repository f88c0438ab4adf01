/*
 * Holds a search header's hint, typed value, display flags, info texts and text-field icon.
 */
package com.belvalix.rubi.crystals.searchlist

import androidx.compose.runtime.internal.StabilityInferred
import com.belvalix.rubi.crystals.R

/**
 * Every property is mutable; errorText and locationView default to preset texts but may be set to
 * null.
 */
@StabilityInferred(parameters = 0)
data class SearchListHeaderData(
    var hint: String,
    var value: String,
    var isLocationViewEnabled: Boolean = false,
    var isNoResultFound: Boolean = false,
    var errorText: InfoView? = InfoView(
        "No Results Found",
        "Try searching a city name"
    ),
    var locationView: InfoView? = InfoView(
        "Boarding Points Near Me",
        "Select the boarding points closest to you"
    ),
    var TextFieldIcons: SearchIcons = SearchIcons(R.drawable.arrow_back),
)

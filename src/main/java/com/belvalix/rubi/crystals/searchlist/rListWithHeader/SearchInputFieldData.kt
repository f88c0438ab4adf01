/*
 * Bundles the display state of a search input field: hint, current value, title and description
 * must always be given, while location, icon, language, image and button settings default to false
 * or null.
 */
package com.belvalix.rubi.crystals.searchlist.rListWithHeader

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.searchlist.InfoView

@Stable
data class SearchInputFieldData(
    val hint: String,
    val value: String,
    val title: String,
    val description: String,
    val isLocationViewEnabled: Boolean = false,
    val locationView: InfoView? = null,
    val leadingIcon: Int? = null,
    val trailingIcon: Int? = null,
    val isLanguageSwitch: Boolean = false,
    val isLanguageList: Boolean = false,
    val isChecked: Boolean = false,
    val languageComponentTitle: String? = null,
    val image: String? = null,
    val type: RContentType? = null,
    val buttonTitle:String? = null,
)

/*
 * Display values for the search widget: hint defaults to empty, labelText to null, and
 * inputFieldDisabled to false.
 */
package com.belvalix.rubi.rails.gem.ris.search

import com.belvalix.rubi.crystals.foundation.crystal.Data

data class RisSearchWidgetDataProperties(
    val inputText: String,
    val buttonText: String,
    val hint: String = "",
    val labelText: String? = null,
    val inputFieldDisabled: Boolean = false
): Data

/*
 * Holds an indicator item's text: a required title and two optional texts that default to null.
 */
package com.belvalix.rubi.common.gems.stateindicator

import com.belvalix.rubi.crystals.foundation.crystal.Data

data class IndicatorItemData(
    val title: String,
    val secondaryText: String? = null,
    val statusText: String? = null,
) : Data

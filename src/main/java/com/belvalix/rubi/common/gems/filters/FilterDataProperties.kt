/*
 * Holds filter groups by string key; @Stable marks it stable for Compose.
 */
package com.belvalix.rubi.common.gems.filters

import androidx.compose.runtime.Stable

@Stable
data class FilterDataProperties(val group: HashMap<String, FilterGroupItem>, val isPrimaryBtnAvailable: Boolean = true)

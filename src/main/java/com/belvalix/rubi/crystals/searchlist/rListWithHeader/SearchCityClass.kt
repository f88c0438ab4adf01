/*
 * Pairs an optional search header with a list of grouped city sections.
 */
package com.belvalix.rubi.crystals.searchlist.rListWithHeader

import androidx.compose.runtime.Stable

@Stable
data class SearchCityClass(
    val headerItems: SearchHeaderObject? = null,
    val cityData: List<CityData>
)

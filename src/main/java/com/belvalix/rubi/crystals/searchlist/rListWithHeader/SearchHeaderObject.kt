/*
 * Immutable header content: search hint and value plus a title and description.
 */
package com.belvalix.rubi.crystals.searchlist.rListWithHeader

import androidx.compose.runtime.Stable

@Stable
data class SearchHeaderObject(
    val hint: String,
    val value: String,
    val title : String,
    val description : String,
)

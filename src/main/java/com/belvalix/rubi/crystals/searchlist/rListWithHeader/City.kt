/*
 * One list entry: a Long id, a title, optional description and action text.
 */
package com.belvalix.rubi.crystals.searchlist.rListWithHeader

import androidx.compose.runtime.Stable

@Stable
data class City(
    val id: Long,
    val title: String,
    val description: String? = null,
    val actionText: String? = null
)

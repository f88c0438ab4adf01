/*
 * Pairs an optional title and message, either of which may be null.
 */
package com.belvalix.rubi.crystals.searchlist.rListWithHeader

import androidx.compose.runtime.Stable

@Stable
data class ErrorMessageData(
    val message: String?,
    val title: String?
)

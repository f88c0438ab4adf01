/*
 * Pairs a styled primary line with optional plain secondary text for one recent entry.
 */
package com.belvalix.rubi.rails.gem.ris.common

import androidx.compose.ui.text.AnnotatedString

data class RisRecentItem(
    val primaryText: AnnotatedString,
    val secondaryText: String? = null
)

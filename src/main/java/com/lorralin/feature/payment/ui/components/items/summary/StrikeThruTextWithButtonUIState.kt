/*
 * Holds the immutable input for the strike-through row: a non-null actionText shows the button,
 * and isActionTextLoading sets the loader's initial state.
 */
package com.lorralin.feature.payment.ui.components.items.summary

import com.belvalix.rubi.ions.ui.theme.color.RColor

data class StrikeThruTextWithButtonUIState(
    val textColor: RColor,
    val isEnabled: Boolean,
    val displayText: String,
    val actionText: String? = null,
    val actionTextColor: RColor = RColor.DESTRUCTIVE,
    val trailingText: String,
    val isActionTextLoading: Boolean = false,
)

/*
 * Holds an optional message resource id, null by default, and a background color defaulting to
 * RColor.ALERT.
 */
package com.lorralin.profile.passengerInfo.personalInfo.entities.states

import com.belvalix.rubi.ions.ui.theme.color.RColor

data class ErrorUiState(
    val messageId: Int? = null,
    val backgroundColor: RColor = RColor.ALERT
)

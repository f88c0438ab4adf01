/*
 * Pairs an optional string-resource error message with a background color that defaults to alert.
 */
package com.lorralin.profile.taxDetails.entities.states

import androidx.annotation.StringRes
import com.belvalix.rubi.ions.ui.theme.color.RColor

data class ErrorUiState(
    @StringRes val messageId: Int? = null,
    val backgroundColor: RColor = RColor.ALERT
)

/*
 * Carries an optional error message id and a background color defaulting to ALERT.
 */
package com.lorralin.profile.paymentMethods.entities.states

import com.belvalix.rubi.ions.ui.theme.color.RColor

data class ErrorUiState(
    val messageId: Int? = null,
    val backgroundColor: RColor = RColor.ALERT,
)

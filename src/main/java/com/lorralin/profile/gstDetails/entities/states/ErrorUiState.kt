/*
 * Holds an optional message id and a background colour, which defaults to the alert colour.
 */
package com.lorralin.profile.gstDetails.entities.states

import com.belvalix.rubi.ions.ui.theme.color.RColor

data class ErrorUiState(val messageId: Int? = null, val backgroundColor: RColor = RColor.ALERT)

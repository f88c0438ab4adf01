/*
 * Describes a snackbar nudge that needs only a resource id; it defaults to a 2000 progress
 * duration and the destructive type.
 */
package com.lorralin.profile.passengerInfo.coPax.entities.states

import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.imageview.RContent

data class CopaxNudgeUiState(
    val leadingIcon: RContent? = null,
    val resourceId: Int,
    val progressDuration: Long = 2000,
    val snackbarType: SnackBarType = SnackBarType.DESTRUCTIVE,
    val ctaText: String? = null,
)

/*
 * Carries what a snackbar nudge needs: optional leading and trailing icons, a resource id or
 * custom message, action text and duration.
 */
package com.lorralin.profile.passengerInfo.personalInfo.entities.states

import androidx.compose.runtime.internal.StabilityInferred
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.imageview.RContent

@StabilityInferred(parameters = 0)
data class PaxNudgeUiState(
    val leadingIcon: RContent? = null,
    val resourceId: Int? = null,
    val customMsg: String? = null,
    val snackbarType: SnackBarType = SnackBarType.DESTRUCTIVE,
    val ctaText: String? = null,
    val duration: Long? = null,
    val trailingIcon: RContent? = null,
    val shouldDismissActivity: Boolean = false
)

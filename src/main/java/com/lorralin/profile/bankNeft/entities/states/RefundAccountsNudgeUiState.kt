/*
 * Settings for a snackbar nudge: optional icons, resource id, custom message, action text and
 * duration; the snackbar type defaults to destructive and activity dismissal to false.
 */
package com.lorralin.profile.bankNeft.entities.states

import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.belvalix.rubi.crystals.imageview.RContent

data class RefundAccountsNudgeUiState(
    val leadingIcon: RContent? = null,
    val resourceId: Int? = null,
    val customMsg: String? = null,
    val snackbarType: SnackBarType = SnackBarType.DESTRUCTIVE,
    val ctaText: String? = null,
    val duration: Long? = null,
    val trailingIcon: RContent? = null,
    val shouldDismissActivity: Boolean = false,
)

/*
 * Snackbar content: a required resource id and a type defaulting to DESTRUCTIVE.
 */
package com.lorralin.profile.paymentMethods.entities.states

import com.belvalix.rubi.common.gems.snackbars.SnackBarType

data class SnackBarUiState(
    val resourceId: Int,
    val snackbarType: SnackBarType = SnackBarType.DESTRUCTIVE
)

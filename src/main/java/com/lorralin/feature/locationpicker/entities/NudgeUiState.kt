/*
 * Pairs a resource id with a snack bar type, which is DESTRUCTIVE unless given.
 */
package com.lorralin.feature.locationpicker.entities

import com.belvalix.rubi.common.gems.snackbars.SnackBarType

data class NudgeUiState(
    val resourceId: Int,
    val snackBarType: SnackBarType =  SnackBarType.DESTRUCTIVE
)

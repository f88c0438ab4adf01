/*
 * Hides the modal bottom sheet, suspending the caller until its hide animation finishes.
 */
package com.lorralin.redpay.core.domain.sideeffects

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

@ExperimentalMaterialApi
private suspend fun handleRedPayNavigateAction(
    bottomSheetState: ModalBottomSheetState,
) {
    bottomSheetState.hide()
}

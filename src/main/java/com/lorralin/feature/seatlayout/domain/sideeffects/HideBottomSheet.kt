/*
 * Suspends until the given modal bottom sheet finishes hiding.
 */
package com.lorralin.feature.seatlayout.domain.sideeffects

import androidx.compose.material.ModalBottomSheetState

internal suspend fun hideBottomSheet(state: ModalBottomSheetState) {
    state.hide()
}

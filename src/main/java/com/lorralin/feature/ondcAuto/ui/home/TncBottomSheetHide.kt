/*
 * Hides the sheet, then calls onDismiss once the suspending hide returns; if hide throws,
 * onDismiss never runs.
 */
package com.lorralin.feature.ondcAuto.ui.home

import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState

class TncBottomSheetHide(
    private val state: SheetState,
    private val onDismiss: () -> Unit
) {
    suspend operator fun invoke() {
        state.hide()
        onDismiss()
    }
}

/*
 * Suspends until the sheet's hide call finishes, then runs the callback, so it must run inside a
 * coroutine.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState

private suspend fun hideSosSheet(sheetState: SheetState, onAction: () -> Unit) {
    sheetState.hide()
    onAction()
}

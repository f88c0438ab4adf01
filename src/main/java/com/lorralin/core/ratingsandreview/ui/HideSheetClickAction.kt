/*
 * Adapts the suspending sheet hide to a plain click callback by launching it in the supplied
 * scope, so the click returns immediately.
 */
package com.lorralin.core.ratingsandreview.ui

import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class HideSheetClickAction(
    private val scope: CoroutineScope,
    private val sheetState: SheetState
) : () -> Unit {

    override fun invoke() {
        this.scope.launch(block = HideSheetCoroutine(sheetState))
    }
}

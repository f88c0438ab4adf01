/*
 * Coroutine body passed to launch that suspends on hiding the bottom sheet and completes once the
 * sheet's hide call returns.
 */
package com.lorralin.core.ratingsandreview.ui

import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState
import kotlinx.coroutines.CoroutineScope

internal class HideSheetCoroutine(
    private val sheetState: SheetState
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}

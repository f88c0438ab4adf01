/*
 * Shows the thank-you view with a close action that hides the sheet; the scope and sheet state
 * pass straight through to a new action created on each composition.
 */
package com.lorralin.core.ratingsandreview.ui

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState
import kotlinx.coroutines.CoroutineScope

internal class ThankYouContent(
    private val scope: CoroutineScope,
    private val sheetState: SheetState
) {

    @Composable
    operator fun invoke(animatedVisibilityScope: AnimatedVisibilityScope) {
        ThankYouView(HideSheetClickAction(scope, sheetState))
    }
}

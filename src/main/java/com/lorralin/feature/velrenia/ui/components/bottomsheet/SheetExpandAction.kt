/*
 * Fully expands the bottom sheet by launching expand on the given scope, so a plain,
 * non-suspending callback can start the suspending animation.
 */
package com.lorralin.feature.velrenia.ui.components.bottomsheet

import androidx.compose.material3.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private class SheetExpandAction(
    private val scope: CoroutineScope,
    private val scaffoldState: BottomSheetScaffoldState,
) : () -> Unit {
    override fun invoke() {
        scope.launch { scaffoldState.bottomSheetState.expand() }
    }
}

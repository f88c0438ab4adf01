/*
 * Turns a request to partially expand the bottom sheet into a plain callback. partialExpand
 * suspends while the sheet animates, so it is launched in the given scope and invoke returns at
 * once.
 */
package com.lorralin.feature.ondcAuto.ui.selectLocation

import androidx.compose.material3.BottomSheetScaffoldState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

class ExpandSheetPartiallyAction(
    private val scaffoldState: BottomSheetScaffoldState,
    private val scope: CoroutineScope,
) : () -> Unit {
    override fun invoke() {
        scope.launch {
            scaffoldState.bottomSheetState.partialExpand()
        }
    }
}

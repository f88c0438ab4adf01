package com.lorralin.feature.ondcAuto.ui.bottomsheets

import kotlinx.coroutines.CoroutineScope

/**
 * SheetDismissedAction - Suspend lambda that reports false to the result callback
 * Used by CancellationBottomSheet
 */
internal class SheetDismissedAction(
    private val onResult: (Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {
    /**
     * Always reports false and ignores the scope argument, so this matches a cancel choice made
     * through FalseResultAction.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        onResult(false)
    }
}

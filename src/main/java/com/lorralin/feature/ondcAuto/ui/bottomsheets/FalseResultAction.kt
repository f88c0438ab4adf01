package com.lorralin.feature.ondcAuto.ui.bottomsheets

/**
 * FalseResultAction - Lambda that reports false to the result callback
 * Used by CancellationBottomSheet
 */
internal class FalseResultAction(
    private val onResult: (Boolean) -> Unit
) : () -> Unit {
    /**
     * Always reports false and ignores any state.
     */
    override fun invoke() {
        onResult(false)
    }
}

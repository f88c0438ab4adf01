package com.lorralin.feature.ondcAuto.ui.bottomsheets

/**
 * TrueResultAction - Lambda that reports true to the result callback
 * Used by CancellationBottomSheet
 */
internal class TrueResultAction(
    private val onResult: (Boolean) -> Unit
) : () -> Unit {
    /**
     * Always reports true. No input can change the result.
     */
    override fun invoke() {
        onResult(true)
    }
}

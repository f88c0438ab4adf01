package com.lorralin.feature.ondcAuto.ui.bottomsheets

/**
 * TrueResultAltAction - Second lambda that reports true to the result callback
 * Used by CancellationBottomSheet
 */
internal class TrueResultAltAction(
    private val onResult: (Boolean) -> Unit
) : () -> Unit {
    /**
     * Behaves the same as TrueResultAction and reports true on every call.
     */
    override fun invoke() {
        onResult(true)
    }
}

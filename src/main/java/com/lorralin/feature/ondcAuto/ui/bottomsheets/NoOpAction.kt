package com.lorralin.feature.ondcAuto.ui.bottomsheets

/**
 * NoOpAction - Lambda that does nothing
 * Used by CancellationBottomSheet
 */
internal object NoOpAction : () -> Unit {
    /**
     * One shared instance serves every caller, since it holds no state.
     */
    override fun invoke() {
        // No operation
    }
}

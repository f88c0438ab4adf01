package com.lorralin.feature.ondcAuto.ui.bottomsheets

/**
 * InvokeAction - Lambda that forwards to the given action
 * Used by CancellationBottomSheet
 */
internal class InvokeAction(
    private val onAction: () -> Unit
) : () -> Unit {
    /**
     * Forwards every call to the wrapped action and adds nothing.
     */
    override fun invoke() {
        onAction()
    }
}

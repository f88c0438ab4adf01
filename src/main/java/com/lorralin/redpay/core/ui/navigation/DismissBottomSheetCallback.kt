package com.lorralin.redpay.core.ui.navigation

import com.lorralin.redpay.foundation.entities.actions.RedPayNavigateAction

/**
 * Dismiss handler as a function object; each call sends DismissBottomSheetAction.
 */
internal class DismissBottomSheetCallback(private val onAction: (RedPayNavigateAction) -> Unit) : () -> Unit{
    override fun invoke() {
        onAction(RedPayNavigateAction.DismissBottomSheetAction)
    }
}

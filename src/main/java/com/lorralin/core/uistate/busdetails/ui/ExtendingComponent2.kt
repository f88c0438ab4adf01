/*
 * Holds a composable content lambda and passes it to the ExtendingComponent composable.
 */
package com.lorralin.core.uistate.busdetails.ui

import androidx.compose.runtime.Composable

class ExtendingComponent2(
    private val content: @Composable () -> Unit
) {
    @Composable
    operator fun invoke() {
        ExtendingComponent(
            content = content
        )
    }
}

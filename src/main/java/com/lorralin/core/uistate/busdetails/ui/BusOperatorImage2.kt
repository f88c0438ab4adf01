/*
 * Holds an image resource id and a load-result callback, and forwards both unchanged to the
 * BusOperatorImage composable.
 */
package com.lorralin.core.uistate.busdetails.ui

import androidx.compose.runtime.Composable

class BusOperatorImage2(
    private val imageResId: Int?,
    private val onImageAction: (Boolean) -> Unit
) {
    @Composable
    operator fun invoke() {
        BusOperatorImage(
            imageResId = imageResId,
            onImageAction = onImageAction
        )
    }
}

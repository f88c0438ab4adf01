/*
 * Wraps the AlternateRoutePictorialItemComponentPreview call in a composable lambda object that
 * captures no state.
 */
package com.lorralin.feature.srp.components

import androidx.compose.runtime.Composable

internal class AlternateRoutePictorialItemComponentPreview_2 : @Composable () -> Unit {
    @Composable override fun invoke() {
        AlternateRoutePictorialItemComponentPreview()
    }
}

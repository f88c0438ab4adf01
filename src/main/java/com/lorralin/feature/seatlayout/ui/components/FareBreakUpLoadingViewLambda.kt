/*
 * Holds a fixed loading flag and renders FareBreakUpLoadingView with it.
 */
package com.lorralin.feature.seatlayout.ui.components

import androidx.compose.runtime.Composable

private class FareBreakUpLoadingViewLambda(
    private val isLoading: Boolean
) {
        @Composable
     fun invoke()  {
        FareBreakUpLoadingView(isLoading)
    }
}

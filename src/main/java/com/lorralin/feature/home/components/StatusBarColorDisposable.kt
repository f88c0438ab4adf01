/*
 * Cleanup result for a Compose DisposableEffect: when the effect is disposed, it sets the status
 * bar to the color captured at construction and requests dark icons.
 */
package com.lorralin.feature.home.components

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

class StatusBarColorDisposable(
    private val controller: SystemUiController,
    private val color: Color,
) : DisposableEffectResult {
    override fun dispose() {
        controller.setStatusBarColor(color, true)
    }
}

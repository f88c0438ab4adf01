/*
 * When its effect is disposed, sets the status bar to the stored color and asks for dark
 * status-bar icons.
 */
package com.lorralin.feature.home.components

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

class NoOffersStatusBarRestore(
    private val controller: SystemUiController,
    private val color: Color
) : DisposableEffectResult {
    override fun dispose() {
        controller.setStatusBarColor(color, darkIcons = true)
    }
}

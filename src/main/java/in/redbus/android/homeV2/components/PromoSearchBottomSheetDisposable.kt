/*
 * Acts as the cleanup result of a disposable effect: when disposed, it sets the status bar to the
 * stored color with dark icons.
 */
package `in`.redbus.android.homeV2.components

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.ui.graphics.Color
import com.google.accompanist.systemuicontroller.SystemUiController

private class PromoSearchBottomSheetDisposable(private val controller: SystemUiController, private val color: Color): DisposableEffectResult {
    override fun dispose() {
        controller.setStatusBarColor(color, darkIcons = true)
    }
}

/*
 * When its Compose effect is disposed, resets the status bar to the stored colour with dark icons.
 * The Long is reinterpreted as the packed ULong colour value.
 */
package `in`.redbus.android.homeV2.components

import androidx.compose.runtime.DisposableEffectResult

import com.google.accompanist.systemuicontroller.SystemUiController
import androidx.compose.ui.graphics.Color

class NoOffersBottomSheetDispose(private val systemUiController: SystemUiController, private val color: Long):DisposableEffectResult{
    override fun dispose() {
        systemUiController.setStatusBarColor(Color(color.toULong()), darkIcons = true)

    }
}

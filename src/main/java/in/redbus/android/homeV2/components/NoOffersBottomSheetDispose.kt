package `in`.redbus.android.homeV2.components

import androidx.compose.runtime.DisposableEffectResult

import com.google.accompanist.systemuicontroller.SystemUiController
import com.google.accompanist.systemuicontroller.a_2

class NoOffersBottomSheetDispose(private val systemUiController: SystemUiController, private val color: Long):DisposableEffectResult{
    override fun dispose() {
        // Runs once when the effect leaves composition, with the stored controller and color.
        a_2.g(systemUiController, color, true, null, 4, null)

    }
}

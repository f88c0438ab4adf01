/*
 * On every global layout pass, measures how much of the root view the soft keyboard covers and
 * writes a negative Dp offset into shared Compose state. It then asks the fragment container to
 * lay out again.
 */
package `in`.redbus.android.homeV2

import android.graphics.Rect
import android.view.View
import android.view.ViewTreeObserver
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.fragment.app.FragmentContainerView

class KeyboardOffsetLayoutListener(
    private val rootView: View,
    private val keyboardOffset: MutableState<Dp>,
    private val density: Density,
    private val container: FragmentContainerView
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val rect = Rect()
        rootView.getWindowVisibleDisplayFrame(rect)
        val screenHeight = rootView.height
        var keypadHeight = screenHeight - rect.bottom
        // The keyboard counts as open when more than 15% of the root height is hidden. For
        // example, a 2000 px root with a visible bottom of 1200 gives 800 > 300. After 200 is
        // subtracted, that becomes an offset of -600 px in dp.
        if (keypadHeight > screenHeight * 0.15) {
            keypadHeight -= 200
            keyboardOffset.value = with(density) { -keypadHeight.toDp() }
        } else {
            keyboardOffset.value = 0.dp
        }
        container.requestLayout()
    }
}

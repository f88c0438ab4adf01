/*
 * Composable wrapper that draws TabDividerView with the modifier captured at construction, so the
 * divider can be passed around as a lambda.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus.boardingpassdetail

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class TabDividerViewContent(
    private val modifier: Modifier,
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        TabDividerView(modifier)
    }

}

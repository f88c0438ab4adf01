/*
 * Composable wrapper that draws TabItem with the label, selection flag and click handler captured
 * at construction.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus.boardingpassdetail

import androidx.compose.runtime.Composable

class TabItemContent(
    private val label: String,
    private val selected: Boolean,
    private val onClick: () -> Unit
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        TabItem(label, selected, onClick)
    }

}

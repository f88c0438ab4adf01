/*
 * A composable header that shows the selected bus's promo header text, or an empty string when no
 * bus or text is present.
 */
package `in`.redbus.android.busBooking.bpdpSelection

import androidx.compose.runtime.Composable

import `in`.redbus.android.busBooking.seatlayout.CheaperThanCounterComponent

class BpDpPromoHeader(private val activity: BpDpSelectionActivity) {
    @Composable
    fun Content() {
        val data = activity.selectedBus
        CheaperThanCounterComponent(data?.promoHeaderText ?: "")
    }
}

/*
 * Handles a tap on the red-deal promo nudge: it opens the return-trip calendar flow marked as a
 * promo, then logs the click to analytics.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus

import com.alrovex.flywheel.EventAction
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction

internal class RedDealPromoNudgeClicked(
    private val fragment: VelreNiaV3Fragment,
    private val action: EventAction
) : () -> Unit {
    override fun invoke() {
        // The cast throws ClassCastException unless the action is a ShowReturnRedDealPromoNudge,
        // so this must be built with that action type.
        fragment.dispatchAction(
            VelreNiaAction.OpenCalendarScreenForReturnTripRedDealAction(
                state = (action as VelreNiaAction.ShowReturnRedDealPromoNudge).returnTripPromoState,
                isPromo = true,
            ),
        )
        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.rtoRedDealPopupClicked()
    }
}

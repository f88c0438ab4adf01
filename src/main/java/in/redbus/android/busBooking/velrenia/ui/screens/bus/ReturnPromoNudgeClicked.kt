/*
 * Handles a tap on the return promo nudge. When the nudge carries an offer code and the fragment
 * still has an activity, it copies the code to the clipboard and shows a toast. It then opens the
 * calendar flow with the nudge's trip state and logs the click.
 */
package `in`.redbus.android.busBooking.velrenia.ui.screens.bus

import com.alrovex.flywheel.EventAction
import com.lorralin.core.utils.AppUtils
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction

internal class ReturnPromoNudgeClicked(
    private val fragment: VelreNiaV3Fragment,
    private val action: EventAction
) : () -> Unit {
    override fun invoke() {
        val code = (action as VelreNiaAction.ShowReturnPromoNudge).offerCode
        if (code != null) {
            // A detached fragment has a null activity; the copy is then skipped silently, but
            // navigation and analytics still run.
            val context = fragment.activity?.applicationContext
            if (context != null) {
                AppUtils.copyToClipboard(
                    context = context,
                    code = code,
                    isToastReq = true,
                )
            }
        }
        fragment.dispatchAction(
            VelreNiaAction.OpenCalendarScreenForReturnPromoAction(
                state = (action as VelreNiaAction.ShowReturnPromoNudge).returnTripPromoState,
            ),
        )
        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.rtoPopupClicked()
    }
}

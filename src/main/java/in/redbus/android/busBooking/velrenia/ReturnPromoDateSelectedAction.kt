/*
 * Handles the result of a return-trip date picker. It reads day, month and year extras from an
 * Intent and builds a Calendar from them. It then checks that date against the start/end window,
 * adds the promo data and the in-range flag to the same Intent, and dispatches one of two
 * open-search actions, followed by the matching analytics event. Non-Intent input is ignored.
 */
package `in`.redbus.android.busBooking.velrenia

import android.content.Intent
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.home.RTPromoData
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.util.DateUtils
import java.util.Calendar

internal class ReturnPromoDateSelectedAction(
    private val startDate: Calendar,
    private val endDate: Calendar,
    private val promoData: RTPromoData,
    private val isRedDeal: Boolean,
    private val dispatchAction: (Action) -> Unit,
) : (Any) -> Unit {
    override fun invoke(it: Any) {
        if (it !is Intent) return
        val intent = it
        // Each missing extra defaults to 0. A missing month therefore becomes January, because
        // Calendar months are zero-based.
        val getDay = intent.getIntExtra("dayOfMonth", 0)
        val getMonth = intent.getIntExtra("month", 0)
        val getYear = intent.getIntExtra("year", 0)
        val calendar = Calendar.getInstance()
        // Only year, month and day are replaced, so the current time of day stays in the date that
        // is compared against the range.
        calendar.set(getYear, getMonth, getDay)
        val returnDateWithinRange = DateUtils.isCalendarWithInRange(startDate, endDate, calendar)
        // The incoming Intent itself is changed, so the dispatched action carries these extras.
        intent.putExtra("rtPromoData", promoData)
        intent.putExtra("isCalendarWithInRange", returnDateWithinRange)
        if (isRedDeal) {
            dispatchAction(
                VelreNiaAction.OpenBusSearchScreenForReturnTripAction(
                    intent,
                    true,
                )
            )
            RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.rtoRedDealPopupDateSelected()
        } else {
            dispatchAction(
                VelreNiaAction.OpenBusSearchScreenForReturnTripPromoAction(
                    intent,
                )
            )
            RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.rtoPopupDateSelected()
        }
    }
}

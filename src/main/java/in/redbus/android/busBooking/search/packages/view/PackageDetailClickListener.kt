/*
 * Opens BusDetailsActivity for one leg of a package itinerary when a view is clicked. It passes
 * the operator, source, destination, journey date and route as intent extras, then plays a
 * slide-in transition and logs an analytics click labelled by direction.
 */
package `in`.redbus.android.busBooking.search.packages.view

import android.content.Intent
import android.view.View
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher

class PackageDetailClickListener(private val fragment: PackageDetailItineraryFragment,
                                 private val onward: Boolean, private val operatorId: Int,
                                 private val sourceId: Int, private val destinationId: Int,
                                 private val dateOfJourney: String, private val routeId: Long) : View.OnClickListener {
    override fun onClick(v: View?) {
        fragment.let {
            val busDetailIntent = Intent(it.activity, BusDetailsActivity::class.java).apply {
                // onward is sent as IS_BOARDING_DETAIL, so it is true for the onward leg and false
                // for the return leg.
                putExtra(BusDetailsActivity.IS_BOARDING_DETAIL, onward)
                putExtra(BusDetailsActivity.OPERATOR_ID, operatorId)
                putExtra(BusDetailsActivity.SOURCE_ID, sourceId)
                putExtra(BusDetailsActivity.DESTINATION_ID, destinationId)
                putExtra(BusDetailsActivity.DATE_OF_JOURNEY, dateOfJourney)
                putExtra(BusDetailsActivity.ROUTE_ID, routeId)
            }
            it.startActivity(busDetailIntent)
            // The transition override is applied straight after startActivity, and the safe call
            // skips it when the fragment has no activity.
            it.activity?.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            // The analytics label is "Onward Bus" or "Return Bus", chosen from the same onward
            // flag sent to the activity.
            RBAnalyticsEventDispatcher.getInstance().packageDetailEvents.sendViewDetailClickEvent(
                if (onward) {
                    "Onward Bus"
                } else {
                    "Return Bus"
                }
            )
        }
    }
}

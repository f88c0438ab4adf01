/*
 * Handles taps for a boarding or dropping point list fragment, chosen by mode: mode 0 opens the
 * place search screen for a result, and any other mode dismisses the fragment's popup if one
 * exists.
 */
package `in`.redbus.android.busBooking.bpdpSelection

import android.content.Intent
import android.view.View
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.places.PlacesAutoComplete

class LocationPointsClickListener(
    private val fragment: LocationPointsListFragment,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {

        when (mode) {
            0 -> {

                // The fragment gets the result back under request code 2. If the activity fails to
                // start, the exception is only printed and the analytics below are still sent.
                try {
                    fragment.startActivityForResult(
                        Intent(
                            fragment.context,
                            PlacesAutoComplete::class.java
                        ), 2
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                // listType 1001 logs the event as "bp" and 1002 as "dp"; any other value logs
                // nothing.
                if (fragment.listType == 1001) {
                    RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendHelpSelectBpDpPointEvent(
                        "bp"
                    )
                } else if (fragment.listType == 1002) {
                    RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendHelpSelectBpDpPointEvent(
                        "dp"
                    )
                }
            }
            else -> {
                fragment.popup?.dismiss()
            }
        }
    }
}

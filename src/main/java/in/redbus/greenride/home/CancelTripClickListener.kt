/*
 * Handles a tap on the cancel-trip control by first asking for confirmation in a yes/no dialog. On
 * yes, it logs an analytics click event and opens the cancellation-reason dialog for the active
 * ride. The confirmation dialog is built anew on each click and is shown only when the fragment
 * has an activity with a fragment manager.
 */
package `in`.redbus.greenride.home

import android.view.View
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.rpool.cancellationreason.CancelDeclineReasonUtil
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.UpcomingTrip
import `in`.redbus.greenride.root.RpoolGenricDialog

internal class CancelTripClickListener(val fragment: RpoolHomeFragment, val activeRide: UpcomingTrip) : View.OnClickListener {
    override fun onClick(view: View) {
        // Title, message and button labels are resolved from string resources through the fragment
        // at click time: cancel, the cancel-ride text, yes and no.
        val cancelDialogFragment = RpoolGenricDialog.getInstance(
            fragment.getString(`in`.redbus.android.R.string.cancel), fragment.getString(
                R.string.text_cancel_ride
            ), fragment.getString(`in`.redbus.android.R.string.yes), fragment.getString(`in`.redbus.android.R.string.no)
            , object : RpoolGenricDialog.RpoolGenricDialogCallback {
                override fun onPositiveButtonClicked() {
                    RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance()
                        .sendOnClickEvent("rPoolHomeDriverBlockingCancelTripClick")
                    // The cancellation flow identifies the ride by its rideOptionId.
                    val rideId = activeRide.rideOptionId

                    // The fragment is passed as the caller, and the activity's fragment manager
                    // hosts the reason dialog; fromBlockingScreen marks this call as coming from
                    // the blocking screen.
                    CancelDeclineReasonUtil.showCancellationReasonBSDialog(
                        "",
                        rideId,
                        2,
                        fragment, fragment.activity?.supportFragmentManager!!,
                        fromBlockingScreen = true
                    )
                }

                // Choosing no runs no code here, so the ride is left untouched.
                override fun onNegativeButtonClick() {
                }

            })
        // If the fragment is detached, activity is null and nothing is shown, so the click has no
        // effect.
        fragment.activity?.let {
            it.supportFragmentManager?.let { manager ->
                cancelDialogFragment.show(
                    manager, "cancel dialog"
                )
            }
        }
    }
}

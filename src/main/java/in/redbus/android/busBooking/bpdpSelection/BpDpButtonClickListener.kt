/*
 * Handles taps on the controls of the boarding and dropping point selection screen, and the
 * constructor's mode decides which action a tap runs. Modes 0 and 1 check the selections held in
 * the booking flow's data store. When a check fails they show a short toast and switch the
 * activity's view pager to the page that still needs input. When the checks pass they call
 * moveToNextStep. Mode 1 also requires a typed pickup or drop address of at least 10 characters
 * for any point whose extraRadius is above zero, and the other modes each forward to a single
 * activity method.
 */
package `in`.redbus.android.busBooking.bpdpSelection

import android.view.View
import android.widget.Toast
import com.lorralin.feature.seatlayout.events.BpDpAnalyticsEvents
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher

/**
 * Holds the activity whose booking state it reads and whose methods it calls; mode is fixed at
 * construction and selects the branch taken in onClick.
 */
class BpDpButtonClickListener(
    private val activity: BpDpSelectionActivity,
    private val mode: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (mode) {
            0 -> {
                // A dropping point is demanded only when the seat layout data lists at least one;
                // with null data or an empty list this check is skipped and only the boarding
                // point matters.
                if (activity.seatLayoutData != null && activity.seatLayoutData!!.droppingPoints != null && (activity.seatLayoutData!!.droppingPoints.size > 0) &&
                    activity.busBookingFlow.getBookingDataStore().droppingPoint == null
                ) {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.select_dropping),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    return
                }
                // Reached only after the dropping check passes, so moveToNextStep runs with a
                // dropping point chosen or with none listed.
                if (activity.busBookingFlow.getBookingDataStore().boardingPoint != null) {
                    activity.moveToNextStep()
                } else {
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.select_boarding),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    // Page 0 of the pager holds the boarding points, so the user is taken to the
                    // missing choice.
                    activity.binding.viewPagerBpDpPoint.currentItem = 0
                }
                // This runs after either branch above, so for a booking that is not normal,
                // onBpDpSelected is called with true even when the boarding toast was shown.
                if (!activity.busBookingFlow.getBookingDataStore().isNormalBooking) {
                    activity.busBookingFlow.onBpDpSelected(activity,true)
                }
            }
            // Checks the boarding point first, then uses the pager's current page to choose
            // between opening dropping selection and finishing.
            1 -> {
                if (activity.busBookingFlow.getBookingDataStore().boardingPoint != null) {
                    // A positive extraRadius makes a typed pickup text mandatory for this boarding
                    // point; with 0 or less the text is not checked.
                    if (activity.busBookingFlow.getBookingDataStore().getBoardingPoint()
                            .extraRadius > 0f
                    ) {
                        // Fails for null, empty or 1 to 9 characters; for example a 6 character
                        // text such as "Gate 4" is rejected, while a 10 character text passes.
                        if (activity.busBookingFlow.getBookingDataStore().getBoardingPoint()
                                .getPickupText() == null || activity.busBookingFlow.getBookingDataStore()
                                .getBoardingPoint().getPickupText().length == 0 || activity.busBookingFlow.getBookingDataStore()
                                .getBoardingPoint().getPickupText().length < 10
                        ) {
                            BpDpAnalyticsEvents.pickupLocationError()
                            // Chooses the message: 1 to 9 characters get the minimum length toast,
                            // while null or empty text gets the general pickup error. Both cases
                            // log pickupLocationError first and return before any page change.
                            if (activity.busBookingFlow.getBookingDataStore()
                                    .getBoardingPoint().getPickupText() != null && activity.busBookingFlow.getBookingDataStore()
                                    .getBoardingPoint().getPickupText().length != 0 && activity.busBookingFlow.getBookingDataStore()
                                    .getBoardingPoint().getPickupText().length < 10
                            ) {
                                Toast.makeText(
                                    activity,
                                    activity.getString(
                                        R.string.minimum_10_characters_left
                                    ), Toast.LENGTH_SHORT
                                )
                                    .show()
                            } else {
                                Toast.makeText(
                                    activity,
                                    activity.getString(R.string.bp_dp_pickup_error),
                                    Toast.LENGTH_SHORT
                                )
                                    .show()
                            }
                            return
                        }
                    }
                    // On the boarding page a valid boarding point leads on to dropping selection
                    // instead of finishing; on any page other than 0 or 1 the tap does nothing
                    // more.
                    if (activity.binding.viewPagerBpDpPoint.currentItem == 0) {
                        activity.setDroppingPointEnable()
                    } else if (activity.binding.viewPagerBpDpPoint.currentItem == 1) {
                        if (activity.busBookingFlow.getBookingDataStore().droppingPoint != null) {
                            if (activity.busBookingFlow.getBookingDataStore()
                                    .getDroppingPoint().extraRadius > 0f
                            ) {
                                // Applies the same 10 character rule to the drop address when the
                                // dropping point has a positive extraRadius; the null or empty
                                // case reuses the pickup error string.
                                if (activity.busBookingFlow.getBookingDataStore()
                                        .getDroppingPoint().dropLocationAddress == null || activity.busBookingFlow.getBookingDataStore()
                                        .getDroppingPoint().dropLocationAddress.length == 0 || activity.busBookingFlow.getBookingDataStore()
                                        .getDroppingPoint().dropLocationAddress.length < 10
                                ) {
                                    BpDpAnalyticsEvents.dropLocationError()
                                    if (activity.busBookingFlow.getBookingDataStore()
                                            .getDroppingPoint().dropLocationAddress != null && activity.busBookingFlow.getBookingDataStore()
                                            .getDroppingPoint().dropLocationAddress.length != 0 && activity.busBookingFlow.getBookingDataStore()
                                            .getDroppingPoint().dropLocationAddress.length < 10
                                    ) {
                                        Toast.makeText(
                                            activity,
                                            activity.getString(
                                                R.string.minimum_10_characters_left
                                            ), Toast.LENGTH_SHORT
                                        )
                                            .show()
                                    } else {
                                        Toast.makeText(
                                            activity,
                                            activity.getString(R.string.bp_dp_pickup_error),
                                            Toast.LENGTH_SHORT
                                        )
                                            .show()
                                    }
                                    return
                                }
                            }
                            // The proceed event is sent only when at least one point needed a
                            // typed address. Its values come from the activity's selected point
                            // fields, which may be null, not from the data store.
                            if (activity.busBookingFlow.getBookingDataStore()
                                    .getBoardingPoint().extraRadius > 0f || activity.busBookingFlow.getBookingDataStore()
                                    .getDroppingPoint().extraRadius > 0f
                            ) {
                                RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents
                                    .sendPickupDropLocationProceed(
                                        activity.selectedBoardingPoint?.pickupLocationText,
                                        activity.selectedDroppingPoint?.dropLocationAddress
                                    )
                            }
                            // At this point both points are set and any required address has
                            // passed the length check.
                            activity.moveToNextStep()
                        } else { // Sending the user to DP
                            Toast.makeText(
                                activity,
                                activity.getString(R.string.select_dropping),
                                Toast.LENGTH_SHORT
                            )
                                .show()
                            activity.binding.viewPagerBpDpPoint.currentItem = 1
                        }
                    }
                } else { // Sending the user to BP
                    Toast.makeText(
                        activity,
                        activity.getString(R.string.select_boarding),
                        Toast.LENGTH_SHORT
                    )
                        .show()
                    activity.binding.viewPagerBpDpPoint.currentItem = 0
                }
            }
            // The remaining modes skip validation and each call one activity method: 2 closes the
            // screen, 3 calls detachOTG, 4 enables boarding point selection, and any other value
            // enables dropping point selection.
            2 -> {
                activity.finish()
            }
            3 -> {
                activity.detachOTG()
            }
            4 -> {
                activity.setBoardingPointEnable()
            }
            else -> {
                activity.setDroppingPointEnable()
            }
        }
    }
}

/*
 * One click listener serves three kinds of target, chosen by the integer type given at
 * construction. On each click the target is cast to the class that type expects, so a mismatched
 * target and type pair throws a ClassCastException at click time. Type 0 shows or hides a content
 * group, rotates the clicked view and logs the new state. Type 1 and every other value open an
 * image view through the ferry helper, the seat selection screen or a fallback communicator, then
 * log a photos event.
 */
package `in`.redbus.android.busBooking.seatLayoutBottomSheet

import android.view.View
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.seatlayout.SeatSelectionScreen
import `in`.redbus.android.ferry.FerryHelper
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

/**
 * The target is untyped on purpose here; it must be a ServiceNotesViewProvider for type 0, a
 * BusAmenitiesAndPhotosFragment for type 1, and a BusSafetyImagesFragment for anything else.
 */
class BusDetailsClickHandler(private val target: Any, private val type: Int) : View.OnClickListener{
    companion object{
        /**
         * Only 0 and 1 are matched directly; SAFETY_IMAGES, like any unknown value, reaches the
         * else branch.
         */
        const val SERVICE_NOTES=0
        const val AMENITY_PHOTOS=1
        const val SAFETY_IMAGES=2
    }
    override fun onClick(view: View) {
        when (type) {
            SERVICE_NOTES -> {
                // Toggles the expanded notes and rotates the clicked arrow accordingly
                val provider = target as ServiceNotesViewProvider
                // Only VISIBLE counts as expanded, so a group that is INVISIBLE or GONE is
                // expanded and its arrow rotated to 180 degrees.
                if (provider.expandedContentViewGroup.visibility == View.VISIBLE) {
                    provider.expandedContentViewGroup.gone()
                    view.animate().rotation(0f).start()
                    provider.analyticsEvents.sendBusDetailBottomSheetEvents("serviceNotesCollapsed",
                        mapOf("uxEventType" to "OnClick", "page" to "SeatLayout"))
                } else {
                    provider.expandedContentViewGroup.visible()
                    view.animate().rotation(180f).start()
                    provider.analyticsEvents.sendBusDetailBottomSheetEvents("serviceNotesExpanded",
                        mapOf("uxEventType" to "OnClick", "page" to "SeatLayout"))
                }
            }
            AMENITY_PHOTOS -> {
                with(target as  BusAmenitiesAndPhotosFragment){
                    // The ferry check runs first, so any non-null Ferry argument wins over the
                    // type of the hosting activity.
                    if (arguments?.getString("Ferry") != null) {
                        FerryHelper.getBusPassCommunicatorInstance().showMoreFerryImages(requireActivity())
                    } else if (activity is SeatSelectionScreen) {
                        val screen = activity as SeatSelectionScreen?
                        screen!!.openImages(true, false)

                    } else {
                        legacyCommunicator?.openImageViewer(false)

                    }
                    // The event is sent after whichever branch ran, even when the communicator is
                    // null and nothing opens.
                    RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendBusDetailsMorePhotosEvent()

                }


            }
            else -> {
                with(target as BusSafetyImagesFragment){
                    if (activity is SeatSelectionScreen) {
                        val screen = activity as SeatSelectionScreen?
                        screen!!.openImages(true, true)
                    } else {
                        // Passes true, unlike the false passed by the amenity photos fallback.
                        legacyCommunicator?.openImageViewer(true)
                    }
                    RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents().sendBusDetailsMorePhotosSafetyEvent()
                }

            }
        }


    }

}

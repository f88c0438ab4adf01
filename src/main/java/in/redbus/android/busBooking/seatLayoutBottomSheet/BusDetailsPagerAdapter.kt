/*
 * A one-page FragmentStatePagerAdapter that shows the bus details bottom sheet. getItem packs the
 * constructor values into a BusDetailsInfo through its Builder and works out displayRestStops from
 * the rest stop list. It then creates the fragment with BusDetailsBottomSheet.getInstance and
 * keeps it in busDetailsFragment. reviewsMetaDetails and reviewsMetaError are vars, so values
 * assigned before the pager next asks for the page are what the new fragment receives.
 */
package `in`.redbus.android.busBooking.seatLayoutBottomSheet

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VReviewMetaDetails
import `in`.redbus.android.busBooking.seatlayout.BusDetailsSelectedTabCallback
import `in`.redbus.android.communicator.VehicleDetailCommunicator
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.data.objects.seat.BusDetails

class BusDetailsPagerAdapter(fragmentManager: FragmentManager,
                                      val mBusData: BusData?,
                                      val busDetails: BusDetails?,
                                      val routeNotes: Map<String, String>?,
                                      val dateOfJourney: DateOfJourneyData?,
                                      var reviewsMetaDetails: VReviewMetaDetails?,
                                      var reviewsMetaError: String?,
                                      val screenWidth: Float,
                                      val isPrimoBus: Boolean,
                                      val selectedTabListener: BusDetailsSelectedTabCallback,
                                      val isRescheduleFlow: Boolean,
                                      private val legacyCommunicator: VehicleDetailCommunicator.LegacyCommunicator?
) : FragmentStatePagerAdapter(fragmentManager) {

    /**
     * Reading this before getItem has run throws UninitializedPropertyAccessException. Each
     * getItem call replaces it with the newly created fragment.
     */
    lateinit var busDetailsFragment: BusDetailsBottomSheet
    /**
     * Starts false and changes only when a rest stop list exists. For example, 3 stops give true
     * and an empty list gives false.
     */
    var displayRestStops = false

    /**
     * Exactly one page, so getItem is only asked for position 0 and does not look at its position
     * argument.
     */
    override fun getCount(): Int = 1

    override fun getItem(position: Int): Fragment {
        val busDetailsInfo = BusDetailsInfo.Builder()
                .mBusData(mBusData)
                .busDetails(busDetails)
                .routeNotes(routeNotes)
                .dateOfJourney(dateOfJourney)
                .reviewMetaDetails(reviewsMetaDetails)
                .reviewMetaError(reviewsMetaError)
                .screenWidth(screenWidth)
                .isPrimoBus(isPrimoBus)
                .isRescheduleFlow(isRescheduleFlow)
                .build()
        // Keep the previous value when no rest stop list is available
        busDetails?.param42?.restStopList?.let { displayRestStops = it.size > 0 }
        // legacyCommunicator is passed on as is, including when it is null.
        busDetailsFragment = BusDetailsBottomSheet.getInstance(busDetailsInfo, displayRestStops, selectedTabListener,legacyCommunicator)
        return busDetailsFragment
    }
}

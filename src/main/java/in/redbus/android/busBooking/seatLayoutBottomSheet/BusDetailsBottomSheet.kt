/*
 * Shows a bus's details in a bottom sheet as one scrolling page of sections, each hosted by a
 * child fragment or a Compose view, and keeps an outside tab strip in step with the scroll. The
 * BusDetailsInfo parcelable, from the arguments or from saved state, decides which sections
 * appear: safety images, route info, rest stops and policies are optional, and flags set in
 * onCreate and onCreateView record which ones are present. After layout, onGlobalLayout stores the
 * top offset of each section so smoothScrollToPos can jump to a tab. updateSelectedTab maps the
 * visible section back to a tab index through tabListener. Both mappings shift the index by one
 * for each optional section that is present, so they must be changed together.
 */
package `in`.redbus.android.busBooking.seatLayoutBottomSheet

import android.content.Intent
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.FragmentTransaction
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.lorralin.core.entities.common.Amenities
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.theme.RedBusAppTheme
import `in`.redbus.android.busBooking.ratingAndReview.view.RatingsAndReviewDisplayV2
import `in`.redbus.android.busBooking.seatlayout.BusDetailsSelectedTabCallback
import `in`.redbus.android.communicator.VehicleDetailCommunicator
import `in`.redbus.android.databinding.LayoutCompleteBusdetailsScreenBinding
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible

/**
 * Listens for layout passes of its own scroll view, and for drop-down clicks from the
 * BPDPDetailFragment child it creates.
 */
class BusDetailsBottomSheet : BottomSheetDialogFragment(), ViewTreeObserver.OnGlobalLayoutListener,
    BPDPDetailFragment.BPDPDropDownClickListner {

    /**
     * Set in onCreateView; binding throws if it is read before inflation.
     */
    private var _binding: LayoutCompleteBusdetailsScreenBinding? = null
    private val binding get() = _binding!!

    /**
     * Filled in onCreate and read by nearly every other method, so none of them may run before
     * onCreate.
     */
    lateinit var busDetailsInfo: BusDetailsInfo
    private var displayRestStops = false
    private var hasRouteInfo = false
    private var hasSafetyData = false
    /**
     * Holds 2 for an empty rest stop list; the tab and scroll maps then treat rest stops as not
     * shown.
     */
    private var restStopMode = 0
    /**
     * Gets the tab index chosen by updateSelectedTab; when it is null, scrolling selects no tab.
     */
    var tabListener: BusDetailsSelectedTabCallback? = null
    var legacyCommunicator: VehicleDetailCommunicator.LegacyCommunicator? = null
    /**
     * Scroll offsets of section tops, indexed by tab id and rebuilt by onGlobalLayout before each
     * jump.
     */
    val fragmentPositionList by lazyAndroid { arrayListOf<Int>() }
    /**
     * One instance is kept so that onActivityResult reaches the same fragment that onCreateView
     * adds.
     */
    private val ratingReviewDisplay by lazyAndroid { RatingsAndReviewDisplayV2() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Arguments win over saved state; with neither, creation fails at once instead of leaving
        // the lateinit field unset.
        busDetailsInfo = arguments?.getParcelable("busDetails")
            ?: savedInstanceState?.getParcelable("busDetails")
                    ?: throw NullPointerException("busDetailsInfo is null")
        // Needs both the feature flag and a non-empty via string, because onCreateView splits that
        // string with a non-null assertion.
        hasRouteInfo =
            MemCache.getFeatureConfig().isRouteInfoEnabled && !busDetailsInfo.mBusData?.p42?.viaRouteInfo.isNullOrEmpty()

        // A list that exists counts even when it is empty; the empty case is told apart through
        // restStopMode.
        displayRestStops =
            busDetailsInfo.busDetails?.param42?.restStopList != null
        // 2 marks an empty rest stop list, otherwise the rest stop flag of the bus is used
        restStopMode =
            if ((busDetailsInfo.busDetails?.param42?.restStopList)?.isEmpty() == true) 2
            else busDetailsInfo.busDetails?.param42?.isRestStop ?: 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        _binding = LayoutCompleteBusdetailsScreenBinding.inflate(inflater, container, false)

        // Either safety images or safety data alone is enough to show the safety section and shift
        // later tab indices by one.
        hasSafetyData =
            busDetailsInfo.busDetails?.safetyBusImg != null || busDetailsInfo.busDetails?.safetyData != null



        if (hasSafetyData) {
            val fragmentTransaction: FragmentTransaction = childFragmentManager.beginTransaction()
            val busSafetyAndPhotosFragment =
                BusSafetyImagesFragment.newInstance(busDetailsInfo.busDetails)
            busSafetyAndPhotosFragment.legacyCommunicator = legacyCommunicator
            fragmentTransaction.replace(
                R.id.bus_safety_container,
                busSafetyAndPhotosFragment,
                "busSafetyAndPhotoFragment"
            )
            fragmentTransaction.commit()
        }


        // The features section is always added, whatever the data holds.
        val fragmentTransaction: FragmentTransaction = childFragmentManager.beginTransaction()
        val busDetailsFragment =
            BusFeaturesFragment.newInstance(busDetailsInfo.mBusData, busDetailsInfo.busDetails)
        fragmentTransaction.replace(
            R.id.bus_features_container,
            busDetailsFragment,
            "newBusFeaturesFragment"
        )
        fragmentTransaction.commit()

        val bpDpDetailFragment =
            BPDPDetailFragment.newInstance(busDetailsInfo.mBusData)
        // This is the only transaction in the sheet that goes on the back stack.
        childFragmentManager.beginTransaction()
            .replace(R.id.bus_bp_dp_container, bpDpDetailFragment).addToBackStack(null).commit()
        // Lets a drop-down click inside the child reach notifyParent here.
        bpDpDetailFragment.setDropDownClickListner(this)
        if (hasRouteInfo) {
            binding.routeInfoView.visible()
            binding.routeInfoRestStopsDivider.visible()
            // For example, "A-B-C" becomes ["A", "B", "C"]; hasRouteInfo already guarantees the
            // string is non-empty.
            val viaRouteInfo =
                busDetailsInfo.mBusData?.p42?.viaRouteInfo!!.split("-")

            binding.routeInfoView.setContent {
                RedBusAppTheme {
                    // A duration of zero or less passes null, so no duration is shown; 125 minutes
                    // is shown as "2h 05m".
                    RouteInfoComponent(
                        viaRouteInfo,
                        busDetailsInfo.mBusData?.duration?.let { minutes ->
                            if (minutes > 0) convertMinstoHrs(minutes) else null
                        }
                    )
                }
            }
        }

        val fl = binding.root
        if (displayRestStops) {
            val busData = busDetailsInfo.mBusData
            // Rest stops also need a route id and a formatted journey date; without them the
            // container, divider and title are hidden as if no list existed.
            if (null != busData?.routeId && null != busDetailsInfo.dateOfJourney?.getDateOfJourney(11)
            ) {
                fl.findViewById<View>(R.id.bus_rest_stop_container).visibility = View.VISIBLE
                fl.findViewById<View>(R.id.rest_stop_divider).visibility = View.VISIBLE
                val tvRestStops = fl.findViewById<TextView>(R.id.tv_rest_stops_title)
                tvRestStops.visibility = View.VISIBLE

                val date =
                    busDetailsInfo.dateOfJourney!!.getDateOfJourney(11)

                // restStopMode is passed on, so the fragment also receives the empty-list case as
                // 2.
                val restStopsFragment =
                    RestStopsFragment.getInstance(busDetailsInfo.mBusData!!, date, restStopMode)
                childFragmentManager.beginTransaction()
                    .replace(R.id.bus_rest_stop_container, restStopsFragment).commit()
            } else {
                fl.findViewById<View>(R.id.bus_rest_stop_container).visibility = View.GONE
                fl.findViewById<View>(R.id.rest_stop_divider).visibility = View.GONE
                fl.findViewById<TextView>(R.id.tv_rest_stops_title).visibility = View.GONE
            }

        } else {
            fl.findViewById<FrameLayout>(R.id.bus_rest_stop_container).visibility = View.GONE
            fl.findViewById<View>(R.id.rest_stop_divider).visibility = View.GONE
            fl.findViewById<TextView>(R.id.tv_rest_stops_title).visibility = View.GONE
        }
        // Falls back to an empty list when amenities are missing or empty; a non-empty list is
        // cast to ArrayList as it stands.
        var listOfAminities = ArrayList<Amenities>()
        busDetailsInfo.mBusData?.amenitiesList?.let {
            if (it.size > 0) listOfAminities = it as ArrayList<Amenities>
        }
        val busSafetyAndPhotosFragment =
            BusAmenitiesAndPhotosFragment.newInstance(
                listOfAminities,
                busDetailsInfo.busDetails
            )
        busSafetyAndPhotosFragment.legacyCommunicator = legacyCommunicator
        childFragmentManager.beginTransaction().replace(
            R.id.amenities_photo_container, busSafetyAndPhotosFragment,
            "amenitiesAndPhotoFragment"
        ).commit()

        // The non-null assertions mean the sheet requires bus data with a route id; without them
        // onCreateView throws here.
        val bundle = Bundle().apply {
            putString(RatingsAndReviewDisplayV2.ROUTE_ID, busDetailsInfo.mBusData?.routeId!!.toString())
            putFloat(RatingsAndReviewDisplayV2.SCREEN_WIDTH, busDetailsInfo.screenWidth)
            putParcelable(RatingsAndReviewDisplayV2.META_DETAILS, busDetailsInfo.reviewMetaDetails)
            putString(RatingsAndReviewDisplayV2.META_ERROR, busDetailsInfo.reviewMetaError)
            putString(RatingsAndReviewDisplayV2.BO_NAME, busDetailsInfo.mBusData!!.travelsName)

        }
        ratingReviewDisplay.arguments = bundle
        childFragmentManager.beginTransaction()
            .replace(
                R.id.container_ratings_and_reviews,
                ratingReviewDisplay, "ratingReviewDisplay"
            ).commit()

        // The policy section is added only when a policy or a service note exists; when there is
        // no policy info, onViewCreated shows the error text instead.
        if (hasPolicyInfo() || hasServiceNotes()) {
            // The route notes map and the fare list are copied into new collections before they go
            // to the policy fragment.
            val routeNotes =
                if (busDetailsInfo.routeNotes != null) HashMap(busDetailsInfo.routeNotes) else HashMap()
            val fareList = busDetailsInfo.mBusData?.fareList?.let { ArrayList(it) }
            val date = busDetailsInfo.dateOfJourney
            val serviceNotes = busDetailsInfo.busDetails?.serviceNotes
            val cancellationPolicyFragment = CancellationPolicyFragmentV2.newInstance(
                busDetailsInfo.mBusData,
                fareList,
                date,
                routeNotes,
                busDetailsInfo.busDetails,
                serviceNotes,
                busDetailsInfo.isRescheduleFlow
            )
            if (MemCache.getFeatureConfig().isPoliciesTabLayout) {
                // The title counts the items shown: with policy info, two service-note policies
                // and a reschedule text, it reads "(4)" after the policy label.
                binding.tvBookingPolicy.text = buildString {
                    append(getString(R.string.booking_policies))
                    append(" (")
                    var count = if (hasPolicyInfo()) 1 else 0
                    if (hasServiceNotes())
                        count += busDetailsInfo.busDetails?.serviceNotes?.policies?.size!!
                    if (busDetailsInfo.busDetails?.reschedulePolicyText != null)
                        count += 1
                    append(count)
                    append(')')
                }
            }
            childFragmentManager.beginTransaction()
                .replace(R.id.policy_container, cancellationPolicyFragment).commit()
        }

        return binding.root
    }

    /**
     * True only when service notes exist and their policy list is non-empty.
     */
    private fun hasServiceNotes(): Boolean {
        val serviceNotes = busDetailsInfo.busDetails?.serviceNotes
        return serviceNotes != null && serviceNotes.policies!!.isNotEmpty()
    }

    /**
     * Policy info is present if any one of four things holds: fares together with a cancellation
     * policy, a reschedulable bus, non-empty banners, or non-empty cp.
     */
    fun hasPolicyInfo(): Boolean {
        busDetailsInfo.mBusData?.run {
            if (null != fareList && fareList.size > 0 &&
                null != cancellationPolicy && cancellationPolicy.isNotEmpty()
            ) {
                return true
            }
        }
        return if (busDetailsInfo.mBusData?.isReschedulable == true) {
            true
        } else if (null != busDetailsInfo.busDetails?.banners && busDetailsInfo.busDetails?.banners!!.isNotEmpty()) {
            true
        } else !(busDetailsInfo.busDetails?.cp.isNullOrEmpty())
    }

    /**
     * Results for request code 99 also reach the ratings fragment; every result still passes to
     * super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 99) ratingReviewDisplay.onActivityResult(
            requestCode,
            resultCode,
            data
        )
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Picks index 0 when rest stops are shown and 1 otherwise. With no safety data, both land on
     * the divider above the BPDP section.
     */
    override fun notifyParent() {
        smoothScrollToPos(if (displayRestStops && restStopMode != 2) 0 else 1)
    }

    /**
     * Saves the details so onCreate can rebuild the sheet when the arguments are gone.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("busDetails", busDetailsInfo)
        outState.putBoolean("displayRestStops", displayRestStops)
    }

    /**
     * Each scroll change runs updateSelectedTab again, so the selected tab follows the visible
     * section.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.tvBookingPolicy.visibility = View.VISIBLE
        binding.tvRatingReviewsTitle.visibility = View.VISIBLE
        if (!hasPolicyInfo()) binding.tvPolicyError.visibility = View.VISIBLE
        binding.nestedScrollBusDetails.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, _, _, _ -> updateSelectedTab() }
        )
    }

    /**
     * The listener is registered on every start; onGlobalLayout removes it after one pass, and
     * onStop removes it again.
     */
    override fun onStart() {
        super.onStart()
        if (binding.nestedScrollBusDetails.viewTreeObserver.isAlive)
            binding.nestedScrollBusDetails.viewTreeObserver.addOnGlobalLayoutListener(this)
    }

    /**
     * Forces a layout request, then rebuilds the offset list from scratch so that repeated calls
     * do not add duplicates.
     */
    override fun onGlobalLayout() {
        binding.nestedScrollBusDetails.requestLayout()
        fragmentPositionList.clear()
        // When rest stops are shown the list starts at a section top; otherwise it starts at the
        // scroll view's own top, and the anchors move down one divider each.
        if (displayRestStops && restStopMode != 2) {
            if (hasSafetyData) fragmentPositionList.add(binding.nestedScrollBusDetails.top)
            if (busDetailsInfo.isPrimoBus || busDetailsInfo.busDetails?.perzFilterData != null
                || busDetailsInfo.mBusData?.isPreviouslyBooked == true
            ) {
                fragmentPositionList.add(binding.busFeaturesContainer.top)
            }
            fragmentPositionList.add(binding.featuresBpdpDivider.top)
            fragmentPositionList.add(binding.bpdpAmenitiesDivider.top)
            if (hasRouteInfo) fragmentPositionList.add(binding.routeInfoRestStopsDivider.top)
            fragmentPositionList.add(binding.restStopDivider.top)
        } else {
            fragmentPositionList.add(binding.nestedScrollBusDetails.top)
            if (hasSafetyData) fragmentPositionList.add(binding.busSafetyDivider.top)
            fragmentPositionList.add(binding.featuresBpdpDivider.top)
            if (hasRouteInfo) fragmentPositionList.add(binding.bpdpAmenitiesDivider.top)
            fragmentPositionList.add(binding.restStopDivider.top)
        }

        // The amenities-to-ratings and ratings-to-policy dividers always end the list, as the last
        // two tabs.
        fragmentPositionList.add(binding.amenitiesRatingsDivider.top)
        fragmentPositionList.add(binding.ratingsPolicyDivider.top)
        // Removing itself makes the listener run once per registration, since a scroll jump would
        // otherwise trigger it again.
        binding.nestedScrollBusDetails.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    /**
     * Recomputes the offsets first, so a jump uses the current layout. The fling is followed by
     * scrollTo, which jumps straight to the stored offset; tab ids outside 0..6 do nothing.
     */
    fun smoothScrollToPos(tabId: Int) {
        onGlobalLayout()
        binding.nestedScrollBusDetails.fling(300)
        when (tabId) {
            in 0..6 ->
                binding.nestedScrollBusDetails.scrollTo(0, fragmentPositionList[tabId])
        }
    }

    /**
     * The branches are tested in order and the first match wins, so a section high on the page
     * takes the tab even when a lower one is also partly visible.
     */
    fun updateSelectedTab() {
        val scrollBounds = Rect()
        binding.nestedScrollBusDetails.getHitRect(scrollBounds)
        val restStopsShown = displayRestStops && restStopMode != 2
        when {
            // The safety tab is always index 0 when safety data exists.
            hasSafetyData && binding.busSafetyContainer.getLocalVisibleRect(scrollBounds) -> tabListener?.setSelectedTab(
                0
            )

            // When rest stops are shown on a non-primo bus, a visible BPDP container still counts
            // as the features tab.
            binding.busFeaturesContainer.getLocalVisibleRect(scrollBounds) ||
                    restStopsShown && !busDetailsInfo.isPrimoBus && binding.busBpDpContainer.getLocalVisibleRect(
                scrollBounds
            ) -> tabListener?.setSelectedTab(
                if (hasSafetyData) 1 else 0
            )

            // The BPDP tab comes one after features; a visible route info view maps here in the
            // rest-stop layout.
            binding.busBpDpContainer.getLocalVisibleRect(scrollBounds) ||
                    hasRouteInfo && restStopsShown && !busDetailsInfo.isPrimoBus && binding.routeInfoView.getLocalVisibleRect(
                scrollBounds
            ) -> {
                tabListener?.setSelectedTab(if (hasSafetyData) 2 else 1)
            }

            // The route info tab exists only when hasRouteInfo is true, so every later tab index
            // moves up by one when it does.
            hasRouteInfo && (binding.routeInfoView.getLocalVisibleRect(scrollBounds) ||
                    restStopsShown && !busDetailsInfo.isPrimoBus && binding.busRestStopContainer.getLocalVisibleRect(
                scrollBounds
            )) -> {
                tabListener?.setSelectedTab(
                    if (hasSafetyData) 3 else 2
                )
            }

            // The amenities tab. On a primo bus, a visible rest stop container also maps here.
            busDetailsInfo.isPrimoBus && binding.busRestStopContainer.getLocalVisibleRect(scrollBounds) ||
                    busDetailsInfo.isPrimoBus && !restStopsShown && binding.amenitiesPhotoContainer.getLocalVisibleRect(
                scrollBounds
            ) || (binding.amenitiesPhotoContainer.getLocalVisibleRect(scrollBounds) && !busDetailsInfo.isPrimoBus) -> {
                // For example, with safety data and route info both present, this gives 3 + 1 = 4.
                var tab = if (hasSafetyData) 3 else 2
                if (hasRouteInfo) tab++
                tabListener?.setSelectedTab(tab)
            }

            // The ratings tab is also chosen when neither the policy title nor the policy
            // container is visible on a non-primo bus.
            binding.containerRatingsAndReviews.getLocalVisibleRect(scrollBounds) && !busDetailsInfo.isPrimoBus ||
                    !binding.tvBookingPolicy.getLocalVisibleRect(scrollBounds) &&
                    !binding.policyContainer.getLocalVisibleRect(scrollBounds) && !busDetailsInfo.isPrimoBus ||
                    binding.amenitiesPhotoContainer.getLocalVisibleRect(scrollBounds) && busDetailsInfo.isPrimoBus ||
                    !restStopsShown && binding.containerRatingsAndReviews.getLocalVisibleRect(
                scrollBounds
            ) && busDetailsInfo.isPrimoBus -> {
                // ratings and reviews tab
                RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents()
                    .sendRnRViewedEvents()
                // With no safety data and no route info this is 3; each optional section adds one.
                var tab = if (hasSafetyData) 4 else 3
                if (hasRouteInfo) tab++
                tabListener?.setSelectedTab(tab)
            }

            else -> {
                //here select tab to cancellation Policy
                var tab = if (hasSafetyData) 5 else 4
                // The policy tab is the last index, one after ratings.
                if (hasRouteInfo) tab++
                tabListener?.setSelectedTab(tab)
                // The analytics event reports how many service-note policies exist and is sent
                // each time this branch is chosen.
                val serviceNotes = busDetailsInfo.busDetails?.serviceNotes?.policies
                if (serviceNotes!=null)
                    RBAnalyticsEventDispatcher.getInstance().getBusSeatLayoutEvents()
                        .sendBusDetailBottomSheetEvents(
                            "serviceNotesViewedOnDetailScreenSwipeUp",
                            mapOf(
                                "serviceNotesCount" to serviceNotes.size,
                                "uxEventType" to "OnClick",
                                "page" to "SeatLayout",
                            )
                        )
            }
        }
    }

    /**
     * Removes the layout listener in case it was registered but never fired before the sheet
     * stopped.
     */
    override fun onStop() {
        super.onStop()
        binding.nestedScrollBusDetails.viewTreeObserver.removeOnGlobalLayoutListener(this)
    }

    /**
     * Pads the minutes to two digits but not the hours: 65 gives "1h 05m" and 600 gives "10h 00m".
     */
    private fun convertMinstoHrs(minutes: Int): String {
        val hours = minutes / 60
        val mins = minutes % 60
        return "${hours}h ${if (mins < 10) "0" else ""}${mins}m"
    }

    companion object {
        /**
         * The details go into the arguments bundle, so they survive re-creation. The two listeners
         * are only set as properties on this instance.
         */
        fun getInstance(
            busDetailsInfo: BusDetailsInfo, displayRestStops: Boolean,
            selectedTabListener: BusDetailsSelectedTabCallback?,
            legacyCommunicator: VehicleDetailCommunicator.LegacyCommunicator?
        ): BusDetailsBottomSheet {
            val bundle = bundleOf(
                "busDetails" to busDetailsInfo,
                "displayRestStops" to displayRestStops
            )
            val newInstance = BusDetailsBottomSheet().apply {
                this.arguments = bundle
                this.tabListener = selectedTabListener
                this.legacyCommunicator = legacyCommunicator

            }
            return newInstance
        }
    }
}

/*
 * Shows a bus's details on a bottom sheet page: deal or nudge banners, a tab strip, and a child
 * BusDetailsBottomSheet that holds the sections the tabs scroll to. State from the view model
 * reaches setupViews. The deal banner is refreshed on every call, but the tabs, nudge, offers
 * popup and child sheet are built once, when bus data, the detail response and the seat layout are
 * all present and ratings are no longer loading. Tab taps expand the sheet and scroll the child
 * sheet, which reports its section back through a tab callback, and currentTab keeps the two from
 * echoing each other. The sheet callback and scroll listener are attached in onStart and removed
 * in onStop, and the communicator given to the child sheet opens the image viewer and the
 * amenities dialog from the latest state.
 */
package com.lorralin.vehicledetail.ui

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.transition.ChangeBounds
import androidx.transition.Transition
import androidx.transition.TransitionManager
import com.airbnb.lottie.LottieAnimationView
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.tabs.TabLayout
import com.lorralin.core.utils.data.MemCache
import com.lorralin.vehicledetail.databinding.FragmentVehicleDetailBinding
import com.lorralin.vehicledetail.entities.actions.VehicleDetailScreenAction
import com.lorralin.vehicledetail.entities.states.VehicleDetailScreenState
import com.lorralin.vehicledetail.helpers.VehicleDetailHelper
import com.lorralin.vehicledetail.helpers.VehicleDetailScreenDependencyProvider
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.seatLayoutBottomSheet.BusDetailsAllAmenitiesBottomSheet
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.flywheel.BaseFlywheelFragment
import `in`.redbus.android.base.flywheel.BaseFlywheelViewModel
import `in`.redbus.android.busBooking.ratingAndReview.entity.RatingTag
import `in`.redbus.android.busBooking.ratingAndReview.entity.ReviewMetaDetails
import `in`.redbus.android.busBooking.ratingAndReview.presentor.view_model.VReviewMetaDetails
import `in`.redbus.android.busBooking.ratingAndReview.repository.mapper.RatingReviewMapper
import `in`.redbus.android.busBooking.seatLayoutBottomSheet.BusDetailsBottomSheet
import `in`.redbus.android.busBooking.seatLayoutBottomSheet.BusDetailsInfo
import `in`.redbus.android.busBooking.seatlayout.BusDetailsSelectedTabCallback
import `in`.redbus.android.busBooking.seatlayout.BusDetailsTabHolder
import com.lorralin.feature.payment.entities.states.SetBundleAction
import `in`.redbus.android.communicator.SeatSelectCommunicator.SeatSelectAction
import `in`.redbus.android.communicator.VehicleDetailCommunicator
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.di.BaseViewModelFactory
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.loadUrl
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.view.element.MMRImagesActivity
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Must sit inside a view whose parent carries a BottomSheetBehavior and whose grandparent holds a
 * view tagged nestedScrollView; both are looked up lazily from requireView().
 */
class VehicleDetailFragment :
    BaseFlywheelFragment<FragmentVehicleDetailBinding, VehicleDetailScreenState>(
        FragmentVehicleDetailBinding::inflate
    ) {

    /**
     * Collapsed height of the sheet. It is set to 120.toPx() in onViewCreated, raised at most once
     * by setupViews for a deal or nudge banner, and applied to the behavior each time the sheet
     * expands. It is a plain JVM field so Java code can read it.
     */
    @JvmField
    var peekHeight = 0
    /**
     * Lets peekHeight grow only once. The deal branch and the nudge branch both check it, so when
     * both apply, whichever runs first adds its amount (e.g. 120 + 72) and the other adds nothing.
     */
    private var peekHeightAdjusted = false
    internal var initialTabIndex = 0
    private lateinit var selectedTabListener: BusDetailsSelectedTabCallback
    /**
     * Set by a tab tap or reselect, and cleared by onTabUnselected and by the child sheet's
     * setSelectedTab callback. While it is non-null, the next callback leaves the tab strip where
     * the tap put it.
     */
    @JvmField
    var currentTab: TabLayout.Tab? = null
    /**
     * Created in setupViews before the tabs are built. Once it is set, the isInitialized check
     * treats the one-time setup as done.
     */
    lateinit var busDetailsFragment: BusDetailsBottomSheet

    /**
     * Resolved on first access from the view's parent, so requireView() must already return the
     * view. BottomSheetBehavior.from throws if the parent's layout params carry no
     * BottomSheetBehavior.
     */
    private val bottomSheetBehaviorLazy: Lazy<BottomSheetBehavior<View>> = lazyAndroid {
        BottomSheetBehavior.from(requireView().parent as View)
    }
    internal val bottomSheetBehavior: BottomSheetBehavior<View> by bottomSheetBehaviorLazy

    /**
     * Scoped to this fragment (ownerProducer is this). The factory asks the dependency provider
     * for the screen's view model, built from this fragment's lifecycle and the host activity.
     */
    override val viewModel: BaseFlywheelViewModel<VehicleDetailScreenState> by viewModels<BaseFlywheelViewModel<VehicleDetailScreenState>>(
        ownerProducer = { this },
        factoryProducer = {
            BaseViewModelFactory {
                VehicleDetailScreenDependencyProvider.getVehicleDetailScreenViewModel(
                    lifecycle, requireActivity()
                )
            }
        }
    )

    /**
     * Base count of tabs. setupViews adds one when the detail response has a safety image or
     * safety data, and only on its one-time build path.
     */
    private var tabCount = 5
    /**
     * Filled by addTabHolder in tab order, so entry i describes the TabLayout tab at position i.
     */
    private val busDetailTabList = ArrayList<BusDetailsTabHolder>()

    private val isBusSafetySectionRequired = false

    /**
     * Resolves the name string from the app context right away and also keeps the resource id,
     * which the custom tab view reloads later. tabId is the tab's position.
     */
    private fun addTabHolder(tabName: Int, tabIcon: Int, tabId: Int) {
        val tabItem = BusDetailsTabHolder().apply {
            this.tabName = App.getContext().getString(tabName)
            selectedTabIcon = tabIcon
            this.tabId = tabId
            tabNameResId = tabName
        }
        busDetailTabList.add(tabItem)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Passes the fragment arguments, which may be null, to the state holder as its first
        // action, before any view is created.
        dispatch(SetBundleAction(arguments))
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Base collapsed height. setupViews may add 72.toPx() or 80.toPx() to it once.
        peekHeight = 120.toPx()

        // Both views share one click handler class; the integer passed along with the fragment
        // tells the instances apart.
        binding.buttonCollapse.setOnClickListener(VehicleDetailClickListener(this, 0))

        binding.viewTopMark.setOnClickListener(VehicleDetailClickListener(this, 1))
    }

    override fun onDestroy() {
        // Clears the popup flag that the expanded-state callback sets to true.
        BookingDataStore.getInstance().setPopupEnabledValue(false)
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Runs for each new state. The deal banner part always runs; everything after the
     * busDetailsFragment check is a one-time build.
     */
    override fun setupViews(state: VehicleDetailScreenState) {
        // A null dealState hides the whole deal include. Otherwise the unlock and offer blocks
        // each show their own layout and hide the other. The offer block runs second, so when both
        // states exist only the offer layout stays visible.
        state.dealState.apply {
            if (this == null) {
                binding.includeVehicleDetailNitroDeal.root.gone()
            } else {
                binding.includeVehicleDetailNitroDeal.root.visible()
                unlockNitroDealState?.apply {
                    binding.includeVehicleDetailNitroDeal.constrainLayoutNitroDealUnlock.visible()
                    binding.includeVehicleDetailNitroDeal.constrainLayoutNitroDealOffer.gone()
                    binding.includeVehicleDetailNitroDeal.imageNitroDealUnlock.setImageDrawable(
                        drawable
                    )
                    binding.includeVehicleDetailNitroDeal.textNitroDealUnlock.text =
                        text
                    binding.includeVehicleDetailNitroDeal.buttonNitroDealUnlock.setOnClickListener(
                        VehicleDetailClickListener(this@VehicleDetailFragment, 2)
                    )
                } ?: binding.includeVehicleDetailNitroDeal.constrainLayoutNitroDealUnlock.gone()

                nitroDealOfferState?.apply {
                    binding.includeVehicleDetailNitroDeal.constrainLayoutNitroDealOffer.visible()
                    binding.includeVehicleDetailNitroDeal.constrainLayoutNitroDealUnlock.gone()
                    binding.includeVehicleDetailNitroDeal.imageNitroDealOffer.setImageDrawable(
                        drawable
                    )
                    binding.includeVehicleDetailNitroDeal.textTitleNitroDealOffer.text =
                        this.offerCode
                    binding.includeVehicleDetailNitroDeal.textSubtitleNitroDealUnlock.text =
                        this.title
                } ?: binding.includeVehicleDetailNitroDeal.constrainLayoutNitroDealOffer.gone()

                // showCampaignOfferDetails alone also triggers the increase, even when both
                // sub-states are null. For example, 120.toPx() + 72.toPx() is dispatched as a peek
                // height request.
                if (!peekHeightAdjusted && (unlockNitroDealState != null || nitroDealOfferState != null || showCampaignOfferDetails)) {
                    peekHeight += 72.toPx()
                    dispatch(SeatSelectAction.RequestPeekHeightModificationAction(peekHeight))
                    peekHeightAdjusted = true
                }
            }
        }

        // Every state after the first build lands here. The existing sheet gets this fragment's
        // tab callback and communicator again, and nothing below runs, so the tabs, nudge and
        // offers popup are set up only once.
        if (::busDetailsFragment.isInitialized) {
            busDetailsFragment.apply {
                tabListener = selectedTabListener
                this.legacyCommunicator = this@VehicleDetailFragment.legacyCommunicator
            }
            return
        }

        val busData = state.vehicleDetailInput?.busData
        val detailResponse = state.legacyVehicleDetail
        val seatLayoutResponse = state.vehicleDetailInput?.seatLayoutData
        val ratingReviewState = state.ratingReviewState
        val legacyResponseMetaDetail = ratingReviewState.legacyResponseMetaDetail

        // Until all three inputs exist and ratings stop loading, nothing is built and
        // busDetailsFragment stays unset, so a later state can still trigger the build.
        if (busData != null && detailResponse != null && seatLayoutResponse != null && !ratingReviewState.loading) {
            // Failure or Success both are fine.
            busData.boardingPointsList = seatLayoutResponse.boardingPoints
            // The seat layout's boarding, dropping and amenity lists are written onto busData
            // itself; openAmenitiesDialog later reads amenitiesList from that same object.
            busData.droppingPointsList = seatLayoutResponse.droppingPoints
            busData.amenitiesList = seatLayoutResponse.busAmenities
            val routeNotes = seatLayoutResponse.routeNotes

            val dateOfJourney = state.vehicleDetailInput?.dateOfJourneyData
            // Raw pixel width, passed on to the child sheet through BusDetailsInfo.
            val currentWidth = resources.displayMetrics.widthPixels.toFloat()
            val isPrimoBus = VehicleDetailHelper.isPrimoBuses(detailResponse, requireContext())
            val rescheduledFlow = state.vehicleDetailInput?.isRescheduleFlow ?: false
            var isRestStopAvailable = false
            // True only when param42 has a non-empty restStopList. The same test at the tab build
            // chooses the rest-stop tab tables.
            if (detailResponse.param42 != null && detailResponse.param42.restStopList != null &&
                detailResponse.param42.restStopList.size > 0
            ) {
                isRestStopAvailable = true
            }
            var vReviewDetails: ReviewMetaDetails? = null
            // Reviews are mapped only when ratings exist, so vReviewDetails stays null otherwise.
            // The error text further down is set only when the rating load ended with an
            // exception.
            if (legacyResponseMetaDetail != null && legacyResponseMetaDetail.ratings != null) {
                vReviewDetails =
                    RatingReviewMapper.mapToEntity(
                        legacyResponseMetaDetail
                    )
            }
            // Sorts the mapped entity's tag list in place before VReviewMetaDetails is built from
            // it. For example, tags with 12 and 5 users compare as 5 - 12 = -7, which puts 12
            // first.
            vReviewDetails?.let {
                if (it.ratingTagList != null) {
                    // Most tagged first
                    it.ratingTagList.sortWith(Comparator<RatingTag> { o1, o2 -> o2.taggedByUsers - o1.taggedByUsers })
                }
            }
            var vReviewMetaDetails: VReviewMetaDetails? = null
            if (vReviewDetails != null) vReviewMetaDetails =
                VReviewMetaDetails().mapFrom(vReviewDetails)

            // Receives the child sheet's current section id. If currentTab is null, the strip
            // moves to that position; either way currentTab is cleared, so after a tap only one
            // callback is skipped.
            selectedTabListener = object : BusDetailsSelectedTabCallback {
                override fun setSelectedTab(tabId: Int) {
                    if (currentTab == null) {
                        binding.tabLayoutVehicleDetail.setScrollPosition(tabId, 0f, true)
                    }
                    currentTab = null
                }
            }

            val errorStringReview =
                if (state.ratingReviewState.exception != null) resources.getString(
                    R.string.reviews_not_found
                ) else null
            // Everything the child sheet shows is packed here: routeNotes come from the seat
            // layout, and the review meta and its error come from the rating state.
            val busDetailsInfo = BusDetailsInfo.Builder()
                .mBusData(busData)
                .busDetails(detailResponse)
                .routeNotes(routeNotes)
                .reviewMetaDetails(vReviewMetaDetails)
                .reviewMetaError(errorStringReview)
                .screenWidth(currentWidth)
                .isPrimoBus(isPrimoBus)
                .isRescheduleFlow(rescheduledFlow)
                .dateOfJourney(dateOfJourney)
                .build()

            // Assigned before the tabs are built and before the transaction commits. From here on,
            // any later setupViews call takes the early return.
            busDetailsFragment =
                BusDetailsBottomSheet.getInstance(
                    busDetailsInfo,
                    isRestStopAvailable,
                    selectedTabListener,
                    legacyCommunicator
                )

            // Either safety field adds the extra tab (tabCount goes from 5 to 6) and enables the
            // new-tag handling on tab 0.
            val isSafetyDataAvailable =
                detailResponse.safetyBusImg != null || detailResponse.safetyData != null
            val nudges = detailResponse.nudges
            // The nudge is handled only when showNitro is not true (false or null). Otherwise its
            // visibility is left as the layout sets it.
            if (state.vehicleDetailInput?.showNitro != true) {
                if (nudges == null) {
                    binding.includeVehicleDetailNudge.constrainLayoutVehicleDetailNudge.gone()
                } else {
                    binding.includeVehicleDetailNudge.constrainLayoutVehicleDetailNudge.visible()
                    // borderColor tints both the nudge icon and the 2.toPx() stroke of the
                    // background.
                    val color = Color.parseColor(nudges.borderColor)
                    nudges.imgUrl?.apply {
                        binding.includeVehicleDetailNudge.imageVehicleDetailNudge.visible()
                        binding.includeVehicleDetailNudge.imageVehicleDetailNudge.loadUrl(
                            "https://cdn.example/Images/" + this + ".png"
                        )
                        binding.includeVehicleDetailNudge.imageVehicleDetailNudge.setColorFilter(color)
                    } ?: binding.includeVehicleDetailNudge.imageVehicleDetailNudge.gone()
                    binding.includeVehicleDetailNudge.textVehicleDetailNudge.text = nudges.title
                    // The layout's background must be a GradientDrawable for this cast; its fill
                    // and stroke are recoloured in place.
                    val gd =
                        binding.includeVehicleDetailNudge.constrainLayoutVehicleDetailNudge.background as GradientDrawable
                    gd.setColor(Color.parseColor(nudges.bgColor))
                    gd.setStroke(2.toPx(), color)

                    // Same one-time guard as the deal banner, but adding 80 instead of 72, e.g.
                    // 120.toPx() + 80.toPx().
                    if (!peekHeightAdjusted) {
                        peekHeight += 80.toPx()
                        dispatch(
                            SeatSelectAction.RequestPeekHeightModificationAction(
                                peekHeight
                            )
                        )
                        peekHeightAdjusted = true
                    }
                }
            }

            // A campaign seat card becomes an offers popup request. tt and st are required: if
            // either is null, the !! throws, the catch prints the trace and no popup is
            // dispatched. A missing txt becomes an empty string. A missing btn falls back to
            // okay_text; otherwise btn is uppercased with Locale.ROOT.
            if (state.vehicleDetailResponse?.campaign?.seatCard != null) {
                state.vehicleDetailResponse?.campaign?.seatCard?.apply {
                    try {
                        val url: String = MemCache.getURLConfig().redDealsSRPBaseUrl
                        val txt1 = tt!!
                        val txt2 = st!!
                        val txt3 = txt ?: ""
                        val txt4 = btn?.uppercase(Locale.ROOT)
                            ?: resources.getString(R.string.okay_text)
                        val buttonImageUrl = url + si + "_SL.png"
                        val checkSeatNoImageUrl = url + si + "_SL.png"
                        dispatch(
                            SeatSelectAction.ShowOffersPopUpAction(
                                txt1,
                                txt2,
                                txt3,
                                txt4,
                                buttonImageUrl,
                                checkSeatNoImageUrl
                            )
                        )
                    } catch (npe: NullPointerException) {
                        npe.printStackTrace()
                    }
                }
            }
            // With rest stops, position index maps to table slot actualIndex. It is shifted by one
            // without safety data, then moved past slot 2 (slot 3 for primo or recommended buses).
            // For a regular bus without safety data, index 0..4 reads 1, 3, 4, 5, 6; with safety
            // data, 0..5 reads 0, 1, 3, 4, 5, 6. The highest slot read is 6, so the tables need
            // seven entries.
            if (detailResponse.param42 != null && detailResponse.param42.restStopList != null && !detailResponse.param42.restStopList.isEmpty()) {
                if (isSafetyDataAvailable) tabCount++
                for (index in 0 until tabCount) {
                    // Without safety data the safety tab is skipped
                    var actualIndex = if (isSafetyDataAvailable) index else index + 1
                    if (actualIndex >= (if (!isPrimoBus && !busData.isPerzRecommendedBus) 2 else 3)) actualIndex++
                    if (isPrimoBus) {
                        addTabHolder(
                            BusDetailsTabHolder.tabNamesForPrimoBuses[actualIndex],
                            BusDetailsTabHolder.tabIconsForPrimoBuses[actualIndex],
                            index
                        )
                        binding.tabLayoutVehicleDetail.addTab(binding.tabLayoutVehicleDetail.newTab()
                            .setText(busDetailTabList[index].tabName))
                    } else {
                        // Recommended buses read the primo tables. At position 1, the
                        // recommendation icon is first written into slot 1 of
                        // tabIconsForPrimoBuses, then the slot actualIndex is read.
                        if (busData.isPerzRecommendedBus) {
                            if (index == 1) {
                                BusDetailsTabHolder.tabIconsForPrimoBuses[index] =
                                    R.drawable.ic_perz_recommendation_busdetails
                            }
                            addTabHolder(
                                BusDetailsTabHolder.tabNamesForPrimoBuses[actualIndex],
                                BusDetailsTabHolder.tabIconsForPrimoBuses[actualIndex],
                                index
                            )
                            binding.tabLayoutVehicleDetail.addTab(binding.tabLayoutVehicleDetail.newTab()
                                .setText(busDetailTabList[index].tabName))
                        } else {

                            addTabHolder(
                                BusDetailsTabHolder.tabNamesWithRestStop[actualIndex],
                                BusDetailsTabHolder.tabSelectedIconsWithRestStop[actualIndex],
                                index
                            )
                            binding.tabLayoutVehicleDetail.addTab(binding.tabLayoutVehicleDetail.newTab()
                                .setText(busDetailTabList[index].tabName))
                        }
                    }
                }
            } else {
                // Without rest stops, slot 3 is skipped instead of slot 2, for every bus kind.
                // Without safety data, index 0..4 reads 1, 2, 4, 5, 6; with it, 0..5 reads 0, 1,
                // 2, 4, 5, 6.
                if (isSafetyDataAvailable) tabCount++
                for (index in 0 until tabCount) {
                    // Depends only on featureCard. For non-primo buses, pay-at-bus takes priority
                    // over the recommendation branch.
                    val hasPayAtBusTab = detailResponse.featureCard?.payAtBus != null
                    var safetyPriority = if (isSafetyDataAvailable) index else index + 1
                    if (safetyPriority >= 3) safetyPriority++
                    if (isPrimoBus) {
                        addTabHolder(
                            BusDetailsTabHolder.tabNamesWithoutRestStop.get(safetyPriority),
                            BusDetailsTabHolder.tabIconsForPrimoBusesWithoutRestStop.get(
                                safetyPriority
                            ),
                            index
                        )
                        binding.tabLayoutVehicleDetail.addTab(binding.tabLayoutVehicleDetail.newTab()
                            .setText(busDetailTabList[index].tabName))
                    } else {
                        // Slot 1 of the no-rest-stop primo icon table is replaced with the
                        // pay-at-bus icon just before it is read, so the tab mapped to slot 1
                        // shows it.
                        if (hasPayAtBusTab) {
                            if (safetyPriority == 1) {
                                BusDetailsTabHolder.tabIconsForPrimoBusesWithoutRestStop.set(
                                    safetyPriority,
                                    R.drawable.ic_pay_at_bus_detail_icon
                                )
                            }
                            addTabHolder(
                                BusDetailsTabHolder.tabNamesWithoutRestStop.get(safetyPriority),
                                BusDetailsTabHolder.tabIconsForPrimoBusesWithoutRestStop.get(
                                    safetyPriority
                                ),
                                index
                            )
                            binding.tabLayoutVehicleDetail.addTab(binding.tabLayoutVehicleDetail.newTab()
                                .setText(busDetailTabList.get(index).tabName))
                        } else if (busData.isPerzRecommendedBus) {
                            if (index == 1) {
                                BusDetailsTabHolder.tabIconsForPrimoBuses.set(
                                    index,
                                    R.drawable.ic_perz_recommendation_busdetails
                                )
                            }
                            addTabHolder(
                                BusDetailsTabHolder.tabNamesForPrimoBuses.get(safetyPriority),
                                BusDetailsTabHolder.tabIconsForPrimoBuses.get(safetyPriority),
                                index
                            )
                            binding.tabLayoutVehicleDetail.addTab(binding.tabLayoutVehicleDetail.newTab()
                                .setText(busDetailTabList.get(index).tabName))
                        } else {

                            addTabHolder(
                                BusDetailsTabHolder.tabNamesWithoutRestStop[safetyPriority],
                                BusDetailsTabHolder.tabSelectedIconsWithoutRestStop[safetyPriority],
                                index
                            )
                            binding.tabLayoutVehicleDetail.addTab(binding.tabLayoutVehicleDetail.newTab()
                                .setText(busDetailTabList[index].tabName))
                        }
                    }
                }
            }

            // Compares the screen width in dp. For example, 1080 px at density 3.0 is 360 dp and
            // gives scrollable tabs; 1440 px at 3.0 is 480 dp, over 445, and gives fixed tabs that
            // fill the width.
            if (resources.displayMetrics.widthPixels / resources.displayMetrics.density > 445) {
                binding.tabLayoutVehicleDetail.tabGravity = TabLayout.GRAVITY_FILL
                binding.tabLayoutVehicleDetail.tabMode = TabLayout.MODE_FIXED
            } else {
                binding.tabLayoutVehicleDetail.tabMode = TabLayout.MODE_SCROLLABLE
            }

            val tabsList = arrayListOf<String>()

            // Gives each tab a custom view with an icon and a title. The tab text set in addTab
            // stays, and onTabSelected reads it for analytics.
            for ((index, item) in busDetailTabList.withIndex()) {
                val tabNameId: Int = item.tabNameResId
                val tabIconResId: Int = item.selectedTabIcon
                val customView = LayoutInflater.from(requireContext())
                    .inflate(R.layout.bus_details_custom_tab_view, null)
                val title_tv = customView.findViewById<View>(R.id.tab_title) as TextView
                val newTagTv = customView.findViewById<View>(R.id.new_tag) as TextView
                // The primo logo is shown through the Lottie view instead of the ImageView; every
                // other icon goes into tab_logo.
                if (tabIconResId == R.drawable.ic_logo_primo_srp) {
                    val lottieAnimationView =
                        customView.findViewById<LottieAnimationView>(R.id.lottieAnimationView)
                    lottieAnimationView.visibility = View.VISIBLE
                } else {
                    val tabIcon = customView.findViewById<ImageView>(R.id.tab_logo)
                    tabIcon.visibility = View.VISIBLE
                    tabIcon.setImageResource(tabIconResId)
                }
                title_tv.text = getString(tabNameId)
                if (binding.tabLayoutVehicleDetail.getTabAt(index) != null) {
                    binding.tabLayoutVehicleDetail.getTabAt(index)
                        ?.customView = customView
                    // Tab 0 with safety data shows the new tag until the preference says the
                    // safety section was expanded. After that, trimIndent leaves an empty first
                    // line, so the name appears on the second line and the tag is hidden.
                    if (index == 0 && isSafetyDataAvailable && !SharedPreferenceManager.isSafetyBusDetailsExpanded()) {
                        newTagTv.visibility = View.VISIBLE
                    } else if (index == 0 && isSafetyDataAvailable && SharedPreferenceManager.isSafetyBusDetailsExpanded()) {
                        title_tv.text = """
                                
                                ${getString(tabNameId)}
                                """.trimIndent()
                        newTagTv.visibility = View.GONE
                    }
                    // The strip is made visible once a tab has received its custom view.
                    binding.tabLayoutVehicleDetail.visibility = View.VISIBLE
                }
                tabsList.add(item.tabName)
            }
            // Reports the names of all built tabs, in strip order.
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendTabsAppearEvent(tabsList)

            // Puts the child sheet into frameLayoutContainer under its class's simple name,
            // replacing whatever was there; commit() applies it asynchronously.
            childFragmentManager
                .beginTransaction()
                .replace(
                    binding.frameLayoutContainer.id,
                    busDetailsFragment,
                    BusDetailsBottomSheet::class.java.simpleName
                )
                .commit()

            // Attached after all addTab calls. TabLayout selects the first added tab before this
            // listener exists, so building the strip neither expands the sheet nor sends tap
            // analytics.
            binding.tabLayoutVehicleDetail.addOnTabSelectedListener(onTabSelectedListenerLazy.value)
        }
    }

    override fun onStart() {
        super.onStart()
        // Paired with onStop. The lazy holders return the same listener and callback instances, so
        // each removal matches the earlier add.
        nestedScrollView.viewTreeObserver?.addOnScrollChangedListener(scrollChangedListenerLazy.value)
        bottomSheetBehavior.addBottomSheetCallback(bottomSheetCallbackLazy.value)
    }

    override fun onStop() {
        super.onStop()
        nestedScrollView.viewTreeObserver?.removeOnScrollChangedListener(
            scrollChangedListenerLazy.value
        )
        bottomSheetBehavior.removeBottomSheetCallback(bottomSheetCallbackLazy.value)
    }

    /**
     * Found by tag in the grandparent of the fragment's view. The cast requires that view to exist
     * and to be a NestedScrollView.
     */
    private val nestedScrollViewLazy: Lazy<NestedScrollView> = lazyAndroid {
        (requireView().parent.parent as View).findViewWithTag<View>("nestedScrollView") as NestedScrollView
    }
    internal val nestedScrollView: NestedScrollView by nestedScrollViewLazy

    private val scrollChangedListenerLazy =
        lazyAndroid { BottomSheetScrollListener(this@VehicleDetailFragment) }

    private val bottomSheetCallbackLazy =
        lazyAndroid {
            object : BottomSheetBehavior.BottomSheetCallback() {
                override fun onStateChanged(bottomSheet: View, newState: Int) {
                    when (newState) {

                        // Expanding reapplies the current peekHeight to the behavior, so the
                        // collapsed height follows any increase made by setupViews. It also raises
                        // the popup flag that onDestroy clears.
                        BottomSheetBehavior.STATE_EXPANDED -> {
                            animateTopSection(true)
                            bottomSheetBehavior.peekHeight = peekHeight
                            dispatch(VehicleDetailScreenAction.VehicleDetailExpandedAction)
                            BookingDataStore.getInstance().setPopupEnabledValue(true)
                        }

                        // Dragging, settling and other states fall through the when and do
                        // nothing.
                        BottomSheetBehavior.STATE_COLLAPSED -> {
                            animateTopSection(false)
                            dispatch(VehicleDetailScreenAction.VehicleDetailCollapsedAction)
                        }
                    }
                }

                override fun onSlide(bottomSheet: View, slideOffset: Float) {
                }
            }
        }

    private val onTabSelectedListenerLazy = lazyAndroid {
        object : TabLayout.OnTabSelectedListener {
            /**
             * Records the tap in currentTab before scrolling the child sheet, so the sheet's
             * setSelectedTab callback does not move the strip again. A tap on a collapsed sheet
             * expands it first.
             */
            override fun onTabSelected(tab: TabLayout.Tab) {
                currentTab = tab
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) bottomSheetBehavior.state =
                    BottomSheetBehavior.STATE_EXPANDED
                // Matches the displayed tab text, so only a tab whose name contains "Rest" sends
                // the rest-stop event.
                if (tab.text.toString().contains("Rest")) {
                    RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendBusRestStops()
                }
                if (isBusSafetySectionRequired && tab.position == 0) {
                    RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents
                        .sendBusDetailsTabSelectedSafetyImageEvent(
                            VehicleDetailHelper
                                .getBusSafetyImagesCount(viewModel.state().legacyVehicleDetail)
                        )
                }
                busDetailsFragment.smoothScrollToPos(tab.position)
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendTabsTapEvent(tab.text.toString())
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {
                // TabLayout calls this for the old tab before onTabSelected for the new one, so
                // currentTab ends up holding the new tab.
                currentTab = null
            }

            /**
             * A reselect repeats the expand and scroll of onTabSelected but sends no tap event.
             */
            override fun onTabReselected(tab: TabLayout.Tab) {
                currentTab = tab
                if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED) bottomSheetBehavior.state =
                    BottomSheetBehavior.STATE_EXPANDED
                busDetailsFragment.smoothScrollToPos(tab.position)
                if (isBusSafetySectionRequired && tab.position == 0) {
                    RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents
                        .sendBusDetailsTabSelectedSafetyImageEvent(
                            VehicleDetailHelper
                                .getBusSafetyImagesCount(viewModel.state().legacyVehicleDetail)
                        )
                }
            }
        }
    }

    /**
     * Shows or hides the header only while the sheet is not expanded; once expanded,
     * animateTopSection sets the header's visibility.
     */
    internal fun animateBottomSheet(showHeader: Boolean) {
        if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) {
            if (showHeader) {
                binding.constrainLayoutHeaderVehicleDetail.visible()
            } else {
                binding.constrainLayoutHeaderVehicleDetail.gone()
            }
        }
    }

    /**
     * Expanded shows the collapse button and the header and hides the top mark; collapsed does the
     * reverse. ChangeBounds animates the targeted views into their new bounds over 300 ms, and the
     * nudge is targeted only while it is visible.
     */
    private fun animateTopSection(expanded: Boolean) {
        val transition: Transition = ChangeBounds()
        transition.duration = 300
        transition.addTarget(binding.viewTopMark)
        transition.addTarget(binding.constrainLayoutHeaderVehicleDetail)
        if (binding.includeVehicleDetailNudge.constrainLayoutVehicleDetailNudge.visibility == View.VISIBLE) {
            transition.addTarget(binding.includeVehicleDetailNudge.constrainLayoutVehicleDetailNudge)
        }
        transition.addTarget(binding.tabLayoutVehicleDetail)
        transition.addTarget(binding.frameLayoutContainer)
        if (expanded) {
            binding.buttonCollapse.visible()
            binding.viewTopMark.gone()
            binding.constrainLayoutHeaderVehicleDetail.visible()
        } else {
            binding.buttonCollapse.gone()
            binding.viewTopMark.visible()
            binding.constrainLayoutHeaderVehicleDetail.gone()
        }
        TransitionManager.beginDelayedTransition(binding.root, transition)
    }

    /**
     * Given to the child sheet when it is created, and again on every early return in setupViews.
     */
    private val legacyCommunicator =
        object : VehicleDetailCommunicator.LegacyCommunicator {
            override fun openImageViewer(isBusSafetyImagesRequired: Boolean) {
                // Runs in lifecycleScope, so it is cancelled with the fragment's lifecycle. It
                // waits for the current state and opens nothing when bus data or the detail
                // response is missing, or when no context is attached.
                lifecycleScope.launch {
                    val state =
                        viewModel.awaitState()
                    val boResponse =
                        state.userImagesState.legacyMMRUserResponse
                    val busData =
                        state.vehicleDetailInput?.busData
                            ?: return@launch
                    val detailResponse =
                        state.legacyVehicleDetail ?: return@launch

                    val boResponse1 =
                        com.lorralin.vehicledetail.helpers.VehicleDetailHelper
                            .getBoResponse(detailResponse)
                    // The pair's first value is the safety image data and its second an index;
                    // both go into the intent as extras.
                    val boSafetyResponse = com.lorralin.vehicledetail.helpers.VehicleDetailHelper
                        .getBoSafetyResponse(detailResponse)
                    val safetyBusOperatorImg =
                        boSafetyResponse.first
                    val index = boSafetyResponse.second

                    context?.apply {
                        val intent = Intent(this, MMRImagesActivity::class.java)
                        intent.putExtra("bo_response", boResponse1)
                        intent.putExtra("user_response", boResponse)
                        intent.putExtra("mmrTitle", busData.travelsName)
                        intent.putExtra("SafetyBusImg", safetyBusOperatorImg)
                        intent.putExtra("isBusSafetyImagesReq", isBusSafetyImagesRequired)
                        intent.putExtra("globalSafetyImgArrayIndex", index)
                        // With this feature flag on, the viewer also gets the image count from
                        // busData.p42 and an image URL without an index.
                        if (MemCache.getFeatureConfig().isImagesFromInternationalSystemEnabled) {
                            intent.putExtra(
                                "imageCount",
                                busData.p42.busImageCount
                            )
                            intent.putExtra(
                                "competeImageUrlWithoutIndex",
                                com.lorralin.vehicledetail.helpers.VehicleDetailHelper
                                    .getBoImageUrlWithoutIndex(busData)
                            )
                        }
                        this@VehicleDetailFragment.startActivity(intent)
                        RBAnalyticsEventDispatcher.getInstance()
                            .busScreenEvents.sendOperatorPhotosAppearEvent("Clicked")
                    }
                }
            }

            // The full amenities sheet of the bus being shown, as ClickDispatcher opens it for the
            // amenities tab's "+N" tile.
            override fun openAmenitiesDialog(amenitiesIconBaseUrl: String?) {
                lifecycleScope.launch {
                    // This is the list setupViews set on busData from the seat layout response. It
                    // is wrapped in a new ArrayList, and null is passed on as null.
                    val amenities = viewModel.awaitState().vehicleDetailInput?.busData?.amenitiesList
                    // Shown through the activity's supportFragmentManager under the tag
                    // AMENITIES_DIALOG; with no activity attached, nothing is shown.
                    activity?.apply {
                        BusDetailsAllAmenitiesBottomSheet.newInstance(
                            amenities?.let { ArrayList(it) },
                            getString(com.caldroid.R.string.bus_facilities),
                            amenitiesIconBaseUrl
                        ).show(supportFragmentManager, "AMENITIES_DIALOG")
                    }
                }
            }
        }

    companion object
}

/*
 * Shows the ride-match results for one ride option, either as the driver (searchFor 1) or as the
 * passenger (searchFor 2), depending on the arguments. onActivityCreated reads the arguments and
 * sets the default page sizes. It then builds the presenter and the two RequestListFragment tabs,
 * sends the first results load and starts the presenter's FB listeners. The presenter answers
 * through SRPContract.View callbacks such as onSRPSuccess, onLoadNextPageSuccess and
 * onPaginationSuccess. onSRPSuccess fills the lateinit srpData and meta, which most click, menu,
 * offer and trip handlers read, so those handlers need a successful load first. The rider paging
 * maps, the chosen sort and filter, and rideOptionID are shared state that every reload sends to
 * the presenter.
 */
package `in`.redbus.greenride.srp

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.Menu
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.PopupMenu
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.analytics.rpool.RPoolGAEvents
import `in`.redbus.android.analytics.rpool.RpoolNordaliaEvent
import `in`.redbus.android.busBooking.ViewPagerAdapter
import `in`.redbus.android.customviews.SliderButton
import `in`.redbus.android.data.objects.CancellationDeclineData
import `in`.redbus.android.data.objects.CreateRoutePlan
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.rpool.PopupMenuUtils
import `in`.redbus.android.rpool.RpoolUtils
import `in`.redbus.android.rpool.RpoolUtils.USER_ACTIVATION_STATUS
import `in`.redbus.android.rpool.cancellationreason.CancelDeclineReasonBSDialog
import `in`.redbus.android.rpool.cancellationreason.CancelDeclineReasonUtil
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.L
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.view.RbSnackbar
import `in`.redbus.greenride.R
import `in`.redbus.greenride.covid.CovidSRPSafetyBSDialog
import `in`.redbus.greenride.dranetec.DraneTecUpstreamManager
import `in`.redbus.greenride.intercity.InterCityGuidelineFragment
import `in`.redbus.greenride.intercity.InterCityRideCreatedSRPBSDialog
import `in`.redbus.greenride.models.BestOfferResponse
import `in`.redbus.greenride.models.Meta
import `in`.redbus.greenride.models.RpoolUserStatusResponse
import `in`.redbus.greenride.models.StateTravelGuidelinesResponse
import `in`.redbus.greenride.root.RpoolDateTimePicker
import `in`.redbus.greenride.root.RpoolGenricDialog
import `in`.redbus.greenride.srp.offer.RpoolOffersBSDialogFragment
import `in`.redbus.greenride.srp.sortfilter.SortFilterResponse
import `in`.redbus.greenride.srp.sortfilter.SortfilterData
import `in`.redbus.greenride.unverified.RPoolOfficeRegDialog
import `in`.redbus.greenride.unverified.RPoolPhotoVerificationDialog
import `in`.redbus.greenride.utils.DialogUtils
import `in`.redbus.greenride.utils.navigateToChatHistory
import `in`.redbus.greenride.utils.navigateToEditRoutePlan
import `in`.redbus.greenride.utils.navigateToDriverDetailScreen
import `in`.redbus.greenride.utils.navigateToFlywheelScreen
import `in`.redbus.greenride.utils.navigateToPassengerDetailScreen
import `in`.redbus.greenride.utils.navigateToPassengerRequestListForDriver
import `in`.redbus.greenride.utils.navigateToPassengerRideDetailsScreen
import `in`.redbus.greenride.utils.navigateToPreferenceFlow
import `in`.redbus.greenride.utils.navigateToRPOOlHomeScreen
import `in`.redbus.greenride.utils.navigateToSortFilterActivity
import `in`.redbus.greenride.utils.checkGPSStatusAndProceed
import java.util.Calendar
import java.util.HashMap
import android.widget.Button
import `in`.redbus.greenride.views.SRPHeaderView
import android.widget.LinearLayout
import com.airbnb.lottie.LottieAnimationView
import `in`.redbus.greenride.views.SRPOfferView
import androidx.viewpager.widget.ViewPager
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

class RpoolSRPFragment : Fragment(), SRPContract.View, SRPViewsClickListener, CancelDeclineReasonBSDialog.CancelDeclineReasonCallback, SliderButton.OnSwipeListener, InterCityRideCreatedSRPBSDialog.DialogSelectListener {

    /**
     * Created in onActivityCreated before initUI and initListeners run, because both call into it.
     */
    private lateinit var presenter: SRPPresenter
    /**
     * First tab, fed from srpData.otherResults; its IS_INVITED_OR_REQUESTED_TAB argument is false.
     */
    private lateinit var otherFragment: RequestListFragment
    /**
     * Second tab, fed from srpData.invitedResults; its IS_INVITED_OR_REQUESTED_TAB argument is
     * true.
     */
    private lateinit var invitedFragment: RequestListFragment
    private lateinit var adapter: ViewPagerAdapter
    private var isDriver = false
    private var isCovidAvailable = false
    private val rPoolGAEvents: RPoolGAEvents = RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance()
    /**
     * The ride option every load, listener, remind and cancel call targets. When it is empty,
     * makeSRPCall sends nothing. onUpdateSuccess replaces it with the rescheduled ride's id.
     */
    private var rideOptionID = ""
    /**
     * 1 for a driver's search and 2 for a passenger's, set in handleIntent from isDriver and
     * passed to loads, cancel listeners, remind and the edit flow.
     */
    private var searchFor = 2
    /**
     * Set in onAttach(Context); getViewContext and most navigation calls use it.
     */
    private lateinit var mContext: Context
    /**
     * Assigned only when the host is RpoolDriverRideDetailsActivity or RpoolSRPActivity;
     * onSRPSuccess checks which one it is.
     */
    private lateinit var mActivity: Activity
    /**
     * Read only by processTripCancellation, where it decides between the reason bottom sheet and a
     * direct cancel.
     */
    private var isPatched: Boolean = false
    /**
     * sortBy 0 with an empty filter map is the unfiltered state; onActivityResult replaces it and
     * clearFilter restores it.
     */
    private var selectedSortFilterData = SortfilterData(0, hashMapOf())
    /**
     * Controls the selected-filter dot and is inverted into the isDefaultSearch flag of each load,
     * so a filtered search is never sent as the default one.
     */
    private var isFilterSelected = false
    private lateinit var meta: Meta
    private lateinit var srpData: SRPTransformedData
    private var isEpassNeeded: Boolean = false
    private var isInterCity: Boolean = false
    /**
     * Linked map holding "limit" and "offset" for known riders; initDefaultPage resets it to limit
     * 5, offset 0, and each load-more tap advances the offset.
     */
    private val knownRiderPage = linkedMapOf<String, Int>()
    /**
     * Same shape for unknown riders, reset to limit 10, offset 0; load-more calls leave it
     * untouched.
     */
    private val unKnownRiderPage = linkedMapOf<String, Int>()
    /**
     * Copied from meta.userRideSetting in setupSortFilter and handed to the sort and filter
     * screen.
     */
    private var prefFilterMap: HashMap<String, Any> = HashMap()
    /**
     * Used as the request code for both the preference flow and the sort and filter screen, so
     * onActivityResult tells their results apart by result code and data.
     */
    private val PREFERENCE_REQ_CODE: Int = 212
    private var destState: String = ""
    private var rideNote: String = ""
    /**
     * Defaults to true when the argument is absent; when false, an already-accepted ride stays on
     * this screen.
     */
    private var openDetailsScreen: Boolean = true
    /**
     * Lets the automatic verification dialog open at most once per fragment instance, even though
     * onResume calls showUnverifiedBanner every time.
     */
    private var isUnverifiedBSVisible: Boolean = false

    /**
     * Sets the flag only to true and never clears it; initUI and onSRPSuccess read it afterwards.
     */
    private fun checkCovid() {
        if (MemCache.getCommonConfig().rPoolMessages != null && MemCache.getCommonConfig().rPoolMessages.isCovidFeatureAvailable) {
            isCovidAvailable = true
        }
    }

    /**
     * Goes back to the unfiltered state and reloads with the loader shown.
     */
    private fun clearFilter() {
        selectedSortFilterData = SortfilterData(0, hashMapOf())
        isFilterSelected = false
        refreshSRP(true)
    }

    interface OnRefreshListener {
        fun onSRPSuccess(data: SRPTransformedData)
    }

    /**
     * Reads the role, ride ids and intercity details from the fragment arguments. getBoolean gives
     * false for a missing key, except SHOULD_OPEN_DETAILS_SCREEN, which defaults to true. The
     * driver reads DRIVER_RIDE_OPTION_ID and the passenger reads PASSENGER_RIDE_OPTION_ID.
     */
    private fun handleIntent() {
        if (arguments != null) {
            isDriver = arguments?.getBoolean("IS_DRIVER_SRP")!!
            openDetailsScreen = arguments?.getBoolean("SHOULD_OPEN_DETAILS_SCREEN", true)!!
            if (isDriver) {
                searchFor = 1
                rideOptionID = arguments?.getString("DRIVER_RIDE_OPTION_ID") ?: ""
            } else {
                searchFor = 2
                rideOptionID = arguments?.getString("PASSENGER_RIDE_OPTION_ID") ?: ""
            }
            isInterCity = arguments?.getBoolean("IS_INTERCITY") ?: false
            isEpassNeeded = arguments?.getBoolean("IS_EPASS") ?: false
            destState = arguments?.getString("DEST_STATE") ?: ""
            rideNote = arguments?.getString("RIDE_NOTES") ?: ""
        }
        // Without a ride option id nothing can be loaded, so the host closes and the home screen
        // opens.
        if (rideOptionID.isEmpty()) {
            activity?.finish()
            navigateToRPOOlHomeScreen(mContext)
        }
        // An intercity ride opens the ride-created bottom sheet with the e-pass flag, destination
        // state and notes taken from the arguments.
        if (isInterCity) {
            openRideCreatedDialog(rideOptionID, isEpassNeeded, destState, rideNote)
        }
        if (isDriver) {
            rPoolGAEvents.sendEventForInterCityFlag("rPoolDriverSrpClick", isInterCity)
        } else {
            rPoolGAEvents.sendEventForInterCityFlag("rPoolPaxSrpClick", isInterCity)
        }
    }

    private fun hideCoachMark() {
        ll_coach_mark.visibility = View.GONE
    }

    private fun hideSortFilterButton() {
        btn_sorting_pax.visibility = View.GONE
        view_selected_dot_pax.visibility = View.GONE
    }

    /**
     * Resets both pages to their first slice, so a reload always asks for known riders 0 to 4 and
     * unknown riders 0 to 9.
     */
    private fun initDefaultPage() {
        knownRiderPage["limit"] = 5
        knownRiderPage["offset"] = 0
        unKnownRiderPage["limit"] = 10
        unKnownRiderPage["offset"] = 0
    }

    /**
     * Subscribes to the accepted, cancelled and invited lists of this ride option; onDestroyView
     * removes these listeners through removeListeners.
     */
    private fun initListeners() {
        presenter.startListeningToAcceptedListOnFB(rideOptionID)
        presenter.startListeningToCancelledListOnFB(rideOptionID, searchFor)
        presenter.startListeningToInvitedListOnFB(rideOptionID)
    }

    /**
     * The tab fragments get their arguments before the adapter adds them. The first load is sent
     * as patched, default, non-paginated and with the loader shown. checkCovid has already run, so
     * the covid flag passed to the tabs is current.
     */
    private fun initUI() {
        otherFragment = RequestListFragment()
        invitedFragment = RequestListFragment()
        otherFragment.arguments = Bundle().apply { putBoolean("IS_INVITED_OR_REQUESTED_TAB", false) }
        invitedFragment.arguments = Bundle().apply { putBoolean("IS_INVITED_OR_REQUESTED_TAB", true) }
        makeSRPCall(knownRiderPage, unKnownRiderPage, isPatched = true, isLoadMoreCall = false, isPaginationCall = false, isDefaultSearch = true, showLoader = true)
        if (isCovidAvailable) {
            otherFragment.setCovidAvailable()
            invitedFragment.setCovidAvailable()
        }
    }

    /**
     * Driver-only setup: the slider is shown in green and reports swipes to onSwipeConfirm.
     * Intercity rides get the referral view in both tabs. Other rides get the flywheel, built from
     * meta's addresses and ride time. A null srpData.meta makes the elvis throw
     * NullPointerException.
     */
    private fun loadDriverConfig() {
        slider.visibility = View.VISIBLE
        slider.setBackgroundColor(ContextCompat.getColor(mContext, R.color.green_38))
        slider.setOnSwipeListener(this)

        if (srpData.meta?.isInterCity ?: throw NullPointerException()) {
            otherFragment.setupReferralView(srpData.referral)
            invitedFragment.setupReferralView(srpData.referral)
        } else {
            otherFragment.setupFlyWheel(rideOptionID, meta.srcAddress.addressDetails, meta.destAddress.addressDetails, meta.rideTime)
            invitedFragment.setupFlyWheel(rideOptionID, meta.srcAddress.addressDetails, meta.destAddress.addressDetails, meta.rideTime)
        }
    }

    private fun loadPassengerConfig() {
        otherFragment.setupReferralView(srpData.referral)
        invitedFragment.setupReferralView(srpData.referral)
    }

    /**
     * Every load takes the filter map and sort order from selectedSortFilterData, so a chosen
     * filter stays in force across refreshes and paging.
     */
    private fun makeSRPCall(knownRider: Map<String, Int>, unknownRider: Map<String, Int>, isPatched: Boolean, isLoadMoreCall: Boolean, isPaginationCall: Boolean, isDefaultSearch: Boolean, showLoader: Boolean) {
        if (rideOptionID.isEmpty()) {
            return
        }
        val hashMapFilterBy = selectedSortFilterData.filterByMap
        presenter.loadSRP(showLoader, rideOptionID, searchFor, hashMapFilterBy, knownRider, unknownRider, selectedSortFilterData.sortBy, isDefaultSearch, isPatched, isLoadMoreCall, isPaginationCall)
    }

    /**
     * The third newInstance argument is false here and true in processAddOREditNote; this fragment
     * is registered as the dialog's listener.
     */
    private fun openRideCreatedDialog(rideId: String, isEpass: Boolean, destState: String, rideNotes: String) {
        val openRideCreatedBottomSheet = InterCityRideCreatedSRPBSDialog.newInstance(rideId, rideNotes, false, isEpass, destState)
        openRideCreatedBottomSheet.dialogPickerListener(this)
        openRideCreatedBottomSheet.show(childFragmentManager, "openRideCreatedBottomSheet")
    }

    /**
     * A driver goes to the passenger request list with meta's seat count, and a passenger to the
     * ride details screen. The host then finishes, so Back does not return to these results.
     */
    private fun openRideDetailsScreen() {
        if (isDriver) {
            navigateToPassengerRequestListForDriver(mContext, rideOptionID, meta.seats)
        } else {
            navigateToPassengerRideDetailsScreen(mContext, rideOptionID)
        }
        activity?.finish()
    }

    /**
     * A user in review gets nothing. An unverified user gets the office registration dialog when
     * isPic is true, and otherwise the photo verification dialog. In both dialogs "not now" still
     * runs the original rider action. Any other status does nothing.
     */
    private fun openUnverifiedFlow(actionType: Int, key1: String, key2: String, status: Int, isPic: Boolean) {
        if (status == USER_ACTIVATION_STATUS.USER_IN_REVIEW.statusCode) {
            return
        }
        if (status == USER_ACTIVATION_STATUS.USER_UNVERIFIED.statusCode) {
            when {
                isPic -> {
                    RPoolOfficeRegDialog().apply {
                        setNotNowClickListener{ performRiderAction(actionType, key1, key2) }
                        this@RpoolSRPFragment.parentFragmentManager.beginTransaction().add(this, "RpoolCompleteVerificationDialog").commitAllowingStateLoss()
                    }
                }
                else -> {
                    RPoolPhotoVerificationDialog(isDriver).apply {
                        setNotNowClickListener{ performRiderAction(actionType, key1, key2) }
                        this@RpoolSRPFragment.parentFragmentManager.beginTransaction().add(this, "RpoolCompleteVerificationDialog").commitAllowingStateLoss()
                    }
                }
            }
        }
    }

    /**
     * The keys are swapped by role. A driver sends (key1, key2) with 1, and a passenger sends
     * (key2, key1) with 2. For example, a passenger tap with requestKey "A" and responseKey "B"
     * reaches the presenter as ("B", "A", 2, ...).
     */
    private fun performRiderAction(actionType: Int, key1: String, key2: String) {
        if (isDriver) {
            presenter.requestOrAcceptForPatch(key1, key2, 1, actionType, srpData.isAlreadyAccepted, null, null)
            rPoolGAEvents.sendOnClickEvent("rPoolDriverSrpInviteClick")
        } else {
            presenter.requestOrAcceptForPatch(key2, key1, 2, actionType, srpData.isAlreadyAccepted, null, null)
            rPoolGAEvents.sendOnClickEvent("rPoolPaxSrpRequestClick")
        }
    }

    /**
     * Opens the same notes bottom sheet for adding and for editing, pre-filled with the current
     * notes, or with an empty string when there are none.
     */
    private fun processAddOREditNote() {
        rPoolGAEvents.sendEventNameWithMenuClicked("rPoolSrpOptionsMenu", "Notes", isDriver)
        val rideNotes = srpData.meta?.rideNotes ?: ""
        val openRideCreatedBottomSheet = InterCityRideCreatedSRPBSDialog.newInstance(rideOptionID, rideNotes, true)
        openRideCreatedBottomSheet.dialogPickerListener(this)
        openRideCreatedBottomSheet.show(childFragmentManager, "addNoteBottomSheet")
    }

    private fun processEditRide() {
        rPoolGAEvents.sendEventNameWithMenuClicked("rPoolSrpOptionsMenu", "Edit", isDriver)
        SRPUtils.decideOnEditFlow(this.mContext, rideOptionID, searchFor)
    }

    /**
     * Only fetches the route plan; the date picker opens later from onRoutePlanSuccess.
     */
    private fun processRescheduleFlow() {
        rPoolGAEvents.sendEventNameWithMenuClicked("rPoolSrpOptionsMenu", "Reschedule", isDriver)
        presenter.getRoutePlanDetails(rideOptionID)
    }

    /**
     * With isPatched the user first picks cancel reasons, which come back through
     * onCancellationReasonClicked; otherwise the ride is cancelled at once with no reasons.
     */
    private fun processTripCancellation() {
        rPoolGAEvents.sendEventNameWithMenuClicked("rPoolSrpOptionsMenu", "Cancel", isDriver)
        if (isPatched) {
            CancelDeclineReasonUtil.showCancellationReasonBSDialog(rideOptionID, "", 2,
                    this, parentFragmentManager, false)
        } else {
            presenter.cancelRideOptionId(rideOptionID, null, null)
        }

    }

    private fun removeListeners() {
        presenter.removeFBListeners()
    }

    /**
     * Does nothing when meta is null; the header reports its clicks back to this fragment.
     */
    private fun setupHeader(data: Meta?) {
        data ?: return
        header.setupHeaderView(data.rideTime, data.srcAddress.addressDetails, data.destAddress.addressDetails, this)
    }

    private fun setupOfferPanel(data: BestOfferResponse?) {
        offerView.initializeOfferPanelText(data, isDriver, this)
    }

    /**
     * The click listener is attached before the visibility decision, so it is ready whenever the
     * button shows. Without a selected filter, the button hides when results number fewer than
     * meta.sortFilterEnableCount. For example, an enable count of 3 with 2 results hides it. Once
     * a filter is selected it always shows, so the filter can be changed or cleared.
     */
    private fun setupSortFilter() {
        prefFilterMap = meta.userRideSetting
        btn_sorting_pax.setOnClickListener {
            presenter.getSortFilterData(searchFor)
        }
        when (isFilterSelected) {
            true -> view_selected_dot_pax.visibility = View.VISIBLE
            else -> view_selected_dot_pax.visibility = View.GONE
        }
        if (!isFilterSelected && (srpData.otherResults.size < meta.sortFilterEnableCount)) {
            hideSortFilterButton()
            return
        }
        showSortFilterButton()
    }

    /**
     * repeatCount -1 loops the animation until the user taps remove and hideCoachMark hides the
     * layout.
     */
    private fun showCoachMark() {
        ll_coach_mark.visibility = View.VISIBLE
        reject_coach_mark.repeatCount = -1
        reject_coach_mark.playAnimation()
        tv_remove_coach_mark.setOnClickListener { hideCoachMark() }
    }

    /**
     * Builds the intercity menu in code with orders 1 to 4. The third item is "Add Note" or "Edit
     * Note" depending on whether meta has notes, and both lead to processAddOREditNote.
     */
    private fun showInterCityMenu() {
        val popupMenu = PopupMenu(mContext, img_options)
        popupMenu.menu.add(Menu.FIRST, R.id.reschedule_ride, 1, "Reschedule")
        popupMenu.menu.add(Menu.FIRST, R.id.mi_edit_ride, 2, "Edit Ride")
        if (meta.rideNotes.isNullOrEmpty()) {
            popupMenu.menu.add(Menu.FIRST, R.id.mi_add_note, 3, "Add Note")
        } else {
            popupMenu.menu.add(Menu.FIRST, R.id.mi_edit_note, 3, "Edit Note")
        }
        popupMenu.menu.add(Menu.FIRST, R.id.mi_cancel, 4, "Cancel")
        popupMenu.setOnMenuItemClickListener {
            when (it.itemId) {
                R.id.reschedule_ride -> processRescheduleFlow()
                R.id.mi_add_note -> processAddOREditNote()
                R.id.mi_edit_note -> processAddOREditNote()
                R.id.mi_cancel -> processTripCancellation()
                R.id.mi_edit_ride -> processEditRide()
            }
            true
        }
        popupMenu.show()
    }

    /**
     * Inflates the driver or passenger menu resource and maps ids from both menus onto the same
     * handlers; an id not listed here does nothing.
     */
    private fun showIntraCityMenu() {
        val listener = object : PopupMenuUtils.Companion.Listner {
            override fun onMenuClicked(selectedMenuId: Int) {
                when (selectedMenuId) {
                    R.id.mi_share_ride -> {
                        navigateToFlywheelScreen(this@RpoolSRPFragment.getViewContext(), rideOptionID, meta.srcAddress.addressDetails, meta.destAddress.addressDetails, meta.rideTime)
                    }
                    R.id.mi_edit_ride, R.id.mi_edit_route -> processEditRide()
                    R.id.mi_reschedule_ride, R.id.reschedule_ride -> processRescheduleFlow()
                    R.id.menu_cancel, R.id.mi_cancel -> processTripCancellation()
                }
            }

        }
        val menu = when (isDriver) {
            true -> R.menu.menu_driver_srp
            false -> R.menu.menu_passenger_srp
        }
        PopupMenuUtils.showPopup(menu, mContext, listener, img_options)
    }

    /**
     * rideTime is in seconds and becomes milliseconds. A ride time already past is moved forward,
     * for example to now plus 300000 ms. The picker's lower bound is the current epoch.
     */
    private fun showRescheduleDialog(routePlanData: CreateRoutePlan, rideTime: Long) {
        val cal = Calendar.getInstance()
        var epoch = rideTime * 1000
        val current = System.currentTimeMillis()

        // a ride time already in the past moves to five minutes from now
        if (current > epoch) {
            epoch = current + (5 * 60 * 1000)
        }

        cal.timeInMillis = epoch
        DialogUtils.showCalendar(mContext, parentFragmentManager, cal.timeInMillis, DateUtils.getCurrentEpoch(), object : RpoolDateTimePicker.RpoolCalendarCallback {
            // The new plan copies the fetched plan's source, seats, ride type, destination,
            // vehicle, waypoints, intercity flag and fares, and takes the picked time. It is saved
            // with a last argument of false, while onEditRideConfirmed passes true.
            override fun onSuccess(epochTime: Long) {

                cal.timeInMillis = epochTime
                val epoch = DateUtils.getEpochFromCalender(cal)
                val createPlan = CreateRoutePlan(routePlanData.sourceAddress, epoch,
                        routePlanData.maxSeats, 0L, routePlanData.rideFor, routePlanData.destinationAddress,
                        emptyList(),
                        routePlanData.vehicleId,
                        wayPoints = routePlanData.wayPoints?.toMutableList(),
                        isInterCity = routePlanData.isInterCity,
                        farePKM = routePlanData.farePKM, farePerSeat = routePlanData.farePerSeat)
                presenter.updateRoutePlan(createPlan, true, rideOptionID, false)
            }
        })
    }

    private fun showSortFilterButton() {
        btn_sorting_pax.visibility = View.VISIBLE
    }

    /**
     * A verified user gets no banner, and the shadow shows instead. An unverified user gets the
     * dialog automatically once, sees the banner on every resume, and can tap it to reopen the
     * dialog. The banner analytics event is sent on each of those resumes.
     */
    private fun showUnverifiedBanner() {
        val preferenceData = SharedPreferenceManager.getUserStatus()
        if (RpoolUtils.isUserVerified(preferenceData.userStatus)) {
            unverified_banner.gone()
            shadow.visible()
            return
        }

        if (isUnverifiedBSVisible.not()) {
            isUnverifiedBSVisible = true
            DialogUtils.openVerificationDialogIfUnverified(parentFragmentManager, preferenceData, isDriver)
        }

        unverified_banner.visible()
        shadow.gone()

        unverified_banner.setOnClickListener {
            DialogUtils.openVerificationDialogIfUnverified(parentFragmentManager, preferenceData, isDriver)
        }

        if (isDriver) {
            rPoolGAEvents.sendOnClickEvent("rPoolDriverUnverifiedBannerClick", false)
        } else {
            rPoolGAEvents.sendOnClickEvent("rPoolPaxUnverifiedBannerClick", false)
        }

    }

    /**
     * Of the four callbacks, the first two re-enable the slider. The third receives the location
     * and either asks the presenter to check the trip or shows the enable-GPS toast. The fourth
     * re-enables the slider and toasts the message, ignoring a null message.
     */
    private fun startTrip(rideId: String) {
        checkGPSStatusAndProceed(getViewContext(), parentFragmentManager,
                {
                    slider.setSliderView(true)
                }, {
            slider.setSliderView(true)
        },
                { location ->
                    if (location != null) {
                        // When DraneTec gives no device id, an empty string is sent.
                        presenter.checkTripBeforeStart(rideId, DraneTecUpstreamManager.getDeviceIdFromDranetec(mContext) ?: "", location)
                    } else {
                        L.showToastAlways(getViewContext(), getString(R.string.enable_gps_title))
                    }
                }, { msg ->
            msg?.let {
                slider.setSliderView(true)
                L.showToastAlways(getViewContext(), msg)
            }
        })
    }

    override fun getViewContext(): Context {
        return mContext
    }

    /**
     * requireView fails without a view, so presenter callbacks that arrive while the fragment is
     * not added are dropped here.
     */
    override fun hideRefreshLoader() {
        if (!isAdded) {
            return
        }
        loader.visibility = View.GONE
        loader_animation.pauseAnimation()
    }

    /**
     * Starts the offer panel collapse and slides the sort button 400 pixels down, then hides the
     * panel and shows the divider; showViews reverses each step.
     */
    override fun hideViews() {
        offerView.animate().scaleY(0F).interpolator = AccelerateInterpolator(2.0F)
        btn_sorting_pax.animate().translationY(400F).interpolator = AccelerateInterpolator(2.0F)
        offerView.visibility = View.GONE
        offerDivider.visibility = View.VISIBLE
    }

    override fun noInternet() {
        RbSnackbar.displaySnackbarError(root, getString(R.string.wheels_internet_error), 0)
    }

    /**
     * The message and ride ids are not used; only the payment linker dialog opens.
     */
    override fun notEnoughPointsForRide(msg: String, dRideOptionId: String, pRideOptionId: String) {
        DialogUtils.showPaymentLinkerDialog(parentFragmentManager)
    }

    /**
     * Order matters: handleIntent sets rideOptionID and isDriver, then initDefaultPage prepares
     * the pages and checkCovid the flag. The presenter must exist before initUI sends the first
     * load. The first tab's title depends on isDriver, and the listeners start last.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        handleIntent()
        initDefaultPage()
        checkCovid()
        presenter = SRPPresenter(this)
        initUI()

        //Setting the Fragment View Pager
        adapter = ViewPagerAdapter(childFragmentManager)

        adapter.addFragment(otherFragment, if (isDriver) getString(R.string.riders_en_route_text) else getString(R.string.rides_en_route_text))
        adapter.addFragment(invitedFragment, getString(R.string.invited_requested_text))
        rideOptions.adapter = adapter
        tabOptions.setupWithViewPager(rideOptions)
        initListeners()
    }

    /**
     * The branches run in order. Any RESULT_OK that carries data is taken as a sort and filter
     * result: the BUNDLE_FILTER_MAP extra is cast to SortfilterData and applied. A result code of
     * 9908 clears the filter. A preference result with RESULT_OK and no data only reloads.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            val bundle: Parcelable? = data.getParcelableExtra("BUNDLE_FILTER_MAP")
            selectedSortFilterData = bundle as SortfilterData
            isFilterSelected = true
            refreshSRP(true)
        } else if (resultCode == 9908) {
            clearFilter()
        } else if (requestCode == PREFERENCE_REQ_CODE && resultCode == Activity.RESULT_OK) {
            refreshSRP(true)
        }
    }

    /**
     * Shows a confirmation toast from a string resource and reloads with the loader.
     */
    override fun onAddNoteSuccess() {
        L.showToastAlways(mContext, getString(2131888567))
        refreshSRP(true)
    }

    override fun onAddPreferenceClick() {
        navigateToPreferenceFlow(mContext, PREFERENCE_REQ_CODE)
    }

    /**
     * Fragment.onAttach(Context) calls this overload with the host activity, so mActivity is set
     * during the super call in the other onAttach.
     */
    override fun onAttach(activity: Activity) {
        super.onAttach(activity)
        when (activity) {
            is RpoolDriverRideDetailsActivity -> mActivity = activity
            is RpoolSRPActivity -> mActivity = activity
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.mContext = context
    }

    override fun onBackClick() {
        activity?.onBackPressed()
    }

    override fun onCancelRideFailure(msg: String) {
        RbSnackbar.displaySnackbarError(root, msg, 0)
    }

    override fun onCancelRideSuccess() {
        activity?.onBackPressed()
    }

    /**
     * A reason without a driver ride option id cancels this ride with the chosen reasons.
     * Otherwise the patch gets the data's patch status, with role 2 and the reasons.
     */
    override fun onCancellationReasonClicked(data: CancellationDeclineData, reasons: List<Int>, otherReason: String?) {
        when {
            data.dRideOptionId.isNullOrEmpty() -> presenter.cancelRideOptionId(rideOptionID, reasons, otherReason)
            else -> presenter.updatePatchingWithStatus(data.dRideOptionId, data.paxRideOptionId, 2, data.patchStatus, false, reasons, otherReason)
        }

    }

    /**
     * Adds the covid safety sheet through the child fragment manager, allowing state loss, and
     * sends the banner click event.
     */
    override fun onCovidBannerClick() {
        CovidSRPSafetyBSDialog().apply {
            this@RpoolSRPFragment.childFragmentManager.beginTransaction().add(this, "RpoolCompleteVerificationDialog").commitAllowingStateLoss()
        }
        RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance().sendOnClickEvent("rPoolCovidSrpBannerClick")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.rpool_srp_fragment, container, false)
    }

    /**
     * The FB listeners are removed before the view goes, so node changes stop reaching refreshSRP.
     */
    override fun onDestroyView() {
        removeListeners()
        super.onDestroyView()
    }

    /**
     * Falls back to a generic confirmation text when msg is null; only the positive button saves
     * the plan, and the negative button does nothing.
     */
    override fun onEditRideConfirmed(msg: String?, createPlan: CreateRoutePlan) {
        rPoolGAEvents.sendOnClickEvent("rPoolPaxEditRideAfterPatchClick")
        DialogUtils.showConfirmationForEditRide(mContext, msg ?: getString(R.string.are_you_sure_want_to_confirm), parentFragmentManager, object : RpoolGenricDialog.RpoolGenricDialogCallback {
            override fun onPositiveButtonClicked() {
                presenter.updateRoutePlan(createPlan, true, rideOptionID, true)
                rPoolGAEvents.sendOnClickEvent("rPoolPaxEditRideConfirmationClick")
            }

            override fun onNegativeButtonClick() {

            }

        })
    }

    /**
     * Any change on the watched FB nodes reloads from the first pages without the loader.
     */
    override fun onFbNodeChange() {
        refreshSRP(false)
    }

    override fun onLoadMoreKnownRidersClick() {
        // A separate zero-limit map is built so unKnownRiderPage keeps its own paging state.
        val unknownRider = linkedMapOf<String, Int>()
        unknownRider["limit"] = 0
        unknownRider["offset"] = 0
        val currentKnownRiderOffset = knownRiderPage["offset"] ?: 0
        // Each tap moves the known-rider offset forward by its limit of 5, so
        // offsets run 0, 5, 10. The unknown-rider page is sent with limit 0, so only known riders
        // are asked for. No loader is shown, and the search counts as default only while no filter
        // is selected.
        knownRiderPage["offset"] = currentKnownRiderOffset + (knownRiderPage["limit"] ?: 0)
        makeSRPCall(knownRiderPage, unknownRider, false, true, false, !isFilterSelected, false)
        rPoolGAEvents.sendOnClickEvent(if (isDriver)
            "rPoolDriverSrpViewMoreClick"
        else
            "rPoolPaxSrpViewMoreClick")
    }

    /**
     * Merges a known-rider page in place of the "view more" row. For example, with [K1..K5,
     * ViewMore, U1] the index is 5. The new data is cut down to known riders and their ViewMore,
     * the old ViewMore is removed, and the new rows go in at 5, ahead of U1. Without a ViewMore
     * row nothing is merged, but the tab still redraws.
     */
    override fun onLoadNextPageSuccess(data: SRPTransformedData) {
        val index = srpData.otherResults.indexOfFirst { x: Any -> x is KnownRiderViewMore }
        if (index != -1) {
            data.otherResults.removeAll { it !is KnownRiderEntity && it !is KnownRiderViewMore }
            srpData.otherResults.removeAll { it is KnownRiderViewMore }
            srpData.otherResults.addAll(index, data.otherResults)
        }
        otherFragment.updateUI(srpData.otherResults.toMutableList(), false)
    }

    /**
     * Reads meta, so it needs a completed load; intercity rides get the code-built menu and others
     * the resource menu.
     */
    override fun onMenuClick() {
        if (meta.isInterCity) {
            showInterCityMenu()
        } else {
            showIntraCityMenu()
        }
    }

    override fun onMessageClick() {
        rPoolGAEvents.sendOnClickEventWithData("rPoolChatHistoryFromPassengerSRPClick", "rPoolChatHistoryFromPassengerSRPClick", "", 0)
        rPoolGAEvents.sendEventForChatClicked("rPoolSrpChatTap", isDriver)
        navigateToChatHistory(mContext)
    }

    /**
     * Does nothing without offer data, or when the user status check fails. Applying and removing
     * a coupon both store the offer in the presenter, reload and redraw the panel with that offer.
     */
    override fun onOfferPanelClick() {
        val coupounData = presenter.getOfferRecordData()
        if (coupounData != null) {
            val status = RpoolUserStatusResponse(meta.userStatus, "", meta.isPhotoUpdated)
            if (!DialogUtils.checkUserStatusForOffer(status, parentFragmentManager)) {
                return
            }
            DialogUtils.showApplyOfferBSDialog(coupounData, rideOptionID, isDriver, parentFragmentManager, object : RpoolOffersBSDialogFragment.RpoolOffersCallback {
                override fun onProceed(offer: BestOfferResponse?) {
                    L.showToastAlways(context, getString(R.string.offer_code_applied_successfully, offer?.offerCode))
                    presenter.setAppliedCouponDetails(offer)
                    refreshSRP(true)
                    setupOfferPanel(offer)
                }

                override fun onRemoveApplyCoupon(offer: BestOfferResponse?) {
                    presenter.setAppliedCouponDetails(offer)
                    refreshSRP(true)
                    setupOfferPanel(offer)
                }
            })
        }
    }

    /**
     * Keeps only the unknown riders from the new page and appends them after the existing rows.
     */
    override fun onPaginationSuccess(data: SRPTransformedData) {
        data.otherResults.removeAll { it !is UnknownRiderEntity }
        srpData.otherResults.addAll(data.otherResults)
        otherFragment.updateUI(srpData.otherResults.toMutableList(), false)
    }

    /**
     * 1 shows the invite snackbar, 2 leaves for the ride details, 3 shows the decline snackbar,
     * and any other value does nothing.
     */
    override fun onPatchRequestOrAcceptSuccess(requestForStatus: Int) {
        when (requestForStatus) {
            1 -> RbSnackbar.displaySnackbarPositive(root, getString(R.string.passenger_invite), 0)
            2 -> openRideDetailsScreen()
            3 -> RbSnackbar.displaySnackbarPositive(root, "Declined Successfully...", 0)
        }
    }

    /**
     * Closes the request list dialog if it is showing, then sends the reminder to the given
     * recipients.
     */
    override fun onRemindClick(to: List<String>) {
        val fragment = parentFragmentManager.findFragmentByTag("request_list_dialog") as SRPRequestListsView?
        fragment?.dismissAllowingStateLoss()
        presenter.remind(rideOptionID, to, searchFor)
        rPoolGAEvents.sendOnClickEvent(if (isDriver)
            "rPoolDriverSrpRemindClick"
        else
            "rPoolPaxSrpRemindClick")
    }

    override fun onRemindSuccess() {
        RbSnackbar.displaySnackbarPositive(root, "Reminded Successfully...", 0)
    }

    override fun onRequestAcceptPatchFail(errorMessage: String) {
        showSnackMessage(errorMessage)
    }

    /**
     * Moves both the tab indicator and the pager to the first tab.
     */
    override fun onRequestNow() {
        tabOptions.setScrollPosition(0, 0f, true)
        rideOptions.setCurrentItem(0, true)
    }

    override fun onResume() {
        super.onResume()
        showUnverifiedBanner()
    }

    /**
     * Only action 1 is checked for verification; an unverified user goes through
     * openUnverifiedFlow, which may run the action later from its "not now" button.
     */
    override fun onRiderActionClick(actionType: Int, requestKey: String, responseKey: String) {
        if (1 == actionType) {
            if (!RpoolUtils.isUserVerified(meta.userStatus)) {
                openUnverifiedFlow(actionType, requestKey, responseKey, meta.userStatus, meta.isPhotoUpdated)
                return
            }
        }
        performRiderAction(actionType, requestKey, responseKey)
    }

    /**
     * The picker starts from meta's ride time, not from the fetched plan's.
     */
    override fun onRoutePlanSuccess(routePlanData: CreateRoutePlan) {
        showRescheduleDialog(routePlanData, meta.rideTime)
    }

    /**
     * Sends a RpoolNordaliaEvent with the ride's addresses and time, then opens the other rider's
     * detail screen. A driver passes (responseKey, requestKey), and a passenger passes
     * (requestKey, responseKey).
     */
    override fun onSRPCardClick(requestKey: String, responseKey: String, patchStatus: Int, isInvited: Boolean) {
        if (isDriver) {
            val isAlreadyAccepted = srpData.isAlreadyAccepted
            val address1 = srpData.meta?.srcAddress?.addressName ?: ""
            val address2 = srpData.meta?.destAddress?.addressName ?: ""
            val time = srpData.meta?.rideTime ?: 0L
            RpoolNordaliaEvent.sendEventOnOfferRidePaxDetailsToNordalia("28", responseKey, requestKey, patchStatus, isInvited, isAlreadyAccepted, address1, address2, time)
            navigateToPassengerDetailScreen(mContext, responseKey, requestKey, patchStatus, isInvited, srpData.isAlreadyAccepted)
        } else {
            val isAlreadyAccepted = srpData.isAlreadyAccepted
            val address1 = srpData.meta?.srcAddress?.addressName ?: ""
            val address2 = srpData.meta?.destAddress?.addressName ?: ""
            val time = srpData.meta?.rideTime ?: 0L
            RpoolNordaliaEvent.sendEventOnFindRideDriverDetailsToNordalia("27", requestKey, responseKey, patchStatus, isInvited, isAlreadyAccepted, address1, address2, time)
            navigateToDriverDetailScreen(mContext, requestKey, responseKey, patchStatus, isInvited, srpData.isAlreadyAccepted)
        }
    }

    /**
     * Shows the error, stops both tabs' refresh indicators and closes the host.
     */
    override fun onSRPFailure(errorMessage: String) {
        showSnackMessage(errorMessage)
        otherFragment.setRefreshing(false)
        invitedFragment.setRefreshing(false)
        activity?.finish()
    }

    /**
     * Main result handler: it stores the data, sets the header and tabs, and chooses the driver or
     * passenger setup. It also decides the coach mark, the tab selection and the shadow, and sends
     * the match count analytics.
     */
    override fun onSRPSuccess(data: SRPTransformedData) {
        if (!isAdded) {
            return
        }
        if (adapter == null) {
            navigateToRPOOlHomeScreen(requireContext())
            return
        }
        srpData = data
        val riderTitle = if (isDriver) getString(R.string.riders_en_route_text) else getString(R.string.rides_en_route_text)
        // meta changes only when the response carries one. The first tab's title gets the
        // unpatched count, so a count of 4 gives the en-route text followed by "(4)".
        data.meta?.let {
            meta = it
            adapter.setPageTitle(0, riderTitle + "(" + it.totalUnPatchedCnt + ")")
            adapter.notifyDataSetChanged()
            rPoolGAEvents.sendEventFromAllScreens(meta.srcAddress.addressDetails, meta.destAddress.addressDetails, meta.isInterCity, meta.userStatus, meta.userCategory, meta.userPreviousActiveStatus)
        }
        // An accepted ride leaves for the details screen only inside RpoolSRPActivity, and only
        // when the arguments allow it.
        if (data.isAlreadyAccepted) {
            if (mActivity is RpoolSRPActivity && openDetailsScreen) {
                openRideDetailsScreen()
            }
        }
        // RpoolDriverRideDetailsActivity receives every result as well.
        if (mActivity is RpoolDriverRideDetailsActivity) {
            (mActivity as RpoolDriverRideDetailsActivity).onSRPSuccess(data)
        }
        setupHeader(meta)
        setupOfferPanel(data.bestOfferResp)
        setupSortFilter()
        if (isDriver) {
            if (srpData.isAlreadyAccepted) {
                this.showRefreshView()
            }
            loadDriverConfig()
        } else {
            loadPassengerConfig()
        }

        otherFragment.updateUI(srpData.otherResults.toMutableList(), false)
        invitedFragment.updateUI(srpData.invitedResults.toMutableList(), true)
        // The stored count is how many more non-empty loads show the coach mark; a count of 2
        // shows it on the next two such loads, then it stays hidden.
        val count = SharedPreferenceManager.getRpoolSRPBannerShownCount()
        if (srpData.otherResults.isNotEmpty() || srpData.invitedResults.isNotEmpty()) {
            if (count > 0) {
                showCoachMark()
                SharedPreferenceManager.setRpoolSRPBannerShownCount(count - 1)
            }
        }

        // With invited results, the second tab is selected after 500 ms.
        if (srpData.invitedResults.isNotEmpty()) {
            rideOptions.postDelayed({
                tabOptions.setScrollPosition(1, 0f, true)
                rideOptions.setCurrentItem(1, true)
            }
            , 500)
        }

        // Without the covid feature the shadow always shows. With it, the shadow shows for empty
        // results or an intercity ride and hides otherwise; a null meta here throws
        // NullPointerException.
        if (isCovidAvailable) {
            if (srpData.otherResults.isEmpty() && srpData.invitedResults.isEmpty()) {
                shadow.visible()
            } else {
                if (srpData.meta?.isInterCity ?: throw NullPointerException()) {
                    shadow.visible()
                } else {
                    shadow.gone()
                }
            }
        } else {
            shadow.visible()
        }

        if (isDriver) {

            // Known and unknown counts include only entities whose isDriver matches the role.
            // sameCompany counts every KnownRiderEntity plus the unknown riders marked
            // ofSameCompany.
            val knownRiders = data.otherResults.filter {
                (it is KnownRiderEntity && it.isDriver)
            }.size

            val unknownRiders = data.otherResults.filter {
                (it is UnknownRiderEntity && it.isDriver)
            }.size

            val sameCompany = data.otherResults.filter {
                (it is KnownRiderEntity) || (it is UnknownRiderEntity && it.data.ofSameCompany && it.isDriver)
            }.size

            rPoolGAEvents.sendEventForMatchCount("rPoolDriverSrpCountBifurcation", data.otherResults.size, knownRiders)
            rPoolGAEvents.sendOnClickEventWithData("rPoolDriverSrpSameOrgCount", sameCompany)
            rPoolGAEvents.sendOnClickEventWithData("rPoolDriverSrpCount", data.otherResults.size)
            val address1 = data.meta?.srcAddress?.addressName ?: ""
            val address2 = data.meta?.destAddress?.addressName ?: ""
            val seats = data.meta?.seats ?: 0
            RpoolNordaliaEvent.sendOfferRideSRPEventToNordalia("25", rideOptionID, address1, address2, seats, data.otherResults.size, knownRiders, unknownRiders)
        } else {

            val knownRiders = data.otherResults.filter {
                (it is KnownRiderEntity && !it.isDriver)
            }.size

            val unknownRiders = data.otherResults.filter {
                (it is UnknownRiderEntity && !it.isDriver)
            }.size

            val sameCompany = data.otherResults.filter {
                (it is KnownRiderEntity) || (it is UnknownRiderEntity && it.data.ofSameCompany && !it.isDriver)
            }.size

            rPoolGAEvents.sendEventForMatchCount("rPoolPaxSrpCountBifurcation", data.otherResults.size, knownRiders)
            rPoolGAEvents.sendOnClickEventWithData("rPoolPaxSrpSameOrgCount", sameCompany)
            rPoolGAEvents.sendOnClickEventWithData("rPoolPaxSrpCount", data.otherResults.size)
            val address1 = data.meta?.srcAddress?.addressName ?: ""
            val address2 = data.meta?.destAddress?.addressName ?: ""
            val seats = data.meta?.seats ?: 0
            RpoolNordaliaEvent.sendEventForPaxSRPToNordalia("26", rideOptionID, address1, address2, seats, data.otherResults.size, knownRiders, unknownRiders)
        }
    }

    /**
     * Only an active or in-review user starts the trip; for any other status the swipe does
     * nothing.
     */
    override fun onSwipeConfirm() {
        val preferenceData = SharedPreferenceManager.getUserStatus()
        if ((preferenceData.userStatus == USER_ACTIVATION_STATUS.USER_ACTIVE.statusCode) ||
                (preferenceData.userStatus == USER_ACTIVATION_STATUS.USER_IN_REVIEW.statusCode)) {
            startTrip(rideOptionID)
            rPoolGAEvents.sendOnClickEvent("rPoolDriverTripStartClick")
        }
    }

    override fun onTripEndFromDriverShowTripSummary() {}

    /**
     * Re-enables the slider and resets its tag and text to the step that failed, start or end.
     */
    override fun onTripStartOrEndFailure(isStartFailure: Boolean) {
        slider.setSliderView(true)
        if (isStartFailure) {
            slider.tag = "start"
            slider.setText(getString(R.string.text_start_trip))
        } else {
            slider.tag = "end"
            slider.setText(getString(R.string.text_end_trip))
        }
    }

    override fun onTripStartSuccess() {
        navigateToPassengerRequestListForDriver(mContext, rideOptionID, meta.seats)
        activity?.finish()
    }

    override fun onUpdateFail(msg: String) {
        showSnackMessage(msg)
    }

    /**
     * The new id replaces rideOptionID, so the reload with the loader fetches the rescheduled
     * ride.
     */
    override fun onUpdateSuccess(newRideOptionId: String) {
        L.showToastAlways(mContext, getString(R.string.reschedule_success))
        this.rideOptionID = newRideOptionId
        refreshSRP(true)
    }

    /**
     * Opens the full request list built from the first MyRequestsEntity in the invited results,
     * treating a missing intercity flag as false; without one nothing opens.
     */
    override fun onViewAllRequestedClick() {
        val fragment = SRPRequestListsView()
        val myrequested = srpData.invitedResults.firstOrNull { x -> x is MyRequestsEntity }
        if (myrequested != null) {
            fragment.init(Transformer.transform(myrequested as MyRequestsEntity, searchFor, srpData.meta?.isInterCity
                    ?: false).toMutableList(), this,
                    isCovidAvailable)
            fragment.show(parentFragmentManager, "request_list_dialog")
        }
    }

    /**
     * A response without guide data shows a generic error toast instead of the guideline screen.
     */
    override fun onViewGuidelinesSuccess(data: StateTravelGuidelinesResponse) {
        if (data.guide != null) {
            InterCityGuidelineFragment.newInstance(destState, data ).show(childFragmentManager, "interCityGuidelineFragment")
        } else {
            L.showToastAlways(getViewContext(), getString(R.string.something_went_wrong_please_try_again))
        }
    }

    override fun openViewGuidelines(destState: String) {
        rPoolGAEvents.sendOnClickEvent("rPoolInterCityEpassClick")
        presenter.getStateTravelGuideLine(destState)
    }

    /**
     * Every refresh restarts both pages at offset 0, so rows merged by load-more or pagination are
     * replaced by the first slice.
     */
    override fun refreshSRP(showLoader: Boolean) {
        initDefaultPage()
        makeSRPCall(knownRiderPage, unKnownRiderPage, true, false, false, !isFilterSelected, showLoader)
    }

    /**
     * Empty notes are neither reported nor saved.
     */
    override fun saveNotes(rideOptionId: String, notes: String) {
        if (notes.isEmpty())
            return
        if (isDriver)
            rPoolGAEvents.sendOnClickEvent("rPoolDriverNotesAdded")
        else
            rPoolGAEvents.sendOnClickEvent("rPoolPaxNotesAdded")
        presenter.saveInterCityNotes(rideOptionId, notes)
    }

    /**
     * The presenter's sort and filter options open the filter screen with the current selection;
     * its result returns to onActivityResult.
     */
    override fun setSortFilterData(dataRes: SortFilterResponse) {
        navigateToSortFilterActivity(mContext, dataRes, prefFilterMap, selectedSortFilterData, isInterCity, PREFERENCE_REQ_CODE)
    }

    /**
     * Loops the loader animation until hideRefreshLoader pauses it; calls made while the fragment
     * is not added are ignored.
     */
    override fun showRefreshLoader(msg: String) {
        if (!isAdded) {
            return
        }
        loader.visibility = View.VISIBLE
        loader_animation.repeatCount = -1
        loader_animation.playAnimation()
    }

    /**
     * For an accepted driver ride, the header shows its refresh icon instead of the message icon.
     */
    fun showRefreshView(){
        header?.let {
            val img = header.findViewById<ImageView>(R.id.img_refresh)
            img.visibility = View.VISIBLE
            header.findViewById<ImageView>(R.id.img_message).visibility = View.GONE
        }

    }

    /**
     * A null message shows nothing.
     */
    override fun showSnackMessage(msg: String?) {
        if (msg != null) {
            RbSnackbar.displaySnackbarInfo(root, msg, 0)
        }
    }

    override fun showViews() {
        offerView.animate().scaleY(1F).interpolator = DecelerateInterpolator(2.0F)
        btn_sorting_pax.animate().translationY(0F).interpolator = DecelerateInterpolator(2.0F)
        offerView.visibility = View.VISIBLE
        offerDivider.visibility = View.GONE
    }

    override fun unableToGetRoutePlanDetails(msg: String) {
        showSnackMessage(msg)
    }
}

// Views of rpool_srp_fragment, looked up by id in place of the synthetic view properties.
private val RpoolSRPFragment.btn_sorting_pax get() = requireView().findViewById<Button>(R.id.btn_sorting_pax)
/**
 * Each access calls findViewById again on requireView, which throws IllegalStateException when the
 * fragment has no view.
 */
private val RpoolSRPFragment.header get() = requireView().findViewById<SRPHeaderView>(R.id.header)
private val RpoolSRPFragment.img_options get() = requireView().findViewById<View>(R.id.img_options)
private val RpoolSRPFragment.ll_coach_mark get() = requireView().findViewById<LinearLayout>(R.id.ll_coach_mark)
private val RpoolSRPFragment.loader get() = requireView().findViewById<View>(R.id.loader)
private val RpoolSRPFragment.loader_animation get() = requireView().findViewById<LottieAnimationView>(R.id.loader_animation)
private val RpoolSRPFragment.offerDivider get() = requireView().findViewById<View>(R.id.offerDivider)
private val RpoolSRPFragment.offerView get() = requireView().findViewById<SRPOfferView>(R.id.offerView)
private val RpoolSRPFragment.reject_coach_mark get() = requireView().findViewById<LottieAnimationView>(R.id.reject_coach_mark)
private val RpoolSRPFragment.rideOptions get() = requireView().findViewById<ViewPager>(R.id.rideOptions)
private val RpoolSRPFragment.root get() = requireView().findViewById<View>(R.id.root)
private val RpoolSRPFragment.shadow get() = requireView().findViewById<View>(R.id.shadow)
private val RpoolSRPFragment.slider get() = requireView().findViewById<SliderButton>(R.id.slider)
private val RpoolSRPFragment.tv_remove_coach_mark get() = requireView().findViewById<TextView>(R.id.tv_remove_coach_mark)
private val RpoolSRPFragment.unverified_banner get() = requireView().findViewById<View>(R.id.unverified_banner)
private val RpoolSRPFragment.view_selected_dot_pax get() = requireView().findViewById<View>(R.id.view_selected_dot_pax)
private val RpoolSRPFragment.tabOptions get() = requireView().findViewById<TabLayout>(R.id.tabOptions)

/**
 * Holds the edit-flow routing used by processEditRide.
 */
object SRPUtils {

    /**
     * Opens the ride's plan for editing: searchFor 1 (a driver's ride) is the offer-ride flow and 2
     * the find-ride flow, the RIDE_TYPE values of the edit screen.
     */
    fun decideOnEditFlow(context: Context, rideOptionId: String, searchFor: Int) {
        navigateToEditRoutePlan(context, rideOptionId, searchFor, true)
    }
}

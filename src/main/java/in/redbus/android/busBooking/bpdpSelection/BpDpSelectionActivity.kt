/*
 * Runs the screen where a traveller picks a boarding point and a dropping point for the chosen
 * bus. It reads the bus and seat layout from the launching intent, puts preferred, closest or
 * filter-matched points at the top of the lists, and shows the lists in a ViewPager of up to two
 * pages. loadScreen clears or restores the points held in BookingDataStore and ends by calling
 * onNewIntent, which lets the view model rewrite the seat layout before setupPages builds the
 * adapter. While the activity is started, taps on a point arrive as EventBus LocationPointSelected
 * events; onMessageEvent stores the point in the single-trip or round-trip store, sends analytics,
 * and then switches page or hands off to the booking flow. The view model's screenState flow
 * drives the progress dialog, the red-deal pricing and the retry after a seat layout refresh.
 */
package `in`.redbus.android.busBooking.bpdpSelection

import android.app.ProgressDialog
import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.graphics.PorterDuff
import android.os.Bundle
import android.os.Parcelable
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import androidx.viewpager.widget.ViewPager
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.core.entities.common.BoardingPointData
import com.lorralin.core.entities.seat.PrimoText
import com.lorralin.core.entities.seat.SeatLayoutData
import com.lorralin.core.entities.srp.search.P42
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.compose.theme.RedBusTheme
import `in`.redbus.android.busBooking.ConsentDialogInterface
import `in`.redbus.android.busBooking.searchv3.ConnectingRoutesHelper
import `in`.redbus.android.busBooking.searchv3.view.BPDPLayOverInfoComponent
import `in`.redbus.android.busBooking.seatLayoutBottomSheet.BusFeaturesFragment
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.BookingDataStore.BookingType
import `in`.redbus.android.data.objects.Events
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.data.objects.seat.FeatureCard
import `in`.redbus.android.databinding.ActivityBpDpSelectionBinding
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.common.FenbenorUtils
import `in`.redbus.android.pokus.Pokus
import `in`.redbus.android.root.TransactionalActivity
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.ET
import `in`.redbus.android.util.LocationUtils
import `in`.redbus.android.util.Utils
import `in`.redbus.android.util.animations.RBAnimationUtils
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Also serves as the consent dialog callback: onConsentSelected makes the same hand-off to
 * busBookingFlow that proceedToCustomerInfo makes when no dialog is needed.
 */
class BpDpSelectionActivity : TransactionalActivity(), ConsentDialogInterface {

    /**
     * Inflated in onCreate before anything else touches it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var binding: ActivityBpDpSelectionBinding

    /**
     * Filled from the intent extras in initFromBundle; a null bus skips the merge and
     * prioritisation branches in setupPages.
     */
    internal var selectedBus: BusData? = null
    /**
     * Set twice in onCreate (directly from the intent, then in initFromBundle), replaced by the
     * view model's modified copy in onNewIntent, and its point lists are swapped for reordered
     * lists in setupPages and mergeBpDP.
     */
    internal var seatLayoutData: SeatLayoutData? = null
    /**
     * Start as the points passed in the extras; onMessageEvent replaces them with the tapped point
     * and gives it a "name,city" label.
     */
    internal var selectedBoardingPoint: BoardingPointData? = null
    internal var selectedDroppingPoint: BoardingPointData? = null
    /**
     * Created in setupPages. onMessageEvent dereferences it with !!, so point events are expected
     * only after the pages exist.
     */
    private var viewPagerAdapter: BpDpViewPagerAdapter? = null
    private var featureCard: FeatureCard? = null
    /**
     * 1001 while the boarding section is shown and 1002 while the dropping section is shown, set
     * in showPointSection; proceedToCustomerInfo sends "Cust info Loaded" only for 1002.
     */
    private var pageType = 0
    /**
     * Written only in the closest-points branch of mergeBpDP, which runs only when preferredCount
     * is 0, so it holds 0 there; onMessageEvent requires it to be 0 before it counts a tap as
     * "Closest BP Tapped".
     */
    private var previousPreferredCount: Int = 0
    /**
     * Number of leading boarding points that were moved to the front (personalised, closest or
     * LMB-filter matches). The adapter receives it, and onMessageEvent compares the tapped
     * position against it to tell preferred taps from general ones.
     */
    private var preferredCount = 0
    /**
     * Number of personalised dropping points that mergeBpDP put in front of the dropping list;
     * passed to the adapter with preferredCount.
     */
    private var preferredDpCount = 0
    /**
     * Created lazily by showProgressBar and reused after that; null until the first Loading state.
     */
    private var progressDialog: ProgressDialog? = null
    /**
     * 0 when the extra is absent; forwarded unchanged to onBpDpSelected together with
     * discountText.
     */
    private var lmrdExpiryEpoch: Long = 0L
    private var discountText: String? = null

    /**
     * Scoped to this activity. The factory builds the instance through BpDpViewModelCreator, so it
     * survives configuration changes along with its screenState.
     */
    internal val viewModel: BpDpSelectionViewModel by viewModels {
        viewModelFactory { initializer { BpDpViewModelCreator() } }
    }
    /**
     * Public accessor for the view model; the activity's own code calls it instead of reading the
     * property.
     */
    fun getViewModel(): BpDpSelectionViewModel = viewModel

    /**
     * Set again to "General" on every boarding tap and raised to "Closest" or "Preferred" by the
     * classification in onMessageEvent; it is sent with "BP selected" and later with "Cust info
     * Loaded".
     */
    private var trackingValue = "General"

    /**
     * The exit animation is applied after super.finish() so it covers this activity's closing
     * transition.
     */
    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
    }

    /**
     * Hides the OTG banner with a shrink animation and logs that the user tapped to close it.
     */
    fun detachOTG() {
        RBAnimationUtils.hideViewWithShrinkAnim(
            binding.otgBanner.root, 800, 0
        )
        RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.sendOTGCloseTapEvent()
    }

    /**
     * Collection runs in lifecycleScope, so it stops when the activity is destroyed.
     * SeatLayoutRefreshed calls moveToNextStep, so the seat layout fetch requested in
     * proceedToCustomerInfo ends by re-entering the proceed flow. Every state other than the three
     * named ones only hides the dialog.
     */
    private fun initObservers() {
        lifecycleScope.launch {
            getViewModel().screenState.collect { state ->
                when (state) {
                    is BpDpScreenState.Loading -> showProgressBar()
                    is BpDpScreenState.RedDealsLoaded -> {
                        hideProgressBar()
                        showDiscPercentage(state.discPercentage)
                        showTransactionInfo(
                            state.seatCount,
                            state.seatNumbers,
                            state.fare,
                            state.discountedFare
                        )
                    }
                    is BpDpScreenState.SeatLayoutRefreshed -> {
                        hideProgressBar()
                        moveToNextStep()
                    }
                    else -> hideProgressBar()
                }
            }
        }
    }

    /**
     * The dialog is built once and can be cancelled with back; the isShowing check stops repeated
     * Loading states from calling show on a dialog that is already visible.
     */
    internal fun showProgressBar() {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this).apply { setCancelable(true) }
            progressDialog?.setProgressStyle(ProgressDialog.STYLE_SPINNER)
            progressDialog?.setMessage(getString(R.string.loading_text))
        }
        if (progressDialog?.isShowing == false) {
            progressDialog?.show()
        }
    }

    /**
     * Does nothing if the dialog was never created or is not showing; onDestroy also calls it so
     * no showing dialog outlives the window.
     */
    internal fun hideProgressBar() {
        if (progressDialog?.isShowing == true) {
            progressDialog?.dismiss()
        }
    }

    /**
     * A null or empty percentage hides the red-deal strip; otherwise the strip is shown centred
     * with 10 dp vertical padding.
     */
    internal fun showDiscPercentage(discPercentage: String?) {
        if (discPercentage.isNullOrEmpty()) {
            binding.bpDpRedDealsLayout.root.gone()
        } else {
            binding.bpDpRedDealsLayout.root.visible()
            binding.bpDpRedDealsLayout.root.gravity = Gravity.CENTER_HORIZONTAL
            binding.bpDpRedDealsLayout.root.setPadding(0, 10.toPx(), 0, 10.toPx())
            binding.bpDpRedDealsLayout.root.setBackgroundColor(
                ContextCompat.getColor(this, R.color.dbt_expired)
            )
            // The percent sign goes in as a format argument. The span then draws the first seven
            // characters of the formatted string in the brand colour, whatever the length of the
            // discount value.
            val offerText = SpannableString(getString(R.string.text_reddeal_off, discPercentage, "%"))
            offerText.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(this, R.color.brand_color)),
                0,
                7,
                Spannable.SPAN_EXCLUSIVE_INCLUSIVE
            )
            binding.bpDpRedDealsLayout.textBpDpOffer.text = offerText
        }
    }

    /**
     * Shows the bottom price bar. For example, seatCount 2 with seatNumbers "L1,L2" gives "2 "
     * plus the plural word from R.plurals.text_seats, and that word plus " : L1,L2". When
     * discountedFare is null or empty, fare becomes the final price and the base price is hidden;
     * otherwise discountedFare is the final price and fare is shown beside it.
     */
    internal fun showTransactionInfo(
        seatCount: Int,
        seatNumbers: String?,
        fare: String?,
        discountedFare: String?,
    ) {
        binding.bottomLayout.visible()
        binding.layoutRedDealsPrice.visible()
        binding.proceedButton.visible()
        binding.txtCountSeat.text =
            seatCount.toString() + " " + resources.getQuantityString(R.plurals.text_seats, seatCount)
        binding.txtSeatNo.text =
            resources.getQuantityString(R.plurals.text_seats, seatCount) + " : " + seatNumbers
        if (discountedFare.isNullOrEmpty()) {
            binding.txtFinalPrice.text = fare
            binding.txtBasePrice.gone()
        } else {
            binding.txtFinalPrice.text = discountedFare
            binding.txtBasePrice.text = fare
            binding.txtBasePrice.visible()
            // strike through the original fare
            binding.txtBasePrice.paintFlags = binding.txtBasePrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }
    }

    /**
     * Asks the LMB container to redraw its data; called when the dropping page is selected in the
     * LMB flow.
     */
    private fun setLMTData() {
        binding.lmbNextBpContainer.setData()
    }

    /**
     * Returns true when no seats are recorded, so the red-deal banner checks also pass with an
     * empty selection. Otherwise it returns true as soon as any selected seat has discountPrice
     * above 0. Seats with prices 0 and 50 give true; seats with prices 0 and 0 give false.
     */
    private fun hasDiscountedSeatsSelected(): Boolean {
        val selectedSeats = BookingDataStore.getInstance().selectedSeats
        if (selectedSeats.isNullOrEmpty()) {
            return true
        }
        selectedSeats.forEach { if (it.discountPrice > 0) return true }
        return false
    }

    /**
     * type 1001 handles boarding points and 1002 handles dropping points. A non-empty personalised
     * list is flagged and put in front of the layout's list. If the boarding list is empty and
     * nothing is preferred yet, up to three closest points are put in front instead. Boarding
     * calls always end with two tracking events.
     */
    private fun mergeBpDP(type: Int, list: MutableList<BoardingPointData>?) {
        var closestPresent = false
        var isMerged = false
        // Both callers in setupPages pass toMutableList() copies, so prepending to the list does
        // not alter the list still held in seatLayoutData until the assignment below.
        if (!list.isNullOrEmpty()) {
            for (point in list) {
                when (type) {
                    1001 -> point.isPerzBp = true
                    1002 -> point.isPerzDp = true
                }
            }
            // If seatLayoutData is null, the points are still flagged, but nothing is merged and
            // the counts stay unchanged.
            if (type == 1001 && seatLayoutData != null) {
                preferredCount = list.size
                // For example, 2 personalised points and 10 layout points give a 12-item list with
                // the personalised ones first, and preferredCount becomes 2.
                list.addAll(seatLayoutData!!.boardingPoints)
                seatLayoutData!!.boardingPoints = list
            } else if (type == 1002 && seatLayoutData != null) {
                preferredDpCount = list.size
                list.addAll(seatLayoutData!!.droppingPoints)
                seatLayoutData!!.droppingPoints = list
            }

        } else if (type == 1001 && preferredCount == 0) {
            // Keeps only points that have a distance label and a distance value under 100000,
            // ordered nearest first.
            val bpListWithValidDistance = seatLayoutData!!.boardingPoints
                .filter { it.distanceFromUserLocationText != null }
                .filter { it.distanceFromUserLocationValue < 100000L }
                .sortedBy { it.distanceFromUserLocationValue }
            if (bpListWithValidDistance.isNotEmpty()) {
                closestPresent = true
                previousPreferredCount = preferredCount
                // At most three closest points are promoted: 5 valid points give preferredCount 3,
                // and 2 valid points give 2.
                preferredCount = kotlin.math.min(bpListWithValidDistance.size, 3)
                // The closest points are added to the front of a copy from toMutableList(), and
                // that copy replaces seatLayoutData.boardingPoints.
                val mergedBoardingPoints = seatLayoutData!!.boardingPoints.toMutableList()
                mergedBoardingPoints.addAll(
                    0,
                    bpListWithValidDistance.take(preferredCount).sortedBy { it.distanceFromUserLocationValue }
                )
                // The promoted points stay in their original positions as well, so each of them
                // appears twice in the new list, first in front and again further down.
                seatLayoutData!!.boardingPoints = mergedBoardingPoints
                isMerged = true
            }
        }
        // "preferredBPshown" is reported only when personalised points raised preferredCount and
        // the closest-points merge did not run. For example, 2 personalised points give shown; the
        // closest fallback gives isMerged true and therefore not shown; no points of either kind
        // leave preferredCount 0 and also give not shown.
        if (type == 1001) {
            val slValue = if (preferredCount > 0 && !isMerged) {
                "preferredBPshown"
            } else {
                "preferredBPNotShown"
            }
            val map = hashMapOf("sl_values" to slValue)
            trackClosestBpEvent("BP screen loaded", map)
            val closestShownMap = hashMapOf(
                "sl_values" to if (closestPresent) {
                    "Closest BPs shown"
                } else {
                    "Closest BPs not shown"
                }
            )
            // A separate event records whether the closest-points fallback put any points in
            // front.
            trackClosestBpEvent("is closest BP shown", closestShownMap)
        }
    }

    /**
     * Proceed to next step if user select both boarding & dropping point
     */
    internal fun moveToNextStep() {
        // Uses the round-trip store when either round-trip flag is set and the single-trip store
        // otherwise, the same choice onMessageEvent makes when it reads the dropping point.
        val bookingDataStore = if (!BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection
            && !BookingDataStore.getRoundTripBookingDataStore().isRTCRoundTripSelection
        ) {
            BookingDataStore.getInstance()
        } else {
            BookingDataStore.getRoundTripBookingDataStore()
        }
        // With a dropping point already stored the flow moves on; without one, the pager switches
        // to the dropping page so the user picks one first.
        if (bookingDataStore.droppingPoint != null) {
            proceedToCustomerInfo()
        } else {
            setDroppingPointEnable()
        }
    }

    /**
     * Has three outcomes: refetch the seat layout for a merged bus, show the consent dialog, or
     * hand the selection to busBookingFlow.onBpDpSelected.
     */
    private fun proceedToCustomerInfo() {
        // Seat layout not yet refreshed for a merged bus: fetch it again first.
        if (!getViewModel().isSLDaraRefreshed() && Pokus.tupleMergeExpVariant == "V2" && selectedBus?.isMerge == true) {
            // Only the presence of the RESCHEDULEDATA extra is passed on. The fetch result comes
            // back as SeatLayoutRefreshed in initObservers, which calls moveToNextStep and so
            // returns here.
            val hasRescheduleData =
                intent.getParcelableExtra<Parcelable?>("RESCHEDULEDATA") != null
            getViewModel().fetchSeatLayout(hasRescheduleData)
            return
        }
        // The last argument is 1 when consent was already given and 0 otherwise. Passing this
        // activity as the callback makes onConsentSelected continue the hand-off after the user
        // answers.
        if (Utils.shouldShowConsentDialog(selectedBus)) {
            Utils.showConsentDialog(
                this,
                selectedBus,
                this,
                if (Utils.isConsentAlreadyGiven()) {
                    1
                } else 0
            )
            RBAnalyticsEventDispatcher.getInstance().busSearchScreenEvents
                .sendConsentDialogShownEvent()
        } else {
            // Defaults used when p42 is absent: rbProgram 0, lady next to male false, ladies
            // booking double seats true, offer not applicable. onConsentSelected repeats this same
            // mapping, so a change to one must be made in both.
            val p42: P42? = seatLayoutData?.p42
            val forcedSeats: String? = p42?.getforcedSeats()
            val rbProgram = p42?.rbProgram ?: 0
            val isAllowLady = p42?.isAllowLadyNextToMale ?: false
            val isAllowDouble = p42?.isAllowLadiesToBookDoubleSeats ?: true
            val isOfferApplicable = seatLayoutData?.isOfferApplicable ?: false
            busBookingFlow.onBpDpSelected(
                this, forcedSeats, seatLayoutData?.mpaxPreData, rbProgram, isAllowLady,
                isAllowDouble, isOfferApplicable, intent.getBooleanExtra(
                    IS_REFUND_GUARANTEE_AVAILABLE,
                    false
                ),
                getViewModel().getRedDealsData(), discountText, lmrdExpiryEpoch
            )
            // Only when the dropping section is showing does it record that customer info loaded,
            // tagged with the trackingValue from the last boarding tap.
            if (pageType == 1002) {
                val map = HashMap<String, Any>().apply {
                    this["screenName"] = "Cust info"
                    this["sl_values"] = trackingValue
                }
                trackClosestBpEvent("Cust info Loaded", map)
            }

        }
    }

    /**
     * Extras that are absent become null, apart from lmrdExpiryEpoch, which falls back to 0. The
     * SEAT_LAYOUT key is the same one onCreate reads just before, so seatLayoutData is overwritten
     * with the same extra.
     */
    override fun initFromBundle(extras: Bundle) {
        selectedBus = extras.getParcelable<BusData?>("SELECTED_BUS")
        selectedBoardingPoint = extras.getParcelable<BoardingPointData?>(SELECTED_BOARDING_POINT)
        seatLayoutData = extras.getParcelable<SeatLayoutData?>(SEAT_LAYOUT)
        selectedDroppingPoint = extras.getParcelable<BoardingPointData?>(SELECTED_DROPPING_POINT)
        featureCard = extras.getParcelable<FeatureCard?>("featureCard")
        discountText = extras.getString(DISCOUNT_TEXT, null)
        lmrdExpiryEpoch = extras.getLong(LMRD_EXPIRY_EPOCH, 0L)
    }

    /**
     * Moves every point whose bpIdentifier equals bpIdentifier to the front and keeps the relative
     * order within both groups. For example, identifiers [A, B, A, C] with A give [A, A, B, C] and
     * preferredCount 2; with no match the list is unchanged and preferredCount becomes 0.
     */
    private fun prioritizeBoardingPoints(
        bpIdentifier: String?,
        boardingPoints: MutableList<BoardingPointData>,
    ) {
        val prioritized = mutableListOf<BoardingPointData>()

        // Extract matching elements and store them in a new list
        boardingPoints.iterator().apply {
            while (hasNext()) {
                val bpData = next()
                if (bpIdentifier == bpData.bpIdentifier) {
                    remove()
                    prioritized.add(bpData) // Store prioritized elements
                }
            }
        }

        // Insert prioritized elements at the start of boardingPoints
        boardingPoints.addAll(0, prioritized)
        preferredCount = prioritized.size
    }

    /**
     * Hides the price bar and the red-deal strip; called when a tapped boarding point has no
     * red-deal offer.
     */
    internal fun hideTransactionInfo() {
        binding.bottomLayout.gone()
        binding.layoutRedDealsPrice.gone()
        binding.bpDpRedDealsLayout.root.gone()
    }

    /**
     * Works on a copy, so the caller's map is left unchanged. It adds "Bp selection" as screenName
     * unless the caller supplied one, the click label, the experiment variant from the second item
     * of the pair, the user type, and whether fine location permission is granted as "true" or
     * "false".
     */
    private fun trackClosestBpEvent(clicks: String, map: Map<String, Any?>) {
        val eventData = HashMap<String, Any?>(map)
        if (!map.containsKey("screenName")) {
            eventData["screenName"] = "Bp selection"
        }
        eventData["sl_clicks"] = clicks
        val pair = Pokus.isLocationBasedNearbyBpDisplayEnabled()
        eventData["variantName"] = pair.second
        eventData["userType"] = AuthUtils.getUserType()
        val check = LocationUtils.isFineLocationPermissionGranted(this)
        eventData["type"] = check.toString()
        AnalyticsEngine.getInstance().pushEvent("ab_exp_ClosestBP", eventData)
    }

    /**
     * Forces ROUND_TRIP when the round-trip selection flag is set. A normal booking clears each
     * single-trip point unless the intent marks it as matched, and also clears the round-trip
     * points; a round-trip booking clears only the round-trip points. The block that runs when
     * shouldAvoidBpDpReset is false applies the same single-trip clearing again.
     */
    override fun loadScreen() {
        super.loadScreen()
        var bookingType: BookingType = busBookingFlow.bookingDataStore.bookingType
        if (BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection) {
            bookingType = BookingType.ROUND_TRIP
        }
        if (bookingType == BookingType.NORMAL && !BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection) {
            if (!intent.getBooleanExtra(IS_BP_MATCHED, false)) {
                BookingDataStore.getInstance().setBoardingPoint(null)
            }
            if (!intent.getBooleanExtra(IS_DP_MATCHED, false)) {
                BookingDataStore.getInstance().setDroppingPoint(null)
            }
            BookingDataStore.getRoundTripBookingDataStore().boardingPoint = null
            BookingDataStore.getRoundTripBookingDataStore().droppingPoint = null
        }
        if (bookingType == BookingType.ROUND_TRIP) {
            BookingDataStore.getRoundTripBookingDataStore().boardingPoint = null
            BookingDataStore.getRoundTripBookingDataStore().droppingPoint = null
        }
        // Any non-normal booking shows "Done" as the label of the next button.
        if (!busBookingFlow.bookingDataStore.isNormalBooking) {
            binding.textNext.text = "Done"
        }
        if (!BookingDataStore.getInstance().shouldAvoidBpDpReset) {
            if (bookingType == BookingType.NORMAL) {
                if (!intent.getBooleanExtra(IS_BP_MATCHED, false)) {
                    BookingDataStore.getInstance().setBoardingPoint(null)
                }
                if (!intent.getBooleanExtra(IS_DP_MATCHED, false)) {
                    BookingDataStore.getInstance().setDroppingPoint(null)
                }
            }
            if (!busBookingFlow.bookingDataStore.isNormalBooking) {
                binding.textNext.text = "Done"
            }
        }
        var boardingPoints: MutableList<BoardingPointData>?
        var droppingPoints: MutableList<BoardingPointData>?

        if (selectedBus?.run { isBpDpRequired || isMerge } == true) {
            boardingPoints = selectedBus?.boardingPointsList
            droppingPoints = selectedBus?.droppingPointsList
        } else {
            // Without a seat layout the screen goes straight to onNewIntent, which skips the
            // highlighting of stored points and the transaction info check below.
            if (seatLayoutData == null) {
                onNewIntent(intent)
                return
            }
            boardingPoints = seatLayoutData!!.boardingPoints.toMutableList()
            droppingPoints = seatLayoutData!!.droppingPoints.toMutableList()
        }

        // Matches the stored boarding point by boardingPointId, marks it selected and puts its
        // name in the header. For BP/DP-required or merged buses the next button appears only if a
        // dropping point is stored too.
        val nullableBoardingPoint: BoardingPointData? =
            busBookingFlow.bookingDataStore?.nullableBoardingPoint
        nullableBoardingPoint?.let { itp ->
            boardingPoints?.forEach {
                if (it.boardingPointId == itp.boardingPointId) {
                    it.setIsSelected(true)
                    binding.textBoardingPoint.text = it.vbpname
                    if (selectedBus?.run { isBpDpRequired || isMerge } == true) {
                        if (busBookingFlow.bookingDataStore?.droppingPoint != null) {
                            binding.textNext.visibility = View.VISIBLE
                        }
                    } else {
                        binding.textNext.visibility = View.VISIBLE
                    }
                }
            }
        }
        // Same matching for the stored dropping point; here the next button appears only if a
        // boarding point is also stored.
        val nullableDroppingPoint: BoardingPointData? =
            busBookingFlow.bookingDataStore?.nullableDroppingPoint
        nullableDroppingPoint?.let { idp ->
            if (droppingPoints != null && droppingPoints.isNotEmpty()) {
                droppingPoints.forEach {
                    if (it.boardingPointId == idp.boardingPointId) {
                        it.setIsSelected(true)
                        binding.textDroppingPoint.text = it.vbpname
                        if (busBookingFlow.bookingDataStore?.boardingPoint != null) {
                            binding.textNext.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
        // The view model decides from the boarding list whether to show transaction info;
        // onNewIntent then builds the pages.
        getViewModel().shouldShowTransactionInfo(boardingPoints!!)
        onNewIntent(intent)
    }

    /**
     * Shows the chosen section's indicator with a slide animation, hides the other one, records
     * pageType and logs a screen name from the feature config. The two branches check the flags in
     * different orders: with seat progress and bottom sheet both enabled, boarding logs
     * "BpSelection_C" and dropping logs "DpSelection".
     */
    private fun showPointSection(layoutId: Int) {
        when (layoutId) {

            R.id.layout_boarding_point -> {
                binding.layoutBpIndicator.root.visibility = View.VISIBLE
                binding.layoutDpIndicator.root.visibility = View.GONE
                val slideInLeftAnimation: Animation =
                    AnimationUtils.loadAnimation(this, R.anim.slide_in_right)
                slideInLeftAnimation.isFillEnabled = true
                binding.layoutBpIndicator.root.startAnimation(slideInLeftAnimation)
                pageType = 1001
                if (MemCache.getFeatureConfig().isSeatProgressEnabled) {
                    BusEvents.gaOpenScreen("BpSelection_C")
                } else if (MemCache.getFeatureConfig().isSeatLayoutBottomSheetEnabled()) {
                    BusEvents.gaOpenScreen("BpSelection")
                } else {
                    BusEvents.gaOpenScreen("BpSelection_B")
                }
                // The red-deal banner display event needs the RD-as-promo config, a valid campaign
                // on the bus, and hasDiscountedSeatsSelected, which is also true when no seats are
                // recorded.
                if (MemCache.getFeatureConfig().isShowRdAsPromo()) {
                    val rbpCampaign = selectedBus?.rbpCampaign
                    if (rbpCampaign?.isValid() == true && hasDiscountedSeatsSelected()) {
                        RBAnalyticsEventDispatcher.getInstance()
                            .busSeatLayoutEvents
                            .sendBPRedDealBannerDisplayEvent()
                    }
                }
            }

            R.id.layout_dropping_point -> {
                binding.layoutDpIndicator.root.visibility = View.VISIBLE
                binding.layoutBpIndicator.root.visibility = View.GONE
                val slideInLeftAnimation: Animation =
                    AnimationUtils.loadAnimation(this, R.anim.slide_in_left)
                slideInLeftAnimation.isFillEnabled = true
                binding.layoutDpIndicator.root.startAnimation(slideInLeftAnimation)
                pageType = 1002
                if (MemCache.getFeatureConfig().isSeatLayoutBottomSheetEnabled()) {
                    BusEvents.gaOpenScreen("DpSelection")
                } else if (MemCache.getFeatureConfig().isSeatProgressEnabled) {
                    BusEvents.gaOpenScreen("DpSelection_C")
                } else {
                    BusEvents.gaOpenScreen("DpSelection_B")
                }
                if (MemCache.getFeatureConfig().isShowRdAsPromo()) {
                    val rbpCampaign = selectedBus?.rbpCampaign
                    if (rbpCampaign?.isValid() == true && hasDiscountedSeatsSelected()) {
                        RBAnalyticsEventDispatcher.getInstance()
                            .busSeatLayoutEvents
                            .sendDPRedDealBannerDisplayEvent()
                    }
                }
            }
        }
    }

    /**
     * Always opens on the boarding section. All reordering must finish before the adapter is
     * built, because the adapter receives the seat layout and the preferred counts as they are at
     * that moment.
     */
    private fun setupPages() {
        showPointSection(R.id.layout_boarding_point)
        RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents
            .sendBoardingPointSectionAppearEvent()

        val lmbFlow = BookingDataStore.getInstance().isLMBFlow
        if (selectedBus?.getPackageInfo() != null
            && selectedBus?.getPackageInfo()?.id?.let { it > 0 } == true
        ) {
            //is Pkg
            RBAnalyticsEventDispatcher.getInstance().packageEvents.packageBPEvent()
        }
        // In the LMB flow with a filter, boarding points matching the filter id are moved to the
        // front. That happens in the seat layout list for ordinary buses and in the bus's own list
        // for BP/DP-required or merged buses; only ordinary buses then merge personalised dropping
        // points.
        if (lmbFlow && BookingDataStore.getInstance().selectedLMBFilter != null) {
            if (!selectedBus!!.isBpDpRequired && !selectedBus!!.isMerge) {
                val mutableBoardingPoints =
                    seatLayoutData?.boardingPoints?.toMutableList()
                if (mutableBoardingPoints != null) {
                    seatLayoutData?.let { seatLayout ->
                        prioritizeBoardingPoints(
                            BookingDataStore.getInstance().selectedLMBFilter!!.id.toString(),
                            mutableBoardingPoints
                        )
                        seatLayout.boardingPoints = mutableBoardingPoints
                    }
                }
            } else selectedBus?.let {
                val boardingPoints = it.boardingPointsList
                if (boardingPoints != null) {
                    prioritizeBoardingPoints(
                        BookingDataStore.getInstance().selectedLMBFilter!!.id.toString(),
                        boardingPoints
                    )
                    it.boardingPointsList = boardingPoints
                }
            }
            if (selectedBus != null && !selectedBus!!.isBpDpRequired && !selectedBus!!.isMerge) {
                mergeBpDP(
                    1002,
                    seatLayoutData?.perzDroppingPoint?.toMutableList()
                )
            }
        } else if (selectedBus?.isBpDpRequired == false && selectedBus?.isMerge == false && seatLayoutData != null) {
                val perzBoardingPoint: MutableList<BoardingPointData>? =
                    seatLayoutData!!.perzBoardingPoint?.toMutableList()
                mergeBpDP(1001, perzBoardingPoint)
                val perzDroppingPoint: MutableList<BoardingPointData>? =
                    seatLayoutData!!.perzDroppingPoint?.toMutableList()
                mergeBpDP(1002, perzDroppingPoint)
        }
        viewPagerAdapter = BpDpViewPagerAdapter(
            supportFragmentManager, selectedBus, seatLayoutData, preferredCount, preferredDpCount
            , featureCard
        )
        binding.viewPagerBpDpPoint.adapter = viewPagerAdapter
        binding.layoutBpDpHeader.visibility = View.GONE
        // A one-page adapter uses the single-section header and indicator, and a boarding tap then
        // proceeds directly; two pages use the combined BP/DP header.
        if (viewPagerAdapter!!.count == 1) {
            binding.layoutOnlyBpHeader.visibility = View.VISIBLE
            binding.layoutOnlyDpIndicator.root.visibility = View.VISIBLE
            binding.layoutBpDpHeader.visibility = View.GONE
        } else {
            binding.layoutBpDpHeader.visibility = View.VISIBLE
            binding.layoutOnlyBpHeader.visibility = View.GONE
            binding.layoutOnlyDpIndicator.root.visibility = View.GONE
        }
        binding.viewPagerBpDpPoint.addOnPageChangeListener(onPageChangeListener)

        // The proceed button is left hidden only when both the bus's boarding list and the seat
        // layout's boarding list are null or empty.
        val boardingPointsList = selectedBus?.boardingPointsList
        if (boardingPointsList.isNullOrEmpty()) {
            if (seatLayoutData?.boardingPoints.isNullOrEmpty()) {
                return
            }
        }
        binding.proceedButton.visibility = View.VISIBLE
    }

    /**
     * Page 0 is boarding and page 1 is dropping; each selection shows the matching section. In the
     * LMB flow the LMB container is hidden on the boarding page and shown and refreshed on the
     * dropping page.
     */
    private val onPageChangeListener = object : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) = Unit

        override fun onPageScrollStateChanged(state: Int) = Unit

        override fun onPageSelected(position: Int) {
            when (position) {
                0 -> {
                    if (binding.lmbNextBpContainer.isLMBFlow()) {
                        binding.lmbNextBpContainer.visibility = View.GONE
                    }
                    showPointSection(R.id.layout_boarding_point)
                }

                1 -> {
                    if (binding.lmbNextBpContainer.isLMBFlow()) {
                        binding.lmbNextBpContainer.visibility = View.VISIBLE
                        setLMTData()
                    }
                    showPointSection(R.id.layout_dropping_point)
                }
            }
        }
    }

    /**
     * After the back navigation, a merged bus loses its newRouteId, so the route choice made for
     * this screen is not carried back.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (selectedBus?.isMerge == true) {
            selectedBus?.newRouteId = null
        }
    }

    /**
     * Makes the same onBpDpSelected call as proceedToCustomerInfo's final branch, with the same
     * defaults, but without the "Cust info Loaded" event.
     */
    override fun onConsentSelected(context: Context) {
        val p42: P42? = seatLayoutData?.p42
        val forcedSeats: String? = p42?.getforcedSeats()
        val rbProgram = p42?.rbProgram ?: 0
        val isAllowLady = p42?.isAllowLadyNextToMale ?: false
        val isAllowDouble = p42?.isAllowLadiesToBookDoubleSeats ?: true
        val isOfferApplicable = seatLayoutData?.isOfferApplicable ?: false
        busBookingFlow.onBpDpSelected(
            this, forcedSeats, seatLayoutData?.mpaxPreData, rbProgram, isAllowLady,
            isAllowDouble, isOfferApplicable, intent.getBooleanExtra(
                IS_REFUND_GUARANTEE_AVAILABLE,
                false
            ),
            getViewModel().getRedDealsData(), discountText, lmrdExpiryEpoch
        )
    }

    /**
     * Observers start right after the layout is inflated because they write to the binding. The
     * booking store is restored from the saved state before any of its values are read below.
     */
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBpDpSelectionBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initObservers()
        lifecycleScope.launch { BpDpLifecycleObserver(this@BpDpSelectionActivity).observe() }
        busBookingFlow.bookingDataStore.handleOnRestoreSavedInstance(savedInstanceState)
        val page1 = getString(R.string.screen_choose_seat)
        // The second toolbar step label is the BP/DP screen title with the literal prefix "3. ".
        val page2 = String.format("3. %1\$s", getString(R.string.screen_select_bp_dp))
        val page3 = getString(R.string.screen_customer_info)
        initialiseToolBar(binding.customAppBarLayout, page1, page2, page3)

        setSupportActionBar(binding.toolbar)
        // For the IND, PER and COL country codes only, the status bar and toolbar are white with
        // dark status bar icons, the title and next text turn black, and the back icon is tinted
        // black.
        if (AppUtils.getAppCountryISO() == "IND" || AppUtils.getAppCountryISO() == "PER"
            || AppUtils.getAppCountryISO() == "COL"
        ) {
            window.apply {
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                statusBarColor = ContextCompat.getColor(this@BpDpSelectionActivity, R.color.white)
            }

            // updating color to white for toolbar and layout
            binding.toolbar.setBackgroundColor(
                ContextCompat.getColor(App.getContext(), R.color.white)
            )
            binding.customAppBarLayout.setBackgroundColor(
                ContextCompat.getColor(App.getContext(), R.color.white)
            )

            // updating the toolbar text color
            binding.textTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20f)
            binding.textTitle.setTextColor(ContextCompat.getColor(this, R.color.black))
            binding.textNext.setTextColor(ContextCompat.getColor(this, R.color.black))

            // updating back button background and color
            binding.imgBack.setBackgroundColor(
                ContextCompat.getColor(App.getContext(), R.color.white)
            )
            binding.imgBack.setColorFilter(
                ContextCompat.getColor(this, R.color.black),
                PorterDuff.Mode.SRC_IN
            )
        }
        seatLayoutData = intent.getParcelableExtra<Parcelable?>(SEAT_LAYOUT) as SeatLayoutData?
        val extras = intent.extras
        if (extras != null) {
            initFromBundle(extras)
        }
        // Title cities start from the bus's src and dst. When the round-trip store is in use, its
        // parent city names replace them if both are non-empty; otherwise the single-trip store's
        // names are used if both are non-empty. The result looks like "src to dst", with the
        // to_lower_case string between single spaces.
        var src = ""
        var dst = ""
        if (selectedBus != null) {
            src = selectedBus?.src?:""
            dst = selectedBus?.dst?:""
        }
        if ((BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection
                    || BookingDataStore.getRoundTripBookingDataStore().isRTCRoundTripSelection)
            && (BookingDataStore.getRoundTripBookingDataStore().sourceCity != null && BookingDataStore.getRoundTripBookingDataStore().destCity != null)
            && (BookingDataStore.getRoundTripBookingDataStore().sourceCity!!.parentCityName != null && BookingDataStore.getRoundTripBookingDataStore().destCity!!.parentCityName != null)
            && !BookingDataStore.getRoundTripBookingDataStore().sourceCity!!.parentCityName
                .isEmpty() && !BookingDataStore.getRoundTripBookingDataStore().destCity!!.parentCityName
                .isEmpty()
        ) {
            src = BookingDataStore.getRoundTripBookingDataStore().sourceCity!!.parentCityName
            dst = BookingDataStore.getRoundTripBookingDataStore().destCity!!.parentCityName
        } else if (BookingDataStore.getInstance().sourceCity != null && BookingDataStore.getInstance().destCity != null
            && BookingDataStore.getInstance().sourceCity.parentCityName != null && BookingDataStore.getInstance().destCity.parentCityName != null
            && !BookingDataStore.getInstance().sourceCity.parentCityName.isEmpty() && !BookingDataStore.getInstance().destCity.parentCityName.isEmpty()
        ) {
            src = BookingDataStore.getInstance().sourceCity.parentCityName
            dst = BookingDataStore.getInstance().destCity.parentCityName
        }
        // The Compose promo header and its separator appear only under the same three conditions
        // that gate the red-deal banner events in showPointSection.
        if (MemCache.getFeatureConfig().isShowRdAsPromo()
            && selectedBus?.rbpCampaign?.isValid() == true
            && hasDiscountedSeatsSelected()
        ) {
            binding.bpDpPromoView.visible()
            binding.separatorPromoContent.visible()
            binding.bpDpPromoView.setContent {
                RedBusTheme {
                    BpDpPromoHeader(this@BpDpSelectionActivity).Content()
                }
            }
        } else {
            binding.bpDpPromoView.gone()
            binding.separatorPromoContent.gone()
        }
        binding.textTitle.text =
            StringBuilder(src ).append(' ')
                .append(getString(R.string.to_lower_case)).append(' ').append(dst).toString()
        // The validator's cleanup rule is assigned only when the layout provides one; nothing here
        // resets it otherwise.
        if (seatLayoutData != null && seatLayoutData?.bpDpCleanUpRule != null) {
            BpDpValidator.bpdpCleanupRule = seatLayoutData?.bpDpCleanUpRule!!
        }
        // rbProgram 2 marks a Primo bus
        if (seatLayoutData?.p42?.rbProgram == 2 && !Pokus.isPrimoHideABEnabled) {
            // Default title and subtitle strings are set first and replaced by primoText only when
            // it supplies text. The padding values are raw pixels, not dp.
            binding.otgBanner.root.visibility = View.VISIBLE
            binding.otgBanner.imageView2.setImageResource(R.drawable.ic_primo_logo)
            binding.otgBanner.root.setBackgroundColor(resources.getColor(R.color.colorPrimoBlue))
            binding.otgBanner.root.setPadding(0, 5, 0, 15)
            binding.otgBanner.textView2.text = getString(R.string.primo)
            val primoText: PrimoText? = seatLayoutData?.primoText
            if (primoText?.text != null) {
                binding.otgBanner.textView2.text = primoText.text
            }
            binding.otgBanner.textView7.text = getString(R.string.otg_no_extra_charge)
            if (primoText?.subtext != null) {
                binding.otgBanner.textView7.text = primoText.subtext
            }
            binding.otgBanner.textView7.setTextColor(resources.getColor(R.color.OTG_Yellow))
            RBAnalyticsEventDispatcher.getInstance().primoBusesEvents
                .primoBannerOnBPDPScreenShownEvent(BusFeaturesFragment.getUserBookingAndPersDetails())
        } else if (Utils.shouldOTGBannerShow()) {
            binding.otgBanner.root.visibility = View.VISIBLE
            binding.otgBanner.imageView2.setImageResource(R.drawable.ic_shield)
            RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.sendOTGShownEvent()
        } else {
            binding.otgBanner.root.visibility = View.GONE
        }
        if (BookingDataStore.getInstance().isLMBFlow) {
            RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.sendLMBInBpDpScreen()
        }
        // The in-transit notice is shown only when the selected bus in the booking store has a
        // non-empty in-transit source city name.
        val inTransitBusSourceCityName: CharSequence? = busBookingFlow?.bookingDataStore?.selectedBus?.inTransitBusSourceCityName
        if (!inTransitBusSourceCityName.isNullOrEmpty()) {
            binding.layoutInTransist.constraintLayoutIntransist.visible()
            binding.layoutInTransist.tvDepartFromSource.text = getString(
                R.string.bus_depart_from, busBookingFlow.bookingDataStore?.selectedBus?.inTransitBusSourceCityName ?: ""
            )
        }
        // The layover component is composed only when the first boReqParm entry carries
        // connectingRoutesInfo; its hours and city come from the helper, computed for the selected
        // bus in the booking store.
        selectedBus?.p42?.boReqParm?.first()?.connectingRoutesInfo?.let {
            binding.composeViewConnectingRoutes.setContent {
                ConnectingRoutesHelper.getConnectingRoutesScreenData(busBookingFlow.bookingDataStore?.selectedBus!!).apply {
                    BPDPLayOverInfoComponent(layoverHours, layoverCityName)
                }
            }
        }
        // Each control gets its own BpDpButtonClickListener, told apart by the integer passed with
        // it.
        binding.textNext.setOnClickListener(BpDpButtonClickListener(this, 0))
        binding.proceedButton.setOnClickListener(BpDpButtonClickListener(this, 1))
        binding.imgBack.setOnClickListener(BpDpButtonClickListener(this, 2))
        binding.otgBanner.imgClose.setOnClickListener(BpDpButtonClickListener(this, 3))
        binding.layoutBoardingPoint.setOnClickListener(
            BpDpButtonClickListener(
                this, 4
            )
        )
        binding.layoutDroppingPoint.setOnClickListener(
            BpDpButtonClickListener(
                this, 5
            )
        )
    }

    /**
     * Drawables under parent_view are unbound and the dialog dismissed before super.onDestroy, so
     * no showing dialog is left attached to the destroyed window.
     */
    override fun onDestroy() {
        Utils.unBindDrawables(findViewById(R.id.parent_view))
        hideProgressBar()
        super.onDestroy()
    }

    /**
     * Delivered on the main thread, and only between onStart and onStop while registered. type
     * 1001 is a boarding tap and 1002 is a dropping tap.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(locationPointSelected: Events.LocationPointSelected) {
        val point = locationPointSelected.locationPoint
        val type = locationPointSelected.type
        val position = locationPointSelected.position

        if (type == 1001) {
            var autoMove = false
            // For example, pickup text of 12 characters keeps the event's autoMove; text of 5
            // characters with extraRadius 2 gives false; any text with extraRadius 0 keeps the
            // event's autoMove.
            if ((!point.pickupLocationText.isNullOrEmpty() && point.pickupLocationText.length >= 10)
                || point.extraRadius <= 0) {
                // Move on automatically only when a pickup location text is present or no extra radius applies.
                autoMove = locationPointSelected.autoMove
            }
            // get global droppingPoint object to check drop location seleted or not
            val droppingPoint = if (BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection
                        || BookingDataStore.getRoundTripBookingDataStore().isRTCRoundTripSelection
            ) {
                BookingDataStore.getRoundTripBookingDataStore().droppingPoint
            } else {
                BookingDataStore.getInstance().droppingPoint
            }

            // The label becomes "vbpname,fromCity", which the boarding select event sends as
            // bpWithCityLocationName.
            selectedBoardingPoint = point
            if (seatLayoutData != null) {
                selectedBoardingPoint?.bpWithCityLocationName = selectedBoardingPoint?.vbpname + "," + seatLayoutData!!.fromCity
            }

            // Only isRoundTripSelection chooses the round-trip store here; the dropping point read
            // above also accepts the RTC round-trip flag.
            if (BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection) {
                BookingDataStore.getRoundTripBookingDataStore().boardingPoint = point
            } else {
                BookingDataStore.getInstance().setBoardingPoint(point)
            }
            if (autoMove) {
                if (selectedBus?.run { isBpDpRequired || isMerge } == true) {
                    if (busBookingFlow.bookingDataStore?.droppingPoint != null) {
                        binding.textNext.visibility = View.VISIBLE
                    }
                } else {
                    binding.textNext.visibility = View.VISIBLE
                }
            }
            ET.trackSeatLayoutProceedEvent()
            // Taps are classified by the first rule that matches: closest (distance label,
            // bpDpType 2, no earlier preferred count, position inside the promoted block), a point
            // matching the searched source city, a point matching the LMB filter, bpDpType 2, then
            // bpDpType 1. Only the closest rule, and the filter and bpDpType 1 rules inside
            // preferredCount, change trackingValue.
            trackingValue = "General"
            if (!point.distanceFromUserLocationText.isNullOrBlank() && point.bpDpType == 2 && previousPreferredCount == 0 &&
                position >= 0 && position < preferredCount ){
                RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.
                    sendPreferredBpDpGenericEvent(
                        "Closest BP Tapped",
                        "bpdpsearch"
                    )
                trackingValue = "Closest"
            } else if (point.bpIdentifier != null && point.bpIdentifier
                    .toLong() == busBookingFlow.bookingDataStore.sourceCity.cityId ) {
                RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.
                    sendPreferredBpDpGenericEvent(
                        "Preferred BP Tapped",
                        "bpdpsearch"
                    )

            } else if (BookingDataStore.getInstance().selectedLMBFilter != null && BookingDataStore.getInstance().selectedLMBFilter?.id == point.bpIdentifier?.toInt()  ||
                (BookingDataStore.getInstance().selectedLMBFilter != null && BookingDataStore.getInstance().selectedLMBFilter!!.id == point.boardingPointId)) {
                RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.
                sendPreferredBpDpGenericEvent(
                        "Preferred BP Tapped",
                        "bpdpfilter"
                    )
                if(position < preferredCount) {
                    trackingValue = "Preferred"
                }

            } else if (selectedBoardingPoint!!.bpDpType == 2) {

                RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.
                    sendPreferredBpDpGenericEvent(
                        "Preferred BP Tapped",
                        "Similar BP"
                    )
            } else if (selectedBoardingPoint!!.bpDpType == 1) {
                RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.sendPreferredBpTappedEvent()

                RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.
                    sendPreferredBpDpGenericEvent(
                        "Preferred BP Tapped",
                        "perz"
                    )
                if(position < preferredCount) {
                    trackingValue = "Preferred"
                }

            }
            // An extra radius means a pickup location was chosen, so its extra fare is logged.
            if (point.extraRadius > 0) {
                RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents
                    .sendPickupLocationSelected(point.extraFare)
            }
            RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents
                .sendBoardingPointSelectEvent(
                    point.bpWithCityLocationName,
                    point.getName(),
                    point.isPayAtBus
                )
            if (selectedBus?.getPackageInfo() != null
                && selectedBus?.getPackageInfo()?.id?.let { it > 0 } == true
            ) {
                //is Pkg
                RBAnalyticsEventDispatcher.getInstance().packageEvents.packageDPEvent()
            }
            binding.textBoardingPoint.text = point.getName()
            binding.textOnlyBoardingPoint.text = point.getName()
            if (point.lngType == 0 || point.lngType == 1) {
                RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.sendLoungeBPClickEvent()
            }
            val map = hashMapOf<String, Any>(
                "sl_values" to trackingValue)
            trackClosestBpEvent("BP selected", map)
            // With one page the flow proceeds right after a boarding tap. Otherwise, a point with
            // an offer id, a discount and an identifier fetches red deals, and the result returns
            // as RedDealsLoaded to fill the price bar.
            if (viewPagerAdapter!!.count == 1) {
                proceedToCustomerInfo()
            } else {
                val discount = point.discPercentage
                val bpid = point.bpIdentifier
                if (point.offerId > 0 && !discount.isNullOrEmpty() && !bpid.isNullOrEmpty()) {
                    val hasRescheduleData =
                        intent.getParcelableExtra<Parcelable?>("RESCHEDULEDATA") != null
                    getViewModel().getRedDeals(bpid, "", hasRescheduleData, discount)
                } else {
                    hideTransactionInfo()
                    // Associated dropping ids narrow page 1 only when a dropping page exists.
                    if (!point.assocBpDp.isNullOrEmpty()) {
                        if ((viewPagerAdapter?.count?:0) > 1) {
                            viewPagerAdapter?.filterLocationPoints(
                                point.assocBpDp, 1
                            )
                        }
                    }
                    // Auto-move proceeds only if a dropping point with a non-empty drop address is
                    // already stored; otherwise the pager switches to the dropping page.
                    if (autoMove) {
                        if (droppingPoint != null) {
                            if (!droppingPoint.dropLocationAddressText.isNullOrEmpty()) {
                                proceedToCustomerInfo()
                            } else {
                                setDroppingPointEnable()
                            }
                        } else {
                            setDroppingPointEnable()
                        }
                    }

                }
            }
            if(binding.lmbNextBpContainer.isLMBFlow()) {
                binding.lmbNextBpContainer.setData()
            }
        } else if (type == 1002) {
            // False only when the drop address is missing or shorter than 10 characters and
            // extraRadius is positive. For example, a 4-character address with radius 3 gives
            // false, while a 15-character address keeps the event's value.
            val autoMove =
                if (point.dropLocationAddressText.isNullOrEmpty() || (!point.dropLocationAddressText.isNullOrEmpty() && point.dropLocationAddressText.length < 10)) {
                    if (point.extraRadius > 0) {
                        false
                    } else {
                        locationPointSelected.autoMove
                    }
                } else {
                    locationPointSelected.autoMove
                }

            // The label becomes "vbpname,toCity" before the select events read it.
            selectedDroppingPoint = point
            if (seatLayoutData != null) {
                selectedDroppingPoint?.bpWithCityLocationName =
                    selectedDroppingPoint?.vbpname + "," + seatLayoutData!!.toCity
            }
            if (point.bpIdentifier != null && point.bpIdentifier
                    .toLong() == BookingDataStore.getInstance().destCity.cityId) {
                RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.
                sendPreferredBpDpGenericEvent(
                        "Preferred DP Tapped",
                        "bpdpsearch"
                    )

            }  else  if (BookingDataStore.getInstance().selectedLMBFilter != null && BookingDataStore.getInstance().selectedLMBFilter?.id == point.bpIdentifier?.toInt()  ||
                (BookingDataStore.getInstance().selectedLMBFilter != null && BookingDataStore.getInstance().selectedLMBFilter!!.id == point.boardingPointId)) {
                // The LMB filter match on a dropping point is logged under the label "Preferred DP
                // shown", not "Tapped".
                RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.
                sendPreferredBpDpGenericEvent(
                        "Preferred DP shown",
                        "bpdpfilter"
                    )

            }  else if (selectedDroppingPoint!!.bpDpType == 2) {
                RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.
                sendPreferredBpDpGenericEvent(
                        "Preferred DP Tapped",
                        "Similar DP"
                    )
            } else if (selectedDroppingPoint!!.bpDpType == 1) {
                RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.sendPreferredDpTappedEvent()
                RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents.
                sendPreferredBpDpGenericEvent(
                        "Preferred DP Tapped",
                        "perz"
                    )
            }
            if (BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection) {
                BookingDataStore.getRoundTripBookingDataStore().droppingPoint = point
            } else {
                BookingDataStore.getInstance().setDroppingPoint(point)
            }
            ET.trackSeatLayoutProceedEvent()
            RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents
                .sendDroppingPointSelectEvent(
                    selectedDroppingPoint!!.bpWithCityLocationName,
                    selectedDroppingPoint!!.name
                )
            if (point.extraRadius > 0) {
                RBAnalyticsEventDispatcher.getInstance().busSeatLayoutEvents
                    .sendDropLocationSelected(point.extraFare)
            }
            // The combined event reads the boarding point from the single-trip store. If that
            // point is missing, the access throws, the catch logs it, and the selection carries
            // on.
            try {
                val boardingPointData = BookingDataStore.getInstance().boardingPoint
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents
                    .sendBpDpSelectEvent(
                        boardingPointData.bpWithCityLocationName,
                        boardingPointData.name,
                        selectedDroppingPoint!!.bpWithCityLocationName,
                        selectedDroppingPoint!!.name
                    )
            } catch (e: java.lang.Exception) {
                Log.e("bus_seat_selected_bp_dp_point error", "" + e.message)
            }
            binding.textDroppingPoint.text = (point.name)
            // Associated boarding ids narrow page 0 whenever the adapter has at least one page.
            if (!point.assocBpDp.isNullOrEmpty()) {
                if ((viewPagerAdapter?.count ?: 0) > 0) {
                    viewPagerAdapter?.filterLocationPoints(
                        point.assocBpDp, 0
                    )
                }
            }

            // The selection proceeds only when a boarding point is stored and the booking is not
            // OTB. Without a boarding point, a toast asks for one and the pager returns to page 0.
            if (autoMove) {
                if (busBookingFlow.bookingDataStore?.boardingPoint != null) {
                    binding.textNext.visibility = View.VISIBLE
                }
                // check the selectedBP and move to next.
                if (busBookingFlow.bookingDataStore?.boardingPoint != null) {
                    if (!busBookingFlow.bookingDataStore!!.isOTBBooking) {
                        proceedToCustomerInfo()
                    }
                } else {
                    Toast.makeText(
                        this@BpDpSelectionActivity,
                        getString(R.string.select_boarding_first),
                        Toast.LENGTH_SHORT
                    ).show()
                    binding.viewPagerBpDpPoint.currentItem = 0
                }
            }
        }
    }

    /**
     * Works from the current seatLayoutData field, not from the new intent's extras. When a layout
     * exists, setupPages runs inside the view model's callback, after the modified layout has
     * replaced the field.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val paramSeatLayout: SeatLayoutData? = seatLayoutData
        if (paramSeatLayout != null) {
            getViewModel().getModifiedSeatLayoutData(paramSeatLayout) { modifiedSeatLayoutData ->
                seatLayoutData = modifiedSeatLayoutData
                setupPages()
            }
        } else {
            setupPages()
        }
    }

    /**
     * Restores BookingDataStore from the same bundle that onSaveInstanceState wrote, so the store
     * matches the recreated activity.
     */
    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        BookingDataStore.getInstance().handleOnRestoreSavedInstance(savedInstanceState)
        super.onRestoreInstanceState(savedInstanceState)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        BookingDataStore.getInstance().handleOnSaveInstanceState(outState)
        super.onSaveInstanceState(outState)
    }

    /**
     * The isRegistered check keeps a second onStart from registering twice; onStop unregisters, so
     * point taps are handled only while the activity is visible.
     */
    public override fun onStart() {
        super.onStart()
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        FenbenorUtils.logEvent("BPDPTUPLE")
    }

    public override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Callback contract for narrowing a list to the given point ids; the ids list and its entries
     * may be null.
     */
    interface UpdateLocationPoints {
        fun filterLocationPoints(bpIds: MutableList<Int?>?)
    }

    /**
     * showPointSection is called directly as well, so the header and pageType match even when the
     * pager is already on that page.
     */
    fun setBoardingPointEnable() {
        binding.viewPagerBpDpPoint.currentItem = 0
        showPointSection(R.id.layout_boarding_point)
    }

    fun setDroppingPointEnable() {
        binding.viewPagerBpDpPoint.currentItem = 1
        showPointSection(R.id.layout_dropping_point)
    }

    /**
     * Sends the experiment value for SEAT_PAYMENT_RDL_AB with the click name, yes/no flags for
     * rtc, LMB and popup, and the operator name only when it is not null.
     */
    fun seatLayoutPokusExperiment(
        busOperatorName: String?,
        rtc: Boolean,
        lmb: Boolean,
        eventName: String,
    ) {
        val map = HashMap<String, Any?>()
        map["ab_exp_values"] = Pokus.getPokusValueForKey("SEAT_PAYMENT_RDL_AB")
        map["ab_exp_clicks"] = eventName
        busOperatorName?.let { map["bus_operator"] = it }
        map["rtc"] = if (rtc) "yes" else "no"
        map["is_lmb"] = if (lmb) "yes" else "no"
        map["popup"] = if (BookingDataStore.getInstance().isPopupEnabled) "yes" else "no"
        AnalyticsEngine.getInstance().pushEvent("ab_exp_sl_rubicon", map)
    }

    /**
     * Intent extra keys this screen reads; a launcher must use the same strings for the values to
     * arrive.
     */
    companion object {
        const val SELECTED_BOARDING_POINT: String = "SELECTED_BOARDING_POINT"
        const val SELECTED_DROPPING_POINT: String = "SELECTED_DROPPING_POINT"
        const val SEAT_LAYOUT: String = "SEAT_LAYOUT"
        const val IS_REFUND_GUARANTEE_AVAILABLE: String = "isRefundGuaranteeAvailable"
        const val IS_BP_MATCHED: String = "isBpMatched"
        const val IS_DP_MATCHED: String = "isDpMatched"
        const val DISCOUNT_TEXT: String = "DISCOUNT_TEXT"
        const val LMRD_EXPIRY_EPOCH: String = "LMRD_EXPIRY_EPOCH"
    }

}

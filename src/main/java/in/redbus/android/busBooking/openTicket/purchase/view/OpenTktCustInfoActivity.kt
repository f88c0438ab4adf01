/*
 * Runs the screen where a buyer enters passenger details for an open ticket, shows its price,
 * date, boarding point, FAQs, testimonials, guidelines and opt-ins, and passes a validated
 * passenger list on to a payment activity. The activity is the view side of a presenter pair:
 * onCreate builds OpenTktCustInfoPresenter with this activity as its listener, the presenter calls
 * the override methods here, and click, back and callback handlers call back into the presenter.
 * Shared state lives in the BookingDataStore singleton (cities, date of journey, boarding and
 * dropping points), in the launching intent's extras, and in a few fields such as the last
 * passenger list and the proceed flag. A swipe-up bottom sheet gates many taps, so
 * initSwipeUpBottomSheet must run before anything reads bottomSheetBehavior. Views are reached
 * through the findViewById extension properties at the end of the file.
 */
package `in`.redbus.android.busBooking.openTicket.purchase.view

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.text.Html
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper

import com.crashlytics.android.Crashlytics
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lorralin.mapsdk.distance_direction.data.DistanceModel
import com.lorralin.mapsdk.distance_direction.listener.distanceUpdateListener
import com.lorralin.mapsdk.distance_direction.provider.DisDirProviderImpl

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseActivityK
import `in`.redbus.android.busBooking.custInfo.template.MpaxPhoneNumber
import `in`.redbus.android.busBooking.home.busPersonalization.customviews.CircularPagerIndicatorDecoration
import `in`.redbus.android.busBooking.openTicket.common.ui.OpenTktCalenderBottomSheet
import `in`.redbus.android.busBooking.openTicket.common.utils.hasLocationPermissions
import `in`.redbus.android.busBooking.openTicket.common.utils.ShortRoutesMapsConfig
import `in`.redbus.android.busBooking.openTicket.purchase.model.DataList
import `in`.redbus.android.busBooking.openTicket.purchase.model.OpenTktBusFeaturesMeta
import `in`.redbus.android.busBooking.openTicket.purchase.model.OpenTktIntroDetails
import `in`.redbus.android.busBooking.openTicket.purchase.model.OpenTktMPaxAttribute
import `in`.redbus.android.busBooking.openTicket.purchase.presenter.IOpenTktCustInfoPresenter
import `in`.redbus.android.busBooking.openTicket.purchase.presenter.OpenTktCustInfoPresenter
import `in`.redbus.android.busBooking.openTicket.viewBuses.data.entities.OpenTktBoardingPoint
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.bplist.ui.BoardingPointChooseListener
import `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.bplist.ui.BoardingPointListFragment
import `in`.redbus.android.busBooking.searchv3.view.WebViewBottomSheet
import `in`.redbus.android.common.screens.web.WebViewV2Activity
import `in`.redbus.android.data.objects.BookingDataStore
import com.lorralin.core.utils.data.DateOfJourneyData
import `in`.redbus.android.data.objects.Passenger
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.kotlinExtensionFunctions.CLASS_NAME
import `in`.redbus.android.kotlinExtensionFunctions.addFragmentWithBackStack
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.auth.login.PhoneCodeSelectorActivityAsDialog
import `in`.redbus.android.payment.bus.BusPaymentActivity
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest
import `in`.redbus.android.payment.paymentv3.ui.activity.PaymentV3Activity
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.root.Model
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.DateUtils
import com.lorralin.core.utils.location.RbLocation
import `in`.redbus.android.util.Utils
import `in`.redbus.android.util.PicassoUtils.loadUrl
import `in`.redbus.android.view.RbSnackbar
import `in`.redbus.android.view.ViewPagerBottomSheetBehavior

import io.fabric.sdk.android.Fabric

import java.util.Calendar
import java.util.Date
import java.util.Locale

import kotlin.math.roundToInt
import android.widget.Button
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ProgressBar
import androidx.recyclerview.widget.RecyclerView
import androidx.cardview.widget.CardView

/**
 * Implements the presenter's listener, the passenger view's phone-number callback, click handling,
 * the boarding-point picker callback and the distance-matrix callback, so all of these events
 * arrive at this one object.
 */
class OpenTktCustInfoActivity : BaseActivityK(), MpaxPhoneNumber.PhoneNumberChangeListner, IOpenTktCustInfoListener,
    View.OnClickListener, BoardingPointChooseListener, distanceUpdateListener {

    /**
     * Built in onCreate with this activity passed as its listener; every data getter used below
     * (boarding points, TnC, WhatsApp opt-in, safety details) is read from it rather than kept
     * here.
     */
    lateinit var presenter: IOpenTktCustInfoPresenter
    /**
     * Assigned only in initSwipeUpBottomSheet; onClick, onBackPressed, getBottomSheetState and
     * showCovidTncDetails all read its state, and each of them throws
     * UninitializedPropertyAccessException if it runs before that assignment.
     */
    private lateinit var bottomSheetBehavior: ViewPagerBottomSheetBehavior<RelativeLayout>

    /**
     * Size of the testimonial list that was last built; it starts at 0 and goes into the
     * testimonials-shown analytics event as a string.
     */
    private var testimonialsCount: Int? = 0
    /**
     * Set to true just before the payment activity starts; once true, a back press with no
     * fragments on the stack finishes the screen directly instead of showing the
     * leave-confirmation sheet.
     */
    private var isUserProceedToPayment = false
    /**
     * Passenger list from the last Proceed tap; the getInputPrimaryPax* methods read its first
     * entry, so they return an empty string until a tap has produced a non-empty list.
     */
    private var mPaxPassengerList: ArrayList<BusCreteOrderRequest.Passenger>? = null
    /**
     * Per-person price last passed to showPerPaxPrice, kept only so the testimonials-shown event
     * can report it.
     */
    private lateinit var fare: String
    /**
     * Name of the currently selected boarding point, written by updateBoardingPointName and sent
     * as the old value in the boarding-point-changed event.
     */
    private lateinit var bp: String

    /**
     * The layout is set before the presenter exists, so any view method the presenter calls during
     * init() finds its views in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.open_tkt_cust_info_activity)
        presenter = OpenTktCustInfoPresenter(this).apply {
            init()
        }
    }

    /**
     * Both city names are trimmed at the first "(" and then at the first comma: "CityA, StateB
     * (X)" becomes "CityA, StateB " and then "CityA".
     */
    override fun constructBusFrequencyView(source: String, destination: String) {
        busFrequencyCustInfo.visibility = View.VISIBLE
        text_bus_freq_title.text = getString(
            R.string.bus_freq_title,
            source.substringBefore("(").substringBefore(','),
            destination.substringBefore("(").substringBefore(',')
        )

        // A missing intro detail or a missing slot count falls back to 0, which still goes through
        // the plural resource and shows a zero-bus label.
        updateBusTimeSlotView(presenter.getOpenTktIntroDetails()?.bfMorning ?: 0, txt_mrg_bus_count)
        updateBusTimeSlotView(presenter.getOpenTktIntroDetails()?.bfAfternoon ?: 0, txt_noon_bus_count)
        updateBusTimeSlotView(presenter.getOpenTktIntroDetails()?.bfEvening ?: 0, txt_eve_bus_count)
        updateBusTimeSlotView(presenter.getOpenTktIntroDetails()?.bfNight ?: 0, txt_ngt_bus_count)
    }

    /**
     * Components with a null key are skipped; the key picks FAQ or testimonial rendering, and any
     * other key is ignored.
     */
    override fun constructFAQAndTestimonials(openTicketBusFeaturesMeta: OpenTktBusFeaturesMeta) {
        openTicketBusFeaturesMeta?.componentList?.forEach {
            it.key ?: return@forEach
            when (it.key) {
                FAQ -> {
                    constructFAQs(it.data?.dataList)
                }
                TESTIMONIALS -> {
                    constructTestimonials(it.data?.dataList, it.data?.imgBaseUrl)
                }
                else -> {

                }
            }
        }
    }

    /**
     * Null or empty lists leave the FAQ section hidden. Rows are appended to custInfoFAQ without
     * removing earlier ones, unlike setRedeemTypeInfo, which clears its container first.
     */
    private fun constructFAQs(dataList: List<DataList>?) {
        dataList ?: return
        if (dataList.isEmpty()) return
        custInfoFAQ.visibility = View.VISIBLE
        faqHead.visibility = View.VISIBLE
        // One variable shared by every row's click lambda through closure capture, so a tap on any
        // row can see which row was tapped before it.
        var lastClickedView: View? = null
        faqHead.text = FAQ

        dataList.onEachIndexed { index, dataListItem ->
            val faqView = LayoutInflater.from(custInfoFAQ.context).inflate(R.layout.open_tkt_cust_info_faq_view, null)
            faqView.findViewById<TextView>(R.id.faqQuestion).text = dataListItem.name
            faqView.findViewById<TextView>(R.id.faqAnswer).text = dataListItem.msg
            // The last row has no trailing divider; with three items only index 2 hides it.
            if (index == dataList.size - 1) faqView.findViewById<View>(R.id.dividerFAQ).visibility = View.GONE
            // The tap is logged first, the toggle then compares against the previous row, and only
            // after that does this row become the previous one; reversing the last two steps would
            // make every tap compare a row with itself.
            faqView.findViewById<ConstraintLayout>(R.id.custInfoFaqConstraintView).setOnClickListener {
                sendEventFaqTapped(faqView.findViewById<TextView>(R.id.faqQuestion).text.toString())
                faqExpandCollapse(faqView, lastClickedView)
                lastClickedView = faqView
            }
            custInfoFAQ.addView(faqView)
        }
    }

    /**
     * Opens one row at a time. With rows A and B: tapping A (no earlier row) takes the else branch
     * and shows A; tapping B sees A open, hides A and shows B; tapping B again sees the same row
     * and toggles it shut. If the earlier row is already closed, the current row just toggles.
     */
    private fun faqExpandCollapse(faqView: View, lastClickedView: View?) {
        if (lastClickedView != faqView && lastClickedView != null && lastClickedView.findViewById<TextView>(R.id.faqAnswer)?.visibility == View.VISIBLE) {
            lastClickedView.findViewById<TextView>(R.id.faqAnswer)?.visibility = View.GONE
            lastClickedView.findViewById<ImageView>(R.id.faqDropDown)?.setImageResource(R.drawable.ic_expand)
            faqView.findViewById<ImageView>(R.id.faqDropDown).setImageResource(R.drawable.ic_collapse)
            faqView.findViewById<TextView>(R.id.faqAnswer).visibility = View.VISIBLE
        } else {
            if (faqView.findViewById<TextView>(R.id.faqAnswer).visibility == View.VISIBLE) {
                faqView.findViewById<TextView>(R.id.faqAnswer).visibility = View.GONE
                faqView.findViewById<ImageView>(R.id.faqDropDown).setImageResource(R.drawable.ic_expand)
            } else {
                faqView.findViewById<ImageView>(R.id.faqDropDown).setImageResource(R.drawable.ic_collapse)
                faqView.findViewById<TextView>(R.id.faqAnswer).visibility = View.VISIBLE
            }
        }
    }


    /**
     * Null or empty lists leave the section hidden; a null image base URL becomes an empty prefix
     * for the adapter.
     */
    private fun constructTestimonials(dataList: List<DataList>?, baseUrl: String?) {
        dataList ?: return
        if (dataList.isEmpty()) return
        custInfoTestimonials.visibility = View.VISIBLE
        testimonialsCount = dataList.size
        val testimonialsAdapter = OpenTktTestimonialsAdapter(dataList, baseUrl ?: "")
        testimonial_recyclerview.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        testimonial_recyclerview.setHasFixedSize(true)
        testimonial_recyclerview.isNestedScrollingEnabled = false
        val snapHelper = LinearSnapHelper()
        // SnapHelper.attachToRecyclerView throws IllegalStateException when the RecyclerView
        // already has an OnFlingListener, so it is cleared before attaching.
        testimonial_recyclerview.onFlingListener = null
        snapHelper.attachToRecyclerView(testimonial_recyclerview)
        testimonial_recyclerview.adapter = testimonialsAdapter
        // Draws the page-dot indicator, with the first color for the active dot and the second for
        // the rest; a new decoration is added on every call.
        testimonial_recyclerview.addItemDecoration(CircularPagerIndicatorDecoration(App.getContext().resources.getColor(R.color.light_navy), App.getContext().resources.getColor(R.color.filter_disable)))
    }

    /**
     * busCount both picks the plural form and fills the placeholder, so 1 and 5 give the singular
     * and plural wordings with their numbers.
     */
    private fun updateBusTimeSlotView(busCount: Int, busCountView: TextView?) {
        busCountView?.text = App.getContext().resources.getQuantityString(R.plurals.buses_available_count, busCount, busCount)
    }

    /**
     * Uses the source city's parent location id when it is present and not "0"; otherwise uses the
     * city id string, and if that is null, uses the "srcId" double extra rounded to the nearest
     * integer, so 123.0 becomes "123".
     */
    override fun getSourceId(): String {
        var sourceId = BookingDataStore.getInstance()?.sourceCity?.parentLocationId?.toString() ?: "0"
        if (sourceId == "0") sourceId = BookingDataStore.getInstance()?.sourceCity?.cityIdStr
            ?: intent.getDoubleExtra("srcId", 0.toDouble()).roundToInt().toString()
        return sourceId
    }

    /**
     * Same fallback chain as getSourceId, applied to the destination city and the "destId" extra.
     */
    override fun getDestinationId(): String {
        var destId: String = BookingDataStore.getInstance()?.destCity?.parentLocationId?.toString() ?: "0"
        if (destId == "0") destId = BookingDataStore.getInstance()?.destCity?.cityIdStr
            ?: intent.getDoubleExtra("destId", 0.toDouble()).roundToInt().toString()
        return destId
    }

    /**
     * Display names come only from the "src" and "dest" extras and are empty when those are
     * absent.
     */
    override fun getSourceName(): String {
        return intent.getStringExtra("src") ?: ""
    }

    override fun getDestinationName(): String {
        return intent.getStringExtra("dest") ?: ""
    }

    /**
     * Reads the shared singleton, so a date chosen in onDateSelection is seen here and by every
     * analytics event that follows.
     */
    override fun getDateOfJourney(): DateOfJourneyData {
        return BookingDataStore.getInstance().dateOfJourneyData
    }

    /**
     * Null when the launching intent carries no "OT_TICKET_DETAIL" parcelable; the calendar then
     * falls back to "0" fares.
     */
    override fun getOpenTicketDetail(): OpenTktIntroDetails? {
        return intent.getParcelableExtra("OT_TICKET_DETAIL")
    }


    /**
     * With no passenger attributes the screen cannot build its form, so it shows a generic error
     * and closes. Otherwise the form is inflated first and then pre-filled, because pre-filling
     * writes into the views that inflation creates.
     */
    override fun inflatePassengerView() {
        if (presenter.getMpaxAttributeList().isNullOrEmpty()) {
            Toast.makeText(App.getContext(), R.string.oops_something_went_wrong, Toast.LENGTH_SHORT).show()
            finish()
        } else {
            (openTicketPassengerDetailsView as OpenTktPassengerDetailsView).inflateMpaxView(presenter.getMpaxAttributeList()!!, this)
            preFillPassengerDetails()
        }
    }

    /**
     * The price is wrapped in <b> and prefixed by the currency symbol; on Nougat and above the
     * two-argument fromHtml with FROM_HTML_MODE_LEGACY is used.
     */
    override fun displayPerPaxCost(perPaxPrice: String) {
        if (Utils.isNougat()) {
            textCostPerPerson.text = Html.fromHtml(App.getAppCurrencyUnicode() + " <b>" + perPaxPrice + "</b>" + getString(R.string.per_person), Html.FROM_HTML_MODE_LEGACY)
        } else textCostPerPerson.text = Html.fromHtml(App.getAppCurrencyUnicode() + " <b>" + perPaxPrice + "</b>" + getString(R.string.per_person))
    }


    override fun hidePriceDetailLayout() {
        textPaxCountPrice.visibility = View.GONE
    }


    /**
     * Every control registered here is dispatched by its id in onClick.
     */
    override fun setEventListeners() {
        textProceed.setOnClickListener(this)
        editDateChange.setOnClickListener(this)
        imgBackToolbar.setOnClickListener(this)
        busTimingsBtn.setOnClickListener(this)
        custInfoSwipeDown.setOnClickListener(this)
        bpChangeBtn.setOnClickListener(this)
        safetyPlusContainer.setOnClickListener(this)
        srcDestView.setOnClickListener(this)
        shadow.setOnClickListener(this)
    }

    /**
     * The button is both disabled and dimmed to half opacity, and enableProceedButton restores
     * full opacity.
     */
    override fun disableProceedButton() {
        textProceed.isEnabled = false
        textProceed.alpha = 0.5f
    }

    override fun enableProceedButton() {
        textProceed.isEnabled = true
        textProceed.alpha = 1f
    }


    override fun stopInteraction(status: Boolean) {
    }

    override fun hideActionBar() {
        supportActionBar?.hide()
    }

    /**
     * Applies the same "(" and comma trimming as the bus-frequency title; the source name is
     * wrapped in a format string and the destination name is used bare.
     */
    override fun setToolBarDetail(source: String, destination: String, subTitle: String) {
        icRectangle.visibility = View.VISIBLE
        imgBackToolbar.visibility = View.VISIBLE
        textMainTitle.visibility = View.VISIBLE
        textSourceName.visibility = View.VISIBLE
        textDestinationName.visibility = View.VISIBLE
        textSubTitle.visibility = View.VISIBLE

        textSourceName.text = getString(R.string.open_ticket_with_src, source.substringBefore("(").substringBefore(','))
        textDestinationName.text = destination.substringBefore("(").substringBefore(',')
        textSubTitle.text = subTitle
    }

    override fun setDate(displayDate: String) {
        textDayDate.text = displayDate
    }

    override fun setSelectAnySeatInfo(title: String?, actionText: String?, actionUrl: String?, imgUrl: String?) {
        seatInfoContainer.visibility = View.VISIBLE
        custInfoSeatInfoTitle.text = title
        custInfoSeatInfoAction.text = actionText
        loadUrl(custInfoSeatInfoImg, imgUrl)
    }

    /**
     * Clears the container first, so calling this again replaces the rows instead of adding to
     * them. Each image URL is the base URL with the item's image path appended.
     */
    override fun setRedeemTypeInfo(title: String, imageBaseUrl: String, redeemTypeData: List<OpenTktMPaxAttribute.NextSteps.RedeemTypeData>) {
        custInfoRedeemTypeHeader.text = title
        redeemTypeLinearLayout.removeAllViews()
        redeemTypeData.onEach {
            val view = LayoutInflater.from(redeemTypeLinearLayout.context).inflate(R.layout.open_tkt_cust_info_redeem_type_adapter, null)
            view.findViewById<TextView>(R.id.custInfoRedeemTypeTitle).text = it.name
            view.findViewById<TextView>(R.id.custInfoRedeemTypeAction).text = it.msg
            loadUrl(view.findViewById<ImageView>(R.id.custInfoRedeemTypeImg), imageBaseUrl + it.img)
            redeemTypeLinearLayout.addView(view)
        }
    }

    override fun setSafetyPlusDetails(title: String?, actionText: String?, actionUrl: String?, imgUrl: String?) {
        safetyPlusContainer.visibility = View.VISIBLE
        custInfoSafetyPlusTitle.text = title
        custInfoSafetyPlusAction.text = actionText
        loadUrl(custInfoSafetyPlusImg, imgUrl)
    }

    override fun showProgressBar() {
        progress_indicator.visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        progress_indicator.visibility = View.GONE
    }

    override fun showSwipeUpProgressBar() {
        progressIndicatorCustInfoSwipeUp.visibility = View.VISIBLE
    }

    override fun hideSwipeUpProgressBar() {
        progressIndicatorCustInfoSwipeUp.visibility = View.GONE
    }


    /**
     * Date change, back icon and safety details are ignored while the bottom sheet is expanded, so
     * taps meant for the sheet do not open screens behind it. bullet_content ids come from
     * guideline bullets that have a link.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.textProceed -> makePayment()
            R.id.editDateChange -> {
                if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) displayCalenderView()
            }
            R.id.imgBackToolbar -> {
                if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) presenter.onBackIconClicked()
            }
            // The bullet's tag holds its index in the TnC details list and is set in
            // constructPassengerGuidelines.
            R.id.bullet_content -> showCovidTncDetails(v!!)
            R.id.busTimingsBtn -> bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            R.id.custInfoSwipeDown -> bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            R.id.bpChangeBtn -> launchBPListingScreen()
            R.id.srcDestView -> bottomSheetExpandAndCollapse()
            R.id.safetyPlusContainer -> {
                if (bottomSheetBehavior.state != BottomSheetBehavior.STATE_EXPANDED) showOpenTicketSafetyMeasures()
            }
            R.id.shadow -> bottomSheetExpandAndCollapse()
        }
    }

    /**
     * Does nothing when the presenter has no safety details; otherwise it opens the details'
     * action URL in the in-app web screen under a fixed title.
     */
    private fun showOpenTicketSafetyMeasures(){
        presenter.getSafetyPlusDetails()?.apply {
            startActivity(Intent(this@OpenTktCustInfoActivity, WebViewV2Activity::class.java).apply {
                putExtra("contentUrl", actionUrl)
                putExtra("title", getString(R.string.safety_standard))
            })
        }
    }

    /**
     * Only toggles between expanded and collapsed; a tap while the sheet is dragging or settling
     * leaves it alone.
     */
    private fun bottomSheetExpandAndCollapse(){
        if(bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED){
            bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }else{
            if(bottomSheetBehavior.state == BottomSheetBehavior.STATE_COLLAPSED){
                bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
        }
    }


    /**
     * Opens the picker only when both the boarding-point list and a current selection exist; the
     * fragment goes on the back stack, which is why onBackPressed checks backStackEntryCount.
     */
    private fun launchBPListingScreen() {
        if (presenter.getBoardingPointDetails() != null && presenter.getSelectedBoardingPointDetails() != null) {
            sendEventChangeBtnTap()
            addFragmentWithBackStack(BoardingPointListFragment.newInstance(this).apply {
                // The list is cast to ArrayList so it can be bundled as parcelables; the cast
                // throws ClassCastException if the presenter's list is some other List type.
                arguments = bundleOf("OT_BP_LIST" to (presenter.getBoardingPointDetails()?.openTktBoardingPoint as ArrayList<out Parcelable>),
                    "OT_SOURCE" to getSourceName(),
                    "OT_DESTINATION" to getDestinationName(),
                    "OT_DEFAULT_BP" to presenter.getSelectedBoardingPointDetails()?.locationName, "sourcePage" to "openTicketCustInfo")
            }, android.R.id.content)
        }
    }


    /**
     * Checks run in order: a mandatory travel-guideline checkbox left unchecked stops everything;
     * then the form is read with validation on, and a null or empty result means incomplete
     * fields; only then does the ID-proof flag go to the presenter with the list.
     */
    private fun makePayment() {
        if (presenter.getCovidTnC() != null && !isMPaxGuidelinesChecked() && presenter.getCovidTnC()!!.isCovidTnCMandatory) {
            Toast.makeText(App.getContext(), getString(R.string.mandatory_travel_guidelines), Toast.LENGTH_LONG).show()
            return
        }
        // The result is kept in the field so the getInputPrimaryPax* methods can read what was
        // submitted.
        mPaxPassengerList = (openTicketPassengerDetailsView as OpenTktPassengerDetailsView).getOpenTicketPassengerData(true)
        if (mPaxPassengerList.isNullOrEmpty()) {
            Toast.makeText(App.getContext(), R.string.incomplete_fields, Toast.LENGTH_LONG).show()
        } else {
            val isOpenTktGst = (openTicketPassengerDetailsView as OpenTktPassengerDetailsView).getOpenTicketIdProofData()
            presenter.onProceedClicked(mPaxPassengerList!!, isOpenTktGst)
        }
    }

    /**
     * Both targets share one Bundle: each branch adds its own keys inside apply, and the common
     * passenger, consent and timer keys are added afterwards, so either activity receives them.
     */
    override fun navigateToPaymentScreen(passengersList: ArrayList<BusCreteOrderRequest.Passenger>, openTktPaxList: ArrayList<Passenger>?, timeRemaining: Long) {
        val bundle = Bundle()
        // MemCache.isPaymentV3Enabled picks the newer payment activity, which needs a stub BusData
        // and the city, date and point objects from BookingDataStore.
        val intent = if (MemCache.isPaymentV3Enabled()) {
            // for payment v3
            Intent(this, PaymentV3Activity::class.java).apply {
                bundle.putBoolean("isAddOnSelected", false)
                bundle.putBoolean("IsOptIn", false)
                bundle.putBoolean("isShortRoute", false)
                bundle.putBoolean("isOpenTicket", true)
                bundle.putParcelable("SOURCE_CITY", BookingDataStore.getInstance().sourceCity)
                bundle.putParcelable("DESTINATION_CITY", BookingDataStore.getInstance().destCity)
                bundle.putParcelable("selected_bus", BusData().apply {
                    src = BookingDataStore.getInstance().sourceCity.name
                    dst = BookingDataStore.getInstance().destCity.name
                    operatorId = 0
                    routeId = 0
                    arrivalTime = ""
                    departureTime = ""
                    // The stub bus carries only names and ids taken from the stored cities; the
                    // operator and route ids are 0 and the times are empty.
                    destinationId = BookingDataStore.getInstance().destCity.id.toInt()
                    sourceId = BookingDataStore.getInstance().sourceCity.id.toInt()
                })
                bundle.putParcelable("doj", BookingDataStore.getInstance().dateOfJourneyData)
                bundle.putParcelable("boardingPoint", BookingDataStore.getInstance().boardingPoint)
                bundle.putParcelable("droppingPoint", BookingDataStore.getInstance().droppingPoint)
                bundle.putBoolean("inFunnel", false)
                bundle.putString("item_type", "COUPON")
                bundle.putString("journey_type", "ONWARD")
            }
        } else {
            Intent(this, BusPaymentActivity::class.java).apply {
                bundle.putBoolean("isOpenTicketBooking", true)
            }
        }
        // Both checkbox reads return false when their view is absent from the layout.
        bundle.putBoolean("IsCovidOptIn", isMPaxGuidelinesChecked())
        bundle.putBoolean("isWhatsAppConsentSelected", isWhatsAppOtpInChecked())
        bundle.putParcelableArrayList(BusCreteOrderRequest.Passenger::class.java.name, passengersList)
        bundle.putParcelableArrayList(Passenger::class.java.name, openTktPaxList)
        bundle.putLong("remaining_time", timeRemaining)
        intent.putExtras(bundle)
        // Set before startActivity so that, on returning here, back presses skip the
        // leave-confirmation sheet.
        isUserProceedToPayment = true
        startActivity(intent)
    }

    /**
     * Signed-in users get their stored primary passenger details written into the form and shown
     * in the WhatsApp prompt; guests, or users with no stored passenger, see no pre-fill.
     */
    private fun preFillPassengerDetails() {
        if (AuthUtils.isUserSignedIn()) {
            Model.getPrimaryPassengerData()?.apply {
                val name = displayName
                val email = primaryEmail
                val phone = primaryMobile
                val phoneCode = phCode
                val passengerGender = gender
                (openTicketPassengerDetailsView as OpenTktPassengerDetailsView).preFillData(name, email, phone, phoneCode, passengerGender)
                showWhatsAppOptIn(phone)
            }
        } else showWhatsAppOptIn("")
    }


    /**
     * Does nothing while the sheet is expanded or when there is no TnC. The view's tag picks the
     * detail whose link opens in a web bottom sheet; a non-Int tag or an out-of-range index
     * throws, and the exception is logged to Crashlytics when Fabric is initialized.
     */
    private fun showCovidTncDetails(view: View) {
        try {
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED || presenter.getCovidTnC() == null) return
            val url = presenter.getCovidTnC()?.details?.get(view.tag as Int)?.link
            url?.let {
                WebViewBottomSheet.newInstance(it)
            }?.show(supportFragmentManager, "webViewBottomSheet")
        } catch (e: java.lang.Exception) {
            if (Fabric.isInitialized()) Crashlytics.logException(e)
            e.printStackTrace()
        }
    }

    /**
     * False when the checkbox view is absent.
     */
    override fun isMPaxGuidelinesChecked(): Boolean {
        return tnc_checkbox?.isChecked ?: false
    }

    /**
     * Goes through onBackPressed, so the same routing applies: a collapse, the confirmation sheet
     * or a finish.
     */
    override fun destroyActivity() {
        onBackPressed()
    }

    /**
     * The calendar gets the current date, the currency symbol and the weekday and weekend fares as
     * strings, each "0" when missing, plus onDateSelection as the callback.
     */
    private fun displayCalenderView() {
        OpenTktCalenderBottomSheet(getDateOfJourney().date, App.getAppCurrencyUnicode(), getOpenTicketDetail()?.wkfare?.toString() ?: "0", getOpenTicketDetail()?.wkendfare?.toString() ?: "0", ::onDateSelection).show(supportFragmentManager, "BOTTOM_CALENDER_VIEW")
        sendChangeDateTapEvent()
    }

    /**
     * Stores the new date before asking the presenter to refresh, so the refresh reads the chosen
     * date.
     */
    private fun onDateSelection(date: Date) {
        val calendar = Calendar.getInstance(Locale.ENGLISH)
        calendar.time = date
        // Fields come straight from Calendar: the month is zero-based (January is 0) and the day
        // of week is 1 for Sunday.
        BookingDataStore.getInstance().dateOfJourneyData = DateOfJourneyData(calendar.get(Calendar.DATE), calendar.get(Calendar.MONTH), calendar.get(Calendar.YEAR), calendar.get(Calendar.DAY_OF_WEEK))
        presenter.updateLatestDataToView()
        sendChooseDateTapEvent()
    }

    /**
     * Called from the confirmation sheet's leave button: the event is logged, then the activity
     * finishes.
     */
    private fun goBackClicked() {
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents.sendOpenTktCustInfoDialogGoBackClick(getSourceName(), getDestinationName(), this.getDateOfJourney().date.toString(), AuthUtils.getMobileNumber().orEmpty())
        finishCustInfo()
    }

    private fun finishCustInfo() {
        this@OpenTktCustInfoActivity.finish()
    }

    /**
     * With no fragments on the stack, back collapses an expanded sheet, or else shows the
     * confirmation sheet or finishes. With fragments stacked, back pops the top one, except while
     * the boarding-point list is loading locations, when the press is swallowed.
     */
    override fun onBackPressed() {
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents.openTktCustInfoBackTap()
        if (supportFragmentManager.backStackEntryCount == 0) {
            if (bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED) bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            else callBottomSheet()
        } else {
            val fragmentByTag = supportFragmentManager.findFragmentByTag(BoardingPointListFragment.CLASS_NAME)
            // isBPListLocationLoading is read from the fragment class, not from this instance.
            if (fragmentByTag is BoardingPointListFragment && BoardingPointListFragment.isBPListLocationLoading) return
            super.onBackPressed()
        }
    }

    private fun openCustInfoBottomSheet() {
        // Added with addToBackStack, so a later back press goes to the else branch of
        // onBackPressed and pops it. The three callbacks cover leave, continue and shown events.
        supportFragmentManager.beginTransaction().add(OpenTktCustInfoBackDialog(::goBackClicked, ::sendEventContinueBtnClicked, ::sendEventBackConfirmDialogShown), "BottomCustInfoView").setCustomAnimations(R.anim.slide_up, R.anim.slide_down).addToBackStack(null).commit()
    }

    /**
     * The confirmation sheet appears only when the feature flag is on and the user has not yet
     * gone to payment; in every other case the screen closes.
     */
    private fun callBottomSheet() {
        if (MemCache.getFeatureConfig().custInfoDialogEnable && !isUserProceedToPayment) {
            openCustInfoBottomSheet()
        } else finishCustInfo()
    }


    /**
     * Also records the fare for analytics. paxCount must be empty or a valid integer string,
     * because toInt() picks the traveller plural; for example "2" selects the plural form.
     */
    override fun showPerPaxPrice(paxCount: String, perPaxPrice: String) {
        fare = perPaxPrice
        if (paxCount.isEmpty()) textPaxCountPrice.text = ""
        else if (Utils.isNougat()) {
            textPaxCountPrice.text = Html.fromHtml(getString(R.string.text_pax_count, paxCount, resources.getQuantityString(R.plurals.plural_traveller, paxCount.toInt()), App.getAppCurrencyUnicode(), perPaxPrice), Html.FROM_HTML_MODE_LEGACY)
        } else textPaxCountPrice.text = Html.fromHtml(getString(R.string.text_pax_count, paxCount, resources.getQuantityString(R.plurals.plural_traveller, paxCount.toInt()), App.getAppCurrencyUnicode(), perPaxPrice))
    }

    override fun showPriceDetailLayout() {
        textPaxCountPrice.visibility = View.VISIBLE
    }

    override fun updateDOJLabel(data: String) {
        custInfoDOJ.text = data
    }

    override fun updateSwipeUpDojAndRouteNames(data: String) {
        srcDestTxtView.text = data
    }

    override fun progressBarVisibilityState(): Boolean {
        return progress_indicator.visibility == View.VISIBLE
    }

    override fun hideBoardingPointView() {
        boardingPointView.gone()
    }

    /**
     * Needs a selected boarding point with a non-null name, or the !! throws NullPointerException.
     * It swaps the generic frequency description for one that names the point.
     */
    override fun updateBoardingPointName() {
        boardingPointView.visibility = View.VISIBLE
        bp = presenter.getSelectedBoardingPointDetails()?.locationName!!
        openTktCustInfoBPName.text = bp
        text_bus_freq_desc.visibility = View.GONE
        textBusFreqBP.visibility = View.VISIBLE
        textBusFreqBP.text = getString(R.string.boarding_point_bus_freq, bp)
    }

    override fun showSnackMessage(msg: String?) {
        RbSnackbar.displaySnackBarLong(parentOpenTktCustInfo, msg)
    }

    /**
     * Below API 23 the color stays as the layout sets it, because the theme-aware getColor is not
     * available there.
     */
    private fun changeWhatsAppCheckBoxStyle(isChecked: Boolean) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isChecked) otWhatsAppCheckBox.setTextColor(resources.getColor(R.color.red_d8, theme))
            else otWhatsAppCheckBox.setTextColor(resources.getColor(R.color.dusky_blue, theme))
        }
    }

    override fun whatsAppCheckBoxListener() {
        otWhatsAppCheckBox.setOnCheckedChangeListener { _, isChecked -> changeWhatsAppCheckBoxStyle(isChecked) }
    }

    override fun isWhatsAppOtpInChecked(): Boolean {
        return otWhatsAppCheckBox?.isChecked ?: false
    }

    /**
     * Shown only when the presenter has an opt-in config with the feature on; the box starts
     * checked because that same flag is true at this point.
     */
    private fun showWhatsAppOptIn(mobileNum: String) {
        presenter.getWhatsAppOptIn()?.apply {
            if (isOptInFeatureEnabled) {
                otWhatsAppPrompt.visible()
                otWhatsAppCheckBox.visible()
                otWhatsAppCheckBox.isChecked = isOptInFeatureEnabled
                changeWhatsAppCheckBoxStyle(isOptInFeatureEnabled)
                otWhatsAppPrompt.text = getString(R.string.text_with_mid_space, shortDetails, mobileNum)
            }
        }
    }

    /**
     * The picked code comes back through onActivityResult under PHONE_CODE_REQUEST.
     */
    override fun onPhoneCodeSelectorClicked() {
        startActivityForResult(Intent(this, PhoneCodeSelectorActivityAsDialog::class.java), PHONE_CODE_REQUEST)
    }

    /**
     * Cancelled or unrelated results skip the form update; super always runs so other result
     * handlers still receive the result.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == PHONE_CODE_REQUEST && resultCode == Activity.RESULT_OK) {
            (openTicketPassengerDetailsView as OpenTktPassengerDetailsView).changePhoneCode(data?.getStringExtra("PHONE_CODE"))
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Called when the form's phone number changes; it rewrites the WhatsApp prompt with the new
     * number, and only when the opt-in config has short details.
     */
    override fun onChange(ph: String?) {
        presenter.getWhatsAppOptIn()?.apply {
            shortDetails?.apply {
                otWhatsAppPrompt.text = getString(R.string.text_with_mid_space, this, ph)
            }
        }
    }

    /**
     * This overload shows a short Toast, while the String overload shows a snackbar.
     */
    override fun showSnackMessage(resId: Int) {
        Toast.makeText(this, resources.getText(resId), Toast.LENGTH_SHORT).show()
    }

    override fun hideSnackMessage() {
        //not required
    }


    /**
     * Runs on every start, so the distance provider is set up again after permission is granted
     * elsewhere; without permission no session check or config is done.
     */
    override fun onStart() {
        super.onStart()
        BusEvents.gaOpenScreen(this::class.java.simpleName)
        if (this.hasLocationPermissions()) {
            DisDirProviderImpl.getInstance().disSessionTokenValidation()
            DisDirProviderImpl.getInstance().setDistanceConfig(ShortRoutesMapsConfig.getDistanceConfig(this))
        }
    }

    private fun sendOpenTktBannerShownEvent() {
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents.openTktBannerShownEvent(getSourceName(), getDestinationName(), DateUtils.getFormattedDate(getDateOfJourney()),
            OpenTktCustInfoActivity::class.java.canonicalName ?: "")
    }

    private fun sendEventFaqTapped(questions: String) {
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents.openTktFAQExpandedEvent(questions, AuthUtils.getMobileNumber().orEmpty())
    }

    private fun sendChangeDateTapEvent() {
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents.custInfoChangeDateTappedEvent(getSourceName(), getDestinationName(), getDateOfJourney().date.toString(), AuthUtils.getMobileNumber().orEmpty())
    }

    /**
     * Null or empty URLs leave the banner hidden and send no event.
     */
    override fun showOpenTicketPromoBanner(bannerUrl: String?) {
        if (bannerUrl != null && bannerUrl.isNotEmpty()) {
            img_banner.visibility = View.VISIBLE
            sendOpenTktBannerShownEvent()
            loadUrl(img_banner, bannerUrl)
        }
    }

    /**
     * Fills each boarding point's distance from the first matrix row by position: element i goes
     * to point i, a status of "OK" uses its distance text, and any other status stores "NA". The
     * updated object is then handed back to the presenter. Any exception is logged to Crashlytics
     * when Fabric is initialized.
     */
    override fun distanceResultUpdate(distanceData: DistanceModel?) {
        try {
            val boardingPointData = presenter.getBoardingPointDetails()
            boardingPointData?.openTktBoardingPoint?.let { boardingPoints ->
                var i = 0
                for (item in boardingPoints) {
                    if (distanceData?.rows != null && distanceData?.rows!![0]?.elements?.size!! >= i) {
                        if (distanceData?.rows!![0]?.elements!![i]?.status == "OK") {
                            boardingPoints[i].distance = distanceData?.rows!![0]?.elements!![i]?.distance?.distanceText
                        } else {
                            boardingPoints[i].distance = "NA"
                        }
                    }
                    i++
                }
                // Writes back the same object whose list entries were changed in place above.
                presenter.setBoardingPointDetails(boardingPointData)
            }
        } catch (e: Exception) {
            if (Fabric.isInitialized()) Crashlytics.logException(e)
        }

    }

    override fun distanceResultError(e: Throwable?) {
        if (Fabric.isInitialized()) Crashlytics.logException(e)
    }

    /**
     * Reads key "4" of the first passenger's map and falls back to key "27".
     */
    override fun getInputPrimaryPaxName(): String {
        if (mPaxPassengerList.isNullOrEmpty()) {
            return ""
        }
        return (mPaxPassengerList!![0].paxList?.get("4") ?: mPaxPassengerList!![0].paxList?.get("27")).toString()
    }

    /**
     * Reads key "5" of the first passenger's map.
     */
    override fun getInputPrimaryPaxMail(): String {
        if (mPaxPassengerList.isNullOrEmpty()) {
            return ""
        }
        return mPaxPassengerList!![0].paxList?.get("5").toString()
    }

    /**
     * Reads key "6" of the first passenger's map.
     */
    override fun getInputPrimaryPaxPhone(): String {
        if (mPaxPassengerList.isNullOrEmpty()) {
            return ""
        }
        return mPaxPassengerList!![0].paxList?.get("6").toString()
    }


    /**
     * True only when fully expanded; dragging and settling count as false.
     */
    override fun getBottomSheetState(): Boolean {
        return bottomSheetBehavior.state == BottomSheetBehavior.STATE_EXPANDED
    }

    private fun sendEventTestimonialsShown() {
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents.openTktTestimonialsShownEvent(
                getSourceName(), getDestinationName(), this.getDateOfJourney().date.toString(), fare, AuthUtils.getMobileNumber().orEmpty(), testimonialsCount.toString())
    }

    private fun sendChooseDateTapEvent() {
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents.custInfoChooseDateTappedEvent(getSourceName(), getDestinationName(), getDateOfJourney().date.toString(), AuthUtils.getMobileNumber().orEmpty())
    }

    private fun sendEventBottomSheetExpand() {
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents.sendOpenTktCustInfoBottomSheetExpanded(getSourceName(), getDestinationName(), this.getDateOfJourney().date.toString(), AuthUtils.getMobileNumber().orEmpty())
    }

    private fun sendEventBottomSheetCollapsed() {
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents.sendOpenTktCustInfoBottomSheetCollapsed(getSourceName(), getDestinationName(), this.getDateOfJourney().date.toString(), AuthUtils.getMobileNumber().orEmpty())
    }

    private fun sendEventChangeBtnTap() {
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents.sendOpenTktCustInfoBpChangeBtnTapped(getSourceName(), getDestinationName(), this.getDateOfJourney().date.toString(), AuthUtils.getMobileNumber().orEmpty())
    }

    private fun sendEventBackConfirmDialogShown() {
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents.sendOpenTktCustInfoDialogVisible(getSourceName(), getDestinationName(), this.getDateOfJourney().date.toString(), AuthUtils.getMobileNumber().orEmpty())
    }

    private fun sendEventContinueBtnClicked() {
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents.sendOpenTktCustInfoDialogContinueClick(getSourceName(), getDestinationName(), this.getDateOfJourney().date.toString(), AuthUtils.getMobileNumber().orEmpty())
    }

    private fun sendEventBoardingPointChanged(oldBp: String, newBp: String) {
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents.sendOpenTktCustInfoBpChanged(getSourceName(), getDestinationName(), this.getDateOfJourney().date.toString(), AuthUtils.getMobileNumber().orEmpty(), oldBp, newBp)
    }

    /**
     * Expanding hides the Proceed bar and the bus-timings button and shows the swipe-down control;
     * it also logs that testimonials were shown, since they sit inside the sheet.
     */
    private fun setBottomSheetExpanded() {
        sendEventBottomSheetExpand()
        sendEventTestimonialsShown()
        layoutBottomProceed.visibility = View.GONE
        custInfoSwipeDown.visibility = View.VISIBLE
        busTimingsBtn.visibility = View.GONE
    }

    private fun setBottomSheetCollapsed() {
        sendEventBottomSheetCollapsed()
        layoutBottomProceed.visibility = View.VISIBLE
        custInfoSwipeDown.visibility = View.GONE
        busTimingsBtn.visibility = View.VISIBLE
    }

    /**
     * Must run before any read of bottomSheetBehavior. The sheet cannot be hidden, so it only
     * moves between collapsed and expanded.
     */
    override fun initSwipeUpBottomSheet() {
        openTktBusInfoBottomSheet.visibility = View.VISIBLE
        bottomSheetBehavior = ViewPagerBottomSheetBehavior.from(openTktBusInfoBottomSheet)
        bottomSheetBehavior.setHideable(false)
        bottomSheetBehavior.setBottomSheetCallback(object : ViewPagerBottomSheetBehavior.BottomSheetCallback() {
            // The Proceed bar is hidden as soon as a drag starts and comes back only when the
            // sheet settles collapsed.
            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                layoutBottomProceed.visibility = View.GONE
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    BottomSheetBehavior.STATE_EXPANDED -> setBottomSheetExpanded()
                    BottomSheetBehavior.STATE_COLLAPSED -> setBottomSheetCollapsed()
                    else -> {
                        //do nothing
                    }
                }
            }
        })
    }

    /**
     * Logs the change from the previous name to the new one, then for each point whose id matches
     * it selects it, refreshes the name and asks the presenter to fetch details for that location;
     * if several points share an id, each match repeats these steps.
     */
    override fun chooseBoardingPoint(locationId: Int, locationName: String) {
        showSwipeUpProgressBar()
        sendEventBoardingPointChanged(bp, locationName)
        presenter.getBoardingPointDetails()?.openTktBoardingPoint?.forEach {
            if (it.locationId == locationId) {
                presenter.setSelectedBoardingPointDetails(it)
                updateBoardingPointName()
                presenter.fetchOpenTicketDetailsForSelectedRoutes(locationId.toString())
            }
        }
    }

    /**
     * Runs only when a last coarse location and a boarding-point list both exist; it builds the
     * query from the coordinates and the list, and the answer arrives in distanceResultUpdate.
     */
    override fun getBoardingPointDistance() {
        val location = RbLocation.getInstance(this).lastCoarseLocation
        var reqMap: HashMap<String, String>? = null
        location?.let {
            val bPList: List<OpenTktBoardingPoint>? = presenter.getBoardingPointDetails()?.openTktBoardingPoint
            bPList?.let {
                reqMap = ShortRoutesMapsConfig.createRequestQueryMap(location.latitude.toString(), location.longitude.toString(), bPList)
            }
            reqMap?.let {
                DisDirProviderImpl.getInstance().processDistanceMatrix(it)
            }
        }
    }

    /**
     * Request code 33 with the first permission granted triggers a local broadcast telling the
     * boarding-point list that location is now available; it is sent only when that fragment is
     * present.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == 33 && grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            val bpListScreen = supportFragmentManager.findFragmentByTag(BoardingPointListFragment.CLASS_NAME)
            if (bpListScreen is BoardingPointListFragment) {
                val intent = Intent("BOARDING_POINT_LIST_FILTER")
                intent.putExtra("LocationEnabled", "LocationPermissionGranted")
                LocalBroadcastManager.getInstance(this).sendBroadcast(intent)
            }
        }

    }

    /**
     * Takes a color resource id. API 23 and up use the theme-aware getColor, Lollipop to API 22
     * uses the older form, and below Lollipop nothing changes.
     */
    override fun setStatusBarColor(color: Int) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.statusBarColor = resources.getColor(color, theme)
        } else if (Utils.isLollipopAndAbove())
            window.statusBarColor = resources.getColor(color)
    }

    /**
     * Sends the launch event to two separate analytics event groups, both with the sign-in state.
     */
    override fun sendCustInfoScreenLaunchEvent() {
        RBAnalyticsEventDispatcher.getInstance().openTicketEvents.custInfoLaunchedEvent(AuthUtils.isUserSignedIn(), AuthUtils.getMobileNumber().orEmpty())
        RBAnalyticsEventDispatcher.getInstance().openTktNordaliaScreenEvents.openTktCustInfoScreenLaunch(AuthUtils.isUserSignedIn())
    }

    /**
     * Builds the guideline card from the presenter's TnC, if there is one: body text or a hidden
     * body, icon, heading, checkbox label and default state, then one bullet row per detail.
     */
    override fun constructPassengerGuidelines() {
        presenter.getCovidTnC()?.apply {
            if (tncContent != null && tncContent?.isNotEmpty()!!) {
                tnc_content.text = tncContent
            } else
                tnc_content.visibility = View.GONE
            img?.apply {
                // The icon URL is the configured path with ".png" appended.
                loadUrl(tnc_icon, this + ".png")
            }
            tnc_covid_bottom.visibility = View.VISIBLE
            tnc_heading.text = header
            tnc_checkbox.text = tnCText
            val isDefaultChecked = isTnCDefaultChecked
            tnc_checkbox.isChecked = isDefaultChecked
            // Bullet rows are appended, not replaced, so each call adds a full set.
            if (details != null && details!!.isNotEmpty()) {
                for (i in details!!.indices) {
                    val itemView = LayoutInflater.from(this@OpenTktCustInfoActivity).inflate(R.layout.tnc_bullet_points, null, false)
                    tnc_bullet_points_container.addView(itemView)
                    val content = itemView.findViewById<View>(R.id.bullet_content) as TextView
                    content.text = details!![i].text
                    if (details!![i].linkText?.isNotEmpty() == true) {
                        // The link text follows two spaces and is bold and colored from the end of
                        // the plain text to the end of the string: with text "Wear masks" (10
                        // chars) and link "Read", both spans cover positions 10 to 16, so the
                        // spaces and "Read".
                        val spannableStr = (details!![i].text + "  " + details!![i].linkText)
                        val ss = SpannableStringBuilder(spannableStr)
                        val foreGroundSpan = ForegroundColorSpan(ContextCompat.getColor(App.getContext(), R.color.refer_blue))
                        val styleSpan = StyleSpan(Typeface.BOLD)
                        details!![i].text?.length?.let { ss.setSpan(foreGroundSpan, it, spannableStr.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE) }
                        details!![i].text?.length?.let { ss.setSpan(styleSpan, it, spannableStr.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE) }
                        content.text = ss
                        // Only bullets with link text get a click listener; onClick routes them by
                        // the bullet_content id to showCovidTncDetails.
                        content.setOnClickListener(this@OpenTktCustInfoActivity)
                    }
                    // The index tag is set on every bullet; showCovidTncDetails uses it to look up
                    // the matching detail's link.
                    content.tag = i
                }
            }
        }
    }

    /**
     * FAQ and TESTIMONIALS are matched against component keys; FAQ is also used as the FAQ heading
     * text.
     */
    companion object {
        private const val PHONE_CODE_REQUEST = 787
        private const val FAQ = "FAQs"
        private const val TESTIMONIALS = "testimonials"
    }
}

// Views of open_tkt_cust_info_activity, looked up by id in place of the synthetic view properties.
private val OpenTktCustInfoActivity.boardingPointView get() = findViewById<View>(R.id.boardingPointView)
/**
 * Each property runs findViewById again on every access, so nothing is cached; where a view is
 * used several times in a row, it is looked up each time.
 */
private val OpenTktCustInfoActivity.bpChangeBtn get() = findViewById<Button>(R.id.bpChangeBtn)
private val OpenTktCustInfoActivity.busFrequencyCustInfo get() = findViewById<View>(R.id.busFrequencyCustInfo)
private val OpenTktCustInfoActivity.busTimingsBtn get() = findViewById<Button>(R.id.busTimingsBtn)
private val OpenTktCustInfoActivity.custInfoDOJ get() = findViewById<TextView>(R.id.custInfoDOJ)
private val OpenTktCustInfoActivity.custInfoFAQ get() = findViewById<ViewGroup>(R.id.custInfoFAQ)
private val OpenTktCustInfoActivity.custInfoRedeemTypeHeader get() = findViewById<TextView>(R.id.custInfoRedeemTypeHeader)
private val OpenTktCustInfoActivity.custInfoSafetyPlusAction get() = findViewById<TextView>(R.id.custInfoSafetyPlusAction)
private val OpenTktCustInfoActivity.custInfoSafetyPlusImg get() = findViewById<ImageView>(R.id.custInfoSafetyPlusImg)
private val OpenTktCustInfoActivity.custInfoSafetyPlusTitle get() = findViewById<TextView>(R.id.custInfoSafetyPlusTitle)
private val OpenTktCustInfoActivity.custInfoSeatInfoAction get() = findViewById<TextView>(R.id.custInfoSeatInfoAction)
private val OpenTktCustInfoActivity.custInfoSeatInfoImg get() = findViewById<ImageView>(R.id.custInfoSeatInfoImg)
private val OpenTktCustInfoActivity.custInfoSeatInfoTitle get() = findViewById<TextView>(R.id.custInfoSeatInfoTitle)
private val OpenTktCustInfoActivity.custInfoSwipeDown get() = findViewById<View>(R.id.custInfoSwipeDown)
private val OpenTktCustInfoActivity.custInfoTestimonials get() = findViewById<View>(R.id.custInfoTestimonials)
private val OpenTktCustInfoActivity.editDateChange get() = findViewById<View>(R.id.editDateChange)
private val OpenTktCustInfoActivity.faqHead get() = findViewById<TextView>(R.id.faqHead)
private val OpenTktCustInfoActivity.icRectangle get() = findViewById<View>(R.id.icRectangle)
private val OpenTktCustInfoActivity.imgBackToolbar get() = findViewById<View>(R.id.imgBackToolbar)
private val OpenTktCustInfoActivity.img_banner get() = findViewById<ImageView>(R.id.img_banner)
private val OpenTktCustInfoActivity.layoutBottomProceed get() = findViewById<View>(R.id.layoutBottomProceed)
private val OpenTktCustInfoActivity.openTktBusInfoBottomSheet get() = findViewById<View>(R.id.openTktBusInfoBottomSheet)
private val OpenTktCustInfoActivity.openTktCustInfoBPName get() = findViewById<TextView>(R.id.openTktCustInfoBPName)
private val OpenTktCustInfoActivity.otWhatsAppCheckBox get() = findViewById<CompoundButton>(R.id.otWhatsAppCheckBox)
private val OpenTktCustInfoActivity.otWhatsAppPrompt get() = findViewById<TextView>(R.id.otWhatsAppPrompt)
private val OpenTktCustInfoActivity.parentOpenTktCustInfo get() = findViewById<View>(R.id.parentOpenTktCustInfo)
private val OpenTktCustInfoActivity.progressIndicatorCustInfoSwipeUp get() = findViewById<View>(R.id.progressIndicatorCustInfoSwipeUp)
private val OpenTktCustInfoActivity.progress_indicator get() = findViewById<ProgressBar>(R.id.progress_indicator)
private val OpenTktCustInfoActivity.redeemTypeLinearLayout get() = findViewById<ViewGroup>(R.id.redeemTypeLinearLayout)
private val OpenTktCustInfoActivity.safetyPlusContainer get() = findViewById<View>(R.id.safetyPlusContainer)
private val OpenTktCustInfoActivity.seatInfoContainer get() = findViewById<View>(R.id.seatInfoContainer)
private val OpenTktCustInfoActivity.shadow get() = findViewById<View>(R.id.shadow)
private val OpenTktCustInfoActivity.srcDestTxtView get() = findViewById<TextView>(R.id.srcDestTxtView)
private val OpenTktCustInfoActivity.srcDestView get() = findViewById<View>(R.id.srcDestView)
private val OpenTktCustInfoActivity.testimonial_recyclerview get() = findViewById<RecyclerView>(R.id.testimonial_recyclerview)
private val OpenTktCustInfoActivity.textBusFreqBP get() = findViewById<TextView>(R.id.textBusFreqBP)
private val OpenTktCustInfoActivity.textCostPerPerson get() = findViewById<TextView>(R.id.textCostPerPerson)
private val OpenTktCustInfoActivity.textDayDate get() = findViewById<TextView>(R.id.textDayDate)
private val OpenTktCustInfoActivity.textDestinationName get() = findViewById<TextView>(R.id.textDestinationName)
private val OpenTktCustInfoActivity.textMainTitle get() = findViewById<TextView>(R.id.textMainTitle)
private val OpenTktCustInfoActivity.textPaxCountPrice get() = findViewById<TextView>(R.id.textPaxCountPrice)
private val OpenTktCustInfoActivity.textProceed get() = findViewById<View>(R.id.textProceed)
private val OpenTktCustInfoActivity.textSourceName get() = findViewById<TextView>(R.id.textSourceName)
private val OpenTktCustInfoActivity.textSubTitle get() = findViewById<TextView>(R.id.textSubTitle)
private val OpenTktCustInfoActivity.text_bus_freq_desc get() = findViewById<TextView>(R.id.text_bus_freq_desc)
private val OpenTktCustInfoActivity.text_bus_freq_title get() = findViewById<TextView>(R.id.text_bus_freq_title)
private val OpenTktCustInfoActivity.tnc_bullet_points_container get() = findViewById<ViewGroup>(R.id.tnc_bullet_points_container)
private val OpenTktCustInfoActivity.tnc_checkbox get() = findViewById<CompoundButton>(R.id.tnc_checkbox)
private val OpenTktCustInfoActivity.tnc_content get() = findViewById<TextView>(R.id.tnc_content)
private val OpenTktCustInfoActivity.tnc_covid_bottom get() = findViewById<CardView>(R.id.tnc_covid_bottom)
private val OpenTktCustInfoActivity.tnc_heading get() = findViewById<TextView>(R.id.tnc_heading)
private val OpenTktCustInfoActivity.tnc_icon get() = findViewById<ImageView>(R.id.tnc_icon)
private val OpenTktCustInfoActivity.txt_eve_bus_count get() = findViewById<TextView>(R.id.txt_eve_bus_count)
private val OpenTktCustInfoActivity.txt_mrg_bus_count get() = findViewById<TextView>(R.id.txt_mrg_bus_count)
private val OpenTktCustInfoActivity.txt_ngt_bus_count get() = findViewById<TextView>(R.id.txt_ngt_bus_count)
private val OpenTktCustInfoActivity.txt_noon_bus_count get() = findViewById<TextView>(R.id.txt_noon_bus_count)
/**
 * Typed as the custom passenger form, which provides inflateMpaxView, preFillData, changePhoneCode
 * and the methods that read passenger and ID-proof data.
 */
private val OpenTktCustInfoActivity.openTicketPassengerDetailsView get() = findViewById<OpenTktPassengerDetailsView>(R.id.openTicketPassengerDetailsView)

/*
 * Shows the pay-at-bus voucher screen for one order. onCreate checks the order_id and
 * offline_voucher_code extras, hides the content behind a progress bar and asks the injected
 * presenter for order details. The presenter answers through showOrderDetails, which branches on
 * the first trip's status. A confirmed order opens the ticket screen and finishes. A pending
 * offline block shows the route, the boarding point, the payment deadline and the voucher code,
 * then asks for boarding-point images. An expired or discarded order shows a status card with a
 * way home. Clicks all go through onClick, which reads state that the render methods left in view
 * tags.
 */
package `in`.redbus.android.payment.bus.voucher

import android.content.Intent
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.net.Uri
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.content.res.AppCompatResources
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.airbnb.lottie.SimpleColorFilter
import com.alrovex.flywheel.Action
import com.lorralin.analytics.AnalyticsEngine
import com.lorralin.analytics.EventSource
import com.lorralin.core.entities.velrenia.BoardingPointImagesPoko
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.ui.bpimageviewer.BoardingPointImagesAdapter
import `in`.redbus.android.busBooking.resume_detail.DetailResumeSession
import `in`.redbus.android.busBooking.voucher_reminder.VoucherReminderSession
import `in`.redbus.android.common.uicomponents.HorizontalSpaceItemDecoration
import `in`.redbus.android.databinding.ActivityPayAtBusBinding
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.notification.localnotifier.LocalPushNotificationWorkScheduler
import `in`.redbus.android.root.RedbusActionBarActivity
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.PicassoUtils
import `in`.redbus.android.util.PriceFormatter
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.SvgLoader
import `in`.redbus.android.util.Utils
import `in`.redbus.android.view.BoardingImageViewerFragment
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit
import javax.inject.Inject

/**
 * Acts as the presenter's view and as the click listener for its own views. Only the
 * order-details, images, progress, toast and navigation callbacks change the screen.
 */
class PayAtBusVoucherActivity : RedbusActionBarActivity(), OfflineVoucherContract.OfflineVoucherView,
    OfflineVoucherFragment.OnOfflineVoucherClickListener,
    VirtualTransferVoucherFragment.VirtualFragmentClickListener,
    VoucherInProgressDialogFragment.OnCloseButtonClickListener,
    View.OnClickListener {

    /**
     * Assigned in onCreate. Any presenter callback that arrives before then would touch an
     * uninitialised property and throw.
     */
    private lateinit var binding: ActivityPayAtBusBinding
    lateinit var voucherID: String
    @Inject lateinit var presenter: OfflineVoucherPresenterImpl
    lateinit var orderCreationTime: String
    lateinit var orderDetails: OrderDetails
    /**
     * Holds the current operator-logo SVG load. showOrHideOperatorDetail disposes the previous
     * load before starting a new one, and onDestroy disposes the last one. Both check
     * isInitialized because no load may ever have started.
     */
    lateinit var disposable: Disposable

    /**
     * Injected in the init block, yet clearDetailResumeSession still checks isInitialized before
     * using it.
     */
    @Inject
    lateinit var detailResumeSession: DetailResumeSession
    @Inject
    lateinit var voucherReminderSessionState: VoucherReminderSession

    /**
     * Injection runs while the activity is being constructed, so the presenter and both sessions
     * exist before onCreate. setupView gives the presenter this view, but binding is not inflated
     * until onCreate.
     */
    init {
        App.getAppComponent().inject(this)
        presenter.setupView(this)
    }

    /**
     * Handed to BoardingPointImagesAdapter as its action sink. A full-screen request adds a
     * BoardingImageViewerFragment over completeScreenContainer, built from the tapped position and
     * the image data that showBpImages stored in the RecyclerView's tag. The transaction goes on
     * the back stack so Back closes the viewer. Every other action is ignored.
     */
    val dispatchAction: (Action) -> Unit = { action ->
        when (action) {
            is VelreNiaAction.OpenBoardingPointFullScreenImageViewerAction ->
                supportFragmentManager.beginTransaction()
                    .add(
                        R.id.completeScreenContainer,
                        BoardingImageViewerFragment.newInstance(
                            action.position,
                            binding.viewBpImages.recyclerViewBoardingPointImages.tag as BoardingPointImagesPoko
                        ), "javaClass"
                    )
                    .addToBackStack("javaClass")
                    .commit()

            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPayAtBusBinding.inflate(layoutInflater)
        setContentView(binding.root)
        window.statusBarColor = ContextCompat.getColor(this, R.color.primaryColor)
        Utils.makeCornerRounded(
            this,
            binding.labelShowYourCode,
            resources.getDimension(R.dimen._5sdp),
            R.color.color_blue_text_bg,
            0f,
            -1,
            null
        )
        // A white stroke with a dash pattern of 10 on and 20 off, offset 0, is set as the layer
        // paint that draws dottedLine.
        val mDashPaint = Paint()
        mDashPaint.color = ContextCompat.getColor(this, R.color.white)
        mDashPaint.style = Paint.Style.STROKE
        mDashPaint.pathEffect = DashPathEffect(floatArrayOf(10f, 20f), 0f)
        binding.dottedLine.setLayerPaint(mDashPaint)
        // This only triggers when an extra is present and empty. An absent extra yields null and
        // passes this check. finish() does not return, so onCreate returns explicitly right after
        // it.
        if (intent?.getStringExtra("order_id")?.isEmpty() == true ||
            intent?.getStringExtra("offline_voucher_code")?.isEmpty() == true
        ) {
            Toast.makeText(
                this,
                getString(R.string.oops_something_went_wrong),
                Toast.LENGTH_SHORT
            )
                .show()
            finish()
            return
        }
        // The content stays hidden and the progress bar visible until showOrderDetails calls
        // showViews.
        hideViews()
        binding.progressBar.visible()
        binding.imgRightArrow.setColorFilter(ContextCompat.getColor(this, R.color.gray_shade))
        binding.textLinkSelfHelp.setOnClickListener(this)
        // The toolbar title that initialiseToolBar sets is overwritten two statements later with
        // the voucher text.
        val toolbar = initialiseToolBar(
            binding.actionBarCustomLayout.customAppBarLayout,
            getString(R.string.screen_customer_info),
            String.format(
                "5. %1\$s",
                getString(R.string.screen_payment)
            ),
            getString(R.string.screen_ticket_details)
        )
        toolbar.findViewById<TextView>(R.id.title).text =
            getString(R.string.voucher_text)
        // Tints the back arrow white to match the primary-coloured status bar set above.
        toolbar.navigationIcon?.colorFilter = SimpleColorFilter(
            ContextCompat.getColor(
                this,
                R.color.white
            )
        )
        binding.textGotQuestions.text = getString(R.string.got_questions) + "?"
        // The earlier check only rejects an empty order_id. If the extra is absent, the !! here
        // throws a NullPointerException.
        presenter.getOrderDetails(intent?.getStringExtra("order_id")!!)
        // Only a launch from a push notification records the push-click analytics event.
        if (intent.getBooleanExtra("isLaunchFromPush", false)) {
            sendLaunchFromPushEvent()
        }
        // Runs on every successful open of this screen. The detailed resume-booking session is
        // cleared whatever status the order turns out to have.
        clearDetailResumeSession()
        binding.layoutHowToPay.setOnClickListener(this)
        binding.layoutGotQuest.setOnClickListener(this)
    }

    /**
     * Does nothing unless the feature config enables detailed resume booking. Otherwise it stores
     * -1 as the detail-session time for the current app country, then clears the injected session.
     */
    private fun clearDetailResumeSession() {
        if (!MemCache.getFeatureConfig().isDetailedResumeBookingEnabled) return
        SharedPreferenceManager.saveDetailSessionTime(-1, AppUtils.getAppCountry())
        if (this::detailResumeSession.isInitialized) {
            detailResumeSession.clearSession(null)
        }
    }

    private fun hideViews() {
        binding.rootLayout.gone()
    }

    /**
     * Sends a GA event named Payatbus_push with action=Clicked.
     */
    private fun sendLaunchFromPushEvent() {
        val eventData = hashMapOf("action" to "Clicked")
        AnalyticsEngine.getInstance().pushEvent(
            EventSource.GA,
            "Payatbus_push",
            eventData
        )
    }

    private fun showViews() {
        binding.rootLayout.visible()
    }

    override fun onVoucherTimeOut(orderId: String) {

    }

    override fun showProgressBar() {
        binding.progressBar.visibility = View.VISIBLE
    }

    /**
     * isShown is true only when the bar and every ancestor are visible and attached. Only then is
     * the bar set to GONE here.
     */
    override fun hideProgressBar() {
        if (binding.progressBar.isShown)
            binding.progressBar.visibility = View.GONE
    }

    override fun showNetworkError() {
    }

    override fun showNoNetworkError() {
    }

    /**
     * Uses the application context rather than this activity, so the toast can still show after
     * the activity finishes.
     */
    override fun showToast(message: String) {
        Toast.makeText(App.getContext(), message, Toast.LENGTH_LONG).show()
    }

    override fun showOrderStatus(voucherStatus: DBTVoucherStatusResponse) {

    }

    /**
     * eventData starts with the voucher code (empty if the extra is missing). The render helpers
     * add destination, operatorName and cashPaymentDateTime, and sendLaunchEvent sends it at the
     * end. If the status is null or matches no branch, the content is shown with no status section
     * changed.
     */
    override fun showOrderDetails(orderDetails: OrderDetails) {
        val eventData = HashMap<String, String>()
        eventData.put(
            "voucherCode",
            intent?.getStringExtra("offline_voucher_code") ?: ""
        )
        binding.progressBar.gone()
        showViews()
        // Only trips[0] decides the layout. A null trips list makes the subject null, so no branch
        // runs.
        when (orderDetails.trips?.get(0)?.status) {
            "CONFIRMED" -> {
                // Opens the ticket screen only when the first trip has a tin. finish() runs either
                // way, and because it does not return, the collapse calls and the launch event
                // below still run.
                if (orderDetails.trips?.first() != null && orderDetails.trips.first().tin != null)
                    Navigator.navigateToVelreNiaV3Activity(
                        this,
                        orderDetails.trips.first().tin,
                        AppUtils.getAppCountryISO(),
                        false,
                        null,
                        orderDetails.trips.first().uuid
                    )
                finish()
            }
            "TENTATIVE_BLOCK_FOR_OFFLINE" -> {
                hideExpiredOrCancelledLayout()
                showRouteDetail(orderDetails, true, eventData, true)
                showConfirmationLayout(orderDetails, eventData)
                // Images are requested only when the first trip has a uuid. The presenter delivers
                // the result to showBpImages.
                if (!orderDetails.trips?.get(0)?.uuid.isNullOrEmpty())
                    presenter.getBpImages(orderDetails.trips?.get(0)!!.uuid)
            }
            "TENTATIVE_EXPIRED" -> {
                hideConfirmLayout()
                showRouteDetail(orderDetails, false, eventData, false)
                binding.imgPayAtVoucherIcon.setImageDrawable(
                    ContextCompat.getDrawable(
                        this,
                        R.drawable.ic_cross_dbt
                    )
                )
                // Expired uses the cross icon at 46 by 46 dp, the dbt_expired card background and
                // FAB9BC for both the status strip and the card border.
                showExpiredOrCancelledLayout(
                    getString(R.string.voucher_expired),
                    getString(R.string.label_expired_status),
                    getString(R.string.your_booking_expired),
                    R.color.dbt_expired, R.color.color_FAB9BC, R.color.color_FAB9BC, 46, 46
                )
                // Only the expired branch clears the voucher-reminder session.
                voucherReminderSessionState.clearSession(null)
            }
            "DISCARDED" -> {
                hideConfirmLayout()
                showRouteDetail(orderDetails, false, eventData, false)
                PicassoUtils.loadUrl(
                    binding.imgPayAtVoucherIcon,
                    MemCache.getCountryServerConfiguration().urlConfig.payAtBusIconUrl
                )
                // Discarded loads the pay-at-bus icon at 112 by 46 dp, with an off-white card, a
                // FFC26F status strip and a FFDCAB border.
                showExpiredOrCancelledLayout(
                    getString(R.string.voucher_cancelled),
                    getString(R.string.label_cancelled_status),
                    getString(R.string.your_booking_cancelled),
                    R.color.off_white, R.color.color_FFC26F, R.color.color_FFDCAB, 46, 112
                )
            }
        }

        // Both expandable sections start collapsed after each render. This also sets the
        // "collapsed" tags that onClick compares against.
        collapseInstructionLayout()
        collapseQuestionLayout()
        sendLaunchEvent(eventData)
    }

    /**
     * Sends the same map to two sinks: the analytics engine's CLM source and the screen-event
     * dispatcher.
     */
    private fun sendLaunchEvent(eventData: HashMap<String, String>) {
        AnalyticsEngine.getInstance().pushEvent(
            EventSource.CLM,
            "payAtBusVoucherPageLaunch",
            eventData
        )
        RBAnalyticsEventDispatcher.getInstance().velreNiaScreenEvents.sendPayAtBusVoucherLaunchEvent(
            eventData
        )
    }

    /**
     * Trip fields are filled only when trips is non-empty. The fare line below is always written
     * and shows 0.0 when the fare is missing. showReserveMsg toggles the pay-at-counter banner,
     * and showBPDetails toggles the boarding-point block.
     */
    private fun showRouteDetail(
        orderDetails: OrderDetails?,
        showReserveMsg: Boolean,
        eventData: HashMap<String, String>,
        showBPDetails: Boolean
    ) {
        if (orderDetails?.trips?.isNotEmpty() == true) {
            if (showReserveMsg) {
                binding.layoutCounterConfirm.visible()
                binding.textReserveMsg.text =
                    getString(R.string.pay_cash_at_counter, getString(R.string.booked).lowercase())
            } else {
                binding.layoutCounterConfirm.gone()
            }
            val trip = orderDetails?.trips?.get(0)
            // For example, a source city A and a destination city B render as "A - B".
            binding.textSourceDestination.text =
                "${trip?.sourcecity?.plus(" - ")}${trip?.destinationcity}"
            eventData.put("destination", trip?.destinationcity ?: "")
            // Boarding and dropping times are reformatted from the full date-time pattern to hours
            // and minutes. A null or empty time gives an empty label.
            binding.textBpTime.text =
                if (!trip?.bpdetails?.time.isNullOrEmpty()) DateUtils.formatDate(
                    trip?.bpdetails?.time,
                    DateUtils.YYYY_MM_DD_T_HH_MM_SS,
                    DateUtils.HH_MM
                ) else ""
            binding.textDpTime.text =
                if (!trip?.dpdetails?.time.isNullOrEmpty()) DateUtils.formatDate(
                    trip?.dpdetails?.time,
                    DateUtils.YYYY_MM_DD_T_HH_MM_SS,
                    DateUtils.HH_MM
                ) else ""
            binding.textTravels.text = trip?.travelsname
            eventData.put("operatorName", trip?.travelsname ?: "")
            // Reformats the journey date from the year-month-day-time pattern to a weekday, day
            // and month label.
            binding.textDate.text = if (!trip?.dateofjourney.isNullOrEmpty()) DateUtils.formatDate(
                trip?.dateofjourney,
                DateUtils.SDF_YYYY_MM_DD_T_HH_MM,
                DateUtils.SDF_EEE_DD_MMM
            ) else ""
            if (showBPDetails) {
                binding.layoutBpImages.visible()
                // trips was checked non-empty above, so first() returns a trip here. The bpdetails
                // of that trip are read without a null check.
                val bpdetails = orderDetails?.trips?.first()!!.bpdetails
                binding.boardingPoint.text = bpdetails.name
                binding.boardingAddress.text = bpdetails.address
                binding.textLandmark.text = bpdetails.landmark
                binding.imgBP.setColorFilter(
                    ContextCompat.getColor(
                        this,
                        R.color.primaryColor
                    )
                )
                // Each helper decides from its own field whether its control is shown, so a
                // missing coordinate or phone number hides only that control.
                showOrHideNavigationButton(trip?.bpdetails?.latLang)
                showOrHideCallButton(trip?.bpdetails?.contactno)
                showOrHideOperatorDetail(
                    trip?.bpdetails?.operatorContact,
                    trip?.bpdetails?.operatorName,
                    trip?.bpdetails?.operatorImage
                )
            } else {
                binding.layoutBpImages.gone()
            }
            showOrHideBpImagesLayout(showBPDetails)
        }
        // Renders the currency symbol followed by the formatted total fare in bold. Flag 0 is
        // HtmlCompat's legacy parsing mode.
        binding.textCurrencyPrice.text = HtmlCompat.fromHtml(
            "${
                App.getAppCurrencyUnicode()
            } <b>${
                PriceFormatter.getInstance().getFormattedFare(
                    orderDetails?.farebreakup?.TotalTripFare?.amount ?: 0.0,
                    false
                )
            }</b>",
            0
        )
    }

    /**
     * Shows the images in a horizontal list with 8 dp spacing between items. The data is also
     * stored in the list's tag, where dispatchAction reads it to build the full-screen viewer.
     */
    override fun showBpImages(bpImages: BoardingPointImagesPoko) {
        binding.viewBpImages.root.visible()
        binding.viewBpImages.root.cardElevation = 0f
        binding.viewBpImages.recyclerViewBoardingPointImages.layoutManager =
            LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        binding.viewBpImages.recyclerViewBoardingPointImages.adapter = BoardingPointImagesAdapter(
            bpImages,
            dispatchAction
        )
        binding.viewBpImages.recyclerViewBoardingPointImages.addItemDecoration(
            HorizontalSpaceItemDecoration(8.toPx())
        )
        binding.viewBpImages.recyclerViewBoardingPointImages.tag = bpImages
    }

    private fun showOrHideBpImagesLayout(showBPDetails: Boolean) {
    }

    /**
     * Hides the operator card and its title if either the contact or the name is null or empty.
     * Otherwise the contact is stored in the card's tag so that onClick can place the call. The
     * logo stays hidden unless an image URL is given and the SVG loads.
     */
    private fun showOrHideOperatorDetail(
        operatorContact: String?,
        operatorName: String?,
        image: String?
    ) {
        if (operatorContact.isNullOrEmpty() || operatorName.isNullOrEmpty()) {
            binding.operatorDetail.gone()
            binding.titleOperatorDetail.gone()
        } else {
            binding.operatorDetail.visible()
            Utils.makeCornerRounded(
                this,
                binding.operatorDetail,
                resources.getDimension(R.dimen._5sdp),
                R.color.color_e6eeff,
                0f,
                -1,
                null
            )
            binding.operatorDetail.tag = operatorContact
            binding.operatorDetail.setOnClickListener(this)
            binding.operatorName.text = operatorName
            binding.operatorImage.gone()
            if (!image.isNullOrEmpty()) {
                if (this::disposable.isInitialized) {
                    disposable.dispose()
                }
                // The logo becomes visible only on a successful load. On failure getOrNull is null
                // and the logo stays hidden.
                disposable = SvgLoader.parseSvgUrlDisposable(image) { result ->
                    result.getOrNull()?.let {
                        binding.operatorImage.visible()
                        binding.operatorImage.setSVG(it)
                    }
                }
            }
        }
    }

    /**
     * A null or empty number hides the call button. Otherwise the number goes into the button's
     * tag, and onClick reads it back as a String to place the call.
     */
    private fun showOrHideCallButton(contactno: String?) {
        if (contactno.isNullOrEmpty()) {
            binding.btnCallBoardDropPoint.gone()
        } else {
            binding.btnCallBoardDropPoint.setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(
                    this,
                    R.drawable.ic_live_call
                ), null, null, null
            )
            binding.btnCallBoardDropPoint.tag = contactno
            binding.btnCallBoardDropPoint.setOnClickListener(this)
        }
    }

    /**
     * The value must split on commas into exactly two parts. For example, "12.9,77.6" becomes
     * ["12.9", "77.6"] and shows the button, while "12.9" gives one part and hides it, as does
     * null. The two parts are kept in the tag as a List<String> for openGoogleMap.
     */
    private fun showOrHideNavigationButton(latlong: String?) {
        val latLangList = latlong?.split(",")
        if (latLangList.isNullOrEmpty() || latLangList.size != 2) {
            binding.btnNavigation.gone()
        } else {
            binding.btnNavigation.visible()
            binding.btnNavigation.setCompoundDrawablesWithIntrinsicBounds(
                AppCompatResources.getDrawable(
                    this,
                    R.drawable.ic_vector_nav
                ), null, null, null
            )
            binding.btnNavigation.tag = latLangList
            binding.btnNavigation.setOnClickListener(this)
        }
    }

    /**
     * bgColor and borderColor style the payment card with a 1sdp border, and statusBgColor fills
     * the status strip. height and width are in dp and converted to pixels. The ticket-info
     * section is swapped for the need-to-book section, whose continue button goes home.
     */
    private fun showExpiredOrCancelledLayout(
        title: String,
        labelStatus: String,
        instruction: String,
        bgColor: Int,
        statusBgColor: Int,
        borderColor: Int,
        height: Int,
        width: Int
    ) {
        binding.layoutCancelledOrExpired.visible()
        // The layout params are changed in place and then assigned back, so the view requests a
        // new layout with the new size.
        binding.imgPayAtVoucherIcon.layoutParams.also {
            it.width = width.toPx()
            it.height = height.toPx()
            binding.imgPayAtVoucherIcon.layoutParams = it
        }
        binding.textStatus.text = title
        binding.labelBookingStatus.text = labelStatus
        binding.labelBookingInstruction.text = instruction
        Utils.makeCornerRounded(
            this,
            binding.layoutPaymentDetail,
            resources.getDimension(R.dimen._5sdp),
            bgColor,
            resources.getDimension(R.dimen._1sdp),
            borderColor,
            null
        )
        Utils.makeBottomCornersRounded(
            this,
            binding.textStatus,
            resources.getDimension(R.dimen._2sdp),
            statusBgColor
        )
        binding.layoutReceiveTicket.gone()
        binding.layoutNeedToBook.visible()
        binding.btnPassContinue.setOnClickListener { navigateToHome() }
    }

    private fun hideExpiredOrCancelledLayout() {
        binding.layoutCancelledOrExpired.gone()
    }

    /**
     * Renders the pending state: the pay-at-bus icon at 112 by 46 dp, a light-blue card, a
     * payment-pending strip, the deadline, the voucher code and the fare.
     */
    private fun showConfirmationLayout(
        orderDetails: OrderDetails?,
        eventData: HashMap<String, String>
    ) {
        PicassoUtils.loadUrl(
            binding.imgPayAtVoucherIcon,
            MemCache.getCountryServerConfiguration().urlConfig.payAtBusIconUrl,
            R.drawable.bus_place_holder
        )
        binding.imgPayAtVoucherIcon.layoutParams.also {
            it.width = 112.toPx()
            it.height = 46.toPx()
            binding.imgPayAtVoucherIcon.layoutParams = it
        }
        binding.layoutConfirm.visible()
        Utils.makeCornerRounded(
            this,
            binding.layoutPaymentDetail,
            resources.getDimension(R.dimen._5sdp),
            R.color.color_light_blue,
            0f,
            -1,
            null
        )
        Utils.makeBottomCornersRounded(
            this,
            binding.textStatus,
            resources.getDimension(R.dimen._2sdp),
            R.color.color_FFC26F
        )
        binding.textStatus.text = getString(R.string.payment_pending)
        // payByDateTime is read as epoch seconds, which is why it is multiplied by 1000.
        // depDateTime is the journey time in milliseconds. A non-numeric value makes toLong throw
        // a NumberFormatException.
        val payTime = intent?.getStringExtra("payByDateTime")
        val depDateTime = DateUtils.getDateAsLong(
            orderDetails?.trips?.get(0)?.dateofjourney,
            DateUtils.SDF_YYYY_MM_DD_T_HH_MM
        )
        if (payTime.isNullOrEmpty()) {
            binding.payDateTime.gone()
        } else {
            // The lead time is the departure time minus the payment deadline, truncated. For
            // example, 5,400,000 ms gives 1 hour and 90 minutes, so the hours text is used.
            // 2,700,000 ms gives 0 hours and 45 minutes, so the minutes text is used.
            val hours = TimeUnit.MILLISECONDS.toHours(depDateTime - payTime.toLong() * 1000)
            val minutes = TimeUnit.MILLISECONDS.toMinutes(depDateTime - payTime.toLong() * 1000)
            if (hours >= 1) {
                binding.textHourBefore.text = getString(
                    R.string.pay_at_bus_info,
                    "$hours ${getString(R.string.text_hours_camel)}"
                )
            } else {
                binding.textHourBefore.text = getString(
                    R.string.pay_at_bus_info,
                    "$minutes ${getString(R.string.offline_duration_units)}"
                )
            }
            // The same deadline is formatted twice: one pattern for the label on screen and
            // another for the analytics field.
            binding.payDateTime.text = DateUtils.formatDate(
                payTime.toLong() * 1000,
                "dd/MM/yyyy, HH:mm"
            )
            eventData.put(
                "cashPaymentDateTime", DateUtils.formatDate(
                    payTime.toLong() * 1000,
                    "dd-MM-yyyy HH:mm:ss"
                )
            )
        }
        binding.textVoucherCode.text = intent?.getStringExtra("offline_voucher_code")
        val formattedFare = PriceFormatter.getInstance()
            .getFormattedFare(orderDetails?.farebreakup?.TotalTripFare?.amount ?: 0.0, false)
        // The leading space separates the amount from the currency label beside it.
        binding.textCurrencyAmount.text = " $formattedFare"
        binding.layoutReceiveTicket.visible()
        binding.layoutNeedToBook.gone()
    }

    private fun hideConfirmLayout() {
        binding.layoutConfirm.gone()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (this::disposable.isInitialized) {
            disposable.dispose()
        }
    }

    override fun onMadePaymentClicked(orderID: String, blockDuration: Int, orderCreationTime: String) {

    }

    override fun showActiveState(voucherStatus: DBTVoucherStatusResponse) {

    }

    override fun showInProgressState(voucherStatus: DBTVoucherStatusResponse) {

    }

    override fun showConfirmedState(voucherStatus: DBTVoucherStatusResponse) {

    }

    override fun showExpiredState(voucherStatus: DBTVoucherStatusResponse) {

    }

    override fun showGFTState(voucherStatus: DBTVoucherStatusResponse) {

    }

    override fun onCloseButtonClicked() {

    }

    /**
     * The toolbar home arrow goes through onBackPressed, so it follows the same My Trips rule.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, an existing home activity in the task is brought forward and
     * every activity above it is removed. This screen then slides out and finishes.
     */
    override fun navigateToHome() {
            val intent = Intent(this, Navigator.getHomeScreenClass());
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            finish()

    }

    /**
     * Only a launch from My Trips returns to the previous screen. Every other entry point goes to
     * the home screen instead.
     */
    override fun onBackPressed() {
        if (intent != null && intent?.getBooleanExtra("isFromMyTrips", false) == true)
            super.onBackPressed()
        else navigateToHome()
    }

    /**
     * Each branch reads back the tag that a show or render helper stored, and casts it to the type
     * that helper wrote.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.layoutHowToPay -> {
                // Any tag other than "collapsed" collapses the section, including "expended" and a
                // null tag before the first render.
                if (binding.layoutHowToPay.tag == "collapsed") {
                    expandInstructionLayout()
                } else {
                    collapseInstructionLayout()
                }
            }
            R.id.layoutGotQuest -> {
                if (binding.layoutGotQuest.tag == "collapsed") {
                    expandQuestionLayout()
                } else {
                    collapseQuestionLayout()
                }
            }
            R.id.textLinkSelfHelp -> Navigator.navigateToSelfHelp(this)
            R.id.btnCallBoardDropPoint -> {
                Navigator.navigateToCall(this, binding.btnCallBoardDropPoint.tag as String)
            }

            R.id.operatorDetail -> {
                Navigator.navigateToCall(this, binding.operatorDetail.tag as String)
            }
            // The tag holds the two parts from showOrHideNavigationButton, so indexes 0 and 1 are
            // there.
            R.id.btnNavigation -> openGoogleMap(binding.btnNavigation.tag as List<String>)
        }
    }

    /**
     * Builds a Google Maps directions URI with the tag's two parts joined by a comma as the
     * destination. If no installed app can handle the view intent, a toast is shown and nothing
     * starts.
     */
    private fun openGoogleMap(location: List<String>) {
        val intent = Intent(
            Intent.ACTION_VIEW,
            Uri.parse("http://maps.google.com/maps?daddr=" + location[0] + "," + location[1])
        )
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        } else {
            Toast.makeText(
                this,
                getString(R.string.toast_msg_error_activity_not_found),
                Toast.LENGTH_SHORT
            ).show()
        }
    }

    private fun expandInstructionLayout() {
        // onClick only checks for "collapsed", so this tag only needs to differ from it. Rotating
        // the arrow by 180 degrees flips it to point up.
        binding.layoutHowToPay.tag = "expended"
        binding.textHowtoPayHeading.visible()
        binding.textHowtoPayInstructions.visible()
        binding.downArrowHowToPay.rotation = 180f
    }

    private fun expandQuestionLayout() {
        binding.layoutGotQuest.tag = "expended"
        binding.questionDesc.visible()
        binding.textLinkSelfHelp.visible()
        binding.downArrowGetQuestion.rotation = 180f
    }

    private fun collapseInstructionLayout() {
        // Turning the arrow back to 0 degrees, together with the "collapsed" tag, is the state the
        // next click expands from.
        binding.layoutHowToPay.tag = "collapsed"
        binding.textHowtoPayHeading.gone()
        binding.textHowtoPayInstructions.gone()
        binding.downArrowHowToPay.rotation = 0f
    }

    private fun collapseQuestionLayout() {
        binding.layoutGotQuest.tag = "collapsed"
        binding.questionDesc.gone()
        binding.textLinkSelfHelp.gone()
        binding.downArrowGetQuestion.rotation = 0f
    }

    private fun scheduleReminders(orderDetails: OrderDetails?) {
        if (orderDetails?.trips?.get(0)?.dateofjourney?.isNotEmpty() == true &&
            !intent.getBooleanExtra(
                "isFromMyTrips",
                false
            ) && !intent.getBooleanExtra("isLaunchFromPush", false)
        ) {
            LocalPushNotificationWorkScheduler.schedulePayAtBusVoucherReminder(
                this,
                intent?.getStringExtra(
                    "order_id"
                ), intent?.getStringExtra("offline_voucher_code"),
                DateUtils.getDateAsLong(
                    orderDetails?.trips?.get(0)?.dateofjourney,
                    DateUtils.SDF_YYYY_MM_DD_T_HH_MM
                )
            )
        }
    }

}

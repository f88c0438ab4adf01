/*
 * Shows the details of one open bus ticket, read from an OrderDetails parcelable, and lets the
 * user close the screen, cancel the ticket, rebook, or check a refund. The lifecycle sets the
 * order of work. onCreate reads orderDetails from the arguments, and onCreateView inflates the
 * layout and logs a launch event. onActivityCreated then wires the click listeners, fills the
 * header, QR, key-value and refund-status sections, and swaps the progress bar for the order
 * group. Each render step reads the shared orderDetails field, mostly through its first trip, and
 * picks its branch by comparing the trip's status or cancellationReason with localized string
 * resources. updateRefundStatusView relabels the cancel button, and onClick later reads that label
 * to choose between rebooking and cancelling.
 */
package `in`.redbus.android.busBooking.openTicket.viewBuses.presentation.ticketDetails

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.Fragment
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.openTicket.cancellation.view.OpenTktCancellationActivity
import `in`.redbus.android.cancellation.ui.CancellationV2Activity
import `in`.redbus.android.data.objects.orderdetails.OrderDetails
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.root.HomeScreen
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.PicassoUtils
import java.text.ParseException

/**
 * Acts as the click listener for its own close, cancel and check-status views, and onClick tells
 * them apart by view id.
 */
class OpenTktDetailsFragment : Fragment(), View.OnClickListener {

    /**
     * Null until onCreate reads the arguments; all later methods read this field rather than the
     * bundle.
     */
    private var orderDetails: OrderDetails? = null

    /**
     * Starts the cancellation activity with the ticket data as string extras; its only caller,
     * onClick, passes empty strings for missing values instead of null.
     */
    private fun cancelOpenTicket(
        email: String?,
        orderId: String?,
        sourceName: String?,
        destinationName: String?,
        dateOfJourney: String?,
        travelsName: String?,
        amountPaid: String?,
        validityTill: String?,
        userName: String?,
    ) {
        val mIntent = Intent(context, OpenTktCancellationActivity::class.java)
        mIntent.putExtra("email", email)
        mIntent.putExtra("order_id", orderId)
        mIntent.putExtra("SOURCE_CITY", sourceName)
        mIntent.putExtra("DESTINATION_CITY", destinationName)
        mIntent.putExtra("BOARDING_DATE", dateOfJourney)
        mIntent.putExtra("VALIDITY_TILL", validityTill)
        mIntent.putExtra("TRAVELS_NAME", travelsName)
        mIntent.putExtra("UserName", userName)
        mIntent.putExtra("AMOUNT_TO_PAY", amountPaid)
        startActivity(mIntent)
    }


    private fun extractArguments(){
        // Reads the parcelable stored under "OrderDetails"; because the cast is to a nullable
        // type, a missing key yields null instead of throwing.
        orderDetails = arguments?.get("OrderDetails") as OrderDetails?
    }

    /**
     * Parses cancellationInitiatedTime with SDF_YYYY_MM_DD_T_HH_MM and reformats it with
     * SDF_EEEE_DD_MMM. If the time is null, or any exception occurs, the date slot in
     * ticket_cancellation_date is filled with an empty string. It is used for the cancelled,
     * redeemed and expired states alike.
     */
    private fun getTktCancelledDate(): String {
        var cancellationDate = ""
        try {
            orderDetails?.cancellationInitiatedTime?.let {
                val validDate = DateUtils.SDF_YYYY_MM_DD_T_HH_MM.parse(it)
                cancellationDate = DateUtils.SDF_EEEE_DD_MMM.format(validDate).toString()
            }
        }catch (e:ParseException){
            e.printStackTrace()
        }catch (e:Throwable) {
        }
        return String.format(getString(R.string.ticket_cancellation_date, cancellationDate))
    }

    /**
     * Formats the first trip's journey date and time into one of two texts. With isHeaderView set,
     * the label follows cancellationReason: the cancelled, redeemed and expired reasons each get
     * their own date-only string, and any other reason gets valid_till_label. Without
     * isHeaderView, till_valid is used. The result feeds the header validity label, the validity
     * row and the VALIDITY_TILL extra.
     */
    private fun getTktValidityInfo(isHeaderView: Boolean = false): String {
        var validDate: String? = ""
        var validTime: String? = ""
        try {
            // first() throws on an empty trip list, and that is not a ParseException, so it ends
            // in the Throwable catch. If the date is missing or unparseable, validDate and
            // validTime stay empty.
            orderDetails?.trips?.first()?.dateofjourney?.let {
                val dateOfJourney = DateUtils.SDF_YYYY_MM_DD_T_HH_MM.parse(it)
                validDate = DateUtils.SDF_DD_MMM_YYY_WITH_SPACE.format(dateOfJourney).toString()
                validTime = DateUtils.HH_MM.format(dateOfJourney)
            }
        }catch (e:ParseException) {
            e.printStackTrace()
        }catch (e:Throwable) {
            e.printStackTrace()
        }

        if(isHeaderView) {
            val cancellationReason = orderDetails?.trips?.first()?.cancellationReason
            return if (cancellationReason == resources.getString(R.string.cancel_success)) {
                String.format(getString(R.string.cancel_on_date), validDate)
            } else if (cancellationReason == resources.getString(R.string.coupon_redeem)) {
                String.format(getString(R.string.redeem_on_date), validDate)
            } else if (cancellationReason == resources.getString(R.string.text_expired)) {
                String.format(getString(R.string.expired_on_date), validDate)
            } else {
                // valid_till_label is filled with time before date, the reverse of till_valid
                // below, so each resource's placeholders receive the values in the order given
                // here.
                String.format(getString(R.string.valid_till_label), validTime, validDate)
            }
        }else{
            return String.format(getString(R.string.till_valid),
                validDate,
                validTime)
        }
    }

    /**
     * Only sets the title; the ticket content waits for onActivityCreated, when the data-driven
     * views are reached through requireView.
     */
    private fun initViews(view: View?) {
        view?.let {
            it.findViewById<TextView>(R.id.tv_title)?.text = getString(R.string.ticket_details_header)
        }
    }

    private fun launchHomeScreen() {
        val myIntent = Intent(
            context,
            HomeScreen::class.java
        )
        // NEW_TASK together with CLEAR_TASK clears the existing task before HomeScreen starts, so
        // back does not return to this ticket.
        myIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK

        startActivity(myIntent)
        activity?.finish()
    }

    /**
     * Logs the cancel tap with the first trip's cities, the first ten characters of the journey
     * date, the order id and the email, each blank when absent. substring throws if a journey date
     * is shorter than ten characters.
     */
    private fun sendOpenTktCancelTapEvent(){
        orderDetails?.trips?.first()?.run {
            RBAnalyticsEventDispatcher.getInstance().openTicketEvents.cancelOpenTicketTapped(
                sourcecity ?: "",
                destinationcity ?: "",
                dateofjourney?.substring(0,10) ?: "",
                orderDetails?.orderdetails?.orderid ?: "",
                emailid ?: ""
            )
        }
    }

    /**
     * Called from onCreateView, so it fires each time the view is inflated, with a blank order id
     * if none is loaded.
     */
    private fun sendTicketDetailsLaunchEvent(){
        RBAnalyticsEventDispatcher.getInstance()
            .openTicketEvents
            .openTktDetailsScreenLaunch(orderDetails?.orderdetails?.orderid ?: "")
    }

    /**
     * Runs from onActivityCreated, after onCreateView, so view is set; if an id is not found, the
     * safe call simply skips that listener.
     */
    private fun setEventListeners(){
        view?.run {
            findViewById<ImageView>(R.id.close_icon_imageview)?.setOnClickListener(this@OpenTktDetailsFragment)
            findViewById<Button>(R.id.cancel_open_ticket)?.setOnClickListener(this@OpenTktDetailsFragment)
            findViewById<TextView>(R.id.text_check_status)?.setOnClickListener(this@OpenTktDetailsFragment)
        }
    }

    private fun setQRImageToView(url : String?){
        // The QR ImageView sits inside the tkt_scanner_view layout, so it is looked up through
        // that container before the URL is loaded with ic_placeholder.
        val view = requireView().findViewById<View>(R.id.tkt_scanner_view).findViewById<View>(R.id.img_QR) as ImageView
        PicassoUtils.loadUrl(view, url, R.drawable.ic_placeholder)
    }

    /**
     * Fills all four sections before revealing them: the progress bar is hidden and
     * order_details_group shown only after the update steps have run.
     */
    private fun setUpTicketDetailsView(){
        updateHeaderView()
        showQRScannerView()
        updateKeyValueView()
        updateRefundStatusView()
        requireView().findViewById<ProgressBar>(R.id.progress_bar_view).visibility = View.GONE
        requireView().findViewById<Group>(R.id.order_details_group).visibility = View.VISIBLE

    }

    private fun showQRScannerView(){
        // Only a first trip whose status equals the confirmed_caps string gets the cancel view,
        // the conductor hint and the ticket's QR code, with CRLF pairs stripped from the QR value
        // before loading. Other statuses load the QR-code status image instead, or nothing if that
        // is null.
        if (orderDetails?.trips?.first()?.status == resources.getString(R.string.confirmed_caps)) {
            requireView().findViewById<View>(R.id.tkt_cancel_view).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.show_to_conductor).visibility = View.VISIBLE
            setQRImageToView(orderDetails?.orderdetails?.getQRCode()?.replace("\r\n", "") ?: "")
        } else {
            orderDetails?.orderdetails?.getQRCode_Status()?.let { setQRImageToView(it) }
        }

    }

    /**
     * Opens the refund status screen for the order. orderid fills three of the arguments, the
     * order's UUID and true fill two others, and the email comes from the first trip, each blank
     * when missing. The host activity must be an AppCompatActivity, or the cast throws.
     */
    private fun showRefundStatusScreen(){
        orderDetails?.orderdetails?.run {
            CancellationV2Activity.openRefundStatusScreen(activity as AppCompatActivity,
                orderid ?: "",
                getUUId() ?: "",
                orderid ?: "",
                orderid ?: "",
                true,
                orderDetails?.trips?.get(0)?.emailid ?: ""
            )
        }
    }

    private fun updateHeaderView(){
        // City names are cut at the first '(' and then at the first ','; for example "Hubli(Gokul
        // Road), KA" becomes "Hubli", and a name with neither character stays whole.
        requireView().findViewById<View>(R.id.tkt_details_view).findViewById<TextView>(R.id.source).text =
            orderDetails?.trips?.get(0)?.sourcecity?.substringBefore("(")?.substringBefore(',')

        requireView().findViewById<View>(R.id.tkt_details_view).findViewById<TextView>(R.id.destination).text =
            orderDetails?.trips?.get(0)?.destinationcity?.substringBefore("(")?.substringBefore(',')

        requireView().findViewById<View>(R.id.tkt_details_view).findViewById<TextView>(R.id.validity_label).text =
            getTktValidityInfo(true)
    }

    private fun updateKeyValueView(){
        requireView().findViewById<View>(R.id.tkt_passenger_view).findViewById<TextView>(R.id.key).text =
            context?.getString(R.string.pass_label)

        requireView().findViewById<View>(R.id.tkt_passenger_view).findViewById<TextView>(R.id.value).text =
            orderDetails
                ?.trips!![0]
                .paxlist[0]
                .name
                ?: ""

        requireView().findViewById<View>(R.id.tkt_fare_view).findViewById<TextView>(R.id.key).text =
            context?.getString(R.string.fare_label)

        // The fare row nests two formats: userPaidFare goes through text_format_two_decimal, and
        // the result is joined with the app currency symbol through text_with_mid_space. If
        // context is gone, both templates fall back to empty strings, so the row shows nothing.
        requireView().findViewById<View>(R.id.tkt_fare_view).findViewById<TextView>(R.id.value).text =
            String.format(context?.resources?.getString(R.string.text_with_mid_space)?:"", App.getAppCurrencyUnicode(),
                String.format(context?.resources?.getString(R.string.text_format_two_decimal)?:"",orderDetails
                    ?.userPaidFare))

        requireView().findViewById<View>(R.id.tkt_validity_view).findViewById<TextView>(R.id.key).text =
            context?.getString(R.string.validity)

        // Any status other than confirmed_caps, including a missing one, shows the validity struck
        // through. OR-ing in STRIKE_THRU_TEXT_FLAG keeps the paint flags the view already has.
        if (orderDetails?.trips?.first()?.status != getString(R.string.confirmed_caps)) {
            requireView().findViewById<View>(R.id.tkt_validity_view)
                .findViewById<TextView>(R.id.value)
                .text = getTktValidityInfo()
            requireView().findViewById<View>(R.id.tkt_validity_view)
                .findViewById<TextView>(R.id.value)
                .paintFlags = requireView().findViewById<View>(R.id.tkt_validity_view)
                .findViewById<TextView>(R.id.value)
                .paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        }else{
            requireView().findViewById<View>(R.id.tkt_validity_view)
                .findViewById<TextView>(R.id.value)
                .text = getTktValidityInfo()
        }

        requireView().findViewById<View>(R.id.order_details_view).findViewById<TextView>(R.id.key).text =
            context?.getString(R.string.order_id_label)

        requireView().findViewById<View>(R.id.order_details_view).findViewById<TextView>(R.id.value).text =
            (orderDetails?.orderdetails?.orderid ?: "")

    }

    /**
     * Chooses the status panel from the first trip's cancellationReason; null is treated as empty
     * and so falls to the last branch. The cancelled, redeemed and expired reasons each show
     * cancelled_view and relabel the button to rebook_open_ticket, which onClick reads to send the
     * user home. Any other reason keeps the button's layout label and hides the panel.
     */
    private fun updateRefundStatusView(){
        (orderDetails?.trips?.get(0)?.cancellationReason?:"").apply {

            if (this == resources.getString(R.string.cancel_success)) {
                requireView().findViewById<Button>(R.id.cancel_open_ticket).visible()
                requireView().findViewById<Button>(R.id.cancel_open_ticket).setText(R.string.rebook_open_ticket)
                requireView().findViewById<TextView>(R.id.statusTextView).text =
                    getString(R.string.open_ticket_cancel)
                requireView().findViewById<TextView>(R.id.text_date).text = getTktCancelledDate()
                // The refund amount shown is userPaidFare, formatted the same way as the fare row.
                requireView().findViewById<TextView>(R.id.text_refund_amount).text =
                    String.format(
                        getString(R.string.text_with_mid_space),
                        App.getAppCurrencyUnicode(),
                        String.format(
                            getString(R.string.text_format_two_decimal),
                            orderDetails?.userPaidFare
                        )
                    )

                requireView().findViewById<View>(R.id.cancelled_view).visible()
            }else if (this == resources.getString(R.string.coupon_redeem)) {
                // Redemption differs from the other two states: it hides redemptionGroup, lightens
                // the header background, swaps in the redeemed icon and sets no refund amount.
                requireView().findViewById<Group>(R.id.redemptionGroup).gone()
                requireView().findViewById<ConstraintLayout>(R.id.constrainLayout_header_cancelled).setBackgroundColor(resources.getColor(R.color.off_white))
                requireView().findViewById<Button>(R.id.cancel_open_ticket).visible()
                requireView().findViewById<Button>(R.id.cancel_open_ticket).setText(R.string.rebook_open_ticket)
                requireView().findViewById<ImageView>(R.id.image_ticket_cancelled).setImageResource(R.drawable.ic_ticket_redeemed)
                requireView().findViewById<TextView>(R.id.statusTextView).text =
                    getString(R.string.open_ticket_redeem)
                requireView().findViewById<TextView>(R.id.text_date).text = getTktCancelledDate()
                requireView().findViewById<View>(R.id.cancelled_view).visible()
            } else if (this == resources.getString(R.string.text_expired)) {
                requireView().findViewById<Button>(R.id.cancel_open_ticket).visible()
                requireView().findViewById<Button>(R.id.cancel_open_ticket).setText(R.string.rebook_open_ticket)
                requireView().findViewById<TextView>(R.id.statusTextView).text =
                    getString(R.string.open_ticket_expired)
                requireView().findViewById<TextView>(R.id.text_date).text = getTktCancelledDate()
                requireView().findViewById<TextView>(R.id.text_refund_amount).text =
                    String.format(
                        getString(R.string.text_with_mid_space),
                        App.getAppCurrencyUnicode(),
                        String.format(
                            getString(R.string.text_format_two_decimal),
                            orderDetails?.userPaidFare
                        )
                    )
                requireView().findViewById<View>(R.id.cancelled_view).visible()
            }
            else {
                requireView().findViewById<Button>(R.id.cancel_open_ticket).visible()
                requireView().findViewById<View>(R.id.cancelled_view).gone()
            }
        }
    }

    

    /**
     * Runs after onCreateView, so requireView succeeds here; listeners are attached before the
     * content is filled.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        setEventListeners()
        setUpTicketDetailsView()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Logs the screen under the class's simple name on each attach.
        BusEvents.gaOpenScreen(OpenTktDetailsFragment::class.java.simpleName)
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.close_icon_imageview -> {
                activity?.onBackPressed()
            }
            R.id.cancel_open_ticket -> {
                // The button's visible label is the only record of the ticket's state here. If
                // updateRefundStatusView set it to rebook_open_ticket, the tap goes home instead
                // of cancelling.
                if(requireView().findViewById<Button>(R.id.cancel_open_ticket).text == getString(R.string.rebook_open_ticket)) {
                    launchHomeScreen()
                }else {
                    // If orderDetails or its trips are null, neither the cancellation screen nor
                    // the tap event goes out. The amount sent is the first passenger's fare as
                    // text, and VALIDITY_TILL gets the header-style validity label rather than a
                    // bare date.
                    orderDetails?.trips?.first()?.run {
                        cancelOpenTicket(
                            emailid ?: "",
                            orderDetails?.orderdetails?.orderid ?: "",
                            sourcecity ?: "",
                            destinationcity ?: "",
                            dateofjourney?.substring(0, 10) ?: "",
                            travelsname ?: "",
                            paxlist?.get(0)?.let { "${it.fare}" } ?: "",
                            getTktValidityInfo(true),
                            paxlist?.get(0)?.name ?: ""
                        )
                    }
                    sendOpenTktCancelTapEvent()
                }
            }
            R.id.text_check_status -> {
                showRefundStatusScreen()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Reading the arguments here, before onCreateView and onActivityCreated, means
        // orderDetails is already set when the views are filled.
        extractArguments()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // Inflated without attaching to container, since the fragment manager adds the returned
        // view itself.
        val view = inflater.inflate(R.layout.open_tkt_details_fragment, container, false)
        initViews(view)
        sendTicketDetailsLaunchEvent()
        return view
    }

    companion object {

        @JvmStatic
        fun newInstance() = OpenTktDetailsFragment().apply {
            arguments = Bundle().apply {
                putParcelable("OrderDetails", getParcelable("OrderDetails"))
            }
        }
    }
}

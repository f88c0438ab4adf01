/*
 * Shows a bottom sheet with the status of one bus hire trip: route, dates, passenger count, a
 * booked, driver, vehicle and OTP progress tracker, and actions to pay the balance, download a
 * ticket or invoice, call the driver or customer care, or open in-trip feedback. onViewCreated
 * binds the views, sets the listeners that need no trip data, observes the view model's state and
 * then asks it for trip details by the quoteCode argument. Every emitted state goes to
 * setupMytrips, and the sheet is expanded after each one. On success, setupMytrips fills the views
 * from the first trip in the response. It sets the action rows' visibility in layers: payment
 * options first, then trip status, then the end-date time check, so later layers override earlier
 * ones.
 */
package `in`.redbus.busHire.bushirehome

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.util.TypedValue
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseBottomSheetDialogFragment
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import `in`.redbus.android.util.Constants
import `in`.redbus.android.util.DateUtils.getDateAsDD_MM_YYYY
import `in`.redbus.android.util.DateUtils.getTimeDifferenceFromCurrentTime
import `in`.redbus.android.util.L
import `in`.redbus.busHire.R
import `in`.redbus.busHire.ViewModelProvider
import `in`.redbus.busHire.bushirehome.poko.mytripsdataobject.MyTripsHomePagePoko
import `in`.redbus.busHire.utils.NavigationController

/**
 * Bottom sheet fragment that must be created through newInstance, because its code reads the
 * arguments bundle with !! for the vehicle number, the fetch key and the feedback cipher.
 */
class MyTripsHomePageDialog : BaseBottomSheetDialogFragment() {

    private lateinit var dialogview: View
    private lateinit var srcCity: TextView
    private lateinit var destCity: TextView
    private lateinit var dojStart: TextView
    private lateinit var ongoing_trip_feedback: TextView
    private lateinit var dojEnd: TextView
    private lateinit var busbooked_subtext: TextView
    private lateinit var busbooked: TextView
    private lateinit var driverallocated_tick: ImageView
    private lateinit var otp_tick: ImageView
    private lateinit var vehiclealloted_tick: ImageView
    private lateinit var busbooked_tick: ImageView
    private lateinit var driveralloted: TextView
    private lateinit var trip_details_text: TextView
    private lateinit var end_otp_header: TextView
    private lateinit var start_otp_header: TextView
    private lateinit var bookedtodriver_line: View
    private lateinit var drivertovehicle_line: View
    private lateinit var vehicletootp_line: View
    private lateinit var vechicleassigned: TextView
    private lateinit var driverName: TextView
    private lateinit var vehicleName: TextView
    private lateinit var vehicleNumber: TextView
    private lateinit var start_reading_header: TextView
    private lateinit var end_reading_header: TextView
    private lateinit var startOtp: TextView
    private lateinit var endOtp: TextView
    private lateinit var startOdometer: TextView
    private lateinit var endOdometer: TextView
    private lateinit var closebtn: View
    private lateinit var dialog_progress_bar: ProgressBar
    private lateinit var call_driver: ImageButton
    private lateinit var dialog_paxcount: TextView
    private lateinit var divider15: View
    private lateinit var divider11_ratd: View
    private lateinit var textView_invoice: TextView
    private lateinit var textView_ticket: TextView
    private lateinit var customerCareBottomDivider: View
    private lateinit var ongoingTripFeedbackBottomDivider: View
    private lateinit var divider16_rate: View
    private lateinit var divider13_rate: View
    private lateinit var pay_rem_amount: Button
    private lateinit var textView_deadline: TextView
    private lateinit var textView_deadline_2: TextView
    private lateinit var textView_initial_text: TextView
    private lateinit var customerCare: TextView
    /**
     * Stays null if the activity or context is missing in onViewCreated. In that case the pay
     * button only dismisses the sheet and opens no payment screen.
     */
    private var navigationController: NavigationController? = null

    /**
     * Assigned only when a successful state arrives. The click handlers that read it depend on
     * that assignment having happened first.
     */
    private lateinit var mytripsdata : MyTripsHomePagePoko

    /**
     * Created on first access, which happens in onViewCreated. It is scoped to this fragment, and
     * the factory lambda supplies the BusHireViewModel instance.
     */
    private val bushireViewModel by lazy {
        ViewModelProviders.of(this,
                BaseViewModelFactory{
                    ViewModelProvider.provideBusHireViewModel()
                }
        ).get(BusHireViewModel::class.java)
    }

    companion object {
        /**
         * Packs the four values under string keys, and the rest of the class reads them back under
         * the same keys. quoteCode drives the fetch, vehicle_number fills vehicleName,
         * cipherForIntrip goes to the feedback dialog, and trip_id goes to the payment screen. The
         * keys must stay in step with those reads.
         */
        fun newInstance(quoteCode: String?, vehicle_number: String?, cipherForIntrip: String?,
                        plainTripId: String): MyTripsHomePageDialog {

            val myTripsHomePageDialog = MyTripsHomePageDialog()
            val bundle = Bundle()
            bundle.putString("quoteCode", quoteCode)
            bundle.putString("vehicle_number", vehicle_number)
            bundle.putString("cipherForIntrip", cipherForIntrip)
            bundle.putString("trip_id",plainTripId)
            myTripsHomePageDialog.arguments = bundle
            return myTripsHomePageDialog
        }
    }

    /**
     * Renders one view model state. While loading it does nothing, so the progress bar stays up.
     * An exception is only logged and the sheet stays open. Otherwise the first trip is shown, and
     * an empty trip list dismisses the sheet.
     */
    private fun setupMytrips(state: BusHireScreenState){
        L.d(TAG, "setupMytrips -> $state")
        if (state.loading){

        } else if (state.exception != null) {
            Log.e(TAG, "exception is there " + state.exception.message)
        } else {
            // The !! means a state with no loading flag and no exception is assumed to carry the
            // trip payload. A null payload here throws.
            mytripsdata = state.myTripsHomePagePoko!!
            // The close listener is attached only after a successful load, so the close view has
            // no handler while loading or after an error.
            closebtn.setOnClickListener {
                dialog?.dismiss()
            }
        if(!state.myTripsHomePagePoko.response.myTripsData.isEmpty()) {

            // Hidden by default and shown again only when driver data exists below, so the call
            // button never appears without a driver number.
            call_driver.visibility = View.GONE

            // Only the first entry of myTripsData is displayed. The later
            // mytripsdata.response.myTripsData[0] reads refer to this same trip.
            val myTripsHomePagePoko = state.myTripsHomePagePoko.response.myTripsData[0]

            dialog_progress_bar.visibility = View.GONE
            srcCity.text = myTripsHomePagePoko.srcCityName
            destCity.text = myTripsHomePagePoko.destCityName
            dojStart.text = getDateAsDD_MM_YYYY(myTripsHomePagePoko.DOJStart)
            dojEnd.text = getDateAsDD_MM_YYYY(myTripsHomePagePoko.DOJEnd)

            busbooked_subtext.text = getString(R.string.bus_booked_dialog_bh)
            // The count is joined to the people_bh string with a space. For example, numOfPax 12
            // gives "12 " followed by that string.
            dialog_paxcount.text = myTripsHomePagePoko.numOfPax.toString() + " "+getString(R.string.people_bh)   // adding people text here

            // The pay block needs both canPay and canPayBalance. If either is false, these views
            // keep whatever visibility the layout gave them.
            if (myTripsHomePagePoko.paymentOption.canPay && myTripsHomePagePoko.paymentOption.canPayBalance) {
                textView_deadline_2.visibility = View.VISIBLE
                textView_deadline.visibility = View.VISIBLE
                pay_rem_amount.visibility = View.VISIBLE
                customerCareBottomDivider.visibility = View.VISIBLE
                divider13_rate.visibility = View.VISIBLE
                divider16_rate.visibility = View.VISIBLE
                textView_ticket.visibility = View.VISIBLE
                textView_invoice.visibility = View.VISIBLE
                divider11_ratd.visibility = View.VISIBLE
                textView_initial_text.visibility = View.VISIBLE

                // The button label is the pay_btn_bh string, a space, then balanceFinal. The
                // deadline date appears twice: alone in textView_deadline and after the
                // deadline_2_bh prefix in textView_deadline_2.
                pay_rem_amount.text = getString(R.string.pay_btn_bh) + " " + myTripsHomePagePoko.paymentOption.balancePayment.balanceFinal
                textView_deadline.text = myTripsHomePagePoko.paymentOption.partialPayment.dateOfFinalPayment.toString()
                textView_deadline_2.text = getString(R.string.deadline_2_bh) + " " + myTripsHomePagePoko.paymentOption.partialPayment.dateOfFinalPayment

                // On tap it logs the analytics event, dismisses the sheet, and then launches
                // payment with the trip_id argument (empty string if absent) and the trip's
                // quoteCode.
                pay_rem_amount.setOnClickListener {
                    // adding analytics here
                    val analyticsEventDisplatcher = RBAnalyticsEventDispatcher.getInstance()
                    analyticsEventDisplatcher.busHireScreenEvents.sendBushireClickOfPayButtonEvent()
                    dismissDialog()
                    navigationController?.let {
                        val quoteCode = arguments?.getString("trip_id") ?: ""
                        it.launchPaymentScreen(quoteCode, mytripsdata.response.myTripsData[0].quoteCode)
                    }
                }
            }

            // ticket and invoice download

            textView_ticket.setOnClickListener {
                //adding analytics here
                val analyticsEventDispatcher = RBAnalyticsEventDispatcher.getInstance()
                analyticsEventDispatcher.busHireScreenEvents.sendBushireClickOfTicketDownloadEvent()
                // This listener replaces the one set in onViewCreated, so after a successful load
                // the ticket URL ends with quoteCodeHash instead of quoteCode.
                val url = Constants.BUSHIRE_DOWNLOADTICKET_URL + mytripsdata.response.myTripsData[0].quoteCodeHash
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }

            textView_invoice.setOnClickListener {
                // The invoice URL is the invoice base constant, then quoteCodeHash, then the
                // literal suffix ";OPERATOR". Unlike the ticket tap, it sends no analytics event.
                val url = Constants.BUSHIRE_DOWNLOADINVOICE_URL + mytripsdata.response.myTripsData[0].quoteCodeHash + ";OPERATOR"
                startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
            }

        // Driver data marks the driver and vehicle steps as reached. Those two labels grow to 19sp
        // bold, and the tracker lines and ticks up to the vehicle step turn green.
        if (myTripsHomePagePoko.busAndDriverData != null) {

            driveralloted.setTextSize(TypedValue.COMPLEX_UNIT_SP,19f)
            // A failure to load the font is only logged, and the label keeps its default typeface.
            // The text size set above still applies.
            try{
                driveralloted.typeface = ResourcesCompat.getFont(driveralloted.context, R.font.montserat_bold)
            }catch (e:Exception){
                Log.e(e.toString(),"Null pointer exception")
            }

            vechicleassigned.setTextSize(TypedValue.COMPLEX_UNIT_SP,19f)
            try {
                vechicleassigned.typeface = ResourcesCompat.getFont(vechicleassigned.context, R.font.montserat_bold)
            }catch (e:Exception){
                Log.e(e.toString(),"Null pointer exception")
            }

            // The "bus booked" subtext is hidden and its label drops to 14sp, so the later steps
            // draw the attention.
            busbooked_subtext.visibility = View.GONE
            busbooked.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)

            driverName.text = myTripsHomePagePoko.busAndDriverData.driverName + " is your driver"
            vehicleNumber.text = myTripsHomePagePoko.busAndDriverData.vechileNumber
            // vehicleName shows the vehicle_number argument passed to newInstance, while
            // vehicleNumber shows vechileNumber from the response.
            vehicleName.text = arguments!!.getString("vehicle_number")

            call_driver.visibility = View.VISIBLE
            call_driver.setOnClickListener {
                // adding analytics here
                val analyticsEventDispatcher = RBAnalyticsEventDispatcher.getInstance()
                analyticsEventDispatcher.busHireScreenEvents.sendBushireClickOfDriverCallEvent()
                val callIntent = Intent(Intent.ACTION_DIAL)
                // ACTION_DIAL opens the dialer with the driver's number filled in and does not
                // place the call itself.
                callIntent.data = Uri.parse("tel:" + myTripsHomePagePoko.busAndDriverData.driverMobile)
                startActivity(callIntent)
            }

            // Each odometer reading is written only when non-null. Otherwise the view keeps its
            // layout text.
            if (myTripsHomePagePoko.busAndDriverData.startOdometerReading != null) {
                startOdometer.text = myTripsHomePagePoko.busAndDriverData.startOdometerReading.toString()
            }

            if (myTripsHomePagePoko.busAndDriverData.endOdometerReading != null) {
                endOdometer.text = myTripsHomePagePoko.busAndDriverData.endOdometerReading.toString()
            }

            // tripStatus is matched by exact string against RUNNING, UPCOMING and COMPLETED. Any
            // other value leaves the visibility set by the payment block. A running trip hides the
            // payment and invoice rows and shows the ticket and in-trip feedback rows.
            if (mytripsdata.response.myTripsData[0].busAndDriverData.tripStatus == "RUNNING") {
                textView_deadline_2.visibility = View.GONE
                textView_deadline.visibility = View.GONE
                pay_rem_amount.visibility = View.GONE
                customerCareBottomDivider.visibility = View.GONE
                divider13_rate.visibility = View.VISIBLE
                divider16_rate.visibility = View.GONE
                textView_ticket.visibility = View.VISIBLE
                textView_invoice.visibility = View.GONE
                divider11_ratd.visibility = View.VISIBLE
                textView_initial_text.visibility = View.GONE
                ongoing_trip_feedback.visibility = View.VISIBLE
                ongoingTripFeedbackBottomDivider.visibility = View.VISIBLE
                divider15.visibility = View.VISIBLE

                // On tap this sheet is dismissed first. The feedback dialog is then shown through
                // the host activity's fragment manager, which requires the context to be an
                // AppCompatActivity.
                ongoing_trip_feedback.setOnClickListener {
                    //adding analytics here
                    val analyticsEventDispatcher = RBAnalyticsEventDispatcher.getInstance()
                    analyticsEventDispatcher.busHireScreenEvents.sendBushireClickOfOngoingTripFeedbackEvent()
                    dialog?.dismiss()
                    dialogview = layoutInflater.inflate(R.layout.dialog_bushire_intrip_feedback_first, null)
                    dialogIntrip = IntripFeedbackDialog.newInstance(arguments!!.getString("cipherForIntrip"))
                    val transaction = (context as AppCompatActivity).supportFragmentManager.beginTransaction()
                    dialogIntrip.show(transaction, "ContentValues")
                }
            }
            // An upcoming trip keeps the ticket download and hides the invoice and feedback rows.
            if (mytripsdata.response.myTripsData[0].busAndDriverData.tripStatus == "UPCOMING") {

                textView_ticket.visibility = View.VISIBLE
                textView_invoice.visibility = View.GONE
                ongoing_trip_feedback.visibility = View.GONE
                ongoingTripFeedbackBottomDivider.visibility = View.GONE
                divider11_ratd.visibility = View.VISIBLE
                divider13_rate.visibility = View.VISIBLE
                divider16_rate.visibility = View.GONE
            }
            // A completed trip swaps the ticket row for the invoice row and hides the feedback
            // rows.
            if (mytripsdata.response.myTripsData[0].busAndDriverData.tripStatus == "COMPLETED") {

                textView_ticket.visibility = View.GONE
                textView_invoice.visibility = View.VISIBLE
                ongoing_trip_feedback.visibility = View.GONE
                ongoingTripFeedbackBottomDivider.visibility = View.GONE
                divider11_ratd.visibility = View.VISIBLE
                divider13_rate.visibility = View.VISIBLE
                divider16_rate.visibility = View.GONE
            }

            // The tracker turns green from booked through the vehicle step. The OTP segment is
            // coloured separately below, only when OTP data exists.
            bookedtodriver_line.setBackgroundResource(R.color.greenish_teal_bh)
            driverallocated_tick.setImageResource(R.drawable.confirm_tick_bh)
            drivertovehicle_line.setBackgroundResource(R.color.greenish_teal_bh)
            vehiclealloted_tick.setImageResource(R.drawable.confirm_tick_bh)

        } else {
            // Without driver data, the driver, vehicle and odometer details and their headers are
            // hidden. The tracker stays at the booked step.
            driverName.visibility = View.GONE
            vehicleNumber.visibility = View.GONE
            vehicleName.visibility = View.GONE
            startOdometer.visibility = View.GONE
            endOdometer.visibility = View.GONE
            start_reading_header.visibility = View.GONE
            end_reading_header.visibility = View.GONE
            divider13_rate.visibility = View.VISIBLE
        }
            // OTP data marks the final step. Trip details becomes the 19sp bold label, and the
            // other three labels go to 14sp. With both driver and OTP data present, driveralloted
            // ends at 14sp even though the block above set it to 19sp.
            if (myTripsHomePagePoko.otpData != null){
                trip_details_text.setTextSize(TypedValue.COMPLEX_UNIT_SP,19f)
                try{
                    trip_details_text.typeface = ResourcesCompat.getFont(trip_details_text.context, R.font.montserat_bold)
                }catch (e:Exception){
                    Log.e(e.toString(),"Null pointer exception")
                }

                driveralloted.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
                busbooked.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
                vechicleassigned.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)

                // START and END are shown through toString, so the text is whatever string form
                // those values produce.
                val startOTP = myTripsHomePagePoko.otpData.START
                startOtp.text = startOTP.toString()
                val endOTP = myTripsHomePagePoko.otpData.END
                endOtp.text = endOTP.toString()
                vehicletootp_line.setBackgroundResource(R.color.greenish_teal_bh)
                otp_tick.setImageResource(R.drawable.confirm_tick_bh)
            }else {
                // Without OTP data, both OTP values and their headers are hidden, and the last
                // tracker segment keeps its layout colour.
                startOtp.visibility = View.GONE
                endOtp.visibility = View.GONE
                start_otp_header.visibility = View.GONE
                end_otp_header.visibility = View.GONE
            }

            // This runs last, so when the helper returns a positive difference for DOJEnd it
            // overrides the trip status layout. The sheet then shows the invoice row and hides the
            // ticket and feedback rows, whatever tripStatus said.
            if (getTimeDifferenceFromCurrentTime(myTripsHomePagePoko.DOJEnd) > 0) {

                ongoing_trip_feedback.visibility = View.GONE
                ongoingTripFeedbackBottomDivider.visibility = View.GONE
                textView_ticket.visibility = View.GONE
                textView_invoice.visibility = View.VISIBLE
                divider11_ratd.visibility = View.VISIBLE
                divider13_rate.visibility = View.VISIBLE
                divider16_rate.visibility = View.GONE
            }
        }
        else{
            // An empty trip list closes the sheet instead of showing empty fields.
            dialog?.dismiss()
        }
        }
    }

    /**
     * Assigned only when the in-trip feedback row is tapped.
     */
    private lateinit var dialogIntrip: IntripFeedbackDialog

    override fun onResume() {
        super.onResume()
        // Adds the translucent status bar flag to the dialog window on every resume. It is skipped
        // while the dialog or its window is null.
        dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The navigation controller is built only when both the activity's fragment manager and
        // the context are available.
        activity?.supportFragmentManager?.let { fragmentManager -> navigationController = context?.let { ctx -> NavigationController(ctx, fragmentManager) } }

        srcCity = view.findViewById(R.id.dialog_src_city)
        destCity = view.findViewById(R.id.dialog_dest_city)
        dojStart = view.findViewById(R.id.dialog_dojstart)
        dojEnd = view.findViewById(R.id.dialog_dojend)
        driverName = view.findViewById(R.id.driveralloted_subtext)
        vehicleName = view.findViewById(R.id.vehiclename)
        vehicleNumber = view.findViewById(R.id.assigned_vehicle_number)
        startOtp = view.findViewById(R.id.startotp)
        endOtp = view.findViewById(R.id.endotp)
        startOdometer = view.findViewById(R.id.startodometer)
        endOdometer = view.findViewById(R.id.endodometer)
        // The close action is bound to the view with id trip_status_view_divider. Its click
        // listener is attached later, in setupMytrips.
        closebtn = view.findViewById(R.id.trip_status_view_divider)
        busbooked_tick = view.findViewById(R.id.busbooked_tick)
        bookedtodriver_line = view.findViewById(R.id.bookedtodriver_line)
        driverallocated_tick = view.findViewById(R.id.driverallocated_tick)
        drivertovehicle_line = view.findViewById(R.id.drivertovehicle_line)
        vehiclealloted_tick = view.findViewById(R.id.vehiclealloted_tick)
        vehicletootp_line = view.findViewById(R.id.vehicletootp_line)
        otp_tick = view.findViewById(R.id.otp_tick)
        busbooked_subtext = view.findViewById(R.id.busbooked_subtext)
        ongoing_trip_feedback = view.findViewById(R.id.ongoing_trip_feedback)
        start_otp_header = view.findViewById(R.id.start_otp_header)
        start_reading_header = view.findViewById(R.id.start_reading_header)
        end_otp_header = view.findViewById(R.id.end_otp_header)
        end_reading_header = view.findViewById(R.id.end_reading_header)
        dialog_progress_bar = view.findViewById(R.id.dialog_progress_bar)
        busbooked = view.findViewById(R.id.busbooked)
        driveralloted = view.findViewById(R.id.driveralloted)
        vechicleassigned = view.findViewById(R.id.vechicleassigned)
        trip_details_text = view.findViewById(R.id.trip_details_text)
        dialog_paxcount = view.findViewById(R.id.dialog_paxcount)
        call_driver = view.findViewById(R.id.call_driver)
        divider15 = view.findViewById(R.id.divider15_rate)
        divider11_ratd = view.findViewById(R.id.divider11_ratd)
        textView_invoice = view.findViewById(R.id.textView_invoice)
        textView_ticket = view.findViewById(R.id.textView_ticket)
        divider16_rate = view.findViewById(R.id.divider16_rate)
        divider13_rate = view.findViewById(R.id.divider13_rate)
        pay_rem_amount = view.findViewById(R.id.pay_rem_amount)
        textView_deadline = view.findViewById(R.id.textView_deadline)
        textView_deadline_2 = view.findViewById(R.id.textView_deadline_2)
        textView_initial_text = view.findViewById(R.id.textView_initial_text)
        // This id comes from the `in`.redbus.android.busHire R class, not from the imported
        // busHire R used by the other lookups.
        customerCare = view.findViewById(`in`.redbus.android.busHire.R.id.customer_care)
        customerCareBottomDivider = view.findViewById(R.id.customer_care_divider_bottom)
        ongoingTripFeedbackBottomDivider = view.findViewById(R.id.ongoing_trip_bottom_divider)

        // Default ticket handler, using quoteCode in the URL. setupMytrips replaces it once a
        // successful state arrives. It reads mytripsdata, so it depends on a load having
        // completed.
        textView_ticket.setOnClickListener {
            //adding analytics here
            val analyticsEventDispatcher = RBAnalyticsEventDispatcher.getInstance()
            analyticsEventDispatcher.busHireScreenEvents.sendBushireClickOfTicketDownloadEvent()
            val url = Constants.BUSHIRE_DOWNLOADTICKET_URL + mytripsdata.response.myTripsData[0].quoteCode
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))

        }
        // Opens the dialer with a fixed customer care number. Unlike the other actions, it sends
        // no analytics event.
        customerCare.setOnClickListener {
            val callIntent = Intent(Intent.ACTION_DIAL)
            callIntent.data = Uri.parse("tel:5550100000")
            startActivity(callIntent)
        }

        // The observer is tied to the fragment's lifecycle. The !! assumes the view model never
        // emits a null state. The sheet is expanded after every state, including loading and error
        // states.
        bushireViewModel.state.observe(this, Observer { state ->
            setupMytrips(state!!)
            super.expandDialog()
        })
        // The fetch starts only after the observer is registered, so its result reaches
        // setupMytrips through the state stream.
        bushireViewModel.getMyUpcomingTripDetailsByQuoteCode(arguments!!.getString("quoteCode"))
    }

    /**
     * Supplies the trip status layout resource to the base bottom sheet class.
     */
    override fun getLayoutId(): Int {
        return R.layout.dialog_bushire_trip_status
    }

    /**
     * Supplies the bottom sheet theme whose name indicates adjust-resize behaviour.
     */
    override fun getTheme(): Int {
        return R.style.CustomBottomSheetDialogWithAdjustResizeTheme
    }
}

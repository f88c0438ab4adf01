/*
 * Runs the live tracking screen for a cash-on-delivery bus order, from the order id in the launch
 * intent to a ticket, failure or home screen. onCreate shows a progress dialog and asks the
 * presenter for order details and a socket connection; the presenter answers through the
 * ViewCallbacks methods below. checkTicketStatus decides whether to leave for the confirmation or
 * failure screen or to set up the map and status steps. Agent updates then redraw the map, advance
 * the three progress circles and drive a countdown whose finish asks the presenter for a fresh
 * arrival estimate. Map drawing and dialogs are posted to the main looper, and lateinit guards
 * cover callbacks that arrive before the map or dialog exist.
 */
package `in`.redbus.android.payment.bus.cod

import android.app.ProgressDialog
import android.content.Intent
import android.graphics.Color
import android.location.Address
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat

import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dash
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.PatternItem
import com.google.android.gms.maps.model.PolylineOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.voucher_reminder.VoucherReminderSession
import `in`.redbus.android.hotel.view.tooltip.SimpleTooltipUtils
import `in`.redbus.android.myBookings.busBooking.OldVelreNiaActivity
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.payment.bus.BusPaymentFailureActivity
import `in`.redbus.android.payment.common.CountDownTimerListener
import `in`.redbus.android.payment.gft.ui.activity.PaymentGFTActivity
import `in`.redbus.android.persistance.OfflineHelper
import `in`.redbus.android.root.RedbusActionBarActivity
import `in`.redbus.android.util.CoroutinesAsyncTask
import `in`.redbus.android.util.Utils

import javax.inject.Inject

class CODLiveTrackingView : RedbusActionBarActivity(), CountDownTimerListener, OnMapReadyCallback, CODLiveTrackingContract.ViewCallbacks, View.OnClickListener {
    /**
     * Milliseconds left until the agent arrives; it seeds every new countdown in startTimer.
     */
    private var remainingDuration: Long = 0

    /**
     * Milliseconds as a decimal string, written by setAgentEstimatedArrivalTime and on every timer
     * tick; updateAgentAssignedData reads it to show whole minutes.
     */
    private lateinit var estimatedArrivalTime: String

    /**
     * Set either by updateAgentAssignedData or by the geocoding result in GeoCoderThread,
     * whichever comes first; the geocoder never overwrites an existing value.
     */
    private lateinit var userLatLng: LatLng

    private var userCompleteAddress: OrderDetails.Address? = null

    private lateinit var orderId: String
    private lateinit var codHelpTv: TextView
    private lateinit var callAgentButton: Button
    private lateinit var callSupportButton: Button
    private lateinit var userAddressText: TextView
    private lateinit var progressBookingIv: ImageView
    private lateinit var progressAgentAssignedIv: ImageView
    private lateinit var progressAgentArrivedIv: ImageView
    private lateinit var agentArrivedTitletv: TextView
    private lateinit var agentArrivedSubTitletv: TextView
    private lateinit var agentAssignedTitletv: TextView
    private lateinit var agentAssignedSubTitletv: TextView
    /**
     * Filled from the fare breakup in checkTicketStatus and shown in the agent-arrived text; it
     * stays empty if that callback has not run.
     */
    private var totalPayableAmount: String = ""

    @Inject
    lateinit var codLiveTrackingService: CODLiveTrackingService

    /**
     * Assigned in the init block below, so it is usable from the constructor onward, before
     * onCreate.
     */
    private var codLiveTrackingPresenter: CODLiveTrackingPresenter
    /**
     * Holds a "tel:" URI once an agent is assigned; while empty, the call-agent button does
     * nothing.
     */
    private var agentNumber: String = ""


    /**
     * Repaints the map with one user marker, one agent marker and a dashed red line between them,
     * then fits both points into view with 60 dp padding. The map is cleared first, so repeated
     * agent updates replace the old line and markers instead of stacking them. If onMapReady has
     * not run yet, the posted block returns without drawing.
     */
    fun drawPolyLine(agentLatLng: LatLng, userLatLng: LatLng) {
        Handler(Looper.getMainLooper()).post {
            if (!this::mGoogleMap.isInitialized) return@post
            mGoogleMap.clear();
            mGoogleMap.addMarker(MarkerOptions().position(userLatLng).title(""))
            mGoogleMap.addMarker(MarkerOptions().icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_cod_agent)).position(agentLatLng).title(""))

            // The line's start point is the agentLocation field, which updateAgentAssignedData
            // assigns just before it calls this method.
            val polyLineOptions = PolylineOptions().apply {
                add(agentLocation, userLatLng)
            }

            polyLineOptions.apply {
                width(9f)
                pattern(PATTERN_DASHED)
                color(Color.RED)
            }

            // Draw polyline on map
            mGoogleMap.addPolyline(polyLineOptions)

            val latLngBoundsBuilder = LatLngBounds.builder().apply {
                include(agentLatLng)
                include(userLatLng)
            }

            // Builds the bounds from just the two points so the camera covers both, e.g. agent and
            // user a few streets apart zoom in closely.
            mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngBounds(latLngBoundsBuilder.build(), Utils.dp2px(60f)))
        }
    }

    lateinit private var assignArrivedView: View

    lateinit private var mProgressDialog: ProgressDialog
    private lateinit var mGoogleMap: GoogleMap;
    private lateinit var agentLocation: LatLng
    private var countDownTimer: CountDownTimer? = null
    private lateinit var etaTv: TextView
    private var durationInMilliSeconds: Long = 0
    private lateinit var bookingReceived: View


    @Inject
    lateinit var voucherReminderSession: VoucherReminderSession

    /**
     * Asks the presenter for a new route estimate between the user and the given agent position;
     * it is called when the countdown ends.
     */
    private fun fetchAgentArrivalTime(agentLatLng: LatLng) {
        codLiveTrackingPresenter.getListOfLatLong(userLatLng, agentLatLng)
    }

    /**
     * Resets the progress row to its first state: only the booking step is filled, and the agent
     * call stays disabled until updateAgentAssignedData enables it.
     */
    private fun initCODLiveTrackingStatusView(userAddress: String) {
        userAddressText.text = userAddress
        progressBookingIv.background = SimpleTooltipUtils.getDrawable(App.getContext(), R.drawable.green_fill_circle)

        //make other two circles empty
        progressAgentAssignedIv.background = SimpleTooltipUtils.getDrawable(App.getContext(), R.drawable.green_empty_circle)
        progressAgentArrivedIv.background = SimpleTooltipUtils.getDrawable(App.getContext(), R.drawable.green_empty_circle)

        callAgentButton.isClickable = false
    }

    /**
     * Reads the order id from the launch intent, treating a missing intent, bundle or key as
     * empty. An empty id shows an error and finishes, and onCreate checks the same condition to
     * stop before any presenter call.
     */
    private fun initFromBundle() {
        val openIntent = intent
        if (openIntent != null) {
            val bundle = openIntent.extras
            orderId = bundle?.getString("order_id") ?: ""
        }
        if (orderId.isEmpty()) {
            Toast.makeText(App.getContext(), getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show()
            this.finish()
        }
    }

    /**
     * getMapAsync leads to onMapReady, which starts geocoding the address text set here. The fetch
     * dialog opened in onCreate is dismissed at this point.
     */
    private fun initMapView(userAddress: String) {
        val supportMapFragment = getSupportFragmentManager().findFragmentById(R.id.cod_mapView) as SupportMapFragment?
        supportMapFragment?.let { it.getMapAsync(this) }
        codLiveTrackingPresenter.setOrderId(orderId)
        initCODLiveTrackingStatusView(userAddress)
        cancelProgress()
    }

    /**
     * Closes the presenter first, then clears the whole task so the home screen becomes the only
     * activity; back and the up button both take this path.
     */
    private fun launchHomeScreen() {
        codLiveTrackingPresenter.onClose()
        val intent = Intent(this, Navigator.getHomeScreenClass())
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right)
        finish()
    }

    /**
     * Registers this activity as the single click handler; onClick tells the views apart by id.
     */
    private fun setOnClickListeners() {

        codHelpTv.setOnClickListener(this)
        callAgentButton.setOnClickListener(this)
        callSupportButton.setOnClickListener(this)

    }

    /**
     * The home (up) button leaves for the home screen instead of going back through the stack.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.getItemId() == android.R.id.home) {
            launchHomeScreen()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * The isInitialized guard allows this to be called before showprogressDialog's posted block
     * has created the dialog.
     */
    override fun cancelProgress() {
        if (this::mProgressDialog.isInitialized && mProgressDialog.isShowing) mProgressDialog.cancel()
    }

    /**
     * Creates a new non-cancelable dialog on each call, on the main looper, so it can be called
     * from presenter callbacks off the UI thread.
     */
    override fun showprogressDialog(message: String) {
        Handler(Looper.getMainLooper()).post {
            mProgressDialog = ProgressDialog(this)
            mProgressDialog.setMessage(message)
            mProgressDialog.setCancelable(false)
            mProgressDialog.show()
        }
    }

    override fun onNoInternet() {
        Toast.makeText(App.getContext(), getString(R.string.no_internet), Toast.LENGTH_LONG).show()
    }

    /**
     * Posts to the main looper because Toast and dialog calls must run on the UI thread.
     */
    override fun showErrorToast() {
        Handler(Looper.getMainLooper()).post { showErrorToastStatic() }
    }

    fun showErrorToastStatic() {
        cancelProgress(); Toast.makeText(App.getContext(), App.getContext().getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show()
    }

    override fun setTicketNotConfirmed() {
        cancelProgress()
        Toast.makeText(App.getContext(), App.getContext().getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show()
    }

    /**
     * Opens the booking details screen for the given ticket number as an upcoming trip and
     * finishes this screen.
     */
    fun openTicketConfirmationScreen(tin: String) {
        var intent = Intent(this, OldVelreNiaActivity::class.java)
        intent.putExtra("ticket_id", tin)
        intent.putExtra("Country_Name", AppUtils.getAppCountryISO())
        intent.putExtra("isUpcoming", true)
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        finish()
    }


    /**
     * When both GFT feature flags are on, the user goes to the GFT screen with a fixed
     * "GFT_REBOOK" status; otherwise the failure screen receives the given status.
     */
    override fun openFailureScreen(orderId: String, status: String?) {
        if (MemCache.getFeatureConfig().isGftV3Enabled && MemCache.getFeatureConfig().isGFTWFTapiSuppotEnabled) {
            val intent = Intent(this, PaymentGFTActivity::class.java)
            intent.putExtra("payment_failure_reference", orderId)
            intent.putExtra("paymentStatus", "GFT_REBOOK")
            intent.putParcelableArrayListExtra("passgengerData", null)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            finish()
        } else {
            val intent = Intent(this, BusPaymentFailureActivity::class.java)
            intent.putExtra("payment_failure_reference", orderId)
            intent.putExtra("payment_failure_type", status)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            finish()
        }
    }

    /**
     * Handles each order-details result from the presenter. The order is confirmed only when there
     * is at least one trip and every trip has a ticket number, e.g. 2 trips with both tins gives
     * tinCount 2 == size 2, while an empty list gives 0 and is not confirmed. A finished order
     * that is not confirmed goes to the failure screen with status "WFT". Otherwise the map and
     * progress row are initialised with the delivery address.
     */
    override fun checkTicketStatus(orderDetails: OrderDetails, isFinished: Boolean) {
        try {
            val trips: List<OrderDetails.Trips>? = orderDetails.trips
            var tinCount = 0
            if (trips != null) {
                for (i2 in trips.indices) {
                    if (trips[i2].tin != null) {
                        tinCount++
                    }
                }
            }
            if (trips != null && tinCount > 0 && tinCount == trips.size) {
                cancelProgress()
                OfflineHelper.getInstance().removeTicketFromPending(orderId)
                // Only the first trip's ticket number is passed to the confirmation screen.
                openTicketConfirmationScreen(trips[0].tin)
                voucherReminderSession.clearSession(null)
                codLiveTrackingPresenter.onClose()
                return
            }

            if (isFinished) {
                cancelProgress()
                openFailureScreen(orderId, "WFT")
                voucherReminderSession.clearSession(null)
                OfflineHelper.getInstance().removeTicketFromPending(orderId)
                codLiveTrackingPresenter.onClose()
            } else {
                // A missing payment session or item list throws here; the catch below records it,
                // shows an error and finishes.
                val totalSize: Int = orderDetails.paymentsession?.paymentitemlist?.size!!
                var i: Int = 0;
                // Uses the first payment item that has an address. Its two lines are joined with "
                // , ", and a null line shows as "null".
                while (i < totalSize) {
                    if (orderDetails.paymentsession?.paymentitemlist!![i].address != null) {
                        userCompleteAddress = orderDetails.paymentsession?.paymentitemlist?.get(i)!!.address;
                        initMapView("" + userCompleteAddress?.addressLine1 + " , " + userCompleteAddress?.addressLine2);
                        break;
                    }
                    i++;
                }
                // With no address found, the map is still set up, with a blank address string for
                // the geocoder.
                if (userCompleteAddress == null) {
                    initMapView(" ");
                }
                totalPayableAmount = orderDetails.farebreakup?.TotalTripFare?.amount.toString()
                // An expired order is removed from the pending store and the voucher session, but
                // the screen stays open.
                if (codLiveTrackingPresenter.isOrderExpired(
                        orderDetails.orderdetails.ordercreationtimeutc, orderDetails.offlineblockdurationtime)) {
                    voucherReminderSession.clearSession(null)
                    OfflineHelper.getInstance().removeTicketFromPending(orderId)
                }
            }
        } catch ( e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
            Toast.makeText(App.getContext(), getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show();
            this.finish()
        }

    }

    /**
     * Connects the socket on every resume. On first start this follows the connectToSocket call
     * already made in onCreate.
     */
    override fun onResume() {
        super.onResume()
        setOnClickListeners()
        codLiveTrackingPresenter.connectToSocket(orderId)
    }

    override fun onBackPressed() {
        launchHomeScreen()
    }
    /**
     * Saves the order id so it can be read back in onRestoreInstanceState after the activity is
     * recreated.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putString("ORDERID", orderId)
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        orderId = savedInstanceState.getString("ORDERID").toString()
    }

    /**
     * Stops the countdown and closes the presenter so no timer tick or socket callback reaches a
     * destroyed activity.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        cancelProgress()
        codLiveTrackingPresenter.onClose()
        super.onDestroy()
    }

    /**
     * Stores the map for drawPolyLine and GeoCoderThread, then geocodes the address text set in
     * initMapView.
     */
    override fun onMapReady(map: GoogleMap) {
        this.mGoogleMap = map
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setZoomGesturesEnabled(true);
        mGoogleMap.animateCamera(CameraUpdateFactory.zoomIn());
        mGoogleMap.animateCamera(CameraUpdateFactory.zoomOut());
        GeoCoderThread(userAddressText.getText().toString()).execute()
    }

    /**
     * Turns the address text into coordinates off the main thread, using the onPreExecute,
     * doInBackground and onPostExecute hooks.
     */
    inner class GeoCoderThread(private val source: String) : CoroutinesAsyncTask<String, Int?, List<Address>?>() {
        private var aGeoCoder: Geocoder? = null;
        override fun doInBackground(vararg strings: String): List<Address>? {
            try {
                // Asks for up to 5 matches; any exception, such as no geocoding service, results
                // in null.
                val list = aGeoCoder!!.getFromLocationName(source, 5);
                if (list != null) {
                    return list;
                }
            } catch (e: Exception) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * The geocoder is created here, before doInBackground runs.
         */
        override fun onPreExecute() {
            super.onPreExecute()
            aGeoCoder = Geocoder(App.getContext());
        }

        /**
         * Chooses the user position in priority order: the value already set by
         * updateAgentAssignedData, then the first geocoded match, then (0.0, 0.0). Then it places
         * a marker and zooms to level 15 if the map exists.
         */
        override fun onPostExecute(userlocation: List<Address>?) {
            super.onPostExecute(userlocation)
            if (this@CODLiveTrackingView::userLatLng.isInitialized) {
                // Keeps the position already supplied by updateAgentAssignedData.
            } else if (userlocation != null && userlocation.size > 0) {
                userLatLng = LatLng(userlocation[0].getLatitude(), userlocation[0].getLongitude());
            } else {
                userLatLng = LatLng(0.0, 0.0);
            }
            if (this@CODLiveTrackingView::mGoogleMap.isInitialized) {
                mGoogleMap.addMarker(MarkerOptions().position(userLatLng).title(""));
                mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(userLatLng, 15f));
            }

        }
    }

    /**
     * eta is in seconds, e.g. "90" becomes 90000 ms and restarts the countdown. With a null eta,
     * the previous remainingDuration is reused.
     */
    override fun setAgentEstimatedArrivalTime(eta: String?) {
        if (eta != null) {
            remainingDuration = (eta.toLong() * 1000)
            this.estimatedArrivalTime = remainingDuration.toString()
        }
        // At or under one minute, with a timer already running, the countdown stops at "1 m". If
        // no timer exists yet, a short timer is started instead.
        if (remainingDuration <= 60000 && countDownTimer != null) {
            countDownTimer!!.cancel()
            etaTv.setText("1 m")
        } else {
            startTimer()
        }
    }

    /**
     * Formats milliseconds as minutes:seconds with two-digit seconds. For 125000, seconds = 125 %
     * 60 = 5 and minutes = (125000 - 5) / 1000 / 60 = 2, giving "2:05".
     */
    fun getTimeInMinutesAndSecond(millisUntilFinished: Long): String {
        val seconds = (millisUntilFinished / 1000 % 60).toInt()
        val minutes = (millisUntilFinished - seconds) / 1000 / 60
        var secondsInString: String? = null
        if (seconds < 10) {
            secondsInString = "0" + seconds
        } else {
            secondsInString = seconds.toString() + ""
        }
        return "$minutes:$secondsInString"
    }

    /**
     * Replaces any running countdown with a new one from remainingDuration that ticks each second.
     * On each tick it stores the remaining time and updates the ETA label. When it ends, it asks
     * for a new estimate from the last agent position.
     */
    override fun startTimer() {
        etaTv.setVisibility(View.VISIBLE)
        // cancel the old countdownTimer
        if (countDownTimer != null) {
            countDownTimer!!.cancel()
        }
        countDownTimer = object : CountDownTimer(remainingDuration, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                durationInMilliSeconds = millisUntilFinished
                estimatedArrivalTime = millisUntilFinished.toString()
                etaTv.text = getTimeInMinutesAndSecond(millisUntilFinished)
            }

            override fun onFinish() {
                fetchAgentArrivalTime(agentLocation)
            }
        }.start()
    }

    /**
     * Stops the countdown and shows a placeholder, so a stale estimate is not left on screen.
     */
    override fun onFetchAgentEtaFailure() {
        if (countDownTimer != null)
            countDownTimer!!.cancel()
        etaTv.setText("--|--")
        Toast.makeText(App.getContext(), getString(R.string.error_google_unable_to_find_eta), Toast.LENGTH_LONG).show()
    }

    /**
     * Marks the third step as done and fills the arrival text with the agent name, the app
     * currency and the payable amount from checkTicketStatus.
     */
    override fun updateAgentArrivedData(name: String) {
        Handler(Looper.getMainLooper()).post {
            etaTv.setVisibility(View.VISIBLE)
            agentArrivedSubTitletv.text = getString(R.string.agent_arrived_subtext, name, AppUtils.getAppCurrencyName(), totalPayableAmount)
            agentArrivedSubTitletv.setTextColor(ContextCompat.getColor(App.getContext(), R.color.track_grey_dark))
            agentArrivedTitletv.setTextColor(ContextCompat.getColor(App.getContext(), R.color.track_sub_text))
            assignArrivedView.background = SimpleTooltipUtils.getDrawable(App.getContext(), R.color.detailed_resume_booking_progress_color)
            progressAgentArrivedIv.background = SimpleTooltipUtils.getDrawable(App.getContext(), R.drawable.green_fill_circle)
        }
    }

    /**
     * Dash of 20 and gap of 15 pixels make up the repeating pattern for the agent-to-user line in
     * drawPolyLine.
     */
    private var myDASH: Dash = Dash(20F)
    private var myGAP: Gap = Gap(15F)
    private var PATTERN_DASHED: List<PatternItem> = listOf<PatternItem>(myDASH, myGAP)

    companion object {
        const val ONE_MINUTE = 60000
    }
    /**
     * The help text and the support button both open the dialer with the support number. The agent
     * button opens the dialer only after an agent number exists. ACTION_DIAL fills in the number
     * without placing the call.
     */
    override fun onClick(view: View?) {
        var i = view?.id
        if (i == R.id.cod_help_text || i == R.id.call_support_button) {
            var callSupportIntent = Intent(Intent.ACTION_DIAL, Uri.parse(App.getAppCountryCallSupport()))
            callSupportIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(callSupportIntent)
        } else if (i == R.id.call_agent_button && !agentNumber.isEmpty()) {
            var callSupportIntent = Intent("android.intent.action.DIAL", Uri.parse(agentNumber))
            callSupportIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
            startActivity(callSupportIntent)
        }
    }

    /**
     * Binds every view before initFromBundle, because the presenter callbacks triggered below
     * write to them. If the order id is empty, it returns before the dialog or any presenter call.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_cod_tracking)
        codHelpTv = findViewById(R.id.cod_help_text)
        callAgentButton = findViewById(R.id.call_agent_button)
        callSupportButton = findViewById(R.id.call_support_button)
        userAddressText = findViewById(R.id.user_address_text)
        progressBookingIv = findViewById(R.id.progress_booking_recieved)
        progressAgentAssignedIv = findViewById(R.id.progress_agent_assigned)
        progressAgentArrivedIv = findViewById(R.id.progress_agent_arrived)
        assignArrivedView = findViewById(R.id.assigned_arrived)
        agentArrivedTitletv = findViewById(R.id.agent_arrived_title_text)
        agentArrivedSubTitletv = findViewById(R.id.agent_arrived_subtitle_text)
        agentAssignedTitletv = findViewById(R.id.agent_assigned_title_text)
        agentAssignedSubTitletv = findViewById(R.id.agent_assigned_subtitle_text)
        etaTv = findViewById(R.id.etaText)
        bookingReceived = findViewById(R.id.booking_recieved_assigned)
        setTitle(R.string.live_tracking)
        initFromBundle()
        if (orderId.isEmpty()) return
        var message = getString(R.string.fetching_bus_info)
        showprogressDialog(message)
        codLiveTrackingPresenter.getOrderDetails(orderId, false)
        codLiveTrackingPresenter.connectToSocket(orderId)
    }

    /**
     * userLatLng is set before posting, so a geocoding result that lands first cannot replace the
     * agent-supplied position. The posted block enables calling, fills the second step, redraws
     * the map and shows the estimate in whole minutes when one is known. For example, an
     * estimatedArrivalTime of "125000" formats to "2:05" and shows "2".
     */
    override fun updateAgentAssignedData(agentLatLng: LatLng, userLatLng: LatLng, phoneNumber: String, agentName: String) {
        this.userLatLng = userLatLng
        Handler(Looper.getMainLooper()).post {
            this.callAgentButton.setClickable(true)
            this.callAgentButton.setBackground(SimpleTooltipUtils.getDrawable(App.getContext(), R.drawable.rounded_corner_callagent))
            this.agentLocation = agentLatLng
            this.bookingReceived.background = SimpleTooltipUtils.getDrawable(App.getContext(), R.color.detailed_resume_booking_progress_color)
            this.progressAgentAssignedIv.background = SimpleTooltipUtils.getDrawable(App.getContext(), R.drawable.green_fill_circle)
            this.drawPolyLine(agentLocation, userLatLng)
            this.agentNumber = "tel:" + phoneNumber
            this.agentAssignedSubTitletv.setTextColor(ContextCompat.getColor(App.getContext(), R.color.track_grey_dark))
            this.agentAssignedTitletv.setTextColor(ContextCompat.getColor(App.getContext(), R.color.track_sub_text))
            if (this::estimatedArrivalTime.isInitialized) {
                var time = getTimeInMinutesAndSecond(estimatedArrivalTime.toLong()).split(":")
                agentAssignedSubTitletv.setText(getString(R.string.agent_assigned_subtext, agentName, time[0]))
            } else {
                agentAssignedSubTitletv.setText(getString(R.string.update_agent_name, agentName))
            }
        }
    }

    /**
     * Runs at construction: the injected fields are filled first, and then the presenter is built
     * with the injected service and this view as its callback target.
     */
    init {
        App.getAppComponent().inject(this)
        codLiveTrackingPresenter = CODLiveTrackingPresenter(this, codLiveTrackingService)
    }
}

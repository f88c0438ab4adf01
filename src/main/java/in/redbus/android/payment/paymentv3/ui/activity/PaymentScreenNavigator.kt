/*
 * Turns payment-screen decisions into Android navigation for PaymentV3Activity. Each public method
 * builds an Intent, a fragment transaction or a bottom sheet from its arguments, plus booking
 * state read from BookingDataStore, MemCache or the activity's own launch intent, and starts it on
 * the wrapped activity. Methods that leave the payment flow call finish() after starting the next
 * screen. Several launches use startActivityForResult, so their results come back to the activity
 * under the request codes declared here or passed in: the external payment apps and SDKs, most
 * failure screens, cash on delivery and login. Bottom sheets go on the activity's
 * supportFragmentManager, and full-screen fragments are pushed onto frame_container with a
 * back-stack entry.
 */
package `in`.redbus.android.payment.paymentv3.ui.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope

import com.google.android.apps.nbu.paisa.inapp.client.api.PaymentsClient
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.NavigateAction
import com.lorralin.common.entities.data.FallBackPGInfo
import com.lorralin.core.entities.velrenia.VelreNiaV3LaunchInfo
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.L
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.core.utils.data.MemCache

import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.airporttransfers.views.AirportTransSearchActivity
import `in`.redbus.android.airporttransfers.views.AirportTransferTicketDetailsActivity
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.auth.AuthModuleHelper
import `in`.redbus.android.busBooking.otbBooking.summary.OTBSummaryActivity
import `in`.redbus.android.buspass.communicator.BusPassHelper
import com.lorralin.feature.payment.entities.states.FinishActivityAction
import `in`.redbus.android.common.actions.OnBackPressedAction
import `in`.redbus.android.common.screens.web.WebViewV2Activity
import `in`.redbus.android.communicator.SeatSelectCommunicator
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.mytrips.ticketDetails.reschedule.CancellationReschedulableData
import `in`.redbus.android.data.objects.payments.v3.BusGetOrderV3Response
import `in`.redbus.android.data.objects.payments.v3.UserSpecificPaymentResponse
import `in`.redbus.android.data.objects.search.BusData
import `in`.redbus.android.ferry.FerryHelper
import `in`.redbus.android.kotlinExtensionFunctions.addFragmentWithBackStack
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.payment.bhim.UPIPaymentActivity
import `in`.redbus.android.payment.bus.BusPaymentFailureActivity
import `in`.redbus.android.payment.bus.BusPaymentWebViewActivity
import `in`.redbus.android.payment.bus.OfflinePaymentVoucherActivity
import `in`.redbus.android.payment.bus.booking.createOrder.BusCreteOrderRequest
import `in`.redbus.android.payment.bus.buspaymentfailuregft.BusPaymentFailureGFTActivity
import `in`.redbus.android.payment.bus.cod.CODLiveTrackingView
import `in`.redbus.android.payment.bus.dbt.DBTActivity
import `in`.redbus.android.payment.bus.voucher.OfflineVoucherActivity
import `in`.redbus.android.payment.bus.voucher.PayAtBusVoucherActivity
import `in`.redbus.android.payment.bus.wft.views.BusPaymentFailureWFTActivity
import `in`.redbus.android.payment.bus.wft.views.WFTErrorHandlingBottomSheet
import `in`.redbus.android.payment.cod.CODUserDetailsView
import `in`.redbus.android.payment.common.GenericPaymentData
import `in`.redbus.android.payment.common.SelectedPaymentItemData
import `in`.redbus.android.payment.gft.ui.activity.PaymentGFTActivity
import `in`.redbus.android.payment.paymentv3.data.CardScreenState
import `in`.redbus.android.payment.paymentv3.data.CashOnDeliveryParams
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState
import `in`.redbus.android.payment.paymentv3.data.TransactionProcessingSteps
import `in`.redbus.android.payment.paymentv3.data.WebPaymentData
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.data.screenstates.PaymentScreenOfferState
import `in`.redbus.android.payment.paymentv3.data.visa.VisaEligibilityCheckData
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.ExitPaymentScreenBottomSheetDialog
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.OfferBottomSheetFragment
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.OfflineVoucherBottomSheet
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.PSEBankTransferBottomSheet
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.PayAtBankOrStoreBottomSheet
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.PayNowConfirmationBottomSheet
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.PaymentInstrumentDisableBottomSheet
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.PaymentWalletOfferBottomSheetDialog
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.PgSpecificOfferErrorBottomSheet
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.PhoneNumberVerificationBottomSheet
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.RbiNudgeBottomSheet
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.RebookBottomSheetDialog
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.RemoveAdditionalServicesBottomSheet
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.SavedCardBottomSheet
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.TentativeFailureBottomSheet
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.TermsAndConditionBottomSheet
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.TngLinkWalletBottomSheet
import `in`.redbus.android.payment.paymentv3.ui.dialog.OfferResultDialogProvider
import `in`.redbus.android.payment.paymentv3.ui.fragment.AddCardFragment
import `in`.redbus.android.payment.paymentv3.ui.fragment.AddUpiFragment
import `in`.redbus.android.payment.paymentv3.ui.fragment.NetBankingFragment
import `in`.redbus.android.payment.paymentv3.ui.fragment.OrderSummaryDetailFragment
import `in`.redbus.android.payment.paymentv3.ui.fragment.PaymentAdditionalFieldFragment
import `in`.redbus.android.payment.paymentv3.ui.fragment.PaymentStatusFragment
import `in`.redbus.android.payment.paymentv3.viewmodel.AddCardViewModel
import `in`.redbus.android.payment.polling.PollingTimeOutActivity
import `in`.redbus.android.rails.DordeNiaHelper
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.Constants
import `in`.redbus.android.util.Utils

import java.net.URL
import java.security.NoSuchAlgorithmException

/**
 * Keeps no state besides the activity and the callback, so every call reads BookingDataStore,
 * MemCache or the activity intent at the moment it runs. Calling methods in a different order
 * changes nothing here, but any method that calls finish() ends the activity for the methods that
 * follow it.
 */
class PaymentScreenNavigator(
    private val activity: PaymentV3Activity,
    private val dispatchAction: (Action) -> Unit,
) {
    /**
     * The request codes below come back to the activity's onActivityResult. They must stay
     * distinct from each other and from the literal codes used elsewhere in this class (11, 111,
     * 1004 and the caller-supplied login code), or one result would be taken for another.
     */
    companion object {
        const val AMAZON_PAY_REQUEST_CODE = 128
        const val CRED_PAY_REQUEST_CODE = 239
        const val GOOGLE_PAY_REQUEST_CODE = 188
        const val INSTALLMENT_PAY_REQUEST_CODE = 242
        const val PHONEPE_REQUEST_CODE = 164
        const val tag = "PaymentScreenNavigator"

        /**
         * Static entry point that needs only an AppCompatActivity. The when is a statement with no
         * else branch, so only FinishActivityAction has an effect; any other NavigateAction is
         * silently ignored.
         */
        fun processNavigateAction(action: NavigateAction, activity: AppCompatActivity) {
            when (action) {
                is FinishActivityAction -> {
                    activity.finish()
                }
            }
        }
    }

    /**
     * Opens the URL in the in-app WebViewV2Activity rather than an external browser. The title is
     * always the terms-and-conditions string, whatever page the URL points to.
     */
    fun openWebBrowser(url: String) {
        activity.run {
            val titleText = getString(R.string.tnc_tab)
            WebViewV2Activity.open(this, url, titleText)
        }
    }

    /**
     * CLEAR_TASK together with NEW_TASK empties the current task, so the home screen becomes its
     * only activity and Back from home cannot return into the payment flow.
     */
    fun openHomeScreen() {
        activity.run {
            startActivity(Intent(activity, Navigator.getHomeScreenClass())
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
            // The transition must be overridden right after startActivity so that it applies to
            // this launch, and it is set before finish() so the payment screen slides out to the
            // right.
            overridePendingTransition(R.anim.slide_in_left , R.anim.slide_out_right)
            finish()
        }
    }

    /**
     * Chooses the target by isOtbBooking. An OTB booking goes back to the home screen with an
     * OTB_ERROR flag; any other booking goes to the search-results screen, refilled from
     * BookingDataStore. The payment activity always finishes afterwards.
     */
    fun navigateToSearchScreen(
        isOtbBooking: Boolean = false,
        data: CancellationReschedulableData? = null,
        isPaymentTimeOut: Boolean = false,
        inputParams: RebookBottomSheetDialog.InputParams? = null
    ) {
        val intent = Intent()
        if (isOtbBooking) {
            intent.setClass(activity, Navigator.getHomeScreenClass())
        } else {
            // Source, destination and journey date come from the shared BookingDataStore rather
            // than from parameters, so they reflect whatever search the store last held.
            val dateOfJourneyData = BookingDataStore.getInstance().dateOfJourneyData
            val sourceCityData = BookingDataStore.getInstance().sourceCity
            val destCityData = BookingDataStore.getInstance().destCity
            intent.putExtra("SOURCE", sourceCityData)
            intent.putExtra("DESTINATION", destCityData)
            intent.putExtra("DOJ", dateOfJourneyData)
            intent.setClass(activity, Navigator.getSrpScreenClass())
        }
        // CLEAR_TOP removes the activities stacked above an existing instance of the target, such
        // as seat layout and payment, instead of adding a second copy.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
        // Only one of these extras is sent. Rebook inputParams win; without them a generic error
        // message is attached, except after a payment timeout, when neither extra is added.
        if (inputParams != null) {
            intent.putExtra("inputParams", inputParams)
        } else if (!isPaymentTimeOut) {
            intent.putExtra("ERROR_MSG", activity.getString(R.string.something_wrong))
        }
        // Added even when data is null, so the receiver always finds the key and has to handle a
        // null value.
        intent.putExtra("RESCHEDULEDATA", data)

        if (isOtbBooking) {
            intent.putExtra("OTB_ERROR", true)
            RBAnalyticsEventDispatcher.getInstance().busPaymentScreenEvents.sendBusPaymentErrorEvent("OTB_ERROR")
        }
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * Sends the user back to the OTB summary screen with the stored request parameters, so the
     * summary can be rebuilt and can show the given message. CLEAR_TOP reuses the summary already
     * in the back stack.
     */
    private fun refreshOTBSummaryScreen(message: String) {
        val intent = Intent(activity, OTBSummaryActivity::class.java)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra("REQUEST_PARAM", BookingDataStore.getInstance().otbRequestParams)
        intent.putExtra("ERROR_MSG", message)
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * Picks one of three exits after a failure. OTB bookings fall back to search. Rebookings and
     * ambassador bookings refresh the OTB summary. Everything else returns to seat selection when
     * the bus still has seats, or otherwise to search with a toast.
     */
    fun navigateToSeatLayoutScreen(
        isOtbBooking: Boolean = false,
        selectedBus: BusData?,
        failure: Constants.GenderTentativeFailureAction,
        message: String? = null,
        data: CancellationReschedulableData? = null,
        isPaymentTimeOut: Boolean = false,
        inputParams: RebookBottomSheetDialog.InputParams? = null
    ) {
        // Resets the round-trip selection flag before any navigation, so the next screen starts
        // the selection again instead of resuming a half-finished pair.
        val isRoundTripFlowEnabled = BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled
        if (isRoundTripFlowEnabled){
            BookingDataStore.getRoundTripBookingDataStore().isRoundTripSelection = false
        }

        if (isOtbBooking) {
            navigateToSearchScreen(isOtbBooking, data, isPaymentTimeOut)
        } else if(BookingDataStore.getInstance().isReBooking || BookingDataStore.getInstance().isAmbassadorBooking) {
            // A null message becomes an empty string because refreshOTBSummaryScreen requires a
            // non-null String.
            val errorMessage = message ?: ""
            refreshOTBSummaryScreen(errorMessage)
        } else {
            // Seat selection needs a non-null bus that still reports available seats. For example,
            // a bus with isSeatAvailable false takes the else branch and goes to search.
            if (selectedBus != null && selectedBus.isSeatAvailable && !isOtbBooking) {
                val intent = SeatSelectCommunicator.getSeatSelectActivityIntent(activity)
                intent.putExtra("SELECTED_BUS", selectedBus)
                intent.putExtra("ERROR_MSG", message)
                intent.putExtra("RESCHEDULEDATA", data)
                // In the round-trip flow the seat screen gets the round-trip flag and is started
                // with NEW_TASK.
                if (isRoundTripFlowEnabled){
                    intent.putExtra("isRoundTripFlow",isRoundTripFlowEnabled)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

                }
                // The enum is sent as its ordinal, so the receiving screen must map it back with
                // the same order of GenderTentativeFailureAction constants. Reordering that enum
                // would change what is sent.
                intent.putExtra("gender_tentative_error",failure.ordinal)
                if (inputParams != null) {
                    intent.putExtra("inputParams", inputParams)
                }
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                activity.startActivity(intent)
                RBAnalyticsEventDispatcher.getInstance().busPaymentScreenEvents.sendBusPaymentErrorEvent(message)
            } else {
                // The toast appears only when there is a message to show, since the search screen
                // opened next does not receive this message.
                if (!message.isNullOrEmpty()) {
                    Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
                }
                navigateToSearchScreen(isOtbBooking, data, isPaymentTimeOut)
            }
            activity.finish()
        }
    }

    /**
     * Passes the cash-on-delivery booking details to CODUserDetailsView and waits for its result
     * under request code 1004.
     */
    fun openCashOnDelivery(params: CashOnDeliveryParams, remainingTimeInMilliSeconds: Long) {
        val intent = Intent(activity, CODUserDetailsView::class.java)
        intent.apply {
            putExtra("payment_data", params.selectedPaymentInstrument)
            putExtra("order_id", params.orderId)
            putExtra("SOURCE_CITY", params.source)
            putExtra("DESTINATION_CITY", params.destination)
            putExtra("arrival_time", params.arrivalTime)
            putExtra("departure_time", params.departureTime)
            putExtra("BOARDING_DATE", params.travelDate)
            // Without braces, the if guards only the remaining_time line. Every other extra is
            // still added when the activity is already finishing.
            if (!activity.isFinishing)
                putExtra("remaining_time", remainingTimeInMilliSeconds)
            putExtra("transaction_fare", params.amountToPay)
            // Contact fields and the passenger list are added only when the primary passenger has
            // a paxList. Each of the three looked-up entries must be a String or null, or the cast
            // throws.
            params.primaryPassenger?.paxList?.let { paxList ->
                putExtra("email", paxList["5"] as String?)
                putExtra("full_name", paxList["27"] as String?)
                putExtra("phone", paxList["6"] as String?)
                // Copied into an ArrayList, the list type putExtra accepts for a serializable
                // list.
                putExtra("PASSENGERS", ArrayList(params.passengerList))
            }
        }
        activity.startActivityForResult(intent, 1004)
    }

    fun openCashOnDeliveryTrackingScreen(orderId: String) {
        val intent = Intent(activity, CODLiveTrackingView::class.java)
        intent.putExtra("order_id", orderId)
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * The result of the Google Pay sheet comes back to the activity under GOOGLE_PAY_REQUEST_CODE.
     * A NoSuchAlgorithmException from the client is only logged, so the caller gets no signal that
     * the sheet did not open.
     */
    fun launchGooglePaySdk(
        paymentsClient: PaymentsClient,
        googlePaySdkInputJson: String
    ) {
        try {
            paymentsClient.loadPaymentData(
                activity,
                googlePaySdkInputJson,
                GOOGLE_PAY_REQUEST_CODE
            )
        } catch (e: NoSuchAlgorithmException) {
            L.e(e)
        }
    }

    /**
     * Shows a bottom sheet that cannot be cancelled, so the user has to act on one of its own
     * buttons.
     */
    fun openTentativeFailureBottomSheet(travelName : String,isUnblockSuccessful : String?,failureMessage: String?){
        val bottomSheetFragmentTentativeFailure = TentativeFailureBottomSheet()
        bottomSheetFragmentTentativeFailure.arguments = bundleOf(
            "TRAVEL_NAME" to travelName,
            "IS_UNBLOCK_SUCCESSFUL" to isUnblockSuccessful,
        )
        // The error message is added after the bundleOf call. If failureMessage is null, the key
        // is stored with a null value.
        bottomSheetFragmentTentativeFailure.arguments?.putString("ERROR_MSG",failureMessage )

        bottomSheetFragmentTentativeFailure.isCancelable=false

        bottomSheetFragmentTentativeFailure.show(activity.supportFragmentManager,"TentativeFailureBottomSheet")
    }

    /**
     * Opens the GFT screen with the order, status and polling parameters, and rebuilds the
     * journey's passengers as create-order Passenger objects for it.
     */
    fun openGFTV3Screen(
        orderId: String,
        onwardItemUuid: String? = null,
        status: String = "GFT_REBOOK",
        rs: Int? = 0,
        errorCode: String? = null,
        encErrorCode: String? = null,
        isBusPass : Boolean,
        journey : PaymentScreenState.Journey? = null,
        isPoll : Boolean,
        ttl : String?,
        pi : String?

    ) {
       // The first passenger in the list becomes primary. Only Bus passengers get seats, pax
       // details, citizenship, validity and update time; any other passenger type yields a
       // Passenger with just the primary flag. With no journey or no passengers, passData is null
       // and a null extra is sent.
       val passData : ArrayList<BusCreteOrderRequest.Passenger>? = journey?.journeyPassengers?.mapIndexed { index, passengerInfo ->
            BusCreteOrderRequest.Passenger().apply{
                setIsPrimaryPassenger(index == 0)
                if (passengerInfo is PaymentScreenState.Journey.Passenger.Bus) {
                    setSeatNumber(passengerInfo.onwardSelectedSeatNumbers)
                    setPaxList(passengerInfo.paxList)
                    setCitizenof(passengerInfo.citizenOf)
                    setDetailsValid(passengerInfo.isDetailsValid)
                    setLastUpdatedTime(passengerInfo.lastUpdatedTime)
                }
            }

        }?.let { ArrayList(it) }
        // Does not finish the payment activity, so it stays under the GFT screen in the back
        // stack.
        activity.run{

            val intent = Intent(activity, PaymentGFTActivity::class.java).apply {
                putExtra("payment_failure_reference", orderId)
                putExtra("payment_itemuid", onwardItemUuid)
                putExtra("paymentStatus", status)
                putExtra("rs",rs)
                putExtra("bus_pass_payment", isBusPass)
                putExtra("ERRORCODE", errorCode)
                putExtra("EXTRAERRORCODE", encErrorCode)
                putExtra("is_poll", isPoll)
                putExtra("total_interval", ttl)
                putExtra("partial_interval", pi)
                putParcelableArrayListExtra("passgengerData", passData)
            }

            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)

        }

    }

    /**
     * Restarts the airport-transfer search with the given cities and date, then finishes the
     * payment activity. Only CLEAR_TOP remains in the intent flags.
     */
    fun navigateToAirportTransferSearch(source: CityData, destination: CityData, doj: DateOfJourneyData) {
        val intent = Intent(activity, AirportTransSearchActivity::class.java)
        // the second assignment replaces the first one
        intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra("source", source)
        intent.putExtra("destination", destination)
        intent.putExtra("dateOfJourneyData", doj)
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * Same navigation as navigateToAirportTransferSearch, but it takes the onward cities and date
     * from the bus journey and first logs the positive click on the back dialog.
     */
    fun navigateToMetroSearch(journey: PaymentScreenState.Journey.Bus)     {

        RBAnalyticsEventDispatcher.getInstance().airportTransferScreenEvents.onPaymentBackDialogPositiveClicked()
        val intent = Intent(activity, AirportTransSearchActivity::class.java)
        // the second assignment replaces the first one
        intent.flags = Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.putExtra(
            "source",
            journey.onwardSourceCityData
        )
        intent.putExtra(
            "destination",
            journey.onwardDestinationCityData
        )
        intent.putExtra(
            "dateOfJourneyData",
            journey.onwardDateOfJourneyData
        )
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * Opens the URL with ACTION_VIEW in whatever app handles it. NEW_TASK lets this run from any
     * Context, not only an Activity.
     */
    private fun navigateToBrowserWithUrl(context: Context, urlPath: String) {
        var url = urlPath
        if (!url.startsWith("http://")
            && !url.startsWith("https://")
        ) {
            url = "http://" + url
        }
        val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity(intent)
    }

    fun navigateToPlayStore(packageName: String) {
        // Uses the market: scheme, which throws ActivityNotFoundException if no app on the device
        // handles it. This method does not catch that.
        activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${packageName}")))
    }

    /**
     * Starts the wallet flow inside UPIPaymentActivity with the form-post details and token. The
     * payment activity stays open underneath.
     */
    fun launchTnGWalletApp(
        orderId: String,
        genericPaymentData: GenericPaymentData,
        formPostData: String,
        postDataURL: URL,
        token: String,
        remainingTimeInMilliSeconds: Long
    ) {
        val intent = Intent(activity, UPIPaymentActivity::class.java)
        val extras = bundleOf("order_id" to orderId)
        // The remaining time is stored under both remaining_time and offline_duration, so either
        // key gives the same value.
        extras.apply {
            putString("form_post_url", postDataURL.toString())
            putString("post_data", formPostData)
            putString("token", token)
            putLong("remaining_time", remainingTimeInMilliSeconds)
            putParcelable(
                GenericPaymentData::class.java.name,
                genericPaymentData
            )
            putString("pi_name", genericPaymentData.paymentInstrumentName)
            putInt("PgTypeId", genericPaymentData.pgTypeId)
            putLong("offline_duration", remainingTimeInMilliSeconds)
            // Sent as the string "true" or "false", decided only by whether the launching intent
            // carried an insurance_id extra, not by its value.
            putString(
                "Insurance",
                if (activity.intent.getStringExtra("insurance_id") != null) "true" else "false"
            )
            putBoolean(
                "isOpenTicketBooking",
                activity.intent.getBooleanExtra("isOpenTicketBooking", false)
            )
            // pi_type is the parent instrument name only when the data is a
            // SelectedPaymentItemData. Otherwise it is an empty string, never null.
            putString(
                "pi_type",
                ((genericPaymentData as? SelectedPaymentItemData)?.parentInstrumentName
                    ?: "")
            )
        }
        intent.putExtras(extras)

        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Builds exactly the same extras bundle as launchTnGWalletApp. Any change to one should be
     * checked against the other.
     */
    fun launchBoostWalletApp(
        orderId: String,
        genericPaymentData: GenericPaymentData,
        formPostData: String,
        postDataURL: URL,
        token: String,
        remainingTimeInMilliSeconds: Long
    ) {
        val intent = Intent(activity, UPIPaymentActivity::class.java)
        val extras = bundleOf("order_id" to orderId)
        extras.apply {
            putString("form_post_url", postDataURL.toString())
            putString("post_data", formPostData)
            putString("token", token)
            putLong("remaining_time", remainingTimeInMilliSeconds)
            putParcelable(
                GenericPaymentData::class.java.name,
                genericPaymentData
            )
            putString("pi_name", genericPaymentData.paymentInstrumentName)
            putInt("PgTypeId", genericPaymentData.pgTypeId)
            putLong("offline_duration", remainingTimeInMilliSeconds)
            putString(
                "Insurance",
                if (activity.intent.getStringExtra("insurance_id") != null) "true" else "false"
            )
            putBoolean(
                "isOpenTicketBooking",
                activity.intent.getBooleanExtra("isOpenTicketBooking", false)
            )
            putString(
                "pi_type",
                ((genericPaymentData as? SelectedPaymentItemData)?.parentInstrumentName
                    ?: "")
            )
        }
        intent.putExtras(extras)

        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Starts the form-post payment web view and waits for its result under request code 11. Every
     * argument may be null and is passed through as it is.
     */
    @Deprecated("NA")
    fun launchBusPaymentWebView(
        orderId: String?,
        paymentFormPostUrl: String?,
        token: String?,
        postData: String?,
        genericPaymentData: GenericPaymentData?,
        chosenFormPostData: String?,
        onwardUUID: String?,
        offlineBlockDuration: Long,
        remainingTimeInMilliSeconds: Long
    ) {
        val intent = Intent(activity, BusPaymentWebViewActivity::class.java)
        val extras = bundleOf(
            "order_id" to orderId,
            "form_post_url" to paymentFormPostUrl
        )
        with(extras) {
            putString("post_data", postData)
            putString("onwardItemuuId", onwardUUID)
            putString("token", token)
            putString("pi_name", genericPaymentData?.paymentInstrumentName)
            // PgTypeId falls back to -1 when there is no payment data, so the receiver can tell
            // this from a real gateway id.
            putInt("PgTypeId", (genericPaymentData?.pgTypeId ?: -1))
            putString("chosen_form_post", chosenFormPostData)
            putLong("offline_duration", offlineBlockDuration)
            putLong("remaining_time", remainingTimeInMilliSeconds)
            putParcelable(
                GenericPaymentData::class.java.name,
                genericPaymentData
            )
            // The pub-sub keys are left out entirely without payment data, so the receiver sees
            // its own defaults rather than zero or false.
            genericPaymentData?.let { putInt("PUB_SUB_POLLING_TIME", it.pubSubPollingTime) }
            genericPaymentData?.let { putBoolean("PUB_SUB_POLLING_ENABLED", it.isPubSubEnabled) }
            putString(
                "Insurance",
                if (activity.intent.getStringExtra("insurance_id") != null) "true" else "false"
            )
            putString(
                "pi_type",
                ((genericPaymentData as? SelectedPaymentItemData)?.parentInstrumentName
                    ?: "")
            )
        }
        intent.putExtras(extras)
        activity.startActivityForResult(intent, 11)
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Starts the wallet activity for a result under AMAZON_PAY_REQUEST_CODE. Only the non-null
     * identifiers are attached as extras.
     */
    fun launchAmazonPay(
        forWalletLinking: Boolean,
        orderId: String?,
        transactionId: String?,
        payUrl: String?
    ) {
        L.d("BusPaymentActivity", "Launching AmazonPayV2Activity")
        // The activity class is resolved by name at run time, so this throws
        // ClassNotFoundException if that class is not in the app. The exception is not caught
        // here.
        val payIntent = Intent(activity, Class.forName("com.lorralin.amazonpay.AmazonPayActivity")).apply {
            putExtra("forWalletLinking", forWalletLinking)
            orderId?.let{
                putExtra("orderId", it)
            }
            transactionId?.let{
                putExtra("transactionId", it)
            }
            payUrl?.let{
                putExtra("payUrl", it)
            }
            // With no order, transaction or pay URL at all, the activity gets auth = 1 instead.
            // Any one non-null identifier suppresses this flag.
            if (orderId == null && transactionId == null && payUrl == null){
                putExtra("auth", 1)
            }
        }
        activity.startActivityForResult(payIntent, AMAZON_PAY_REQUEST_CODE)
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * The intent is built by the caller and started as it is. Its result returns under
     * PHONEPE_REQUEST_CODE.
     */
    fun launchPhonePeSdk(phonePeIntent: Intent) {
        activity.startActivityForResult(phonePeIntent, PHONEPE_REQUEST_CODE)
    }

    /**
     * Uses the same activity as the other wallets but a smaller bundle: no token, pi_name,
     * PgTypeId or pi_type. launchGoPay below builds an identical bundle.
     */
    fun launchShopee(
        orderId: String,
        genericPaymentData: GenericPaymentData,
        formPostData: String,
        postDataURL: URL,
        remainingTimeInMilliSeconds: Long
    ) {
        val intent = Intent(activity, UPIPaymentActivity::class.java)
        intent.putExtras(bundleOf("order_id" to orderId).apply {
            putString("form_post_url", postDataURL.toString())
            putString("post_data", formPostData)
            putLong("remaining_time", remainingTimeInMilliSeconds)
            putParcelable(
                GenericPaymentData::class.java.name,
                genericPaymentData
            )
            putString(
                "Insurance",
                if (activity.intent.getStringExtra("insurance_id") != null) "true" else "false"
            )
            putBoolean(
                "isOpenTicketBooking",
                activity.intent.getBooleanExtra("isOpenTicketBooking", false)
            )
        })
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    fun launchGoPay(
        orderId: String,
        genericPaymentData: GenericPaymentData,
        formPostData: String,
        postDataURL: URL,
        remainingTimeInMilliSeconds: Long
    ) {
        val intent = Intent(activity, UPIPaymentActivity::class.java)
        intent.putExtras(bundleOf("order_id" to orderId).apply {
            putString("form_post_url", postDataURL.toString())
            putString("post_data", formPostData)
            putLong("remaining_time", remainingTimeInMilliSeconds)
            putParcelable(
                GenericPaymentData::class.java.name,
                genericPaymentData
            )
            putString(
                "Insurance",
                if (activity.intent.getStringExtra("insurance_id") != null) "true" else "false"
            )
            putBoolean(
                "isOpenTicketBooking",
                activity.intent.getBooleanExtra("isOpenTicketBooking", false)
            )
        })
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * Returns to the ferry listing supplied by FerryHelper, then closes the payment screen.
     */
    fun navigateToFerryAfterPaymentFailure() {
        activity.startActivity(FerryHelper.getBusPassCommunicatorInstance().getFerryOnwardTimeListingActivityIntent(activity))
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        activity.finish()
    }

    fun navigateToBusPassAfterPaymentFailure() {
        // If the bus pass communicator is null, no screen is started but the payment activity
        // still finishes.
        BusPassHelper.getBusPassCommunicatorInstance()?.startBusPassRouteInfoActivity(activity,null)
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        activity.finish()
    }

    /**
     * Sends the checkout-step event and starts the rail authentication screen through the rails
     * communicator. Both calls are skipped when the communicator is null, yet the activity always
     * finishes.
     */
    fun openIrctcAuthenticationScreen(
        irctcUrl: String,
        railsOrderId: String,
        wsTxnId: String,
        wsloginId: String,
        returnUrl: String,
        sourceName: String?,
        destName: String?,
        srcCode: String?,
        destCode: String?,
        trainNumber: String?
    ) {
        DordeNiaHelper.getRailsCommunicatorInstance()?.sendCheckOutStep2Event(railsOrderId)
        DordeNiaHelper.getRailsCommunicatorInstance()?.startIrctcAuthenticationActivity(
            activity, irctcUrl, railsOrderId,
            wsTxnId, wsloginId, returnUrl,
            sourceName, destName, srcCode,
            destCode, trainNumber
        )
        activity.finish()
    }

    /**
     * Chooses between two failure screens. With both GFT feature flags on and a non-bus-pass
     * order, the GFT screen opens without waiting for a result. Otherwise
     * BusPaymentFailureActivity opens under request code 111.
     */
    fun openPaymentFailureScreen(
        orderId: String,
        status: String,
        errorCode: String?,
        remainingTimeInMilliSeconds: Long,
        isBusPass: Boolean
    ) {
        activity.run{
            // Both config flags must be true and the order must not be a bus pass. For example, a
            // bus pass order always reaches the classic failure screen.
            if (MemCache.getFeatureConfig().isGftV3Enabled && MemCache.getFeatureConfig().isGFTWFTapiSuppotEnabled && !isBusPass) {
                val gftIntent = Intent(activity, PaymentGFTActivity::class.java).apply {
                    putExtra("payment_failure_reference", orderId)
                    putExtra("paymentStatus", "GFT_REBOOK")
                    putExtra("bus_pass_payment", isBusPass)
                    // The GFT branch sends a fixed GFT_REBOOK status and no passenger data. The
                    // given status, error code and remaining time are not forwarded.
                    putParcelableArrayListExtra("passgengerData", null)
                }
                startActivity(gftIntent)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                // Returns from the run lambda only, which is what skips the classic failure screen
                // below.
                return@run
            }

            val intent = Intent(activity, BusPaymentFailureActivity::class.java).apply {
                putExtra("remaining_time", remainingTimeInMilliSeconds)
                putExtra("payment_failure_reference", orderId)
                putExtra("payment_failure_type", status)
                putExtra("bus_pass_payment", isBusPass)
                // EncError is left out, not sent as null, when there is no error code.
                errorCode?.let {
                    putExtra("EncError", it)
                }
            }
            startActivityForResult(intent, 111)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    /**
     * Same extras and request code 111 as the classic branch of openPaymentFailureScreen, but it
     * always targets the GFT failure activity, with no feature-flag check.
     */
    fun openPaymentGftFailureScreen(
        orderId: String,
        status: String,
        errorCode: String?,
        remainingTimeInMilliSeconds: Long,
        isBusPass: Boolean
    ) {
        activity.run{
            val intent = Intent(activity, BusPaymentFailureGFTActivity::class.java).apply {
                putExtra("remaining_time", remainingTimeInMilliSeconds)
                putExtra("payment_failure_reference", orderId)
                putExtra("payment_failure_type", status)
                putExtra("bus_pass_payment", isBusPass)
                errorCode?.let {
                    putExtra("EncError", it)
                }
            }
            startActivityForResult(intent, 111)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }
    /**
     * The new screen gets the order id and any remaining time as extras on this intent.
     */
    fun openTimeOutScreen(orderId: String?, remainingTimeInMilliSeconds: Long?) {
        val intent = Intent(activity, PollingTimeOutActivity::class.java)
        intent.putExtra("payment_failure_reference", orderId)
        // When no time is given the key is left out, so the timeout screen can tell "unknown"
        // apart from zero.
        if (remainingTimeInMilliSeconds != null) {
            intent.putExtra("remaining_time", remainingTimeInMilliSeconds)
        }
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * Same as the other failure screens under code 111, plus optional fallback gateway info for
     * the WFT flow. It is attached only when present.
     */
    fun openPaymentWftFailureScreen(
        orderId: String,
        status: String,
        errorCode: String?,
        remainingTimeInMilliSeconds: Long,
        isBusPass: Boolean,
        fallBackPGInfo: FallBackPGInfo?
    ) {
        activity.run{
            val intent = Intent(activity, BusPaymentFailureWFTActivity::class.java).apply {
                putExtra("remaining_time", remainingTimeInMilliSeconds)
                putExtra("payment_failure_reference", orderId)
                putExtra("payment_failure_type", status)
                putExtra("bus_pass_payment", isBusPass)
                errorCode?.let {
                    putExtra("EncError", it)
                }
                fallBackPGInfo?.let {
                    putExtra("FALLBACK_PG_INFO", it)
                }
            }
            startActivityForResult(intent, 111)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    /**
     * Rail failures share request code 111 and the same extras, except bus_pass_payment. The
     * activity is loaded by class name, so it throws ClassNotFoundException if that class is
     * missing.
     */
    fun openRailsPaymentFailureScreen(
        orderId: String,
        status: String,
        errorCode: String?,
        remainingTimeInMilliSeconds: Long
    ) {
        activity.run{
            val intent = Intent(this, Class.forName("com.module.rails.red.payment.ui.RailsPaymentFailureActivity")).apply {
                putExtra("remaining_time", remainingTimeInMilliSeconds)
                putExtra("payment_failure_reference", orderId)
                putExtra("payment_failure_type", status)
                errorCode?.let {
                    putExtra("EncError", it)
                }
            }
            startActivityForResult(intent, 111)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        }
    }

    /**
     * The flag tells the sheet whether the offer depends on card BIN. The fragment's simple class
     * name serves as its tag.
     */
    fun openPgSpecificOfferErrorDialog(errorMsg: String, isBinBasedOffer: Boolean) {
        val bottomSheetFragmentPgOfferError = PgSpecificOfferErrorBottomSheet()
        bottomSheetFragmentPgOfferError.arguments = bundleOf(
            "PG_OFFER_ERROR_MSG" to errorMsg,
            "IS_BIN_BASED_OFFER" to isBinBasedOffer
        )
        bottomSheetFragmentPgOfferError.show(activity.supportFragmentManager, PgSpecificOfferErrorBottomSheet::class.java.simpleName)
    }

    /**
     * Hands off to the direct bank transfer screen and finishes, so Back does not return to
     * payment. dbtId is attached only when known.
     */
    fun openDirectBankTransferScreen(
        orderId: String,
        paymentMethod: String,
        paymentToken: String,
        pgTypeId: String,
        dbtId : String?,
        isBusPass : Boolean
    ) {
        activity.run {
            val intent = Intent(this, DBTActivity::class.java).apply {
                putExtra("order_id", orderId)
                putExtra("PaymentMethod", paymentMethod)
                putExtra("pgtype_id", pgTypeId)
                putExtra("payment_token", paymentToken)
                putExtra("isBusPass", isBusPass)
                dbtId?.let{
                    putExtra("dbtId", it)
                }
            }
            startActivity(intent)
            finish()
        }
    }

    fun openOfflinePaymentVoucherScreen(
        voucherId: String,
        orderId: String,
        paymentMethod: String,
        offlineBlockDuration: Long
    ) {
        activity.run {
            val intent = Intent(this, OfflinePaymentVoucherActivity::class.java).apply {
                putExtra("offline_voucher_code", voucherId)
                putExtra("offline_payment_method", paymentMethod)
                putExtra("offline_order_number", orderId)
                putExtra("isFromMyTrips", false)
                // block duration is in minutes
                putExtras(Bundle().apply {
                    // Minutes are converted to milliseconds in Long arithmetic. For example, 15
                    // minutes gives 15 × 60 × 1000 = 900000 ms.
                    putLong("remaining_time", offlineBlockDuration * 60 * 1000)
                })
                // Assigning flags replaces any earlier flags. SINGLE_TOP reuses the voucher screen
                // if it is already on top.
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP
            }
            startActivity(intent)
            finish()
        }
    }

    /**
     * Opens the generic offline voucher screen and finishes the payment activity. BankCode is
     * added only when non-null.
     */
    fun openOfflineVoucherScreen(
        voucherId: String,
        orderId: String,
        paymentMethod: String,
        bankCode: String?,
        isBusPass : Boolean
    ) {
        activity.run {
            val intent = Intent(this, OfflineVoucherActivity::class.java).apply{
                putExtra("OrderId", orderId)
                putExtra("VoucherId", voucherId)
                putExtra("PaymentMethod", paymentMethod)
                putExtra("isBusPass", isBusPass)
                bankCode?.let { putExtra("BankCode", bankCode) }
            }
            startActivity(intent)
            finish()
        }
    }

    /**
     * Adds the summary over frame_container rather than replacing it, so the payment UI stays
     * underneath and Back pops the summary.
     */
    fun openBusOrderSummaryScreen() {
        activity.run {
            supportFragmentManager.beginTransaction()
                .add(R.id.frame_container, OrderSummaryDetailFragment(), "javaClass")
                .addToBackStack("javaClass")
                .commit()
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents.summarySectionExpand()
        }
    }

    /**
     * Builds the arguments for the sheet that removes add-on services. It lists the selected
     * non-bus items, the bus base fare, any applied offer code and whether wallet money is in use.
     */
    fun openAdditionalServiceRemoveBottomSheet(  response : BusGetOrderV3Response ?, instrument : CommonPaymentInstrumentData , payerName : String){
        val modalServiceBottomsheetFragment = RemoveAdditionalServicesBottomSheet()
        val bundle = Bundle()
        bundle.putParcelable("PAYMENT_INSTRUMENT",instrument)
        bundle.putString("PAYER_NAME",payerName)
        // The offer code is passed only when the offer response is exactly "SUCCESS".
        if(response?.offerResponse?.offerData?.response=="SUCCESS") {
            bundle.putString("offerCode", response?.offerResponse?.offerData?.code)
        }
        // Selected non-BUS items are joined with ", ". For example, selected items named A and B
        // give "A, B". With none selected the value is an empty string.
        var additionalFareSelected = ""
        response?.fareBreakUp?.forEach {
                if (it.isSelected && it.itemType != "BUS") {
                    if (additionalFareSelected.isNotEmpty()) {
                        additionalFareSelected += ", "
                    }
                    additionalFareSelected += it.name
                }
                // Reads the base fare from the selected BUS item's breakdown. If several entries
                // are BASIC_FARE, the last one wins. If there are none, baseFare is absent from
                // the bundle.
                if (it.itemType == "BUS" && it.isSelected) {
                    it.itemFB?.forEach { breakdownItem ->
                        if (breakdownItem.type == "BASIC_FARE")
                            bundle.putDouble("baseFare", breakdownItem.amount)
                    }
                }
            }

        bundle.putString("additionalServices", additionalFareSelected)
        bundle.putBoolean(
            "isWalletSelected",
            (response?.orderFareSplitResponse?.totalWalletUsed ?: 0.0) > 0.0
        )
        modalServiceBottomsheetFragment.arguments = bundle

        modalServiceBottomsheetFragment.show(
            activity.supportFragmentManager,
            "RemoveAdditionalServicesBottomSheet"
        )
    }

    /**
     * Shows the booked airport-transfer ticket, marks that it was opened from payment, and
     * finishes the payment activity.
     */
    fun openAirportTransferTicketDetailsScreen(tin: String) {
        val intent = Intent(activity, AirportTransferTicketDetailsActivity::class.java)
        intent.putExtra("tin", tin)
        intent.putExtra("isFromPaymentScreen", true)
        activity.startActivity(intent)
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        activity.finish()
    }

    /**
     * Hands off to the open-ticket results screen with this activity's simple class name as the
     * source, then finishes.
     */
    fun openCouponTicketConfirmationScreen(orderId: String, dateOfBooking: String) {
        Navigator.navigateToOpenTicketSRPScreen(
            activity,
            orderId,
            activity.javaClass.simpleName,
            dateOfBooking,
            true
        )
        activity.finish()
    }

    /**
     * Pushes the card-entry fragment onto frame_container through the back-stack helper.
     */
    fun openCreditDebitFragment(state: CardScreenState){
        activity.addFragmentWithBackStack(
            AddCardFragment.newInstance(state),
            R.id.frame_container
        )
    }

    /**
     * Adds the fragment to android.R.id.content, the window's content root, so it covers the whole
     * screen rather than just frame_container. Back pops it.
     */
    fun openIntermediatePaymentStatusScreen(inputAction: Action, outputAction: Action){
        activity.run {
            supportFragmentManager.beginTransaction()
                .add(android.R.id.content, PaymentStatusFragment.newInstance(inputAction, outputAction), "javaClass")
                .addToBackStack("javaClass")
                .commit()
        }
    }

    /**
     * The net-banking section state is passed whole through the bundle, so the fragment gets the
     * bank list as it stood at this call.
     */
    fun openAllBanksScreen(state : PaymentScreenItemState.PaymentSectionState.NetBankingSectionState){
        activity.addFragmentWithBackStack(
            NetBankingFragment().apply{
                arguments = bundleOf("NETBANK_LIST" to state)
            },
            R.id.frame_container
        )
    }

    fun openSavedCardBottomSheet(showTokenizationNudge: Boolean?, defaultTokenization: Boolean?,card: UserSpecificPaymentResponse.SavedCards.SavedCard,
                                        isFromPreferredSection: Boolean,visaEligibilityCheckData: VisaEligibilityCheckData?){
        val savedCardBottomSheet = SavedCardBottomSheet.get(showTokenizationNudge,defaultTokenization,card,isFromPreferredSection,visaEligibilityCheckData)
        savedCardBottomSheet.show(activity.supportFragmentManager, "javaClass")
    }

    /**
     * Shows the pay-at-bank-or-store sheet with the chosen instrument, the logo map and the
     * instrument's block duration.
     */
    fun openPayAtBankOrStoreBottomSheet(
        selectedPaymentInstrument: CommonPaymentInstrumentData,
        offlineBankOrStoreLogos: Map<String, List<String>>
    ) {
        val payAtBankOrStoreBottomSheet = PayAtBankOrStoreBottomSheet()
        payAtBankOrStoreBottomSheet.arguments = bundleOf(
            "SELECTED_INSTRUMENT" to selectedPaymentInstrument,
            "OFFLINE_BANK_OR_STORE_LOGOS" to offlineBankOrStoreLogos as HashMap<String, List<String>>,
            "OFFLINE_BLOCK_DURATION" to selectedPaymentInstrument.offlineBlockDuration,
        )
        payAtBankOrStoreBottomSheet.show(activity.supportFragmentManager, "PayAtBankOrStoreBottomSheet")
    }

    fun openPSEBankTransferBottomSheet(selectedPaymentInstrument: CommonPaymentInstrumentData,
                                               passengerData: PaymentScreenState.Journey.Passenger) {
        val pseBankTransferBottomSheet = PSEBankTransferBottomSheet()
        pseBankTransferBottomSheet.arguments = bundleOf(
            "SELECTED_INSTRUMENT" to selectedPaymentInstrument,
            "bus_journey_data" to passengerData,
        )
        pseBankTransferBottomSheet.show(
            activity.supportFragmentManager,
            "PSEBankTransferConfirmationBottomSheet"
        )
    }

    /**
     * Delegates the construction of the sheet to its get factory with the instrument and the
     * action it should carry out.
     */
    fun openPayNowBottomSheet(commonPaymentInstrumentData: CommonPaymentInstrumentData?, action: PaymentScreenAction?) {
        val payNowConfirmationBottomSheet = PayNowConfirmationBottomSheet.get(commonPaymentInstrumentData, action)
        payNowConfirmationBottomSheet.show(activity.supportFragmentManager,"PayNowConfirmationBottomSheet")
    }

    /**
     * The sheet's title, icon and text come from the disabled instrument itself.
     */
    fun openPaymentInstrumentDisableBottomSheet(instrument: CommonPaymentInstrumentData) {
        val paymentInstrumentDisableBottomSheet = PaymentInstrumentDisableBottomSheet()
        paymentInstrumentDisableBottomSheet.arguments = bundleOf(
            "dialog_title" to instrument.name,
            "dialog_icon_url" to instrument.imageUrl,
            "dialog_desc" to instrument.disabledMessage,
        )
        paymentInstrumentDisableBottomSheet.show(activity.supportFragmentManager, "PaymentInstrumentDisableBottomSheet")
    }

    /**
     * Pushes the UPI entry fragment onto frame_container with the amount and the instrument.
     */
    fun openUpiFragment(paymentInstrumentState: CommonPaymentInstrumentData , amountToPay : String) {
        activity.addFragmentWithBackStack(
            AddUpiFragment().apply {
                arguments = bundleOf(
                    "AMOUNT_TO_PAY" to amountToPay,
                    "ADD_UPI_INSTRUMENT" to paymentInstrumentState
                )
            },
            R.id.frame_container
        )
    }

    /**
     * Passes the card view model straight to the sheet, so the sheet works on the same
     * AddCardViewModel instance as the caller.
     */
    fun openRbiNudgeBottomSheet( bankCode : Int, savedCard : UserSpecificPaymentResponse.SavedCards.SavedCard?,
                                         isFromPreferredSection : Boolean?,cardBrandName:String?,cardViewModel: AddCardViewModel?){
        val rbiBottomSheet = RbiNudgeBottomSheet.get(bankCode,savedCard,isFromPreferredSection,cardBrandName,cardViewModel)
        rbiBottomSheet.show(activity.supportFragmentManager, "javaClass")
    }

    /**
     * Opens the ferry ticket details for the given tin and finishes the payment screen.
     */
    fun openFerryTicketDetailsScreen(tin: String) {
        val ferryIntent=FerryHelper.getBusPassCommunicatorInstance().getFerryTicketDetailsIntent(activity)
        val bundle=Bundle()
        bundle.putString("tin",tin)

        ferryIntent.putExtras(bundle)
        activity.startActivity(ferryIntent)
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        activity.finish()
    }

    fun openTicketDetailScreen(instrumentName: String?, tinOrVoucher: String, returnBookingTin: String?, onwardItemUuid: String, returnItemUuid: String?){
        // When bt is "5", the rebook-confirmed event is sent and bt is cleared. A later call
        // therefore does not send it again for the same stored booking.
        if(BookingDataStore.getInstance().bt != null && BookingDataStore.getInstance().bt == "5"){
            RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendGftRebookConfirmed()
            BookingDataStore.getInstance().bt = ""
        }
        // Opens the ticket screen with the onward ticket or voucher, any return TIN, the
        // round-trip flag read from the store at this moment, the "payments" source and the item
        // UUIDs.
        Navigator.navigateToVelreNiaScreen(
            activity, VelreNiaV3LaunchInfo(
                tinOrVoucher,
                true,
                false,
                AppUtils.getAppCountryISO(),
                false,
                false,
                returnBookingTin,
                BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled,
                "payments",
                instrumentName,
                onwardItemUuid,returnItemUuid
            )
        )
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        activity.finish()
    }

    /**
     * Deferred until the activity is resumed, so the fragment-manager work below does not run
     * while the activity is in the background. If the activity is never resumed, the dialog is
     * never shown.
     */
    fun showRebookDialog(params: RebookBottomSheetDialog.InputParams) {
        activity.lifecycleScope.launchWhenResumed {
            // first we pop the backStack,
            if(activity.supportFragmentManager.backStackEntryCount > 0) {
                // Pops only the top entry, and does so immediately, so the sheet is shown over the
                // screen beneath it. dispatchAction then tells the screen a back press happened,
                // keeping its state in line with the visible UI.
                activity.supportFragmentManager.popBackStackImmediate()
                dispatchAction(OnBackPressedAction)
            }

            RebookBottomSheetDialog
                .newInstance(params)
                .show(
                    activity.supportFragmentManager,
                    RebookBottomSheetDialog::class.java.simpleName
                )
        }
    }

    /**
     * Starts whichever app handles the given intent URL and waits for its result under
     * CRED_PAY_REQUEST_CODE. If no app handles it, a generic error toast is shown.
     */
    fun openCredApp(intentUrl: String) {
        val uri = Uri.parse(intentUrl)
        val intent = Intent(Intent.ACTION_VIEW, uri)
        try {
            activity.startActivityForResult(intent, CRED_PAY_REQUEST_CODE)
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(
                activity, activity.getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG
            ).show()
        }
    }

    /**
     * Opens the URL in a Custom Tab when the device supports it, or otherwise in an external
     * browser. Each path records the chosen browser type with the order id and URL.
     */
    fun openWithChromeCustomTabBrowser(url: String, orderId: String) {
        try {
            val customBrowser: Boolean = Utils.isChromeCustomTabsSupported(activity)
            if (customBrowser) {
                val builder = CustomTabsIntent.Builder()
                builder.setToolbarColor(ContextCompat.getColor(activity, R.color.brand_color))
                builder.setStartAnimations(activity, R.anim.slide_in_right, R.anim.slide_out_left)
                builder.setExitAnimations(activity, R.anim.slide_in_left, R.anim.slide_out_right)
                val customTabsIntent = builder.build()
                customTabsIntent.launchUrl(activity, Uri.parse(url))

                // add properties to Analytics Event
                val extraProperties = HashMap<String, Any>()
                extraProperties["browserType"] = "custom_chrome_browser"
                RBAnalyticsEventDispatcher.getInstance().paymentV3ScreenEvents.sendPSEBrowserTypeEvent(orderId,url,extraProperties)
            } else {
                navigateToBrowserWithUrl(activity, url)
                // add properties to Analytics Event
                val extraProperties = HashMap<String, Any>()
                extraProperties["browserType"] = "external_native_browser"
                RBAnalyticsEventDispatcher.getInstance().paymentV3ScreenEvents.sendPSEBrowserTypeEvent(orderId,url,extraProperties)
            }
        } catch (e: ActivityNotFoundException) {
            L.e("browser Intent Failed " + e.message)
            val extraProperties = HashMap<String, Any>()
            extraProperties["browserType"] = e.message.toString()
            RBAnalyticsEventDispatcher.getInstance().paymentV3ScreenEvents.sendPSEBrowserTypeEvent(orderId,url,extraProperties)
        }
    }

    /**
     * Shows the exit confirmation sheet. Leaving the screen is left to the sheet.
     */
    fun showGoBackConfirmationDialog() {
        val exitPaymentScreenBottomSheetDialog = ExitPaymentScreenBottomSheetDialog()
        exitPaymentScreenBottomSheetDialog.show(activity.supportFragmentManager, "javaClass")
    }
    /**
     * Waits until the activity is at least started. A null item UUID is passed on as an empty
     * string.
     */
    fun showUpiProgressDialog(token : String, upiId: String, orderId: String, onwardItemUuid: String?) {
        activity.run {
             lifecycleScope.launchWhenStarted {
                 activity.showUpiProgressDialog(token, upiId, orderId, onwardItemUuid ?: "")
            }
        }
    }

    /**
     * Builds the login intent, tags it with a feature id and name, and starts it for the caller's
     * request code. Code 1001 also logs that the login popup was shown.
     */
    fun openSignInDialog(requestCode : Int, paymentInstrumentId : Int){
        activity.run {
            val loginIntent = AuthModuleHelper.getAuthCommunicatorInstance().getLoginIntent(activity)
            loginIntent.putExtra("setClmUserAlias", true)
            if(!App.isWalletActivationRequired())
            loginIntent.putExtra("initiateWalletActivation",true)

            // The verify-number label and title are added only when deferred OTP is on, the user
            // is signed in and wallet activation is required.
            if(MemCache.getFeatureConfig().isDeferredOtpEnabled) {
                if(AuthUtils.isUserSignedIn()){
                    if(App.isWalletActivationRequired()) {
                        loginIntent.putExtra(
                            "labelVerifyMobile",
                            getString(R.string.verify_number)
                        )
                        loginIntent.putExtra("title", getString(R.string.text_verify))
                    }
                }
            }

            // Instrument id 225 uses feature id 1 with payAtBus. Every other instrument uses
            // offerCode, with feature id 12 when the login bottom sheet is enabled and 3 when it
            // is not.
            if (paymentInstrumentId == 225){
                loginIntent.putExtra("featureId", 1)
                loginIntent.putExtra("featureName", "payAtBus")
            }else{                /*Show otp popup with login bottom sheet.*/
                if (MemCache.getFeatureConfig().isLoginBottomSheetEnabled) {
                    loginIntent.putExtra("featureId", 12)
                } else {
                    loginIntent.putExtra("featureId", 3)
                }
                loginIntent.putExtra("featureName", "offerCode")
            }
            startActivityForResult(loginIntent, requestCode)
            if (requestCode == 1001) {
                RBAnalyticsEventDispatcher.getInstance().busScreenEvents.loginPopupDisplayed()
                if(BookingDataStore.getInstance().isNitroFlow){
                    RBAnalyticsEventDispatcher.getInstance().nitroEventsEvents.sendNitroPaymentEvents("Payment login tapped", "NA")
                }
            }
        }
    }



    /**
     * Shows the offline voucher sheet with the instrument and the payer's name.
     */
    fun openOfflineVoucherBottomSheet(instrument: CommonPaymentInstrumentData,payerName : String) {
        val offlineVoucherBottomSheet = OfflineVoucherBottomSheet()
        val extras = bundleOf(
            "PAYMENT_INSTRUMENT" to instrument,
            "PAYER_NAME" to payerName
        )
        offlineVoucherBottomSheet.arguments = extras
        offlineVoucherBottomSheet.show(activity.supportFragmentManager,
            "OfflineVoucherBottomSheet"
        )
    }

    /**
     * Starts the installment activity with the customer, amount and seat details. Its result comes
     * back under INSTALLMENT_PAY_REQUEST_CODE.
     */
    fun launchInstallmentFlow(action: PaymentScreenAction.NavigateAction.StartInstallmentFlowAction){
        val intent = Intent(activity, KredivoPaymentActivity::class.java).apply {
            putExtra("CustomerId", action.customerId)
            putExtra("instrumentName", action.instrumentName)
            putExtra("imageUrl", action.imageUrl)
            putExtra("currencyCode", action.currencyCode)
            putExtra("amount", action.amount)
            putExtra("travelName", action.travelName)
            putExtra("seats", action.seats)
            putExtra("instrumentData", action.commonPaymentInstrumentData)
        }
        activity.startActivityForResult(intent, INSTALLMENT_PAY_REQUEST_CODE)
        activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
    }

    /**
     * The sheet takes no arguments and gets its offer data by its own means.
     */
    fun openDynamicCouponBottomSheet() {
        OfferBottomSheetFragment.newInstance()
            .show(activity.supportFragmentManager, "OfferBottomSheetFragment")
    }

    /**
     * The offer must carry terms and conditions. A null value throws NullPointerException before
     * any sheet is created.
     */
    fun openTermsAndConditionBottomSheet(offerItem: PaymentScreenOfferState.OfferItem, source: PaymentScreenOfferState.OfferUsageState.Source) {
        TermsAndConditionBottomSheet
            .getInstance(offerItem.id, source, offerItem.termsAndConditions!!)
            .show(activity.supportFragmentManager, "TermsAndConditionBottomSheet")
    }

    /**
     * Pushes the extra-fields fragment for instruments that need more input, passing the amount
     * and the instrument.
     */
    fun openPaymentInstrumentCustomField(paymentInstrumentState: CommonPaymentInstrumentData, amountToPay: String) {
        activity.addFragmentWithBackStack(
            PaymentAdditionalFieldFragment().apply{
                arguments = bundleOf(
                    "AMOUNT_TO_PAY" to amountToPay,
                    "PAYMENT_INSTRUMENT" to paymentInstrumentState
                )
            },
            R.id.frame_container
        )
    }

    /**
     * Shows a sheet to verify the phone number for the selected instrument.
     */
    fun openPhoneVerificationBottomSheet(selectedPaymentInstrument: CommonPaymentInstrumentData) {
        val phoneNumberVerificationBottomSheet = PhoneNumberVerificationBottomSheet()
        phoneNumberVerificationBottomSheet.arguments = bundleOf(
            "SELECTED_INSTRUMENT" to selectedPaymentInstrument
        )
        phoneNumberVerificationBottomSheet.show(activity.supportFragmentManager,
            PhoneNumberVerificationBottomSheet::class.java.simpleName)
    }

    /**
     * Opens WebPaymentActivity with the payment URL and identifiers, then finishes the payment
     * activity. postData is attached only when non-null.
     */
    fun openWebPaymentScreen(
        url: String,
        orderId: String,
        transactionId: String,
        amount: String,
        postData: String?,
        title: String
    ) {
        val intent = Intent(activity, WebPaymentActivity::class.java).apply {
            putExtra("url", url)
            putExtra("orderId", orderId)
            putExtra("transactionId", transactionId)
            putExtra("amount", amount)
            putExtra("title", title)
            putExtra("finish", true)
            putExtra("backToHome", true)
            postData?.let { postData -> putExtra("postData", postData) }
        }
        activity.startActivity(intent)
        activity.finish()
    }

    /**
     * Builds the wallet-linking sheet through its get factory, with the instrument and the pending
     * action.
     */
    fun openTngLinkWalletBottomSheet(commonPaymentInstrumentData: CommonPaymentInstrumentData?, action: PaymentScreenAction?) {
        val tngLinkWalletBottomSheet = TngLinkWalletBottomSheet.get(commonPaymentInstrumentData, action)
        tngLinkWalletBottomSheet.show(activity.supportFragmentManager, TngLinkWalletBottomSheet::class.java.simpleName)
    }

    /**
     * The old offer code is passed along with the new one, so the dialog can show that one offer
     * replaced another.
     */
    fun showOfferSuccessDialog(action: PaymentScreenAction.NavigateAction.ShowOfferSuccessDialogAction) {
        OfferResultDialogProvider.showOfferSuccessDialog(
            activity, action.offerCode, action.amountSaved, action.oldOfferCode
        )
    }

    fun showOfferFailureDialog(action: PaymentScreenAction.NavigateAction.ShowOfferFailureDialogAction) {
        OfferResultDialogProvider.showOfferFailureDialog(
            activity, action.offerCode, action.message
        )
    }

    /**
     * Sets the offer code on the new sheet before showing it, because the sheet gets the code as a
     * property rather than through arguments.
     */
    fun ShowOfferRestrictionBottomSheet(action: PaymentScreenAction.NavigateAction.ShowOfferRestrictionBottomSheetAction) {
        PaymentWalletOfferBottomSheetDialog().also {
            it.offerCode = action.offerCode
        }.also {
            it.show(activity.supportFragmentManager, PaymentWalletOfferBottomSheetDialog::class.java.simpleName)
        }
    }

    /**
     * Waits until the activity is resumed before asking it to show its native web payment screen.
     */
    fun openNativePaymentWebViewScreen(webPaymentData: WebPaymentData) {
        activity.lifecycleScope.launchWhenResumed {
            activity.openNativePaymentWebViewScreen()
        }
    }

    fun openTransactionProcessingScreen(
        transactionProcessingSteps: TransactionProcessingSteps,
        amountToPay: String,
        orderId: String,
        selectedPaymentInstrumentIdName: Pair<Int, String>
    ) {
        // Defers to the activity's own method once it is resumed. Calls made while in the
        // background queue up and run on resume.
        activity.lifecycleScope.launchWhenResumed {
            activity.openTransactionProcessingScreen(
                transactionProcessingSteps,
                orderId,
                amountToPay,
                selectedPaymentInstrumentIdName
            )
        }
    }

    /**
     * Opens the pay-at-bus voucher with its pay-by time and finishes the payment activity.
     */
    fun openPayAtBusVoucherScreen(orderId: String, voucherId: String, timestamp: String) {
        activity.run {
            val intent = Intent(this, PayAtBusVoucherActivity::class.java).apply{
                putExtra("order_id", orderId)
                putExtra("offline_voucher_code", voucherId)
                putExtra("payByDateTime", timestamp)
            }
            startActivity(intent)
            finish()
        }
    }

    /**
     * Shows the WFT error sheet with fixed title and subtitle strings for choosing another payment
     * option.
     */
    fun showWftErrorBottomSheet() {
        activity.run {
            val title = getString(R.string.select_payment_option)
            val subTitle = getString(R.string.recommended_pi)
            val wftErrorHandlingBottomSheet = WFTErrorHandlingBottomSheet.newInstance(title, subTitle)
            wftErrorHandlingBottomSheet.show(supportFragmentManager, "WFTErrorHandlingBottomSheet")
        }
    }

    /**
     * Opens the pass order details marked as redirected from payment, adding the in-funnel message
     * only when present. If the communicator is null, nothing opens but the activity still
     * finishes.
     */
    fun openBusPassOrderDetailsScreen(orderId: String, inFunnelPassMsg: String?) {
        activity.run {
            BusPassHelper.getBusPassCommunicatorInstance()?.startPassOrderDetailsActivity(
                orderId,
                this,
                null,
                Bundle().apply {
                    putBoolean("redirectedFromPayment", true)
                    inFunnelPassMsg?.let {
                        putString("inFunnelFlowCheck", it)
                    }
                })
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            finish()
        }
    }




}

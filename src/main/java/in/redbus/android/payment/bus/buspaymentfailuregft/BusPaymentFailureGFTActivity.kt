/*
 * Shows the trip details of a failed bus payment for one or two trips, and lets the user take the
 * refund either to a wallet (to rebook) or back to the payment source. onCreate reads the order
 * reference and asks the view model for trip details. A single LiveData observer then draws the
 * trips, the refund buttons, the loading state and errors, and reacts to the refund-request result
 * by navigating away. Clicks, the bottom-sheet callback and activity results set isBackToSource
 * and isWalletEnabledAfterGft before calling getMoneyBacktoSourceOrWallet. The observer reads
 * isBackToSource when the result arrives to choose the next screen, and the wallet path may first
 * pass through login (request 102) and wallet activation (request 101).
 */
package `in`.redbus.android.payment.bus.buspaymentfailuregft

import android.content.Intent
import android.os.Bundle
import android.text.Html
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.recyclerview.widget.LinearLayoutManager
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.auth.AuthModuleHelper
import `in`.redbus.android.communicator.CancellationCommunicator
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.databinding.ActivityNewBusPaymentFailureBinding
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.lazyAndroid
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.util.animations.RBAnimationUtils
import `in`.redbus.android.wallets.WalletEntryActivity
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * Implements GftRefundToSourceCallback; the activity itself is handed to
 * SourceRefundGFTBottomSheet, and goToRefundStatusScreen is the override that requests the source
 * refund.
 */
class BusPaymentFailureGFTActivity : AppCompatActivity(), View.OnClickListener,
    GftRefundToSourceCallback {
    private lateinit var binding: ActivityNewBusPaymentFailureBinding
    /**
     * The two refund modes. Each is sent to getMoneyBacktoSourceOrWallet and also stored in
     * isBackToSource.
     */
    private val BACK_TO_WALLET: Int = 0
    private val BACK_TO_SOURCE: Int = 1
    /**
     * Last requested refund mode, starting as BACK_TO_WALLET. When a successful result arrives,
     * BACK_TO_SOURCE opens the refund status screen and any other value goes to search or home.
     */
    private var isBackToSource: Int = 0
    /**
     * Sent with every refund request. It is set true when the wallet is activated during this flow
     * and false when the wallet was already active.
     */
    private var isWalletEnabledAfterGft: Boolean = false
    /**
     * App currency symbol plus the total refund with two decimals, so 450.5 becomes the symbol
     * followed by "450.50". It is passed to the search screen and to wallet entry.
     */
    private var gftPrice: String = ""
    /**
     * Assigned in onCreate, as an empty string when the extra is missing, so it is set before any
     * button can be clicked.
     */
    private lateinit var orderUUID: String
    /**
     * These fields stay empty until setOnwardTripDetails fills them from the first trip;
     * launchRefundStatusScreen reads them.
     */
    private var orderId: String = ""
    private var uuid: String = ""
    private var emailId: String = ""
    private var mobNo: String = ""

    /**
     * Kept only so the onward fare break-up click can report the route and operator to analytics.
     */
    private var sourceName: String = ""
    private var desName: String = ""
    private var travelsName: String = ""
    /**
     * Expanded state of the onward and return fare break-up panels; both start collapsed.
     */
    private var isExpanded: Boolean = false
    private var rtIsExpanded: Boolean = false

    /**
     * Set when only the back-to-source refund is offered; the source refund button then
     * requests the refund directly instead of showing the bottom sheet.
     */
    private var backToSourceForSecTimeGft: Boolean = false
    /**
     * Created lazily through GftRebookViewModelFactory and scoped to this activity; the first
     * access happens when viewModelObservers runs in onCreate.
     */
    private val busPaymentFailureNewViewModel: BusPaymentFailureNewViewModel by lazyAndroid {
        ViewModelProviders.of(
            this,
            GftRebookViewModelFactory
        ).get(BusPaymentFailureNewViewModel::class.java)
    }

    /**
     * Returns an empty SpannedString for null or empty input, otherwise parses the HTML in legacy
     * mode, so the refund message strings can carry markup.
     */
    private fun getDecodedString(encodedString: String?): Spanned {
        var spannableHtmlString1: Spanned = SpannedString("")

        if (!TextUtils.isEmpty(encodedString)) {
            spannableHtmlString1 = Html.fromHtml(encodedString, Html.FROM_HTML_MODE_LEGACY)
        }

        return spannableHtmlString1
    }

    /**
     * orderId is passed in three argument slots next to uuid. Setting navigateToOtherActivity
     * makes onResume leave this screen for home once the user comes back from the refund status
     * screen.
     */
    private fun launchRefundStatusScreen() {
        CancellationCommunicator.openRefundStatusScreen(
            this,
            orderId,
            uuid,
            orderId,
            orderId,
            true,
            emailId,
            mobNo,
            false
        )
        navigateToOtherActivity = true
    }

    /**
     * Read in onResume; only launchRefundStatusScreen sets it.
     */
    private var navigateToOtherActivity: Boolean = false

    /**
     * Keeps only the journey date: it reads the date, clears the round-trip store, then writes the
     * date back. Without that last step the clear would also drop the date.
     */
    private fun navigateToHomeForRoundTripCase() {
        val doj = BookingDataStore.getRoundTripBookingDataStore().getDateOfJourneyData()
        BookingDataStore.getRoundTripBookingDataStore().clearAllData()
        BookingDataStore.getRoundTripBookingDataStore().setDateOfJourneyData(doj)
        Navigator.navigateToHomeScreen(this, false)
    }

    /**
     * Used after a failed refund in the one-way flow. CLEAR_TOP with BROUGHT_TO_FRONT reuses an
     * existing results screen in the task, and this activity is not finished here.
     */
    private fun navigateToSRP() {
        val bookingDataStore = BookingDataStore.getInstance()
        val srpIntent = Intent(this, Navigator.getSrpScreenClass())
        srpIntent.putExtra("SOURCE", bookingDataStore.getSourceCity())
        srpIntent.putExtra("DESTINATION", bookingDataStore.getDestCity())
        srpIntent.putExtra("DOJ", bookingDataStore.getDateOfJourneyData())
        srpIntent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT
        startActivity(srpIntent)
    }


    /**
     * Used after a successful wallet refund in the one-way flow. It flags the GFT origin and
     * passes gftPrice, and NEW_TASK with CLEAR_TASK replaces the whole task, so earlier screens
     * are gone along with this one.
     */
    private fun navigateToSearchScreen() {
        val bookingDataStore = BookingDataStore.getInstance()
        val homeIntent = Intent(this, Navigator.getSrpScreenClass())
        homeIntent.putExtra("isFromGFT", true)
        homeIntent.putExtra("GftPrice", gftPrice)
        homeIntent.putExtra("SOURCE", bookingDataStore.getSourceCity())
        homeIntent.putExtra("DESTINATION", bookingDataStore.getDestCity())
        homeIntent.putExtra("DOJ", bookingDataStore.getDateOfJourneyData())
        homeIntent.flags =
            Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
        startActivity(homeIntent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        finish()
    }

    /**
     * The refund and rebook buttons go through onClick, while the two break-up toggles use their
     * own lambdas.
     */
    private fun setOnClickListeners() {
        binding.walletRebookButton.setOnClickListener(this)
        binding.sourceRefundButton.setOnClickListener(this)
        binding.viewBrkButton.setOnClickListener {
            // Toggles the onward fare break-up
            isExpanded = if (isExpanded) {
                // The last value of each branch becomes the new isExpanded. Collapsing resets the
                // arrow to 0 degrees and the label to the view text, and only expanding sends an
                // analytics event.
                RBAnimationUtils.collapse(binding.fareBreakUpGft.root)
                binding.downIcon.rotation = 0f
                binding.breakUpTxt.text = resources.getString(R.string.view_fare)
                false
            } else {
                RBAnalyticsEventDispatcher.getInstance().gftFlowEvents.sendGftEventOnViewFareBreakUpClicked(sourceName,desName,travelsName)
                RBAnimationUtils.expand(binding.fareBreakUpGft.root)
                binding.breakUpTxt.text = resources.getString(R.string.hide_fare)
                binding.downIcon.rotation = 180f

                true
            }
        }
        // Mirrors the onward toggle for the return panel but sends no analytics event.
        binding.rtViewBrkButton.setOnClickListener {
            // Toggles the return fare break-up
            rtIsExpanded = if (rtIsExpanded) {
                RBAnimationUtils.collapse(binding.rtFareBreakUpGft.root)
                binding.rtDownIcon.rotation = 0f
                binding.rBreakUpTxt.text = resources.getString(R.string.view_fare)
                false
            } else {
                RBAnimationUtils.expand(binding.rtFareBreakUpGft.root)
                binding.rBreakUpTxt.text = resources.getString(R.string.hide_fare)
                binding.rtDownIcon.rotation = 180f
                true
            }
        }
    }

    /**
     * Reads trips[0], so it needs at least one trip. Both uuid and orderId are taken from
     * orderdetails.uuid.
     */
    private fun setOnwardTripDetails(details: TripDetailsGFTPoko) {
        uuid = details.orderdetails.uuid
        orderId = details.orderdetails.uuid
        emailId = details.trips[0].emailId
        mobNo = details.trips[0].mobileNo
        sourceName = details.trips[0].sourceCity
        desName = details.trips[0].destinationCity
        travelsName = details.trips[0].travelsName
        binding.source.text = details.trips[0].sourceCity
        binding.destinationGft.text = details.trips[0].destinationCity
        binding.bpName.text = details.trips[0].bPDetails.name
        binding.dpName.text = details.trips[0].dPDetails.name
        binding.dateTxt.text = details.trips[0].dateOfJourney
        binding.travelTxt.text = details.trips[0].travelsName
        // The price label uses the trip's own currency type, while gftPrice below uses the app
        // currency symbol for the same amount.
        binding.price.text =
            "${details.trips[0].fare.currencyType} ${String.format("%.2f", details.totalGftRefundAmount)}"
        gftPrice =
            "${App.getAppCurrencyUnicode()} ${String.format("%.2f", details.totalGftRefundAmount)}"
        RBAnalyticsEventDispatcher.getInstance().gftFlowEvents
            .sendGftEventOnScreenLoad(
                details.trips[0].sourceCity,
                details.trips[0].destinationCity,
                details.trips[0].travelsName
            )
        // Boarding time arrives as yyyy-MM-dd'T'HH:mm:ss and is shown in 12-hour form, so a time
        // part of T18:30:00 becomes "06:30 PM".
        val oldFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        val newFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
        binding.timeTxt.text = DateUtils.formatDate(
            details.trips[0].bPDetails.time,
            oldFormat,
            newFormat
        )
        // Overwrites the dateOfJourney text set above with the date part of the boarding time, in
        // dd/MM/yyyy form.
        binding.dateTxt.text =
            DateUtils.getDateTimeFromTimeStamp(details.trips[0].bPDetails.time, "dd/MM/yyyy")
        // Seat numbers are appended right after the label with no separator, so seats A1 and A2
        // give the label, a space, then "A1A2".
        var seat = App.getContext().getString(R.string.selected_seats_text) + " "
        for (i in 0 until details.trips[0].paxList.size) {
            seat += details.trips[0].paxList[i].seatNo
        }
        binding.seatInfo.text = seat
        // The total shows the refund amount, while the break-up total below shows the trip's fare
        // amount.
        binding.totalAmount.text =
            "${details.trips[0].fare.currencyType} ${String.format("%.2f", details.totalGftRefundAmount)}"

        binding.fareBreakUpGft.totalGftAmount.text =
            "${details.trips[0].fare.currencyType} ${String.format("%.2f", details.trips[0].fare.amount)}"
        // Hidden on every render, which matches the initial collapsed state of isExpanded.
        binding.fareBreakUpGft.root.gone()
        var fareBreakupAdapter: GftRebookFareBreakUp?
        fareBreakupAdapter = GftRebookFareBreakUp(details.fareBreakUp.Onward)
        binding.fareBreakUpGft.onwardGftFareBreakupRv.adapter = fareBreakupAdapter
        // Reveals the details again after the loading state has hidden them.
        binding.nestedScrollGftDetail.visible()

    }

    /**
     * One observer handles each emitted state in order: trip details, refund result, loading flag,
     * then error.
     */
    private fun viewModelObservers() {
        busPaymentFailureNewViewModel.moneyBackGftRebookState.observe(this, Observer {
            if (it.tripDetails != null) {
                // Exactly two trips are treated as a round trip: the onward trip goes through
                // setOnwardTripDetails and the return trip is drawn from trips[1]. Any other count
                // shows only the onward trip.
                if (it.tripDetails.trips.size == 2) {
                    setOnwardTripDetails(it.tripDetails)
                    binding.tripTxt.text = resources.getString(R.string.onward_trip_txt)
                    binding.returnJourneyDetails.visible()
                    binding.rtFareBreakUpGft.root.gone()
                    //Return
                    binding.rtSource.text = it.tripDetails.trips[1].sourceCity
                    binding.rtDestinationGft.text = it.tripDetails.trips[1].destinationCity
                    binding.rtBpName.text = it.tripDetails.trips[1].bPDetails.name
                    binding.rtDpName.text = it.tripDetails.trips[1].dPDetails.name
                    binding.rtDateTxt.text = it.tripDetails.trips[1].dateOfJourney
                    binding.rtTravelTxt.text = it.tripDetails.trips[1].travelsName
                    // Overwrites the price that setOnwardTripDetails set, using the return trip's
                    // currency type for the same refund total.
                    binding.price.text =
                        "${it.tripDetails.trips[1].fare.currencyType} ${String.format("%.2f", it.tripDetails.totalGftRefundAmount)}"
                    gftPrice =
                        "${App.getAppCurrencyUnicode()} ${String.format("%.2f", it.tripDetails.totalGftRefundAmount)}"
                    val oldFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
                    val newFormat = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
                    binding.rtTimeTxt.text = DateUtils.formatDate(
                        it.tripDetails.trips[1].bPDetails.time,
                        oldFormat,
                        newFormat
                    )
                    binding.rtDateTxt.text =
                        DateUtils.getDateTimeFromTimeStamp(
                            it.tripDetails.trips[1].bPDetails.time,
                            "dd/MM/yyyy"
                        )

                    var seat = App.getContext().getString(R.string.selected_seats_text) + " "
                    for (i in 0 until it.tripDetails.trips[1].paxList.size) {
                        seat += it.tripDetails.trips[1].paxList[i].seatNo
                    }
                    binding.rtSeatInfo.text = seat
                    // The return total repeats the overall refund amount, not a per-trip figure.
                    binding.rtTotalAmount.text =
                        "${it.tripDetails.trips[1].fare.currencyType} ${String.format(
                            "%.2f",
                            it.tripDetails.totalGftRefundAmount
                        )}"

                    binding.rtFareBreakUpGft.rtTotalGftAmount.text =
                        "${it.tripDetails.trips[1].fare.currencyType} ${String.format(
                            "%.2f",
                            it.tripDetails.trips[1].fare.amount
                        )}"

                    // The return break-up may be null, in which case the adapter is set to null
                    // and the list shows no rows.
                    var fareBreakupAdapter: GftRebookFareBreakUp?
                    fareBreakupAdapter = it.tripDetails.fareBreakUp.Return?.let { returnBreakUp ->
                        GftRebookFareBreakUp(
                            returnBreakUp
                        )
                    }
                    binding.rtFareBreakUpGft.rtGftFareBreakup.adapter = fareBreakupAdapter
                    binding.nestedScrollGftDetail.visible()
                } else {
                    binding.returnJourneyDetails.gone()
                    setOnwardTripDetails(it.tripDetails)
                }
                // When only back-to-source is offered (no backToWallet), the click goes straight
                // to the refund request, the source-only message is shown and the button turns
                // red.
                it.tripDetails.gftRefundCategory.backToSource?.let { backToSource ->
                    binding.sourceRefundButton.visible()
                    binding.sourceRefundButton.text =backToSource.labelName
                    if (it.tripDetails.gftRefundCategory.backToWallet == null) {
                        backToSourceForSecTimeGft = true
                        binding.refundTxt.text = getDecodedString(getString(R.string.gft__source_msg))
                        binding.sourceRefundButton.background = ContextCompat.getDrawable(
                            App.getContext(), R.drawable.bg_btn_rounded_red
                        )

                    }
                }

                // Runs after the source block, so when both options exist the wallet message,
                // which includes the wallet expiry days, replaces the source message.
                it.tripDetails.gftRefundCategory.backToWallet?.let { backToWallet->
                    binding.refundTxt.text = getDecodedString(getString(R.string.gft_refund_msg,it.tripDetails.orderdetails.coreWalletExpiryDays))
                    binding.walletRebookButton.visible()
                    binding.walletRebookButton.text = backToWallet.labelName
                }
            }
            // Result of a refund request; the status is matched against "Success" ignoring case.
            if (it.gftData != null) {
                if (it.gftData.status.equals("Success", true)) {
                    // Relies on isBackToSource having been set before the request was made.
                    when (isBackToSource) {
                        BACK_TO_SOURCE -> {
                            launchRefundStatusScreen()
                        }
                        else -> {
                            // The round-trip flag decides between the home screen (with only the
                            // date kept) and the search screen.
                            if(BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled){
                                navigateToHomeForRoundTripCase()
                            }else{
                                navigateToSearchScreen()
                            }
                        }
                    }
                } else {
                    // A failed refund shows the server message and still leaves this screen.
                    Toast.makeText(this, it.gftData.message, Toast.LENGTH_LONG).show()
                    if(BookingDataStore.getRoundTripBookingDataStore().isRoundTripFlowEnabled){
                        navigateToHomeForRoundTripCase()
                    }else{
                        navigateToSRP()
                    }
                }
            }
            // Loading hides the content, and it is not shown again here; only the trip-rendering
            // code makes it visible.
            if (it.isLoading) {
                binding.progressBar.visible()
                binding.nestedScrollGftDetail.gone()
            } else {
                binding.progressBar.gone()
            }
            // Handled separately from loading, so an error toast can appear with either loading
            // state.
            if (it.isError) {
                Toast.makeText(this, it.errorMessage, Toast.LENGTH_SHORT).show()
            }
        })
    }

    /**
     * Records the source mode before requesting, so a successful result opens the refund status
     * screen.
     */
    override fun goToRefundStatusScreen() {
        isBackToSource = BACK_TO_SOURCE
        busPaymentFailureNewViewModel.getMoneyBacktoSourceOrWallet(
            orderUUID,
            BACK_TO_SOURCE,
            isWalletEnabledAfterGft
        )
    }

    /**
     * resultCode 101 is treated as the wallet being activated, and the wallet refund is requested.
     * Otherwise, after the login path (code 102) with the user now signed in, wallet entry is
     * launched if activation is still needed, or the wallet refund is requested at once. Any other
     * result does nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == 101) {
            Toast.makeText(this, "Wallet Activated", Toast.LENGTH_LONG).show()
            isWalletEnabledAfterGft = true
            busPaymentFailureNewViewModel.getMoneyBacktoSourceOrWallet(orderUUID, BACK_TO_WALLET,isWalletEnabledAfterGft)
        } else if ((resultCode == 102 || requestCode == 102) && AuthUtils.isUserSignedIn()) {
            if (App.isWalletActivationRequired()) {
                val walletIntent = Intent(this, WalletEntryActivity::class.java)
                walletIntent.putExtra("ACTIVATE_WALLET", true)
                walletIntent.putExtra("isGftFlow", gftPrice)
                startActivityForResult(walletIntent, 101)
                overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            } else {
                isWalletEnabledAfterGft = true
                Toast.makeText(this, "Wallet Activated", Toast.LENGTH_LONG).show()
                busPaymentFailureNewViewModel.getMoneyBacktoSourceOrWallet(
                    orderUUID,
                    BACK_TO_WALLET,
                    isWalletEnabledAfterGft
                )
            }
        }

    }

    /**
     * Goes to the home screen with BROUGHT_TO_FRONT and finishes. onResume also calls this after
     * the refund status screen has been opened.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        val intent = Intent(this, Navigator.getHomeScreenClass())
        intent.addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT)
        startActivity(intent)
        finish()
        super.onBackPressed()
    }

    /**
     * The wallet button branches on sign-in and on whether the wallet needs activation; the
     * analytics labels record those two states.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.wallet_rebook_button -> {
                isBackToSource = BACK_TO_WALLET
                if (AuthUtils.isUserSignedIn()) {
                    val walletActivationRequired = App.isWalletActivationRequired()
                    if (walletActivationRequired) {
                        RBAnalyticsEventDispatcher.getInstance().gftFlowEvents
                            .sendGftEventOnRebookCoreWalletTap("Logged in", "Inactive")
                        // Set before activation finishes; both activation branches in
                        // onActivityResult also set it true.
                        isWalletEnabledAfterGft = true
                        val walletIntent = Intent(this, WalletEntryActivity::class.java)
                        walletIntent.putExtra("ACTIVATE_WALLET", true)
                        walletIntent.putExtra("isGftFlow", gftPrice)
                        startActivityForResult(walletIntent, 101)
                        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                    } else {
                        RBAnalyticsEventDispatcher.getInstance().gftFlowEvents
                            .sendGftEventOnRebookCoreWalletTap("Logged in", "Active")
                        isWalletEnabledAfterGft = false
                        busPaymentFailureNewViewModel.getMoneyBacktoSourceOrWallet(
                            orderUUID,
                            BACK_TO_WALLET,
                            isWalletEnabledAfterGft
                        )
                    }
                } else {
                    RBAnalyticsEventDispatcher.getInstance().gftFlowEvents
                        .sendGftEventOnRebookCoreWalletTap("Not Logged in", "Inactive")
                    // A signed-out user gets the login dialog, whose result comes back through
                    // onActivityResult with request code 102.
                    val loginDialogIntent =
                        AuthModuleHelper.getAuthCommunicatorInstance().getLoginAsDialogIntent(this)
                    loginDialogIntent.flags = Intent.FLAG_ACTIVITY_REORDER_TO_FRONT
                    loginDialogIntent.putExtra("fromGFTScreen", true)
                    startActivityForResult(loginDialogIntent, 102)
                    overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
                }
            }
            // Unless back-to-source is the only option, this shows SourceRefundGFTBottomSheet,
            // built with this activity, instead of requesting the refund directly.
            R.id.source_refund_button -> {
                RBAnalyticsEventDispatcher.getInstance().gftFlowEvents
                    .sendGftEventOnRefundToSourceTap()
                if(!backToSourceForSecTimeGft) {
                    val sourceRefundGFTBottomSheet = SourceRefundGFTBottomSheet(this)
                    sourceRefundGFTBottomSheet.show(
                        supportFragmentManager,
                        "sourceRefundGFTBottomSheet"
                    )
                }else{
                    isBackToSource = BACK_TO_SOURCE
                    busPaymentFailureNewViewModel.getMoneyBacktoSourceOrWallet(
                        orderUUID,
                        BACK_TO_SOURCE,
                        isWalletEnabledAfterGft
                    )
                }
            }
        }
    }


    /**
     * The binding must exist before listeners and observers use it. The observer is registered
     * before the trip-details request, and with no reference no request is made.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityNewBusPaymentFailureBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setOnClickListeners()
        viewModelObservers()
        // A missing extra becomes an empty string, which skips the request below.
        orderUUID = intent.getStringExtra("payment_failure_reference") ?: ""
        if (orderUUID.isNotEmpty()) {
            busPaymentFailureNewViewModel.getTripDetails(orderUUID)
        }
        binding.fareBreakUpGft.onwardGftFareBreakupRv.layoutManager =
            LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)

        binding.rtFareBreakUpGft.rtGftFareBreakup.layoutManager =
            LinearLayoutManager(applicationContext, LinearLayoutManager.VERTICAL, false)
    }

    /**
     * After the refund status screen has been opened, returning here sends the user home through
     * onBackPressed.
     */
    override fun onResume() {
        super.onResume()
        if (navigateToOtherActivity)
            onBackPressed()
    }

    /**
     * Paired with gaCloseScreen in onStop, so each visible period is reported as a screen open and
     * close.
     */
    override fun onStart() {
        super.onStart()
        BusEvents.gaOpenScreen("BusPaymentFailureGFTActivity")
    }

    override fun onStop() {
        super.onStop()
        BusEvents.gaCloseScreen("BusPaymentFailureGFTActivity")
    }
}

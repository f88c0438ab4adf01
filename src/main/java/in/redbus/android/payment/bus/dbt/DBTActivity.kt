/*
 * Runs the payment voucher status screen for a single order. onCreate reads the order and payment
 * extras from the intent, binds itself to the injected presenter, and then asks the presenter
 * either for offline voucher bank details or for the order status, depending on pgTypeId. The
 * presenter answers through the view callbacks. These either swap a fragment into
 * R.id.dbt_fragment or leave for the ticket, GFT, failure or home screen. While an in-progress
 * bottom sheet is visible, status results go to that sheet instead. onMadePaymentClicked must run
 * before showProgressBottomSheet so the sheet receives real timing values.
 */
package `in`.redbus.android.payment.bus.dbt

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import com.google.gson.Gson
import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse
import com.lorralin.core.entities.payment.voucher.OfflineVoucherBankDetails
import com.lorralin.core.utils.data.MemCache
import com.lorralin.kmp_activity.feature.activityDetails.repository.ActivityDetailsUtils
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.velrenia.ui.VelreNiaV3Activity
import `in`.redbus.android.busBooking.voucher_reminder.VoucherReminderSession
import `in`.redbus.android.buspass.communicator.BusPassHelper
import `in`.redbus.android.databinding.ActivityDbtBinding
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.myBookings.busBooking.OldVelreNiaActivity
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.payment.bus.BusPaymentFailureActivity
import `in`.redbus.android.payment.bus.voucher.NequiVoucherFragment
import `in`.redbus.android.payment.bus.voucher.PagoVoucherFragment
import `in`.redbus.android.payment.gft.ui.activity.PaymentGFTActivity
import `in`.redbus.android.root.RedbusActionBarActivity
import javax.inject.Inject

/**
 * Serves as the presenter's view and also receives the "made payment" callback from
 * DBTActiveExpiredStateFragment.
 */
class DBTActivity : RedbusActionBarActivity(), DBTContract.DBTView, DBTActiveExpiredStateFragment.DBTFragmentActiveStateListener {

    /**
     * Implemented by the in-progress bottom sheets so they can take over status updates while they
     * are on screen.
     */
    interface BottomSheetOrderStatusListener {
        fun showOrderStatus(voucherStatus: DBTVoucherStatusResponse)
    }

    /**
     * Set only in showProgressBottomSheet and never cleared. showOrderStatus forwards to it only
     * while it is a visible DBTInProgressFragment or DBTV2InProgressFragment.
     */
    private var bottomSheetOrderStatusListener: BottomSheetOrderStatusListener? = null

    private lateinit var binding: ActivityDbtBinding

    /**
     * Filled by App.getAppComponent().inject in onCreate, so no code may use it before that call.
     */
    @Inject
    lateinit var dbtPresenter: DBTContract.DBTPresenter
    /**
     * Assigned only when the intent carries "order_id". The timer, status and screen-navigation
     * paths all read it later.
     */
    private lateinit var orderId: String

    private lateinit var paymentMethod: String
    private var instrumentName: String? = null

    /**
     * blockDuration and orderCreationTime keep 0 and "" until onMadePaymentClicked copies real
     * values in. showProgressBottomSheet passes whatever they hold at that moment.
     */
    private var blockDuration: Int = 0
    private lateinit var paymentToken: String
    /**
     * Becomes "" when the "pgtype_id" extra is absent. It selects the initial request, the back
     * behaviour, the fragment versions and the bottom-sheet version.
     */
    lateinit var pgTypeId: String
    private var isFromMyVouchers: Boolean = false
    private var isBusPass: Boolean = false

    private var orderCreationTime = ""
    /**
     * Passed unchanged to every active or expired fragment. It is "" when the extra is missing.
     */
    private var dbtId: String? = ""

    /**
     * Assigned only in showOfflineVoucherDetails, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var offlineVoucherBankDetails:OfflineVoucherBankDetails

    /**
     * Cleared with null when the order reaches CONFIRM.
     */
    @Inject
    lateinit var voucherReminderSessionState: VoucherReminderSession

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDbtBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Injection follows setContentView but comes before any use of dbtPresenter or
        // voucherReminderSessionState further down.
        App.getAppComponent().inject(this)
        BusEvents.gaOpenScreen("DBTActivity")

        // Without "order_id" no extras are read: a toast is shown and finish() is requested. The
        // rest of onCreate still runs, which is why the request block below checks whether
        // pgTypeId is initialized.
        if (intent.hasExtra("order_id")) {
            orderId = intent?.getStringExtra("order_id") ?: ""
            paymentMethod = intent?.getStringExtra("PaymentMethod") ?: ""
            if(intent?.hasExtra("instrumentName") == true){
                instrumentName = intent?.getStringExtra("instrumentName")
            }
            pgTypeId = intent?.getStringExtra("pgtype_id") ?: ""
            paymentToken = intent?.getStringExtra("payment_token") ?: ""

            // Placed after paymentMethod and paymentToken are assigned, because sendVoucherEvents
            // reads both.
            sendVoucherEvents()

            dbtId = intent?.getStringExtra("dbtId") ?: ""
            isBusPass = intent?.getBooleanExtra("isBusPass", false) ?: false
        } else {
            Toast.makeText(this, getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT).show()
            finish()
        }
        // Registers the view before any presenter request is made, so the callbacks have a target.
        dbtPresenter.setView(this)
        binding.voucherToolBar.textBookingTitle.text = getString(R.string.voucher_text)

        binding.voucherToolBar.imgSelfHelp.visibility = View.GONE

        // Uses the same branching as onBackPressed. The checks run at click time, so the
        // isFromMyVouchers value set below is already in effect.
        binding.voucherToolBar.imgBackicon.setOnClickListener {
            if (isFromMyVouchers) super.onBackPressed()
            else {
                // For example, pgTypeId "28" opens PagoVoucherExitBottomSheet and keeps the screen
                // open, while "48" clears back to home.
                if (pgTypeId != "30" && pgTypeId != "28") navigateToHomeScreen()
                else {
                    PagoVoucherExitBottomSheet().show(supportFragmentManager, "javaClass")
                }
            }
        }
        isFromMyVouchers = if (intent.hasExtra("isFromMyVouchers")) intent.getBooleanExtra("isFromMyVouchers", false)
        else false

        // pgTypeId stays uninitialized when the intent carries no order id
        if (::pgTypeId.isInitialized && pgTypeId.isNotEmpty()) {
            // "93", "30" and "28" lead to showOfflineVoucherDetails through the bank-details
            // request. Every other non-empty value requests the order status with false as its
            // second argument.
            when (pgTypeId) {

                "93", "30", "28" ->
                    dbtPresenter.getOfflineVoucherBankDetails(orderId)
                else ->
                    dbtPresenter.getOrderStatus(orderId, false)
            }
        }
    }

    /**
     * paymentToken is reported under the bank-name event.
     */
    private fun sendVoucherEvents() {
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendVoucherPaymentInstrument(paymentMethod)
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendVoucherBankName(paymentToken)
    }

    /**
     * Both events receive the same enum name taken from statusValue.
     */
    private fun sendVoucherStatusEvent(voucherStatus: DBTVoucherStatusResponse) {
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendVoucherStatusEvent(voucherStatus.statusValue.name)
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendVoucherCompleteAfterEvent(voucherStatus.statusValue.name)
    }

    /**
     * A null pgType, or a value other than "93", "30" or "28", leaves the title that onCreate set
     * from voucher_text.
     */
    private fun setVoucherScreenTitle(pgTypeId: String?) {
        pgTypeId?.let {

            binding.voucherToolBar.imgSelfHelp.visibility = View.GONE

            when (it) {
                "93" -> ActivityDetailsUtils.setTextFromResource(
                    R.string.nequi,
                    binding.voucherToolBar.textBookingTitle
                )

                "30" -> ActivityDetailsUtils.setTextFromResource(
                    R.string.home_banking,
                    binding.voucherToolBar.textBookingTitle
                )

                "28" -> ActivityDetailsUtils.setTextFromResource(
                    R.string.pay_at_bank_store,
                    binding.voucherToolBar.textBookingTitle
                )
            }
        }
    }

    /**
     * The presenter supplies the order id. The token comes from the intent extras read in
     * onCreate.
     */
    override fun connectToPubSub(orderId: String) {
        dbtPresenter.initOfflineVoucherPubSub(orderId, paymentToken)
    }

    override fun hideProgressBar() {
        binding.progressBar.visibility = View.GONE
    }

    /**
     * With FLAG_ACTIVITY_CLEAR_TOP, an existing home activity in the task is brought forward and
     * the activities above it are removed. This screen then finishes itself.
     */
    override fun navigateToHomeScreen() {
        val intent = Intent(this, Navigator.getHomeScreenClass())
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        finish()
    }

    /**
     * With isFromMyVouchers, normal back navigation applies. Otherwise "30" and "28" ask through
     * the exit sheet, and every other pgTypeId clears back to home.
     */
    override fun onBackPressed() {
        if (isFromMyVouchers) super.onBackPressed()
        else {
            if (pgTypeId != "30" && pgTypeId != "28") navigateToHomeScreen()
            else (PagoVoucherExitBottomSheet().show(supportFragmentManager, "javaClass"))
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the presenter release whatever it holds once this view is gone.
        dbtPresenter.onDestroy()
    }

    /**
     * Stores the timing values that showProgressBottomSheet needs. The feature flag then decides
     * between a pub-sub subscription and a single status request, and both calls pass true.
     */
    override fun onMadePaymentClicked(
        orderID: String,
        blockDuration: Int,
        orderCreationTime: String
    ) {
        this.blockDuration = blockDuration
        this.orderCreationTime = orderCreationTime
        RBAnalyticsEventDispatcher.getInstance().busScreenEvents.sendVoucherCompleteEvent()

        if (MemCache.getFeatureConfig().isOfflineVouchersPollingEnabled) {
            dbtPresenter.initPubSub(orderID, true, paymentToken, isBusPass)
        } else {
            dbtPresenter.getOrderStatus(orderID, true)
        }
    }

    //Action Bar icon press handling
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The action-bar home button goes through the same back rules as the system back key.
        if (id == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Uses the orderId field, so it depends on onCreate having found "order_id".
     */
    fun onTimerExpired() {
        onVoucherTimeOut(orderId)
    }

    override fun onVoucherTimeOut(orderId: String) {
        // Passes true as the second argument, like the status request in onMadePaymentClicked.
        dbtPresenter.getOrderStatus(orderId, true)
    }

    override fun showActiveState(voucherStatus: DBTVoucherStatusResponse?) {
        // The V2 fragment is used only when isVoucherV2 is on and pgTypeId is "48" or "-1". Only
        // that version receives isFromMyVouchers. With the flag on, "65" still gets the original
        // fragment here.
        if((pgTypeId=="48" && MemCache.getFeatureConfig().isVoucherV2) || (pgTypeId=="-1" && MemCache.getFeatureConfig().isVoucherV2)) {
            supportFragmentManager.beginTransaction().replace(
                R.id.dbt_fragment, DBTActiveExpiredStateV2Fragment.newInstance(orderId, paymentMethod, false, dbtId, isBusPass, isFromMyVouchers)
            ).apply {
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                commit()
            }
        }else{
            supportFragmentManager.beginTransaction().replace(
                R.id.dbt_fragment, DBTActiveExpiredStateFragment.newInstance(orderId, paymentMethod, false, dbtId, isBusPass)
            ).apply {
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                commit()
            }
        }
    }

    override fun showConfirmedState(voucherStatus: DBTVoucherStatusResponse) {
        // A non-empty OnwardTIN opens the ticket details screen, V3 or old according to the flag,
        // with onward and return ids, and then finishes. With no ticket, only a direct bus pass
        // navigates anywhere; in every other case the screen stays as it is.
        if (!voucherStatus.OnwardTIN.isNullOrEmpty()) {
            val velreNiaIntent: Intent = if (MemCache.getFeatureConfig().isNewVelreNiaEnabled)
                Intent(this, VelreNiaV3Activity::class.java)
            else
                Intent(this, OldVelreNiaActivity::class.java)
            velreNiaIntent.putExtra("uuid", voucherStatus.onwardItemUuid)
            velreNiaIntent.putExtra("r_uuid", voucherStatus.returnItemUuid)
            velreNiaIntent.putExtra("ticket_id", voucherStatus.OnwardTIN)
            velreNiaIntent.putExtra("return_ticket_id", voucherStatus.ReturnTIN)
            velreNiaIntent.putExtra("isUpcoming", true)
            velreNiaIntent.putExtra("isFromMyTrips", false)
            velreNiaIntent.putExtra("instrumentName", instrumentName)
            startActivity(velreNiaIntent)
            overridePendingTransition(
                R.anim.slide_in_right,
                R.anim.slide_out_left
            )
            finish()
        } else {
            if (voucherStatus.isDirectBusPass) {
                val bundle = Bundle()
                bundle.putBoolean(
                    "redirectedFromPayment",
                    true
                )
                // The call is skipped when the communicator instance is null, because of the safe
                // call. In that case this screen stays open.
                BusPassHelper.getBusPassCommunicatorInstance()?.startPassOrderDetailsActivity(
                    orderId,
                    this,
                    bundle = bundle
                )
            }
        }
    }

    override fun showExpiredState(voucherStatus: DBTVoucherStatusResponse) {
        // Uses the same version selection as showActiveState, but passes an empty paymentMethod
        // and sets the expired flag to true.
        if((pgTypeId=="48" && MemCache.getFeatureConfig().isVoucherV2) || (pgTypeId=="-1" && MemCache.getFeatureConfig().isVoucherV2)){
            supportFragmentManager.beginTransaction().replace(
                R.id.dbt_fragment,
                DBTActiveExpiredStateV2Fragment.newInstance(orderId, "", true, dbtId, isBusPass, isFromMyVouchers)
            ).apply {
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                commit()
            }
        }else{
            supportFragmentManager.beginTransaction().replace(
                R.id.dbt_fragment,
                DBTActiveExpiredStateFragment.newInstance(orderId, "", true, dbtId, isBusPass)
            ).apply {
                setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN)
                commit()
            }
        }
    }

    override fun showGFTState(voucherStatus: DBTVoucherStatusResponse) {
        // The GFT rebook screen opens only when both GFT flags are on and the order is not a bus
        // pass. Otherwise the failure screen opens with type "GFT". Both paths finish this
        // activity.
        if (MemCache.getFeatureConfig().isGftV3Enabled && MemCache.getFeatureConfig().isGFTWFTapiSuppotEnabled && !isBusPass) {
            val intent = Intent(this, PaymentGFTActivity::class.java)
            intent.putExtra("payment_failure_reference", orderId)
            intent.putExtra("payment_itemuid", voucherStatus.onwardItemUuid)
            intent.putExtra("paymentStatus", "GFT_REBOOK")
            intent.putExtra("bus_pass_payment", isBusPass)
            intent.putExtra("is_poll", voucherStatus.isVendorPollingRequired)
            // When pollingMeta is null, these extras are stored as null and not as numbers.
            intent.putExtra("total_interval", voucherStatus.pollingMeta?.ttl)
            intent.putExtra("partial_interval", voucherStatus.pollingMeta?.pi)
            intent.putParcelableArrayListExtra("passgengerData", null)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            finish()
        } else {
            val intent = Intent(this, BusPaymentFailureActivity::class.java)
            intent.putExtra("payment_failure_reference", orderId)
            intent.putExtra("payment_failure_type", "GFT")
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            finish()
        }
    }

    override fun showNetworkError() {
        // The application context is used because the activity finishes immediately after showing
        // the toast. The same applies to showNoInternet.
        Toast.makeText(App.getContext(), getString(R.string.oops_something_went_wrong), Toast.LENGTH_LONG).show()
        finish()
    }

    override fun showNoInternet() {
        Toast.makeText(App.getContext(), getString(R.string.no_internet), Toast.LENGTH_LONG).show()
        finish()
    }

    override fun showOfflineVoucherDetails(offlineVoucherBankDetails: OfflineVoucherBankDetails) {
        // The title comes from the response's pgType, but the fragment below is chosen by pgTypeId
        // from the intent, and the two may differ.
        setVoucherScreenTitle(offlineVoucherBankDetails.paymentDetails.pgType)

        this.offlineVoucherBankDetails = offlineVoucherBankDetails
        val fragment: Fragment =
            if (pgTypeId == "93")
                NequiVoucherFragment.getNequiVoucherFragment(offlineVoucherBankDetails)
            else {
                PagoVoucherFragment().apply {
                    arguments = Bundle().apply {
                        putString("pgtype_id", offlineVoucherBankDetails.paymentDetails.pgType)
                        // PagoVoucherFragment receives the whole details object serialized to a
                        // JSON string, so the receiving side has to parse it back.
                        putString("BankDetails", Gson().toJson(offlineVoucherBankDetails))
                    }
                }
            }
        supportFragmentManager.beginTransaction().apply {
            replace(R.id.dbt_fragment, fragment)
            commit()
        }
    }

    override fun showOrderStatus(voucherStatus: DBTVoucherStatusResponse) {
        sendVoucherStatusEvent(voucherStatus)

        // Show the appropriate fragment based on the status of the voucher
        if ((bottomSheetOrderStatusListener is DBTInProgressFragment && (bottomSheetOrderStatusListener as DBTInProgressFragment).isVisible) || (bottomSheetOrderStatusListener is DBTV2InProgressFragment && (bottomSheetOrderStatusListener as DBTV2InProgressFragment).isVisible)) {
            bottomSheetOrderStatusListener?.showOrderStatus(voucherStatus)
        } else {
            when (voucherStatus.statusValue) {
                DBTVoucherStatusResponse.VoucherStatus.ACTIVE -> {
                    showActiveState(voucherStatus)
                }

                DBTVoucherStatusResponse.VoucherStatus.CONFIRM -> {
                    // The reminder session is cleared before showConfirmedState can finish the
                    // activity.
                    voucherReminderSessionState.clearSession(null)
                    showConfirmedState(voucherStatus)
                }

                DBTVoucherStatusResponse.VoucherStatus.GFT -> {
                    showGFTState(voucherStatus)
                }

                DBTVoucherStatusResponse.VoucherStatus.EXPIRED -> {
                    showExpiredState(voucherStatus)
                }
                else -> {}
            }
        }
    }

    override fun showProgressBar() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun showProgressBottomSheet() {
        // For "48" and "65", isVoucherV2 picks the V2 sheet. All other values always get the
        // original sheet. Each branch stores the sheet as the status listener before showing it
        // under the tag "javaClass".
        when (pgTypeId) {
            "48", "65" -> {
                if (MemCache.getFeatureConfig().isVoucherV2) {
                    val dbtV2InProgressFragment = DBTV2InProgressFragment.newInstance(
                        blockDuration,
                        orderCreationTime,
                    )
                    bottomSheetOrderStatusListener = dbtV2InProgressFragment
                    dbtV2InProgressFragment.show(
                        supportFragmentManager,
                        "javaClass"
                    )

                } else {
                    val dbtInProgressFragment = DBTInProgressFragment.newInstance(
                        blockDuration,
                        orderCreationTime,
                    )
                    bottomSheetOrderStatusListener = dbtInProgressFragment
                    dbtInProgressFragment.show(
                        supportFragmentManager,
                        "javaClass"
                    )
                }
            }

            else -> {
                val dbtInProgressFragment = DBTInProgressFragment.newInstance(
                    blockDuration,
                    orderCreationTime
                )
                bottomSheetOrderStatusListener = dbtInProgressFragment
                dbtInProgressFragment.show(
                    supportFragmentManager,
                    "javaClass"
                )
            }
        }
    }
}

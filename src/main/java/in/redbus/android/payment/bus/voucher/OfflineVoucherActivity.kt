/*
 * Hosts the voucher screen after an offline payment. It reads the order id, payment method,
 * voucher id, bank code and bus-pass flag from the intent, asks the injected presenter for order
 * details, and places a voucher fragment chosen by payment method into dbt_fragment. As the
 * presenter's OfflineVoucherView, it routes each status result either to a visible in-progress
 * bottom sheet or to a per-status handler. Those handlers open ticket or pass details, open a
 * failure or GFT screen, show a polling in-progress dialog, or rebuild the voucher view. Fragments
 * report "made payment", timeout and close events through the listener interfaces this class
 * implements.
 */
package `in`.redbus.android.payment.bus.voucher

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.fragment.app.Fragment
import com.google.gson.Gson
import com.lorralin.core.entities.velrenia.BoardingPointImagesPoko
import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.core.entities.payment.voucher.DBTVoucherStatusResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.analytics.clm.CLMFunnelEvent
import `in`.redbus.android.analytics.ferry.coreCommunicator
import `in`.redbus.android.busBooking.velrenia.ui.VelreNiaV3Activity
import `in`.redbus.android.buspass.communicator.BusPassHelper
import `in`.redbus.android.databinding.ActivityDbtBinding
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.payment.bus.BusPaymentFailureActivity
import `in`.redbus.android.payment.bus.dbt.DBTActivity
import `in`.redbus.android.payment.bus.dbt.DBTInProgressFragment
import `in`.redbus.android.payment.bus.dbt.DBTV2InProgressFragment
import `in`.redbus.android.payment.bus.dbt.VirtualTransferVoucherV2Fragment
import `in`.redbus.android.payment.gft.ui.activity.PaymentGFTActivity
import `in`.redbus.android.root.RedbusActionBarActivity
import `in`.redbus.android.util.ET
import io.branch.referral.util.BRANCH_STANDARD_EVENT
import java.util.HashMap
import java.util.Locale
import javax.inject.Inject

private const val PAYMENT_METHOD = "PaymentMethod"
private const val BANK_CODE = "BankCode"
private const val VOUCHERID = "VoucherId"
private const val ORDERID = "OrderId"
private const val ORDER_DETAILS = "orderdetails"

class OfflineVoucherActivity : RedbusActionBarActivity(), OfflineVoucherContract.OfflineVoucherView,
        OfflineVoucherFragment.OnOfflineVoucherClickListener, VirtualTransferVoucherFragment.VirtualFragmentClickListener,
        VoucherInProgressDialogFragment.OnCloseButtonClickListener, VirtualTransferVoucherV2Fragment.VirtualFragmentClickListener {

    /**
     * Chooses the back behaviour: true pops back normally, while false sends the user to home and
     * also enables the purchase event in showOrderDetails.
     */
    private var isFromMyVouchers: Boolean = false
    lateinit var voucherID: String

    private lateinit var orderId: String
    lateinit var orderDetails: OrderDetails

    private var paymentMethod: String = ""
    private var instrumentName: String? = null

    private var bankCode: String? = null
    lateinit var pgTypeId: String

    lateinit var orderCreationTime: String
    private lateinit var binding: ActivityDbtBinding

    /**
     * Filled with orderCreationTime by onMadePaymentClicked, and both are passed to the
     * in-progress bottom sheet.
     */
    private var blockDuration = 0
    /**
     * Created on the first INPROGRESS status and reused, so repeated polls never build a second
     * dialog.
     */
    private var mInProgressFragment: VoucherInProgressDialogFragment? = null
    /**
     * Created lazily on the main looper by the first INPROGRESS status, which is why onDestroy
     * checks isInitialized before using it.
     */
    private lateinit var mHandler: Handler
    private var isPreviousStateInProgress = false
    /**
     * Holds the bottom sheet last shown by showAnimationLayout; while that sheet is visible, it
     * receives status updates in place of this activity.
     */
    private var bottomSheetOrderStatusListener: DBTActivity.BottomSheetOrderStatusListener? = null

    @Inject
    lateinit var presenter: OfflineVoucherPresenterImpl

    private var isBusPass: Boolean = false

    /**
     * Runs at construction, before onCreate, so the presenter is injected and bound to this view
     * before any lifecycle callback or request.
     */
    init {
        App.getAppComponent().inject(this)
        presenter.setupView(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityDbtBinding.inflate(layoutInflater)
        setContentView(binding.root)
        CLMFunnelEvent.voucherGeneratedEvent()

        BusEvents.gaOpenScreen("OfflineVoucherActivity")
        // The OrderId extra is the required marker; without it the activity shows a toast and
        // finishes, and the return skips the rest of setup. When it is present, a missing
        // PaymentMethod or VoucherId extra becomes the text "null" through toString().
        if (intent.hasExtra("OrderId")) {
            orderId = intent.getStringExtra("OrderId").toString()
            paymentMethod = intent.getStringExtra("PaymentMethod").toString()
            instrumentName = if (intent.hasExtra("instrumentName")) {
                intent.getStringExtra("instrumentName")
            } else {
                null
            }
            voucherID = intent.getStringExtra("VoucherId").toString()
            bankCode = intent.getStringExtra("BankCode")
            isBusPass = intent.getBooleanExtra("isBusPass", false)
            sendVoucherEvents()
        } else {
            Toast.makeText(this, getString(R.string.oops_something_went_wrong), Toast.LENGTH_SHORT).show()
            finish()
            return
        }

        TAG
        val bundle = intent.extras
        if (bundle != null) {
            val size = bundle.size()
        }
        intent.extras.toString()

        binding.voucherToolBar.textBookingTitle.text = getString(R.string.voucher_text)
        binding.voucherToolBar.imgSelfHelp.visibility = View.GONE
        // The toolbar back icon follows the same rule as onBackPressed.
        binding.voucherToolBar.imgBackicon.setOnClickListener { if (isFromMyVouchers) super.onBackPressed() else navigateToHome() }
        // Fetches without a progress indicator; the result comes back through showOrderDetails.
        presenter.getOrderDetails(orderId, false, isBusPass)
        isFromMyVouchers = if(intent.hasExtra("isFromMyVouchers")){
            intent.getBooleanExtra("isFromMyVouchers", false)
        } else {
            false
        }
    }

    private fun hideAnimationLayoutIfActive() {
        if (binding.animationLayout.visibility == View.VISIBLE) {
            binding.animationLayout.visibility = View.GONE
            binding.dbtFragment.visibility = View.VISIBLE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Users whose type equals "NEW", ignoring case, get an extra NEW-PURCHASE event before the
     * standard purchase event; both events carry totalFare.
     */
    private fun sendBranchPurchaseEvent(totalFare: Double) {
        val eventParameters = HashMap<String, Any>()

        eventParameters["totalFare"] = totalFare

        if (coreCommunicator?.getUserType().equals("NEW", ignoreCase = true)) {
            ET.sendEventBranch("NEW-PURCHASE", eventParameters, "Non_primo_" + AppUtils.getAppLanguage())
        }
        ET.sendEventBranch(BRANCH_STANDARD_EVENT.PURCHASE.toString(), eventParameters, coreCommunicator?.getUserType() + "_" + "Non_primo_" + AppUtils.getAppLanguage())
    }

    /**
     * Fetches the order status again; posted with a delay while
     * the voucher is in progress.
     */
    val runnable = Runnable { pollOrderStatus() }

    /**
     * Polls the stored orderId with showProgress false, so background polling does not toggle the
     * progress bar.
     */
    fun pollOrderStatus() {
        val string = orderId
        presenter.getOrderStatus(string, false)
    }

    /**
     * Unlike polling, this uses the default showProgress of true.
     */
    override fun onVoucherTimeOut(orderId: String) {
        presenter.getOrderStatus(orderId)
    }

    override fun showInProgressState(voucherStatus: DBTVoucherStatusResponse) {
        isPreviousStateInProgress = true

        if (!::mHandler.isInitialized) {
            mHandler = Handler(Looper.getMainLooper())
        }
        // Each INPROGRESS response posts one more status fetch 10 seconds later. Polling therefore
        // continues until a different status arrives, the close button removes the pending
        // runnable or the activity is destroyed.
        mHandler.postDelayed(runnable, 10000)
        // The dialog cannot be dismissed by back or an outside tap; its close button leads to
        // onCloseButtonClicked.
        if (mInProgressFragment == null) {
            mInProgressFragment = VoucherInProgressDialogFragment()
            mInProgressFragment!!.isCancelable = false
            mInProgressFragment!!.setOnClickListener(this)
        }
        if (mInProgressFragment != null) {
            val fragment = mInProgressFragment
            // Each poll calls this method, so the visibility check keeps the same dialog from
            // being shown again while it is on screen.
            if (!fragment!!.isVisible) {
                fragment.show(supportFragmentManager, "InProgress")
            }
        }
    }

    /**
     * With a non-empty onward ticket number, the ticket details screen opens with the item ids and
     * this activity finishes. For a direct bus pass, the pass order details open and this activity
     * stays. If neither applies, nothing happens.
     */
    override fun showConfirmedState(voucherStatus: DBTVoucherStatusResponse) {
        TAG
        voucherStatus.toString()
        if (!voucherStatus.OnwardTIN.isNullOrEmpty()) {
            val intent = Intent(this@OfflineVoucherActivity, VelreNiaV3Activity::class.java)
            intent.putExtra("ticket_id", voucherStatus.OnwardTIN)
            intent.putExtra("isUpcoming", true)
            intent.putExtra("isFromMyTrips", false)
            intent.putExtra("uuid", voucherStatus.onwardItemUuid)
            intent.putExtra("r_uuid", voucherStatus.returnItemUuid)
            intent.putExtra("instrumentName", instrumentName)
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            finish()
        } else if (voucherStatus.isDirectBusPass){
            val bundle = Bundle().apply {
                putBoolean("redirectedFromPayment", true)
            }
            (BusPassHelper.getBusPassCommunicatorInstance())?.startPassOrderDetailsActivity(orderId,
                this, null, bundle)
        }
    }

    override fun showGFTState(voucherStatus: DBTVoucherStatusResponse) {

        // The GFT v3 screen is used only when both feature flags are on and the order is not a bus
        // pass; for example, a bus pass always goes to BusPaymentFailureActivity with type "GFT".
        val useGFTV3 = MemCache.getFeatureConfig().isGftV3Enabled && MemCache.getFeatureConfig().isGFTWFTapiSuppotEnabled && !isBusPass

        if (useGFTV3) {
            val intent = Intent(
                this@OfflineVoucherActivity,
                PaymentGFTActivity::class.java
            ).apply {
                putExtra("payment_failure_reference", orderId)
                putExtra("payment_itemuid", voucherStatus.onwardItemUuid)
                putExtra("is_poll", voucherStatus.isVendorPollingRequired)
                putExtra("total_interval", voucherStatus.pollingMeta?.ttl)
                putExtra("partial_interval", voucherStatus.pollingMeta?.pi)
                putExtra("paymentStatus", "GFT_REBOOK")
                putExtra("bus_pass_payment",isBusPass)
                putParcelableArrayListExtra("passgengerData", null)
            }
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            finish()
        } else {
            val intent = Intent(this@OfflineVoucherActivity, BusPaymentFailureActivity::class.java)
            intent.putExtra("payment_failure_reference", orderId)
            intent.putExtra("payment_failure_type", "GFT")
            startActivity(intent)
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
            finish()
        }
    }

    /**
     * Rebuilds the voucher fragment from the orderDetails kept by an earlier showOrderDetails
     * call; the lateinit must already be set.
     */
    override fun showExpiredState(voucherStatus: DBTVoucherStatusResponse) {
        showOrderDetails(orderDetails)
    }

    override fun showActiveState(voucherStatus: DBTVoucherStatusResponse) {
    }

    override fun showNetworkError() {}
    override fun onBackPressed() {
        if (isFromMyVouchers) {
            super.onBackPressed()
        } else {
            navigateToHome()
        }
    }

    override fun showNoNetworkError() {}
    override fun showProgressBar() {
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun hideProgressBar() {
        // Hides the bar only if it is currently shown.
        if (binding.progressBar.isShown) {
            binding.progressBar.visibility = View.GONE
        }
    }

    /**
     * Keeps the details for showExpiredState and, unless the screen was opened from my vouchers,
     * sends the purchase event with the total fare, or 0.0 when it is absent. The fragment comes
     * from SimpleVoucherFactory for this payment method and must be non-null for the !!. Order
     * details travel as a JSON string, and a null bank code becomes "". Using replace means a
     * repeated call swaps the fragment instead of stacking a new one.
     */
    override fun showOrderDetails(orderDetails: OrderDetails) {
        this.orderDetails = orderDetails

        if (!isFromMyVouchers) {
            sendBranchPurchaseEvent(orderDetails.farebreakup?.TotalTripFare?.amount ?: 0.0)
        }

        val fragmentManager = supportFragmentManager
        val fragmentTransaction = fragmentManager.beginTransaction()
        val voucherFragment: Fragment? = SimpleVoucherFactory.createVoucherFragment(paymentMethod)
        val bundle = Bundle()
        bundle.putString("VoucherId", voucherID)
        bundle.putSerializable("orderdetails", Gson().toJson(orderDetails))
        bundle.putString("PaymentMethod", paymentMethod)
        if (bankCode != null) {
            bundle.putString("BankCode", bankCode)
        } else {
            bundle.putString("BankCode", "")
        }
        voucherFragment!!.arguments = bundle
        fragmentTransaction.replace(R.id.dbt_fragment, voucherFragment)
        fragmentTransaction.commit()
    }

    override fun showOrderStatus(voucherStatus: DBTVoucherStatusResponse) {
        TAG
        voucherStatus.statusValue.toString()
        voucherStatus.toString()

        // First Check if BottomSheet is visible and show the
        // order status update to the bottom sheet.
        val isBottomSheetVisible = (bottomSheetOrderStatusListener is DBTInProgressFragment
                && (bottomSheetOrderStatusListener as DBTInProgressFragment).isVisible)
                || (bottomSheetOrderStatusListener is DBTV2InProgressFragment
                && (bottomSheetOrderStatusListener as DBTV2InProgressFragment).isVisible)

        if (isBottomSheetVisible) {
            bottomSheetOrderStatusListener?.showOrderStatus(voucherStatus)
            return
        }

        // Any status outside these five is ignored.
        when (voucherStatus.statusValue) {
            DBTVoucherStatusResponse.VoucherStatus.ACTIVE -> {
                showActiveState(voucherStatus)
                return
            }
            DBTVoucherStatusResponse.VoucherStatus.CONFIRM -> {
                showConfirmedState(voucherStatus)
                return
            }
            DBTVoucherStatusResponse.VoucherStatus.GFT -> {
                showGFTState(voucherStatus)
                return
            }
            DBTVoucherStatusResponse.VoucherStatus.INPROGRESS -> {
                showInProgressState(voucherStatus)
                return
            }
            DBTVoucherStatusResponse.VoucherStatus.EXPIRED -> {
                showExpiredState(voucherStatus)
                return
            }
            else -> {
            }
        }
    }

    override fun showBpImages(bpImages: BoardingPointImagesPoko) {
    }

    override fun showToast(message: String) {
        Toast.makeText(App.getContext(), message, Toast.LENGTH_LONG).show()
    }

    override fun navigateToHome() {
        val intent = Intent(this@OfflineVoucherActivity, Navigator.getHomeScreenClass())
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
        startActivity(intent)
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left)
        finish()
    }

    override fun onStop() {
        super.onStop()
        BusEvents.gaCloseScreen("OfflineVoucherActivity")
    }

    /**
     * Cancels outstanding requests and removes any pending poll, so the runnable cannot fire after
     * the activity is destroyed.
     */
    override fun onDestroy() {
        presenter.cancelAllCalls()
        if (::mHandler.isInitialized) {
            mHandler.removeCallbacks(runnable)
        }
        super.onDestroy()
    }

    /**
     * Stops polling. mHandler is set here because this dialog exists only after
     * showInProgressState has created the handler.
     */
    override fun onCloseButtonClicked() {
        presenter.cancelAllCalls()
        mHandler.removeCallbacks(runnable)
    }

    /**
     * Stores the creation time and block duration first, because showAnimationLayout builds the
     * bottom sheet from them; then it requests the status quietly.
     */
    override fun onMadePaymentClicked(orderID: String, blockDuration: Int, orderCreationTime: String) {
        this.orderCreationTime = orderCreationTime
        this.blockDuration = blockDuration
        showAnimationLayout()
        presenter.getOrderStatus(orderID, false)
    }

    private fun showAnimationLayout() {
        // Uppercasing with Locale.ROOT lets any casing of the two listed method names match. Only
        // those methods can get the V2 sheet, and only when isVoucherV2 is on; every other method
        // gets DBTInProgressFragment. Each sheet is registered as bottomSheetOrderStatusListener
        // before it is shown.
        when(paymentMethod.uppercase(Locale.ROOT)){
            "XENDITVA","MIDTRANSVA" ->{
                if(MemCache.getFeatureConfig().isVoucherV2) {
                    DBTV2InProgressFragment.newInstance(
                        blockDuration,
                        orderCreationTime
                    ).apply {
                        this@OfflineVoucherActivity.bottomSheetOrderStatusListener = this
                    }.show(supportFragmentManager, "javaClass")
                } else {
                    DBTInProgressFragment.newInstance(
                        blockDuration,
                        orderCreationTime
                    ).apply {
                        this@OfflineVoucherActivity.bottomSheetOrderStatusListener = this
                    }.show(supportFragmentManager, "javaClass")
                }
            }

            else -> {
                DBTInProgressFragment.newInstance(blockDuration, orderCreationTime).apply {
                    this@OfflineVoucherActivity.bottomSheetOrderStatusListener = this
                }.show(supportFragmentManager, "javaClass")
            }
        }
    }

    /**
     * A null bank code is reported as "".
     */
    private fun sendVoucherEvents() {
        (RBAnalyticsEventDispatcher.getInstance().busScreenEvents)
                .sendVoucherPaymentInstrument(paymentMethod)
        (RBAnalyticsEventDispatcher.getInstance().busScreenEvents)
                .sendVoucherBankName(bankCode?:"")
    }
}

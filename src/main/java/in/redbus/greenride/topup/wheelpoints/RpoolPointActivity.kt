/*
 * Shows the user's wallet balance, their linked payment wallets and a paged transaction history,
 * and hands all fetching and wallet actions to a presenter that reports back through the view
 * contract methods. onResume reloads the wallet options, resets the history to offset 0 and
 * requests the first page. Each later page is requested when the adapter's trailing "view more"
 * row is clicked, using the last record id as the offset. Wallet actions come from row clicks or a
 * popup menu, and the chosen wallet is kept in selectedWallet so that later callbacks, such as OTP
 * success and make-primary success, can use it. setWalletOptions must run before onActivityResult,
 * which reads billingAccount.
 */
package `in`.redbus.greenride.topup.wheelpoints

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.PopupMenu
import androidx.recyclerview.widget.LinearLayoutManager
import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.busBooking.search.VerticalSpaceItemDecoration
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.hotel.fragment.ProgressDialogFragment
import `in`.redbus.android.rpool.RpoolUtils
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils
import `in`.redbus.android.view.RbSnackbar
import `in`.redbus.greenride.R
import `in`.redbus.greenride.home.RPoolIncompleteProfileDialog
import `in`.redbus.greenride.models.ActiveWalletsItem
import `in`.redbus.greenride.models.BillingAccount
import `in`.redbus.greenride.models.RpoolUserStatusResponse
import `in`.redbus.greenride.models.RpoolWalletData
import `in`.redbus.greenride.models.WheelWalletHistoryResponse
import `in`.redbus.greenride.topup.RpoolPaymentAndRedeemConfirmationDialog
import `in`.redbus.greenride.topup.paytm.WalletStatusDialog
import `in`.redbus.greenride.topup.wheelpoints.adapter.RpoolHistoryAdapter
import `in`.redbus.greenride.topup.wheelpoints.adapter.RpoolWalletOptionAdapter
import `in`.redbus.greenride.utils.DialogUtils
import `in`.redbus.greenride.utils.handleDeepLink
import `in`.redbus.greenride.utils.navigateToPaytmValidateOtpActivity
import `in`.redbus.greenride.utils.navigateToRPOOlHomeScreen
import `in`.redbus.greenride.utils.navigateToRpoolPointRedemption
import `in`.redbus.greenride.utils.navigateToWalletAddMoneyActivity
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import android.widget.TextView

class RpoolPointActivity : SplitBaseActivity(), RpoolPointContract.View,
        View.OnClickListener, RpoolHistoryAdapter.OnItemClickListener,
        RpoolWalletOptionAdapter.OnWalletOptionClickedListener {

    /**
     * Created in onCreate with this activity as its view, and released in onDestroy.
     */
    private lateinit var presenter: RpoolPointContract.Presenter
    /**
     * A new fragment is created on every showLoader, so hideLoader only dismisses the most recent
     * one.
     */
    lateinit var progressDialogFragment: ProgressDialogFragment
    /**
     * Zero asks for the first page. Afterwards it holds the last record id taken from the adapter,
     * not a row count.
     */
    private var offset = 0
    /**
     * Set from the NOTIFICATION_LAUNCH extra. When true, back navigates to the home screen instead
     * of only finishing.
     */
    private var activityLaunchedFromNotification = false
    /**
     * Assigned on a row click or a popup menu item click, never when the menu only opens. Readers
     * check isInitialized first.
     */
    lateinit var selectedWallet: ActiveWalletsItem
    private var paytmTotalAmount = 0f
    /**
     * Assigned only in setWalletOptions. onActivityResult reads it without an initialization
     * check.
     */
    private lateinit var billingAccount: BillingAccount

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_wheel_point)
        val intent = intent
        handleDeepLink(this, intent)
        // No data is requested here. onResume performs every load, including the first one.
        presenter = RpoolPresenter(this)
        addClickListners()
        transcationlist.layoutManager = LinearLayoutManager(this)
        // Adds 1dp of spacing between history rows.
        transcationlist.addItemDecoration(VerticalSpaceItemDecoration(Utils.dp2px(1f)))
        if (getIntent().getBooleanExtra("NOTIFICATION_LAUNCH", false)) {
            activityLaunchedFromNotification = true
        }
    }

    /**
     * Called by the presenter with fresh wallet data. The response must carry a non-null
     * billingAccount because of the !! operator.
     */
    override fun setWalletOptions(walletOptions: RpoolWalletData) {
        loaders.visibility = View.GONE
        billingAccount = walletOptions.billingAccount!!
        // totalCash is converted to Float for the rupee format string.
        wheelspoint.text = getString(R.string.rpool_rupee_with_value_float, billingAccount.totalCash.toFloat())
        text_paytm_link.text = Utils.getDecodedString(getString(R.string.paytm_link_msg))
        text_paytm_link.visibility = View.VISIBLE
        rv_wallet_option_list.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        // A new adapter is built on every call, so a refresh after delink or make-primary replaces
        // all rows.
        rv_wallet_option_list.adapter = RpoolWalletOptionAdapter(walletOptions.activeWallets, this)
    }

    private fun addClickListners() {
        backbutton.setOnClickListener(this)
        recharge.setOnClickListener(this)
        redeem.setOnClickListener(this)
    }

    /**
     * Recharge goes through the presenter, while redeem opens the redemption screen directly.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            `in`.redbus.android.greenride.R.id.recharge -> {
                presenter.onRechargeClicked()
            }
            `in`.redbus.android.greenride.R.id.backbutton -> {
                onBackPressed()
            }
            `in`.redbus.android.greenride.R.id.redeem -> {
                navigateToRpoolPointRedemption(this)
            }
        }
    }

    /**
     * Clearing comes before the page request, so coming back from another screen restarts paging
     * at offset 0 instead of appending duplicate rows.
     */
    override fun onResume() {
        super.onResume()
        presenter.getWalletOption()
        clearTransactionHistory()
        presenter.getWheelPointsHistory(offset)
    }

    override fun onStart() {
        // The screen-open analytics event is sent before super.onStart.
        BusEvents.gaOpenScreenWithEvdezo(javaClass.getSimpleName())
        super.onStart()
    }

    override fun viewGetContext(): Context = this

    override fun unableToFetchWheelBalance() {
        RbSnackbar.displaySnackbarWarning(container, getString(R.string.fetch_wheel_points_failed), 0)
    }

    override fun showLoader() {
        progressDialogFragment = ProgressDialogFragment.newInstance("")
        progressDialogFragment.show(supportFragmentManager, ProgressDialogFragment::class.java.name)
    }

    override fun hideLoader() {
        // hideLoader can be called before any loader has been shown, so this guard is needed.
        if (this::progressDialogFragment.isInitialized)
            progressDialogFragment.dismiss()
    }

    /**
     * Resets paging and empties the existing adapter. When no adapter exists yet, showHistory
     * creates one on the first page.
     */
    override fun clearTransactionHistory() {
        offset = 0
        btn_loader.visibility = View.GONE
        if (transcationlist.adapter != null && transcationlist.adapter is RpoolHistoryAdapter) {
            (transcationlist?.adapter as RpoolHistoryAdapter).clearList()
        }
    }

    /**
     * Hides the whole history section, including its title.
     */
    override fun noTranscationHistory() {
        historytitle.visibility = View.GONE
        transcationlist.visibility = View.GONE
        btn_loader.visibility = View.GONE
    }

    /**
     * Called once for each page the presenter delivers.
     */
    override fun showHistory(history: ArrayList<WheelWalletHistoryResponse>) {
        val transactionsList = ArrayList<WheelWalletHistoryResponse?>()
        if (history.isNotEmpty()) {
            transactionsList.addAll(history)
            // A trailing null marks the "view more" row and is added only after a non-empty page.
            // For example, a page of 10 records becomes 11 items with the last one null, and an
            // empty page adds nothing.
            transactionsList.add(null)
        }

        // The first page creates the adapter. Later pages append to it and hide the paging
        // spinner.
        if (transcationlist?.adapter == null) {
            transcationlist.adapter = RpoolHistoryAdapter(transactionsList, this)
        } else if (transcationlist != null && transcationlist?.adapter != null &&
                transcationlist?.adapter is RpoolHistoryAdapter) {
            btn_loader.visibility = View.GONE
            (transcationlist?.adapter as RpoolHistoryAdapter).addList(transactionsList)
        }
    }

    /**
     * Triggered by the "view more" row. The null placeholder is removed before the last record id
     * is read, so the id comes from a real record. The next page then arrives in showHistory with
     * its own trailing null.
     */
    override fun onItemClick() {
        btn_loader.visibility = View.VISIBLE
        (transcationlist?.adapter as RpoolHistoryAdapter).removeViewMoreElementFromList()
        offset = (transcationlist?.adapter as RpoolHistoryAdapter).getLastRecordIdFromTransactionList()
        presenter.getWheelPointsHistory(offset)
    }

    override fun noInternetConnection() {
        RbSnackbar.displaySnackbarWarning(container, getString(R.string.wheels_internet_error), 0)
    }

    override fun onError(errorString: String) {
        RbSnackbar.displaySnackbarWarning(container, errorString, 0)
    }

    override fun onBackPressed() {
        // Goes to the home screen when the activity was opened from a notification or when either
        // boolean extra is true. Otherwise the activity finishes.
        if (activityLaunchedFromNotification ||
                ((intent!!.hasExtra("__nordalia") && intent!!.getBooleanExtra("__nordalia", false)) || (intent!!.hasExtra("IS_FROM_DL") && intent!!.getBooleanExtra("IS_FROM_DL", false)))) {
            navigateToRPOOlHomeScreen(this)
        } else {
            finish()
        }
        super.onBackPressed()
    }

    /**
     * Items are added only for linked wallets. Delink is always offered, Add Money is hidden for
     * pay-later wallets, and Make Primary is hidden for a wallet that is already primary.
     */
    override fun onMenuOptionClicked(view:View,selectedWallet: ActiveWalletsItem) {
        val menuVal: PopupMenu = PopupMenu(this@RpoolPointActivity, view)
        if (selectedWallet.isLinked){
            menuVal.menu.add(1, R.id.delink, 1, "Delink")
            if (!selectedWallet.isPayLater) menuVal.menu.add(1, R.id.add_money, 2, "Add Money")
            if (!selectedWallet.isPrimary) menuVal.menu.add(1, R.id.make_primary, 3, "Make Primary")
        }
        menuVal.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                // Stored when an item is chosen, so success callbacks such as onMakePrimarySuccess
                // can name this wallet.
                this@RpoolPointActivity.selectedWallet = selectedWallet
                when(item.itemId) {
                    R.id.delink -> onDelinkOptionClicked(selectedWallet)
                    R.id.add_money -> onAddMoneyOptionClicked(selectedWallet)
                    R.id.make_primary -> onMakePrimaryOptionClicked(selectedWallet)
                }
                return true
            }
        })
        menuVal.show()
    }

    private fun onAddMoneyOptionClicked(selectedWallet: ActiveWalletsItem) {
        // Repeats the pay-later check that already hides this menu item.
        if (!selectedWallet.isPayLater) {
            navigateToWalletAddMoneyActivity(this@RpoolPointActivity, selectedWallet, false)
        }
    }

    /**
     * The presenter answers with onDelinkSuccess or an error callback.
     */
    private fun onDelinkOptionClicked(selectedWallet: ActiveWalletsItem) {
        presenter.delinkWallet(selectedWallet.walletType)
    }

    /**
     * A wallet without redeem support becomes primary at once. Otherwise a dialog lets the user
     * choose payment and redeem primacy separately, with isFromWalletLink set to false.
     */
    private fun onMakePrimaryOptionClicked(selectedWallet: ActiveWalletsItem) {
        if (!selectedWallet.isRedeemAvailable)
            presenter.makePrimary(selectedWallet.walletType)
        else
            showPaymentAndRedeemOptionDialog(selectedWallet.walletName, selectedWallet.walletType, selectedWallet.isPrimary, selectedWallet.isRedeemPrimary, false)
    }


    override fun onDelinkSuccess() {
        RbSnackbar.displaySnackbarPositive(container, getString(R.string.delink_success), 0)
        // Reloads the wallet list so the delinked wallet shows its new state.
        presenter.getWalletOption()
    }

    override fun onMakePrimarySuccess() {
        // The snackbar needs the selected wallet's name, but the list is reloaded either way.
        if (this::selectedWallet.isInitialized) {
            RbSnackbar.displaySnackbarPositive(container, getString(R.string.make_primary_title_msg, selectedWallet.walletName), 0)
        }
        presenter.getWalletOption()
    }

    /**
     * The bottom sheet collects mobile and email. onProceed then asks the presenter to send an OTP
     * for walletType, and the result comes back in onLinkPaytmSuccess or failedToSendOtp.
     */
    private fun openWalletLinkActionView(isPayLater:Boolean, walletType:Int, walletName:String) {
        val listener = object : RPoolPaytmLinkDialog.RpoolPaytmLinkCallback {
            override fun onProceed(mobile: String, email: String) {
                presenter.sendOtpWallet(mobile, email, walletType)
            }
        }
        DialogUtils.showWalletLinkBSDialog(this, supportFragmentManager, isPayLater, walletName, listener)
    }

    /**
     * Hands the selected wallet's fields to the OTP validation screen. If no wallet was selected,
     * nothing happens.
     */
    override fun onLinkPaytmSuccess(mobile: String, paytmState:String) {
        if (this::selectedWallet.isInitialized) {
            selectedWallet.apply {
                navigateToPaytmValidateOtpActivity(this@RpoolPointActivity, mobile, paytmState, walletName, walletType, isPrimary,termsAndConditionLink,isRedeemAvailable)
            }
        }
    }

    override fun failedToSendOtp(errorMessage: String) {
        RbSnackbar.displaySnackbarError(container, errorMessage, 0)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Presenter resources are released after the superclass teardown.
        presenter.clearResources()
    }

    override fun onRetryClicked() {
        // Retry reloads only the wallet options, not the history.
        presenter.getWalletOption()
    }

    override fun onWalletOptionClicked(selectedWallet: ActiveWalletsItem) {
        this.selectedWallet = selectedWallet
        var googleAction = ""
        val userStatus = SharedPreferenceManager.getUserStatus()
        // Only active or in-review users may continue. Any other status goes to
        // openProfileIncompleteDialog and stops here.
        if (userStatus.userStatus != RpoolUtils.USER_ACTIVATION_STATUS.USER_ACTIVE.statusCode && userStatus.userStatus != RpoolUtils.USER_ACTIVATION_STATUS.USER_IN_REVIEW.statusCode) {
            openProfileIncompleteDialog(userStatus)
            return
        }
        when {
            !selectedWallet.isLinked -> {
                googleAction = "rPoolPaytmLinkButtonClick"
                openWalletLinkActionView(selectedWallet.isPayLater, selectedWallet.walletType, selectedWallet.walletName)
            }
            !selectedWallet.isPayLater -> {
                googleAction = "rPoolPaytmWalletAddMoneyClick"
                navigateToWalletAddMoneyActivity(this, selectedWallet, false)
            }
        }
        RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance().sendOnClickEvent(googleAction)
    }

    private fun openProfileIncompleteDialog(userStatus: RpoolUserStatusResponse) {
        // Only unverified and details-incomplete statuses open the dialog. Any other status
        // blocked above gets no feedback.
        if (userStatus.userStatus == RpoolUtils.USER_ACTIVATION_STATUS.USER_UNVERIFIED.statusCode || userStatus.userStatus == RpoolUtils.USER_ACTIVATION_STATUS.USER_DETAILS_INCOMPLETE.statusCode) {
            val rPoolIncompleteProfileDialog = RPoolIncompleteProfileDialog()
            val bundle = Bundle()
            // The dialog reads the user status from its arguments under this key.
            bundle.putParcelable("RPOOL_USER_STATUS_DATA", userStatus)
            rPoolIncompleteProfileDialog.arguments = bundle
            rPoolIncompleteProfileDialog.show(supportFragmentManager, "RPoolIncompleteProfileDialog")
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // requestCode is not checked, so any successful result from any launched screen takes this
        // path.
        if (resultCode == RESULT_OK) {
            // A redeem-capable wallet result opens the payment/redeem dialog. The wallet counts as
            // primary when the account has no primary wallet yet (primaryWallet == -1), and
            // isFromWalletLink is true.
            if (data != null && data.getBooleanExtra("IS_REDEEM_WALLET", false)) {
                val walletName = data.getStringExtra("WALLET_NAME")
                val walletType = data.getIntExtra("WALLET_TYPE", 0)
                showPaymentAndRedeemOptionDialog(walletName, walletType, billingAccount.primaryWallet == -1, false, true)
                return
            }
            val successDialog = WalletStatusDialog.getInstance()
            // With no primary wallet (-1), the dialog only confirms fast pay. Otherwise it asks
            // whether to make the new wallet primary, and Yes passes WALLET_TYPE to makePrimary.
            if (billingAccount.primaryWallet == -1){
                successDialog.setDetail(getString(R.string.dialog_fast_pay_msg, data?.getStringExtra("WALLET_NAME")))
                successDialog.setOkayDialog()
            }else{
                successDialog.setDetail(getString(R.string.dialog_make_primary_msg))
                successDialog.setYesNoDialog(object : WalletStatusDialog.OnClickListener {
                    override fun onYesClicked() {
                        presenter.makePrimary(data?.getIntExtra("WALLET_TYPE", 0)!!)
                    }
                })
            }
            successDialog.setTitle(getString(R.string.dialog_success_msg,  data?.getStringExtra("WALLET_NAME")))
            successDialog.show(supportFragmentManager, "SuccessDialog")
        }
    }

    /**
     * Shows the confirmation dialog, whose listener turns the two choices into makePrimaryUpdate
     * arguments.
     */
    private fun showPaymentAndRedeemOptionDialog(walletName: String, walletType:Int, isSelectedWalletPrimary:Boolean, isRedeemPrimary:Boolean, isFromWalletLink:Boolean) {
        // Each flag maps to walletType or 0. For example, with walletType 5, payment chosen and
        // redeem not chosen, the call is makePrimaryUpdate(5, 0).
        val listener : (isPaymentPrimary:Boolean,isRedeemPrimary:Boolean) -> Unit = {
            isPaymentPrimary, isRedeemPrimary -> presenter.makePrimaryUpdate(if (isPaymentPrimary) walletType else 0, if (isRedeemPrimary) walletType else 0)
        }

        RpoolPaymentAndRedeemConfirmationDialog(walletName
                ,isSelectedWalletPrimary
                ,isFromWalletLink
                ,listener).apply {
            // Applied when the wallet is already the redeem primary.
            if (isRedeemPrimary) setDisableIfRedeemPrimary()
            arguments = Bundle()
            // commitAllowingStateLoss lets the dialog be added even after the activity state has
            // been saved, where commit would throw.
            supportFragmentManager.beginTransaction().add(this , "RpoolPaymentAndRedeemConfirmationDialog").commitAllowingStateLoss()
        }
    }

}

// Views of activity_wheel_point, looked up by id in place of the synthetic view properties.
private val RpoolPointActivity.backbutton get() = findViewById<View>(R.id.backbutton)
/**
 * Each read calls findViewById again, so repeated accesses in one method repeat the lookup.
 */
private val RpoolPointActivity.btn_loader get() = findViewById<Button>(R.id.btn_loader)
private val RpoolPointActivity.container get() = findViewById<View>(R.id.container)
private val RpoolPointActivity.historytitle get() = findViewById<View>(R.id.historytitle)
private val RpoolPointActivity.loaders get() = findViewById<View>(R.id.loaders)
private val RpoolPointActivity.recharge get() = findViewById<View>(R.id.recharge)
private val RpoolPointActivity.redeem get() = findViewById<View>(R.id.redeem)
private val RpoolPointActivity.rv_wallet_option_list get() = findViewById<RecyclerView>(R.id.rv_wallet_option_list)
private val RpoolPointActivity.text_paytm_link get() = findViewById<TextView>(R.id.text_paytm_link)
private val RpoolPointActivity.transcationlist get() = findViewById<RecyclerView>(R.id.transcationlist)
private val RpoolPointActivity.wheelspoint get() = findViewById<TextView>(R.id.wheelspoint)

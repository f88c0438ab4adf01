/*
 * Shows a full-screen dialog that lists the user's active wallets for paying a ride fare, and
 * sends all work through a presenter created in onViewCreated. On every resume the presenter
 * fetches wallet data, and setWalletOptions stores it and builds the list with the fare taken from
 * the arguments. Adapter clicks are routed by an option string: PAY checks the balance, then
 * either makes the wallet primary and dismisses or shows a bottom sheet; LINK sends an OTP and
 * then opens OTP validation; RECHARGE opens add-money. The selectedWallet field carries the
 * clicked wallet across these asynchronous presenter replies.
 */
package `in`.redbus.greenride.root.lowbalance

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.snackbar.Snackbar
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.hotel.fragment.ProgressDialogFragment
import `in`.redbus.android.view.RbSnackbar
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.ActiveWalletsItem
import `in`.redbus.greenride.models.RpoolWalletData
import `in`.redbus.greenride.topup.wheelpoints.RPoolPaytmLinkDialog
import `in`.redbus.greenride.utils.DialogUtils
import `in`.redbus.greenride.utils.navigateToPaytmValidateOtpActivity
import `in`.redbus.greenride.utils.navigateToPointsActivity
import `in`.redbus.greenride.utils.navigateToWalletAddMoneyActivity
import `in`.redbus.greenride.utils.navigateToWheelsRechargeActivity
import android.widget.ImageView

/*
*  checkBalance -> comes true, make the wallet primary
*                  comes false, display the recharge dialog and on click
*                               navigates to recharge wallet screen
*
* */

class RpoolPayInstrumentLinkerDialog : DialogFragment(),
    RpoolLowBalanceContract.View, View.OnClickListener,
    RpoolLowBalanceAdapter.OnWalletOptionClickedListener {

    /**
     * Assigned in onViewCreated; onResume calls into it, so it depends on the view having been
     * created before the fragment resumes.
     */
    private lateinit var presenter: RpoolLowBalanceContract.Presenter

    lateinit var onPayclickedListner: OnPayClickListener
    /**
     * Read again from the arguments in setUIElement, so it stays 0.0 until wallet data has
     * arrived.
     */
    var rideFare: Double = 0.0
    /**
     * Set on each adapter click and read later by onLinkPaytmSuccess, showNotEligible and the
     * recharge button, after the presenter has replied.
     */
    private var selectedWallet: ActiveWalletsItem? = null
    /**
     * Assigned only in setWalletOptions; onWalletOptionClicked indexes into its activeWallets
     * using the adapter position.
     */
    lateinit var rpoolWalletData: RpoolWalletData
    /**
     * Each showLoader call replaces it, so hideLoader dismisses only the most recent loader.
     */
    private lateinit var progressDialogFragment:ProgressDialogFragment
    companion object {
        const val RIDE_FARE = "RIDE_FARE"
        const val RPOOL_BALANCE = "RPOOL_BALANCE"


        @JvmStatic
        fun newInstance(rideFare: Double): RpoolPayInstrumentLinkerDialog {
            // The fare goes into the arguments so that it survives recreation of the fragment;
            // setUIElement reads it back under RIDE_FARE.
            val bundle = Bundle()
            bundle.putDouble(RIDE_FARE, rideFare)
            val dialog = RpoolPayInstrumentLinkerDialog()
            dialog.arguments = bundle
            return dialog
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A full-screen theme with no title bar; onStart also stretches the window to match its
        // parent.
        setStyle(DialogFragment.STYLE_NORMAL, android.R.style.Theme_NoTitleBar_Fullscreen)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val parentView = inflater.inflate(R.layout.dialog_payment_instrument_linker, container, false)
        val dialog = dialog
        if (dialog != null) {
            val window = dialog!!.window
            // requestFeature has to run before the dialog's content is set, which is why it runs
            // here while the view is being built.
            window?.requestFeature(Window.FEATURE_NO_TITLE)
        }
        return parentView
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        presenter = RpoolLowBalancePresenter(this)
        addClickListener()


    }

    override fun onClick(v: View?) {
        // The wallet label and the recharge text both open the wheels recharge screen and close
        // this dialog.
        when (v?.id) {
            `in`.redbus.android.greenride.R.id.img_btn_cross-> dialog?.dismiss()
            `in`.redbus.android.greenride.R.id.tv_rpool_wallet, `in`.redbus.android.greenride.R.id.tv_rpool_recharge ->{
                navigateToWheelsRechargeActivity(requireContext(), true)
                dialog?.dismiss()
            }
        }
    }


    override fun onStart() {
        super.onStart()
        // Sends a screen-open analytics event, named after the class, each time the dialog starts.
        BusEvents.gaOpenScreenWithEvdezo(RpoolPayInstrumentLinkerDialog::class.java.simpleName)

        val dialog = dialog
        // The window exists by onStart, so the full-screen size is set here; MATCH_PARENT in both
        // directions fills the screen.
        dialog?.window?.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        dialog?.window?.setWindowAnimations(android.R.style.Animation_Dialog)
    }

    override fun onResume() {
        super.onResume()
        // Wallets are fetched again on every resume, so balances refresh when the user returns
        // from the recharge, add-money or OTP screens.
        presenter.getWalletOption()
    }

    override fun setWalletOptions(walletOptions: RpoolWalletData) {
        // Stored before the UI is built because setUIElement and the click handlers read this
        // field.
        rpoolWalletData = walletOptions


        setUIElement()

    }

    private fun setUIElement() {
        if (this::rpoolWalletData.isInitialized) {


        tv_rpool_balance.text = getString(R.string.available_low_balance, rpoolWalletData.billingAccount?.totalCash)
        }
                // Hides the inline loader once the wallet data has arrived.
                loaders.visibility = View.GONE
        val bundle = arguments
        // Falls back to 0.0 when there are no arguments or the key is absent, for example when the
        // dialog is built without newInstance.
        rideFare =bundle?.getDouble(RIDE_FARE,0.0) ?:0.0

        rv_wallet_list.layoutManager = LinearLayoutManager(activity,RecyclerView.VERTICAL,false)
        // The adapter gets this fragment as its listener, so its clicks return to
        // onWalletOptionClicked with an option string and a position.
        rv_wallet_list.adapter = RpoolLowBalanceAdapter(rpoolWalletData.activeWallets,rideFare,this)

    }

    override fun showLoader() {
        progressDialogFragment = ProgressDialogFragment.newInstance("")
        progressDialogFragment.show(childFragmentManager, ProgressDialogFragment::class.java.name)

    }

    override fun hideLoader() {
        // Without this guard, calling hideLoader before any showLoader would throw
        // UninitializedPropertyAccessException.
        if (this::progressDialogFragment.isInitialized) {
            progressDialogFragment.dismissAllowingStateLoss()
        }
    }

    override fun onError(errorString: String) {
        // Shows the error snackbar anchored on the container view of this layout.
        RbSnackbar.displaySnackbarError(container, errorString, Snackbar.LENGTH_LONG)

    }

    override fun viewGetContext(): Context {
        return requireContext()
    }

    /**
     * Final step of the PAY flow, reached after makePrimary succeeds.
     */
    override fun onMakePrimarySuccess() {
        dismiss()

    }

    /**
     * Second step of PAY. An eligible wallet is made primary by its type; otherwise a bottom sheet
     * is shown for selectedWallet.
     */
    override fun onBalanceChecked(walletType: Int,checkBalanceInfo: CheckBalanceInfo) {
        if (checkBalanceInfo.isEligibile){
            presenter.makePrimary(walletType)
        } else {
            showNotEligible()
        }
    }

    override fun onLinkPaytmSuccess(mobile: String, state: String) {
        // Reached after the OTP is sent. The `!!` calls need a LINK click to have set
        // selectedWallet beforehand.
        navigateToPaytmValidateOtpActivity(requireContext(), mobile, state, selectedWallet!!.walletName, selectedWallet!!.walletType, selectedWallet!!.isPrimary,selectedWallet!!.termsAndConditionLink)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }



    private fun addClickListener() {
        img_btn_cross.setOnClickListener(this)
        tv_rpool_wallet.setOnClickListener(this)
        tv_rpool_recharge.setOnClickListener(this)
    }

    private fun clickActionOfPaytmLink() {
        navigateToPointsActivity(requireContext(), 1)
        RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance().sendOnClickEvent("rPoolPaytmLinkButtonClick")
    }

    fun setOnPayClickListner(callBack: OnPayClickListener) {
        this.onPayclickedListner = callBack
    }

    interface OnPayClickListener {
        fun onPayOptionClicked()
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
    }

    //LowBalance Adapter Communications

    override fun onWalletOptionClicked(selectedOption: String, selectedPosition: Int) {
        // The position indexes activeWallets; selectedWallet becomes null if that list is null.
        selectedWallet = rpoolWalletData.activeWallets?.get(selectedPosition)
        // The strings must match exactly what the adapter sends; any other string does nothing.
        when (selectedOption) {

            "PAY" -> onPayOptionClicked(rpoolWalletData.activeWallets?.get(selectedPosition))

            "LINK" -> onLinkOptionClicked(rpoolWalletData.activeWallets?.get(selectedPosition))

            "RECHARGE" -> onRechargeOptionClicked(rpoolWalletData.activeWallets?.get(selectedPosition))

        }

    }

    private fun onLinkOptionClicked(selectedWallet: ActiveWalletsItem?) {
        // When the wallet is null, no link dialog is shown.
        selectedWallet?.let { wallet ->
            DialogUtils.showWalletLinkBSDialog(requireContext(),childFragmentManager,wallet.isPayLater, wallet.walletName, object : RPoolPaytmLinkDialog.RpoolPaytmLinkCallback {
                override fun onProceed(mobile: String, email: String) {
                    // The mobile and email entered in the link dialog go to the presenter with the
                    // wallet type; a successful reply arrives in onLinkPaytmSuccess.
                    presenter.sendOtpWallet(mobile, email, wallet.walletType)
                }
            })
        }
    }

    private fun onPayOptionClicked(selectedWallet: ActiveWalletsItem?) {
         // Starts the balance check against the ride fare; the result comes back in
         // onBalanceChecked.
         presenter.checkBalance(selectedWallet!!.walletType, rideFare)
    }

    private fun onRechargeOptionClicked(selectedWallet: ActiveWalletsItem?) {
        navigateToWalletAddMoneyActivity(requireContext(), selectedWallet!!,true)
    }

    private fun showNotEligible() {
        // When no wallet has been selected, no sheet is shown.
        selectedWallet?.let {
            showNotEligibleBottomSheetDialog(it.isPayLater,it.walletName)
        }

    }

    private fun showNotEligibleBottomSheetDialog(
        isPayLater: Boolean,
        walletName: String?
    ) {
        val view = layoutInflater.inflate(R.layout.dialog_balance_low_error, null)
        val dialog = BottomSheetDialog(this.viewGetContext())
        dialog.setContentView(view)
        val txtLowBalTitle = view.findViewById<View>(R.id.txt_low_balance_title) as TextView
        val txtLowBalReport = view.findViewById<View>(R.id.txt_low_balance_desc) as TextView
        val btnOkRecharge = view.findViewById<View>(R.id.btn_ok_recharge) as Button

        // Pay-later wallets get credit wording and an Okay button that only closes the sheet;
        // other wallets get low-balance wording and a Recharge button.
        if (isPayLater) {
            txtLowBalTitle.text = getString(R.string.low_credit_wallet,walletName)
            txtLowBalReport.text = getString(R.string.text_error_desc,walletName)
            btnOkRecharge.text = getString(R.string.text_okay)
            // The tag stores the button's label so that the shared click listener below can
            // compare it and tell which mode the button is in.
            btnOkRecharge.tag = getString(R.string.text_okay)
        } else {
            txtLowBalTitle.text = getString(R.string.low_balance_wallet,walletName)
            txtLowBalReport.text = getString(R.string.low_balance_desc,walletName)
            btnOkRecharge.text = getString(R.string.recharge)
            btnOkRecharge.tag = getString(R.string.recharge)
        }

        btnOkRecharge.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                val tag = v.tag
                if (tag == getString(R.string.recharge)) {
                    // Uses the selectedWallet field, which is the wallet whose balance check
                    // failed.
                    navigateToWalletAddMoneyActivity(requireContext(), selectedWallet!!,true)
                    dialog.dismiss()
                } else if (tag == getString(R.string.text_okay)) {
                    dialog.dismiss()
                }
            }
        })
        // The sheet opens on top of this dialog, and this dialog stays open behind it.
        dialog.show()
    }
}

// Views of dialog_payment_instrument_linker, looked up by id in place of the synthetic view properties.
private val RpoolPayInstrumentLinkerDialog.container get() = requireView().findViewById<View>(R.id.container)
/**
 * Each property calls findViewById again on requireView, so use them only while the view exists;
 * before onCreateView or after onDestroyView, requireView throws IllegalStateException.
 */
private val RpoolPayInstrumentLinkerDialog.img_btn_cross get() = requireView().findViewById<ImageView>(R.id.img_btn_cross)
private val RpoolPayInstrumentLinkerDialog.loaders get() = requireView().findViewById<View>(R.id.loaders)
private val RpoolPayInstrumentLinkerDialog.rv_wallet_list get() = requireView().findViewById<RecyclerView>(R.id.rv_wallet_list)
private val RpoolPayInstrumentLinkerDialog.tv_rpool_balance get() = requireView().findViewById<TextView>(R.id.tv_rpool_balance)
private val RpoolPayInstrumentLinkerDialog.tv_rpool_recharge get() = requireView().findViewById<TextView>(R.id.tv_rpool_recharge)
private val RpoolPayInstrumentLinkerDialog.tv_rpool_wallet get() = requireView().findViewById<TextView>(R.id.tv_rpool_wallet)

/*
 * Lets the user top up a linked wallet with an entered amount, or delink that wallet. The wallet
 * and a flag for the entry page are read from intent extras, and the wallet's image and balance
 * are shown. Add checks the amount, disables the button and asks the presenter to make the
 * payment. On success it builds form post data and opens the payment web view with the return URL,
 * encoded token, amount and order id, then closes. Other presenter callbacks drive the loader, the
 * no-internet snackbar and the delink toasts.
 */
package `in`.redbus.greenride.topup.payment

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.Toast
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.android.material.textfield.TextInputEditText
import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.hotel.fragment.ProgressDialogFragment
import `in`.redbus.android.root.Model
import `in`.redbus.android.util.L
import `in`.redbus.android.util.Utils
import `in`.redbus.android.view.RbSnackbar
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.ActiveWalletsItem
import `in`.redbus.greenride.models.GoGreenFormData
import `in`.redbus.greenride.models.GoGreenIntiatePaymentResponse
import `in`.redbus.greenride.topup.WalletRechargeType
import `in`.redbus.greenride.utils.setImageFromURL
import java.net.URLEncoder

/**
 * Acts as the contract's View, so the presenter drives loading, payment and delink results through
 * the overrides below.
 */
class RpoolPaytmAddMoneyActivity : SplitBaseActivity(), RpoolPaymentContract.View,
    View.OnClickListener {

    private lateinit var presenter: RpoolPaymentContract.Presenter

    private lateinit var progressDialogFragment: ProgressDialogFragment

    /**
     * Filled from the SELECTED_WALLET extra and read by setViews, delink, getPiName and
     * getPgTypeId.
     */
    lateinit var selectedWallet: ActiveWalletsItem

    /**
     * Not used here beyond being forwarded to the web view as PAYMENT_FROM_SRP_VIEW.
     */
    private var paymentFromSrpView: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paytm_recharge)

        title = getString(R.string.text_paytm)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        // The presenter keeps this view for callbacks and is released through clearResources in
        // onDestroy.
        presenter = RpoolPaymentPresenter(this)

        if (intent.hasExtra("SELECTED_WALLET")) {
            selectedWallet = intent.getParcelableExtra("SELECTED_WALLET")!!
        }

        paymentFromSrpView = intent.getBooleanExtra("PAYMENT_VIA_SRP_PAGE", false)

        // setViews reads selectedWallet, so it has to run after the extra is read above.
        setViews()
        initializeClickListeners()
    }

    private fun setViews() {
        setImageFromURL(this, findViewById<ImageView>(R.id.wallet_image), selectedWallet.imageUrl)
        findViewById<AppCompatTextView>(R.id.tv_wallet_balance).text =
            selectedWallet.walletAmount.toString()
    }

    private fun initializeClickListeners() {
        findViewById<Button>(R.id.add_amount).setOnClickListener(this)
        findViewById<Button>(R.id.delink_account).setOnClickListener(this)
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        return if (item?.itemId == android.R.id.home) {
            finish()
            true
        } else super.onOptionsItemSelected(item)
    }

    override fun showLoader() {
        // Each call makes a new dialog and overwrites the reference, so hideLoader dismisses only
        // the most recently shown one.
        progressDialogFragment = ProgressDialogFragment.newInstance("")
        progressDialogFragment.show(
            supportFragmentManager,
            ProgressDialogFragment::class.java.name
        )
    }

    override fun hideLoader() {
        // Guards against hideLoader arriving before any showLoader, when touching the lateinit
        // field would throw.
        if (::progressDialogFragment.isInitialized) {
            progressDialogFragment.dismiss()
        }
    }

    override fun noInternet() {
        RbSnackbar.displayShortSnackBar(
            findViewById<ConstraintLayout>(R.id.paytm_recharge_container),
            getString(R.string.no_internet)
        )
    }

    override fun getViewContext(): Context {
        return this
    }

    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            `in`.redbus.android.greenride.R.id.add_amount -> {
                val enteredAmount = findViewById<TextInputEditText>(R.id.et_paytm_amount).text?.trim().toString()

                if (isValid(enteredAmount)) {
                    // Disabling before the request stops a second tap from starting a second
                    // payment; the button is not re-enabled because both payment outcomes finish
                    // the screen.
                    disableAddButtonClick()
                    presenter.makePayment(enteredAmount.toFloat(), WalletRechargeType.PaytmRechargeType)
                }
            }
            `in`.redbus.android.greenride.R.id.delink_account -> {
                presenter.delinkWallet(selectedWallet.walletType)
            }
        }
    }

    /**
     * Accepts whole amounts from 1 to 10000 inclusive: "0" fails the lower check, "10000" passes,
     * "10001" fails the upper check. Blank is tested first so toInt is never reached on an empty
     * string.
     */
    private fun isValid(enteredAmount: String): Boolean {
        if (enteredAmount.isBlank()) {
            showErrorMessage("Amount can not be empty")
            return false
        } else if (enteredAmount.toInt() < 1) {
            showErrorMessage("Amount can not be lesser than 1")
            return false
        } else if (enteredAmount.toInt() > 10000) {
            showErrorMessage("Amount can not be greater than 10000")
            return false
        }

        return true
    }

    private fun disableAddButtonClick() {
        findViewById<Button>(R.id.add_amount).isEnabled = false
        findViewById<Button>(R.id.add_amount).isClickable = false
    }

    private fun showErrorMessage(errorMsg: String) {
        RbSnackbar.displayShortSnackBar(findViewById<ConstraintLayout>(R.id.paytm_recharge_container), errorMsg)
    }

    override fun onMakePaymentSuccess(response: GoGreenIntiatePaymentResponse) {
        val primaryPassengerData = Model.getPrimaryPassengerData()

        // Bundles the PG extras string, the payment token, the entered amount text and the primary
        // passenger's name, email and mobile for the presenter to turn into post data.
        val formData = GoGreenFormData(
            getFormPostData(),
            response.token,
            findViewById<TextInputEditText>(R.id.et_paytm_amount).text.toString(),
            primaryPassengerData.displayName,
            "",
            primaryPassengerData.primaryEmail,
            primaryPassengerData.primaryMobile
        )

        val intent = Intent(this, RpoolPaymentWebViewActivity::class.java)
        intent.putExtra("postData", presenter.getFormPostData(formData))
        intent.putExtra("url", response.returnUrl)
        // The token is URL-encoded as UTF-8 before it is handed to the web view.
        intent.putExtra("token", URLEncoder.encode((response.token), "UTF-8"))
        intent.putExtra("pi_name", getPiName())
        intent.putExtra(
            "WHEEL_RECHARGE_AMOUNT",
            findViewById<TextInputEditText>(R.id.et_paytm_amount).text.toString().toFloat()
        )
        intent.putExtra("ORDER_ID", response.orderId)
        intent.putExtra("PAYMENT_FROM_SRP_VIEW", paymentFromSrpView)
        // Finishing right after the launch takes this screen off the back stack, so leaving the
        // web view does not return here.
        startActivityForResult(intent, 2)
        finish()
    }

    /**
     * With pgTypeId "12" and extras {a=1, b=2} this yields "&PgTypeId=12&a=1&b=2"; with no extras
     * it ends in a bare "&".
     */
    private fun getFormPostData() =
        "&PgTypeId=" + getPgTypeId() + "&" + Utils.getCommonPaymentExtras()
            .map { it.key + "=" + it.value }.joinToString("&")

    private fun getPiName(): String {
        return selectedWallet.pgName
    }

    private fun getPgTypeId(): String {
        return selectedWallet.pgTypeId
    }

    /**
     * A failed payment toasts and closes the screen rather than leaving the disabled button in
     * place.
     */
    override fun onMakePaymentFail() {
        Toast.makeText(this, getString(R.string.unable_to_topup), Toast.LENGTH_LONG).show()
        finish()
    }

    override fun onDelinkSuccessfully() {
        L.showToastAlways(this, getString(R.string.delink_success))
        finish()
    }

    /**
     * Unlike success, a failed delink keeps the screen open and shows the presenter's message.
     */
    override fun onDelinkFail(msg: String) {
        L.showToastAlways(this, msg)
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Records the screen-open analytics event under the class's simple name before calling
     * super.onStart.
     */
    override fun onStart() {
        BusEvents.gaOpenScreen(
            RpoolPaytmAddMoneyActivity::class.java.simpleName
        )
        super.onStart()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases the presenter's resources once the activity is torn down.
        presenter.clearResources()
    }

}

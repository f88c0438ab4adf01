/*
 * Collects the OTP that links a wallet. It reads the wallet details from the launching intent,
 * shows them, and starts a 60-second resend countdown. Verify and resend requests go to a
 * RpoolPointWalletPresenter through the RpoolWalletSummaryContract view/presenter pair, and the
 * presenter answers through this class's View callbacks. On success the wallet details go back to
 * the caller as RESULT_OK. onDestroy stops the countdown and tells the presenter to clear its
 * calls.
 */
package `in`.redbus.greenride.topup.paytm

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.CountDownTimer
import android.view.MenuItem
import android.view.View
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.hotel.fragment.ProgressDialogFragment
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.root.Model
import `in`.redbus.android.root.RedbusActionBarActivity
import `in`.redbus.android.util.L
import `in`.redbus.android.util.Utils
import `in`.redbus.android.view.RbSnackbar
import `in`.redbus.greenride.R
import android.widget.Button
import android.widget.TextView

class RpoolWalletOtpActivity : RedbusActionBarActivity(), RpoolWalletSummaryContract.View, View.OnClickListener {
    /**
     * Read from the "WALLET_TYPE" extra, 0 when the extra is absent, and passed on every resend
     * and verify request.
     */
    private var walletType: Int = 0
    /**
     * isPrimary and isRedeemWallet are not used on this screen; they are only copied into the
     * result intent in otpVerifiedSuccessfully.
     */
    private var isPrimary: Boolean = false
    private var isRedeemWallet: Boolean = false
    private var otpTimer: CountDownTimer? = null
    /**
     * An empty link leaves the terms line in its layout-default state; a non-empty one is opened
     * in a Chrome custom tab when that line is tapped.
     */
    private lateinit var termsAndConditionLink: String


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_paytm_link_otp_verification)
        val intent = intent
        // This must run before setUpViews, which reads mobileNo, walletName and
        // termsAndConditionLink; a lateinit field read before it is set throws
        // UninitializedPropertyAccessException.
        handleIntent(intent)
        setTitle(getString(R.string.ride_enter_otp))
        setUpViews()
        // The presenter is created before any click listener is attached, so a click handler never
        // reaches an uninitialised presenter.
        presenter = RpoolPointWalletPresenter(this)
        addClickListeners()
    }

    private fun addClickListeners() {
        call_support.setOnClickListener(this)
        btn_proceed_otp.setOnClickListener(this)
        wallet_tnc_lines.setOnClickListener(this)
    }

    /**
     * Trimmed, so input made only of spaces counts as empty in isValid.
     */
    private fun getOtp(): String = edit_otp.text.toString().trim()

    private fun handleIntent(intent: Intent) {
        if(supportActionBar != null) {
            supportActionBar?.setDisplayHomeAsUpEnabled(true)
            supportActionBar?.setDisplayShowHomeEnabled(true)
            supportActionBar?.setTitle(getString(R.string.ride_enter_otp))
        }
        mobileNo = intent.getStringExtra("MOBILE_WALLET")
        // This is the starting value from the intent; resetStateForResendOtp replaces it, and
        // btn_proceed_otp sends whatever value it holds at that moment.
        state = intent.getStringExtra("PAYTM_STATE")
        walletName = intent.getStringExtra("WALLET_NAME")
        walletType = intent.getIntExtra("WALLET_TYPE", 0)
        isPrimary = intent.getBooleanExtra("WALLET_IS_PRIMARY", false)
        termsAndConditionLink = intent.getStringExtra("WALLET_TERMS_LINK")
        isRedeemWallet = intent.getBooleanExtra("IS_REDEEM_WALLET", false)
    }

    private lateinit var mobileNo: String
    private lateinit var state: String
    private lateinit var presenter: RpoolWalletSummaryContract.Presenter
    private lateinit var walletName: String

    /**
     * Any non-empty trimmed text passes; length and digits are not checked here, and a failure
     * only makes the error label visible.
     */
    private fun isValid(): Boolean {
        val otpNotNull = getOtp().isNotEmpty()
        if (!otpNotNull)
            tvw_otp_error.visibility = View.VISIBLE
        return otpNotNull
    }

    private fun setClickListenerAfterTimer() {
        bttn_resend.setOnClickListener(this)
    }

    // Runs for 60 seconds and ticks once per second. The resend listener is attached only in
    // onFinish, so resend does nothing until the countdown ends.
    private fun setOtpCounter() {
        // The previous timer is cancelled first, so a restart after a resend does not leave two
        // timers writing to the same button.
        otpTimer?.cancel()
        otpTimer = object : CountDownTimer(60000, 1000) {
            override fun onFinish() {
                setClickListenerAfterTimer()
                bttn_resend.text = getString(R.string.resend_otp)
            }

            override fun onTick(millisUntilFinished: Long) {
                // Example: at 45000 ms the label reads "00:45"; at 5000 ms the else branch adds
                // the leading zero and gives "00:05".
                if (millisUntilFinished > 10000) {
                    bttn_resend.text = "00:" + millisUntilFinished / 1000
                } else {
                    bttn_resend.text = "00:0" + millisUntilFinished / 1000
                }
            }
        }.start()
    }

    private fun setUpViews() {
        tv_enter_otp_received.text = getString(R.string.enter_otp_received_on, mobileNo)
        tv_link_paytm_account.text = getString(R.string.link_wallet_account, walletName)
        if (termsAndConditionLink.isNotEmpty()) {
            wallet_tnc_lines.visibility = View.VISIBLE
            wallet_tnc_lines.text = Utils.getDecodedString(getString(R.string.tnc_wallet, walletName))
        }
        setOtpCounter()
    }

    override fun failedToSendOtp() {
        L.showToastAlways(this, getString(R.string.otp_fail, mobileNo))
    }


    override fun hideLoader() {
        // showLoader may never have run, so the lateinit field is checked before it is dismissed.
        if (this::progressDialogFragment.isInitialized) {
            progressDialogFragment.dismiss()
        }
    }

    override fun getViewContext(): Context {
        return this
    }

    override fun noInternet() {
        RbSnackbar.displayShortSnackBar(paytm_otp_container, getString(R.string.no_internet))
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            `in`.redbus.android.greenride.R.id.bttn_resend -> {
                // The listener is removed right away, so extra taps send no more resends;
                // setOtpCounter puts it back in onFinish.
                bttn_resend.setOnClickListener(null)
                presenter.resendOtpForWallet(mobileNo, Model.getPrimaryPassengerData().primaryEmail, walletType)
                setOtpCounter()
            }
            `in`.redbus.android.greenride.R.id.call_support -> {
                Navigator.navigateToCall(this, "01234567890")
            }
            `in`.redbus.android.greenride.R.id.btn_proceed_otp -> {
                // If the OTP is empty, only the error label changes; no request and no analytics
                // event is sent.
                if (isValid()) {
                    presenter.validateOtpToLinkWallet(mobileNo, getOtp(), state, walletType)
                    RBAnalyticsEventDispatcher.getInstance()
                            .getrPoolGAEventsInstance().sendOnClickEvent("rPoolPaytmLinkVerifyOtpClick")
                }

            }
            `in`.redbus.android.greenride.R.id.wallet_tnc_lines -> {
                Navigator.openWithChromeCustomTabBrowser(this, termsAndConditionLink)
            }

        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops onTick and onFinish from writing to the views of a destroyed activity.
        otpTimer?.cancel()
        presenter.clearAllApiCalls()
    }

    override fun onFailureMsg(msg: String) {
        L.showToastAlways(this, msg)
    }


    override fun onOptionsItemSelected(item: MenuItem?): Boolean = when (item?.itemId) {
        android.R.id.home -> {
            finish()
            true
        }
        else -> super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        BusEvents.gaOpenScreen(RpoolWalletOtpActivity::class.java.simpleName)
        super.onStart()
    }

    override fun otpSentToMobile() {
        L.showToastAlways(this, getString(R.string.otp_send_success, mobileNo))
    }

    override fun otpVerifiedSuccessfully() {
        // The result uses the same extra keys that handleIntent reads, so the caller gets back the
        // wallet name, primary flag, type and redeem flag it passed in.
        val intent = Intent()
        intent.putExtra("WALLET_NAME", walletName)
        intent.putExtra("WALLET_IS_PRIMARY", isPrimary)
        intent.putExtra("WALLET_TYPE", walletType)
        intent.putExtra("IS_REDEEM_WALLET", isRedeemWallet)
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    override fun resetStateForResendOtp(state: String) {
        // The new state from a resend replaces the old one, so the next verification is sent with
        // it.
        this.state = state
    }

    /**
     * Each showLoader call replaces this reference, so hideLoader dismisses only the most recently
     * shown dialog.
     */
    lateinit var progressDialogFragment: ProgressDialogFragment
    override fun showLoader() {
        progressDialogFragment = ProgressDialogFragment.newInstance("")
        progressDialogFragment.show(supportFragmentManager, ProgressDialogFragment::class.java.name)
    }

}

// Views of fragment_paytm_link_otp_verification, looked up by id in place of the synthetic view properties.
private val RpoolWalletOtpActivity.btn_proceed_otp get() = findViewById<Button>(R.id.btn_proceed_otp)
private val RpoolWalletOtpActivity.bttn_resend get() = findViewById<TextView>(R.id.bttn_resend)
private val RpoolWalletOtpActivity.call_support get() = findViewById<View>(R.id.call_support)
private val RpoolWalletOtpActivity.edit_otp get() = findViewById<TextView>(R.id.edit_otp)
private val RpoolWalletOtpActivity.paytm_otp_container get() = findViewById<View>(R.id.paytm_otp_container)
private val RpoolWalletOtpActivity.tv_enter_otp_received get() = findViewById<TextView>(R.id.tv_enter_otp_received)
private val RpoolWalletOtpActivity.tv_link_paytm_account get() = findViewById<TextView>(R.id.tv_link_paytm_account)
private val RpoolWalletOtpActivity.tvw_otp_error get() = findViewById<TextView>(R.id.tvw_otp_error)
private val RpoolWalletOtpActivity.wallet_tnc_lines get() = findViewById<TextView>(R.id.wallet_tnc_lines)

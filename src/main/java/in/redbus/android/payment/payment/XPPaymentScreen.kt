/*
 * Hosts the experience payment flow as an activity. onCreate inflates the view binding, sets it as
 * content, then builds an XPPaymentPresenter with this screen as its view and calls init. The
 * screen implements the view contract with methods that set the title, wire the back button, add
 * the payment fragment, start the booking timer and report the activity result, and several of
 * those methods are left empty. binding and presenter are lateinit, so any callback that touches
 * them must run after onCreate.
 */
package `in`.redbus.android.payment.payment

import android.content.Intent
import android.os.Bundle
import android.view.View

import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.databinding.XpPaymentLayoutBinding
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.payment.common.PaymentBaseActivity

class XPPaymentScreen :
    PaymentBaseActivity(),
    XPPaymentScreenInterface.XPPaymentViewInterface,
    View.OnClickListener {

    lateinit var binding: XpPaymentLayoutBinding

    companion object {
        const val PAYMENT_SESSION_FAILED = "PAYMENT_SESSION_FAILED" // when payment session failed
        const val PRESSED_BACK_FROM_PI = "PRESSED_BACK_FROM_PI" // when pressed back from payment
    }

    lateinit var presenter: XPPaymentPresenter

    override fun showSnackMessage(resId: Int) {
    }

    override fun showSnackMessage(msg: String?) {
    }

    private fun initializePresenter() {
        presenter = XPPaymentPresenter(this)
        presenter.init()
    }

    override fun attachPaymentFragment() {
        var paymentFragment = XPPaymentFragment()
        // The fragment receives the same extras this activity was started with.
        paymentFragment.arguments = intent.extras
        supportFragmentManager.beginTransaction()
                .add(R.id.payment_container, paymentFragment, "XPPaymentFragment")
                .commit()
        // Hands the fragment to the base activity's setPaymentOptionConfirmationListener.
        setPaymentOptionConfirmationListener(paymentFragment)
    }

    override fun hideProgressBar() {
    }

    override fun hideSnackMessage() {
    }

    override fun onBackPressed() {
        // The presenter is told first because super.onBackPressed finishes the screen. The
        // analytics call uses a safe call, so no event is sent when xpEvents is null.
        presenter.onBackPressed()
        super.onBackPressed()
        RBAnalyticsEventDispatcher.getInstance().xpEvents?.sendBackButtonClickEvent()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.imgBack
            -> onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = XpPaymentLayoutBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initializePresenter()
        BusEvents.gaOpenScreen("XPPaymentScreen")
    }

    override fun onTimeOut() {
        showTimeOutDialog(R.string.activity_time_out_message)
    }

    override fun onTimeOutInfoDialogClick() {
        finish()
    }

    /**
     * With an empty errorCode the result carries no data. Otherwise an Intent gets an int extra
     * errorCode: 0 for PRESSED_BACK_FROM_PI, 1 for PAYMENT_SESSION_FAILED and -1 for any other
     * text, so "X" gives -1.
     */
    override fun setActivityResult(result: Int, errorCode: String) {
        if (errorCode.isEmpty()) {
            setResult(result)
        } else {
            val intent = Intent()

            var errorCodeValue = -1
            if (errorCode == PRESSED_BACK_FROM_PI) {
                errorCodeValue = 0
            } else if (errorCode == PAYMENT_SESSION_FAILED) {
                errorCodeValue = 1
            }

            intent.putExtra("errorCode", errorCodeValue)
            setResult(result, intent)
        }
    }

    override fun setScreenTitle(title: String) {
        // Blank or whitespace-only titles are ignored, keeping the current title.
        if (!title.isBlank()) {
            setTitle(title)
        }
    }

    override fun setViewListener() {
        binding.imgBack.setOnClickListener(this)
    }

    override fun showProgressBar() {
    }

    override fun startTentativeBookingTimer() {
        super.startTimer()
    }

    override fun stopInteraction(status: Boolean) {
    }
}

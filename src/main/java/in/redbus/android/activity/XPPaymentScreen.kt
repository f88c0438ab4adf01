/*
 * Activity that shows the payment instruments for an activities booking and hands setup to
 * XPPaymentPresenter, which calls back into the view methods here. Those callbacks start the
 * booking timer, add the payment fragment, set the title and hook up the back image. A back press,
 * from the hardware key or from the back image, first sets a cancelled result with a numeric error
 * code and then runs the base back handling. A timeout shows a dialog, and clicking it finishes
 * the activity.
 */
package `in`.redbus.android.activity

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import `in`.redbus.android.R
import `in`.redbus.android.activity.fragments.XPPaymentFragment
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.payment.common.PaymentBaseActivity
import `in`.redbus.android.payment.common.Payments.paymentInstruments.view.PaymentInstrumentsView

class XPPaymentScreen : PaymentBaseActivity(), XPPaymentScreenInterface.XPPaymentViewInterface, PaymentInstrumentsView.PaymentItemSelectionListener, View.OnClickListener {

    /**
     * Assigned in onCreate through initializePresenter before any view callback needs it.
     */
    lateinit var presenter: XPPaymentPresenter

    companion object {
        const val PRESSED_BACK_FROM_PI = "PRESSED_BACK_FROM_PI"

        const val PAYMENT_SESSION_FAILED = "PAYMENT_SESSION_FAILED"
    }

    override fun onClick(v: View?) {
        // Only the back image is handled, and it takes the same path as the hardware back key.
        when (v?.id) {
            R.id.imgBack -> onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.xp_payment_layout)

        // Must follow setContentView, because the presenter's init adds a fragment to
        // payment_container and looks up imgBack.
        initializePresenter()

        BusEvents.gaOpenScreen(XPPaymentScreen::class.java.simpleName)
    }

    private fun initializePresenter() {
        presenter = XPPaymentPresenter(this)
        presenter.init()
    }

    override fun attachPaymentFragment() {
        val paymentFragment = XPPaymentFragment()
        // The fragment receives the same extras this activity was launched with.
        paymentFragment.arguments = intent.extras
        supportFragmentManager.beginTransaction().add(R.id.payment_container, paymentFragment, "XPPaymentFragment").commit()
        // The fragment is passed to the base activity's payment option confirmation listener
        // setter.
        setPaymentOptionConfirmationListener(paymentFragment)
    }

    override fun onBackPressed() {
        // The cancelled result is set before super runs, so it is already in place when the base
        // back handling proceeds.
        presenter.onBackPressed()
        super.onBackPressed()
        RBAnalyticsEventDispatcher.getInstance().xpPaymentScreenEvents.sendBackButtonClickEvent()
    }

    override fun setScreenTitle(title: String) {
        // A blank title leaves the current title unchanged.
        if (title.isNotBlank()) {
            setTitle(title)
        }
    }

    override fun setViewListener() {
        val imgBack = findViewById<ImageView>(R.id.imgBack)
        imgBack.setOnClickListener(this)
    }

    override fun setActivityResult(result: Int, errorCode: String) {
        // An empty code sets the result with no data intent at all.
        if (errorCode.isEmpty()) {
            setResult(result)
        } else {
            val data = Intent()
            // Error codes are passed back to the caller as numbers; unknown codes map to -1
            var error = -1
            when (errorCode) {
                PRESSED_BACK_FROM_PI -> error = 0
                PAYMENT_SESSION_FAILED -> error = 1
            }
            // For example, PAYMENT_SESSION_FAILED is sent as errorCode 1, and an unrecognized
            // string is sent as -1.
            data.putExtra("errorCode", error)
            setResult(result, data)
        }
    }

    override fun startTentativeBookingTimer() {
        super.startTimer()
    }

    override fun onTimeOut() {
        // The dialog's click handler, onTimeOutInfoDialogClick, finishes the activity.
        showTimeOutDialog(R.string.activity_time_out_message)
    }

    override fun onTimeOutInfoDialogClick() {
        finish()
    }

    override fun stopInteraction(status: Boolean) {

    }

    override fun hideProgressBar() {

    }

    override fun showProgressBar() {

    }

    override fun showSnackMessage(resId: Int) {

    }

    override fun showSnackMessage(msg: String?) {

    }

    override fun hideSnackMessage() {

    }
}

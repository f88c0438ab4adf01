/*
 * Lets the user confirm an office email address by typing the OTP sent to it. All network work
 * goes through the presenter, which reports back through the View callbacks below. onCreate reads
 * the company email and name from the launch intent, builds the presenter and immediately pushes
 * the professional details. Button clicks then trigger OTP verification, a resend, a support call
 * or a dialog showing the code cached from the presenter. A successful email update stores the
 * user status, returns RESULT_OK and closes the screen.
 */
package `in`.redbus.greenride.registerprofile.OTPVerification

import android.app.Activity
import android.app.ProgressDialog
import android.content.Context
import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.TextView

import androidx.appcompat.widget.AppCompatEditText

import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.analytics.rpool.RPoolGAEvents
import `in`.redbus.android.analytics.rpool.RpoolNordaliaEvent
import `in`.redbus.android.data.objects.wheels.ProfessionalDetails
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.navigate.Navigator
import `in`.redbus.android.util.L
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.greenride.R
import `in`.redbus.greenride.utils.navigateToRPOOlHomeScreen
import `in`.redbus.greenride.utils.navigateToRidesScreenAfterSignUp

class RpoolOTPVerificationActivity : SplitBaseActivity(), OTPVerficationContract.View, View.OnClickListener {
    /**
     * Assigned in onCreate before updateProfessionalDetails runs, and released through
     * clearResources in onDestroy.
     */
    private lateinit var presenter: OTPVerficationContract.Presenter
    private val rbAnalytics: RPoolGAEvents = RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance()

    /**
     * Created lazily on the first showProgress call; hideProgress checks isInitialized, so hiding
     * before any show does nothing.
     */
    lateinit var progressdialog: ProgressDialog

    /**
     * Stays null when the intent lacks the office email extra; every use substitutes an empty
     * string instead.
     */
    private var companyEmailId: String? = null
    private  var companyName: String? = null

    /**
     * Filled only by the showOTPCodeToBeSendViaEmail callback; until then the know-more dialog
     * receives null.
     */
    private var codeToBeSentViaEmail: String? = null

    /**
     * Reads the field afresh on each access and trims it, so an entry of " 1234 " is submitted as
     * "1234".
     */
    private val otp: String
        get() {
            val aetOtp: AppCompatEditText = findViewById(R.id.edt_otp)
            return aetOtp.text.toString().trim()
        }

    override val viewContext: Context
        get() = this

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_otp_registeration)
        title = getString(R.string.ride_enter_otp)

        setSupportActionBar(findViewById(R.id.toolbar))
        val intent = intent

        // The company name and the analytics event depend on the email extra; without it both
        // fields remain null.
        val hasOfficeEmailExtra = intent.hasExtra("OFFICE_EMAIL_ID_EXTRA")
        if (hasOfficeEmailExtra) {
            companyEmailId = intent.getStringExtra("OFFICE_EMAIL_ID_EXTRA")
            companyName = intent.getStringExtra("RPOOL_COMPANY_NAME")
            RpoolNordaliaEvent.sendEventForOtpScreenToNordalia("24", companyName ?: "", companyEmailId ?: "")
        }

        // The presenter must exist before updateProfessionalDetails, which calls it on the next
        // step.
        presenter = OTPPresenter(this, companyEmailId ?: "")

        // Runs on every onCreate, including recreations of the activity, so the details are
        // re-sent each time.
        updateProfessionalDetails()

        initializeClickListeners()
    }

    private fun initializeClickListeners() {
        (findViewById<View>(R.id.btn_submit_otp) as Button).setOnClickListener(this)
        (findViewById<View>(R.id.resend) as Button).setOnClickListener(this)
        (findViewById<View>(R.id.callsupport) as Button).setOnClickListener(this)
        (findViewById<View>(R.id.btn_know_more) as Button).setOnClickListener(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.clearResources()
    }

    override fun onBackPressed() {
        val intent = intent
        // Goes to the home screen only when both flags are true; a missing extra counts as false.
        if (intent != null && intent.getBooleanExtra("NOTIFICATION_LAUNCH",false) && intent.getBooleanExtra("__nordalia",false)) {
            navigateToRPOOlHomeScreen(this)
        } else {
            finish()
        }
        super.onBackPressed()
    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        // The toolbar up button closes the screen without setting a result.
        if (item?.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onClick(view: View?) {
        when (view?.id) {
            `in`.redbus.android.greenride.R.id.btn_submit_otp -> {
                // When the field is empty, isValid shows the error text and nothing is sent to the
                // presenter.
                if (isValid) {
                    rbAnalytics.sendOnClickEvent("rPoolOfficeEmailOtpSubmitted")
                    presenter.verifyCompanyEmailWithOTP(companyEmailId ?: "", otp, companyName ?: "")
                }
            }
            `in`.redbus.android.greenride.R.id.resend -> {
                rbAnalytics.sendOnClickEvent("rPoolOfficeEmailOtpResend")
                presenter.sendOTPToEmail(companyEmailId ?: "")
            }
            `in`.redbus.android.greenride.R.id.callsupport -> {
                rbAnalytics.sendOnClickEvent("rPoolOfficeEmailOtpSupport")
                Navigator.navigateToCall(this@RpoolOTPVerificationActivity,"08000000000")
            }
            `in`.redbus.android.greenride.R.id.btn_know_more -> {
                rbAnalytics.sendOnClickEvent("rPoolOfficeEmailOtpKnowMore")
                // Passes whatever code is cached at click time, which may still be null if the
                // fetch has not returned.
                RpoolCopyOTPBSDialogFragment.newInstance(codeToBeSentViaEmail).show(supportFragmentManager,"rpoolCopyOtpDialogFragment")
            }
        }
    }

    /**
     * Checks only for empty input; once shown, the error text is not hidden again by this getter.
     */
    private val isValid: Boolean
        get() {
            var valid = true
            val tietOTP = (findViewById<View>(R.id.edt_otp) as AppCompatEditText)
            if (null == tietOTP.text || tietOTP.text!!.isEmpty()) {
                val textView: TextView = findViewById(R.id.tv_otp_error)
                textView.visibility = View.VISIBLE
                valid = false
            }

            return valid
        }

    private fun updateProfessionalDetails() {
        // Missing name or email are sent as empty strings rather than null.
        val professionalDetails = ProfessionalDetails(companyName ?: "",companyEmailId ?: "")
        presenter.updateProfessionalDetails(professionalDetails)
    }

    override fun onProfessionalDetailsSuccess() {
        L.d("onProfessionalDetailsSuccess")
    }

    /**
     * Only caches the code; it is shown later when the user opens the know-more dialog.
     */
    override fun showOTPCodeToBeSendViaEmail(code: String) {
        codeToBeSentViaEmail = code
    }

    override fun showIfErrorInFetchingCode() {
        L.e("showIfErrorInFetchingCode")
    }

    override fun otpSentToEmail(email: String) {
        L.showToastAlways(this, getString(R.string.otp_send_success, email))
    }

    override fun failedToSendEmail(email: String) {
        L.showToastAlways(this, getString(R.string.otp_send_fail, email))
    }

    override fun emailUpdateSuccessful() {
        L.showToastAlways(this, getString(R.string.email_success))
        RpoolNordaliaEvent.sendEventOnProfileCompleteToNordalia()
        rbAnalytics.sendOnClickEvent("rPoolOfficeEmailVerifiedSuccess")
        // Persists the user status before the result is set and the activity finishes.
        SharedPreferenceManager.saveUserStatus(1, false)
        // RESULT_OK lets the launching screen tell a verified email from a back or up exit, which
        // set no result.
        setResult(Activity.RESULT_OK)
        finish()
    }

    /**
     * Navigates onward without finishing this activity.
     */
    override fun createProfileSuccessful() {
       navigateToRidesScreenAfterSignUp(this)
    }

    override fun unableToUpdateEmail(msg:String) {
        rbAnalytics.sendOnClickEvent("rPoolOfficeEmailIncorrect")
        L.showToastAlways(this, msg)
    }

    override fun profileCreationFailed(errorMsg: String) {
        L.showToastAlways(this, errorMsg)
    }

    override fun hideProgress() {
        if (this::progressdialog.isInitialized) {
            progressdialog.dismiss()
        }
    }

    override fun showProgress(msg:String?) {
        // The dialog is configured only once, so the message from the first call sticks:
        // showProgress("Sending") followed by showProgress(null) still shows "Sending".
        if (!this::progressdialog.isInitialized) {
            progressdialog = ProgressDialog(this)
            progressdialog.setTitle(getString(R.string.please_wait))
            progressdialog.setMessage(msg ?: getString(R.string.verifying_otp))
            progressdialog.setCanceledOnTouchOutside(false)
        }
        progressdialog.show()
    }

    override fun onStart() {
        // The screen-open event is sent before super.onStart, on every start, including returns
        // from other screens.
        BusEvents.gaOpenScreenWithEvdezo(RpoolOTPVerificationActivity::class.java.simpleName)
        super.onStart()

    }
}

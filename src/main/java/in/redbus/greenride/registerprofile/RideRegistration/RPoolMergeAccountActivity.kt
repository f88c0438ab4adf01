/*
 * The presenter is built once in onCreate, and every result comes back through the
 * MergeAccountContract.View methods below: the OTP toast, errors, the loader state and the two
 * success paths. Both success paths end in backToRegistration, so a merge and a plain login leave
 * the screen the same way. The launch extras are read again wherever they are needed rather than
 * kept in fields.
 */
package `in`.redbus.greenride.registerprofile.RideRegistration

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.Toolbar
import com.lorralin.core.entities.personalization.RBLoginResponse
import `in`.redbus.android.App
import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.root.Model
import `in`.redbus.android.util.L
import `in`.redbus.greenride.R

/**
 * OTP step of rides registration when the phone ("IS_PHONE", "PHONE") or e-mail ("EMAIL") is on another
 * account: the OTP is sent on opening; with it the accounts are merged ("SHOULD_MERGE") or the user logs in
 * with the phone. The signed-in profile is stored and registration is brought back, which refills its
 * fields from it (RPoolPersonalDetailActivity.onNewIntent).
 */
class RPoolMergeAccountActivity : SplitBaseActivity(), MergeAccountContract.View {

    private lateinit var presenter: MergeAccountContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        BusEvents.gaOpenScreenWithEvdezo(RPoolMergeAccountActivity::class.java.simpleName)
        setContentView(R.layout.activity_otp_registeration)
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))
        title = getString(R.string.ride_enter_otp)
        val isPhone = intent.getBooleanExtra("IS_PHONE", false)
        val phone = intent.getStringExtra("PHONE") ?: ""
        val email = intent.getStringExtra("EMAIL") ?: ""
        val phoneCode = App.getDefaultCountryPhoneCode() ?: ""
        presenter = MergeAccountPresenter(this)
        // One lambda serves the first send and every resend, so both pick phone or e-mail by the
        // same IS_PHONE extra.
        val sendOtp = { if (isPhone) presenter.sendOTP(phoneCode, phone) else presenter.sendOTP(email) }
        sendOtp()
        findViewById<Button>(R.id.resend).setOnClickListener { sendOtp() }
        findViewById<Button>(R.id.btn_submit_otp).setOnClickListener {
            val otp = findViewById<AppCompatEditText>(R.id.edt_otp).text.toString().trim()
            // An empty or all-blank OTP does nothing, and no message is shown.
            if (otp.isEmpty()) return@setOnClickListener
            if (intent.getBooleanExtra("SHOULD_MERGE", false)) {
                // The phone code is passed as a number with its plus removed: "+1" becomes 1, and
                // a code that does not parse becomes 0.
                presenter.mergeAccount(otp, if (isPhone) phone else email, phoneCode.replace("+", "").toIntOrNull() ?: 0, isPhone)
            } else {
                presenter.initiateLoginWithRedBusServer(otp, phoneCode, phone)
            }
        }
    }

    override fun getContext(): Context = this

    override fun showLoader() {
        // The loader only disables the submit button, which keeps the OTP from being submitted
        // again while a call runs.
        findViewById<View>(R.id.btn_submit_otp).isEnabled = false
    }

    override fun hideLoader() {
        findViewById<View>(R.id.btn_submit_otp).isEnabled = true
    }

    override fun onError(message: String?) {
        L.showToastAlways(this, message ?: getString(R.string.rpool_generic_error))
    }

    override fun onOTPSent() {
        L.showToastAlways(this, getString(R.string.otp_send_success, intent.getStringExtra(if (intent.getBooleanExtra("IS_PHONE", false)) "PHONE" else "EMAIL")))
    }

    override fun onLoginResponse(response: RBLoginResponse) = backToRegistration(response)

    override fun onMergeAccountSuccess(response: RBLoginResponse) = backToRegistration(response)

    private fun backToRegistration(response: RBLoginResponse) {
        // The profile is stored first, so it is already there when the registration screen reads
        // it.
        Model.savePrimaryPassengerData(response)
        // CLEAR_TOP with SINGLE_TOP reuses the registration instance already in the back stack and
        // delivers this intent to it instead of creating a new one, and finish removes this OTP
        // screen.
        startActivity(Intent(this, RPoolPersonalDetailActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP))
        finish()
    }
}

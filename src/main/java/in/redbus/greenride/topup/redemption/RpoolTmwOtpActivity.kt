/*
 * Collects a four-character OTP for a points redemption in four single-character boxes and acts as
 * the view for a redemption-summary presenter. onCreate reads the transaction id, mobile number
 * and amount from intent extras, creates the presenter with this activity as its view, wires the
 * done and resend buttons, and installs the watchers that move focus between boxes. Tapping done
 * runs a check that flags every empty box with an error. The presenter calls back into showLoader,
 * hideLoader, noInternet and onPointsApiFailure, and onDestroy asks it to clear its API calls.
 */
package `in`.redbus.greenride.topup.redemption

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatEditText
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.hotel.fragment.ProgressDialogFragment
import `in`.redbus.android.root.RedbusActionBarActivity
import `in`.redbus.android.util.L
import `in`.redbus.android.view.RbSnackbar
import `in`.redbus.greenride.R

class RpoolTmwOtpActivity : RedbusActionBarActivity(), RpoolPointRedemtionSummaryContract.View, View.OnClickListener {

    /**
     * Assigned in onCreate; onDestroy reads it, so it must be set before the activity can be
     * destroyed.
     */
    private lateinit var presenter: RpoolPointRedemtionSummaryContract.Presenter
    /**
     * These three fields stay empty strings when the matching intent extra is absent.
     */
    private var transactionId = ""
    private var mobileNo = ""
    private var totalAmountToRedeem = ""
    /**
     * Set only by showLoader; hideLoader checks isInitialized, so a hide before any show does
     * nothing.
     */
    lateinit var progressDialogFragment: ProgressDialogFragment

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_rpool_redeem_tmw_otp_activity)

        // Runs before the presenter exists, so the extras are already copied into fields when the
        // presenter is built.
        handleIntent(intent)
        title = this.getString(R.string.ride_enter_otp)
        presenter = RpoolPointRedemtionSummaryPresenter(this)
        findViewById<Button>(R.id.done).setOnClickListener(this)
        findViewById<Button>(R.id.resend).setOnClickListener(this)
        addTextWatchers()
    }

    // Moves focus to the next pin box once a character has been entered
    private fun addTextWatchers() {
        // The check is for exactly one trimmed character. Typing "7" moves focus to the next box,
        // a lone space does not, and two pasted characters do not. Only the first three boxes get
        // watchers, so focus stops on the fourth.
        findViewById<AppCompatEditText>(R.id.pin1).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (it.toString().trim().length == 1) {
                        findViewById<AppCompatEditText>(R.id.pin2).requestFocus()
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        findViewById<AppCompatEditText>(R.id.pin2).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (it.toString().trim().length == 1) {
                        findViewById<AppCompatEditText>(R.id.pin3).requestFocus()
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        findViewById<AppCompatEditText>(R.id.pin3).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                s?.let {
                    if (it.toString().trim().length == 1) {
                        findViewById<AppCompatEditText>(R.id.pin4).requestFocus()
                    }
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    /**
     * Joins the trimmed boxes in order with no separator. Boxes holding "1", "2", "" and "4" give
     * "124", so an empty box shortens the result rather than leaving a gap.
     */
    private fun getOtp(): String {
        return StringBuilder()
                .append(findViewById<AppCompatEditText>(R.id.pin1).text.toString().trim())
                .append(findViewById<AppCompatEditText>(R.id.pin2).text.toString().trim())
                .append(findViewById<AppCompatEditText>(R.id.pin3).text.toString().trim())
                .append(findViewById<AppCompatEditText>(R.id.pin4).text.toString().trim()).toString()
    }

    private fun handleIntent(intent: Intent) {
        supportActionBar?.let {
            supportActionBar?.setDisplayHomeAsUpEnabled(true);
            supportActionBar?.setDisplayShowHomeEnabled(true);
            supportActionBar?.title = getString(R.string.ride_enter_otp)
        }

        // The hasExtra guard keeps the default when the key is missing. The !! still throws if the
        // key is present but holds null.
        if (intent.hasExtra("TMW_TRANSACTION_ID")) {
            transactionId = intent.getStringExtra("TMW_TRANSACTION_ID")!!
        }
        if (intent.hasExtra("TMW_MOBILE")) {
            mobileNo = intent.getStringExtra("TMW_MOBILE")!!
        }
        if (intent.hasExtra("FINAL_AMOUNT_TO_REDEEM")) {
            totalAmountToRedeem = intent.getStringExtra("FINAL_AMOUNT_TO_REDEEM")!!
        }
    }

    /**
     * Calls finish explicitly before the default back handling runs.
     */
    override fun onBackPressed() {
        finish()
        super.onBackPressed()
    }

    override fun setProductDetailUI(redeemProductDetail: ResponseProductDetail) {
        TODO("Not yet implemented")
    }


    /**
     * Only the done id has a branch; clicks from any other view fall through with no effect, and
     * the Boolean from isValid is not used here.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            `in`.redbus.android.greenride.R.id.done -> {
                isValid()
            }
        }
    }

    /**
     * Checks all four boxes instead of stopping at the first failure, so every empty box shows its
     * error at once. There is no trim here, so a box holding only a space passes this check even
     * though getOtp drops that space.
     */
    private fun isValid(): Boolean {
        var isValid = true

        if (findViewById<AppCompatEditText>(R.id.pin1).text.isNullOrEmpty()) {
            isValid = false
            findViewById<AppCompatEditText>(R.id.pin1).error = getString(R.string.valid_input)
        }
        if (findViewById<AppCompatEditText>(R.id.pin2).text.isNullOrEmpty()) {
            isValid = false
            findViewById<AppCompatEditText>(R.id.pin2).error = getString(R.string.valid_input)
        }
        if (findViewById<AppCompatEditText>(R.id.pin3).text.isNullOrEmpty()) {
            isValid = false
            findViewById<AppCompatEditText>(R.id.pin3).error = getString(R.string.valid_input)
        }
        if (findViewById<AppCompatEditText>(R.id.pin4).text.isNullOrEmpty()) {
            isValid = false
            findViewById<AppCompatEditText>(R.id.pin4).error = getString(R.string.valid_input)
        }
        return isValid
    }

    /**
     * Calls super first, then asks the presenter to clear its API calls.
     */
    override fun onDestroy() {
        super.onDestroy()
        presenter.clearAllApiCalls()
    }

    override fun onPointsApiSuccess(pointRedemptionResponse: String) {
    }

    /**
     * The message passed in is shown as a toast.
     */
    override fun onPointsApiFailure(errorMsg: String) {
        L.showToastAlways(this, errorMsg)
        val errorText = resources.getString(R.string.text_something_went_wrong)
        val failureText = resources.getString(R.string.text_failure_screen)
    }

    override fun hideLoader() {
        if (::progressDialogFragment.isInitialized) {
            progressDialogFragment.dismiss()
        }
    }

    /**
     * Each call builds a new dialog and replaces the stored reference, so hideLoader dismisses
     * only the most recently shown one.
     */
    override fun showLoader() {
        val fragment = ProgressDialogFragment.newInstance("")
        progressDialogFragment = fragment
        progressDialogFragment!!.show(
                supportFragmentManager,
                ProgressDialogFragment::class.java.name
        )
    }

    override fun onTMWNewAccountError() {
    }

    /**
     * The snackbar is anchored on the root container, which is cast to RelativeLayout.
     */
    override fun noInternet() {
        RbSnackbar.displayShortSnackBar(
            findViewById(R.id.rl_tmw_Otp_container) as RelativeLayout,
                this.getString(R.string.no_intenet)
        )
    }

    /**
     * Sends the screen-open event, named after the class's simple name, before the framework's
     * onStart runs.
     */
    override fun onStart() {
        BusEvents.gaOpenScreenWithEvdezo(
                RpoolTmwOtpActivity::class.java.simpleName
        )
        super.onStart()
    }
}

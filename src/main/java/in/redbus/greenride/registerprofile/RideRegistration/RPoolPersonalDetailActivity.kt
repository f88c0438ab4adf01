/*
 * Collects and validates a ride user's name, mobile number, email and optional referral code,
 * prefilled from the stored primary passenger, and hands them to RideRegistrationPresenter.
 * prefillData locks the fields that are already known and uses the shared flow flags to record
 * which contact detail is missing. The save button runs validateFields, then either updates the
 * profile or asks the presenter whether the entered mobile or email already belongs to a user. The
 * presenter's callbacks continue that path: userDoesNotExists updates the profile or opens wallet
 * activation, and userExists and userExistsWithPhoneAndEmail open dialogs whose click callbacks
 * lead to login, the merge screen or clearing a field. updateProfileSuccess then applies a
 * referral code, or reports that there is none, before going home.
 */
package `in`.redbus.greenride.registerprofile.RideRegistration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Toast

import androidx.appcompat.widget.AppCompatEditText
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.airbnb.lottie.LottieAnimationView
import com.airbnb.lottie.LottieDrawable
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout

import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.referral.ReferralController
import `in`.redbus.android.root.Model
import com.lorralin.core.utils.logoutManager.UserLogoutManager
import `in`.redbus.android.util.L
import `in`.redbus.android.view.RbSnackbar
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.CreateProfileData
import `in`.redbus.greenride.utils.navigateToRPOOlHomeScreen
import `in`.redbus.greenride.utils.navigateToWalletActivationScreen

import io.branch.referral.Branch

import org.json.JSONException

/**
 * Serves as the presenter's view through RideRegistrationContract.View and receives the dialogs'
 * clicks through IMergeAccDialogCallback, passing a type value of 1 for phone and 2 for email back
 * and forth.
 */
class RPoolPersonalDetailActivity : SplitBaseActivity(),
    RideRegistrationContract.View,
    RadioGroup.OnCheckedChangeListener, IMergeAccDialogCallback {

    /**
     * prefillData sets this to true when no mobile is stored. validateFields then sets it, but
     * only when the entered number passes validation, to whether that number differs from the
     * stored primary mobile. The save handler and userDoesNotExists read it to choose between a
     * direct profile update and a number check or wallet activation.
     */
    private var isMobileVerificationRequired = false
    /**
     * Created in onCreate before any listener is attached, so callbacks never see it
     * uninitialised. It is released in onDestroy.
     */
    private lateinit var rideRegistrationPresenter: RideRegistrationPresenter

    companion object{
        /**
         * onActivityResult acts only on a result that carries this request code together with
         * RESULT_OK.
         */
        const val REQ_CODE = 22
        const val PROFILE = "Profile"
        const val SOURCE_FROM_BS = "SOURCE"
        /**
         * These flow flags live in the companion object, so every instance in the process shares
         * them. onCreate resets them before prefillData sets them, and onNewIntent resets them.
         * When both mobile and email are missing, PHONE_FLOW and EMAIL_FLOW are both true, and the
         * save handler checks EMAIL_FLOW first.
         */
        var EMAIL_FLOW = false
        var PHONE_FLOW = false
        var NORMAL_FLOW = true
    }

    /**
     * The flags are reset before prefillData because prefillData only switches them away from
     * their defaults. Without the reset, values left behind by an earlier instance would carry
     * over.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_unverified_details)
        rideRegistrationPresenter =
            RideRegistrationPresenter(this)
        EMAIL_FLOW = false
        PHONE_FLOW = false
        NORMAL_FLOW = true
        prefillData()
        // Back always opens the ride home screen and then finishes this activity.
        findViewById<View>(R.id.btn_back).setOnClickListener { view ->
            run {
                navigateToRPOOlHomeScreen(this)
                finish()
            }
        }
        // Calling setText inside afterTextChanged fires this watcher again. The new text is four
        // characters long, so the length check stops it from looping. For example, typing "9"
        // turns the field into "+919".
        findViewById<TextInputEditText>(R.id.ridemobilenumber).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable?) {
                // Prefix the country code once the first digit is typed
                if (s != null && s.length == 1 && !s.contains("+"))
                    updateMobileNumberField(s.toString())
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

        })
        // If validation fails, the only effect is the error messages on the fields. No presenter
        // call is made.
        findViewById<View>(R.id.btn_save).setOnClickListener {
            if (validateFields()) {
                if (NORMAL_FLOW) {
                    // validateFields has just refreshed this flag. The profile is updated directly
                    // when the entered number equals the stored primary mobile; otherwise the
                    // number is checked first.
                    if (!isMobileVerificationRequired) {
                        rideRegistrationPresenter.updateUserProfile(
                            getCreateProfileData(),
                            getUserNameFromRBModel()
                        )
                    } else {
                        // takeLast(10) removes the prefix, so "+919876543210" becomes
                        // "9876543210". As these calls show, true goes with a code for a mobile
                        // lookup, and false goes with an empty code for an email lookup.
                        rideRegistrationPresenter.checkIfUserExists(
                            true,
                            "91",
                            findViewById<TextInputEditText>(R.id.ridemobilenumber).text.toString()
                                .takeLast(10)
                        )
                    }

                } else {
                    // EMAIL_FLOW is tested before PHONE_FLOW. When both details are missing, only
                    // the email is looked up here.
                    if (EMAIL_FLOW) {
                        rideRegistrationPresenter.checkIfUserExists(
                            false,
                            "",
                            findViewById<TextInputEditText>(R.id.rideemailid).text.toString()
                        )
                    } else {
                        rideRegistrationPresenter.checkIfUserExists(
                            true,
                            "91",
                            findViewById<TextInputEditText>(R.id.ridemobilenumber).text.toString()
                                .takeLast(10)
                        )
                    }
                }
            }
        }
    }

    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
    }


    /**
     * Returns an empty string when there is no stored passenger or when that passenger has no
     * display name.
     */
    private fun getUserNameFromRBModel(): String {
        val loginModel = Model.getPrimaryPassengerData()
        return if (loginModel != null) {
            loginModel.displayName ?: ""
        } else {
            ""
        }
    }

    /**
     * Drops the first three characters whenever the text starts with "+", which matches the prefix
     * that updateMobileNumberField adds: "+919876543210" becomes "9876543210". Text without "+" is
     * returned unchanged.
     */
    private fun getEnteredNumber(): String {
        return if ((findViewById<TextInputEditText>(R.id.ridemobilenumber).text.toString())
                .startsWith("+")
        ) {
            (findViewById<TextInputEditText>(R.id.ridemobilenumber).text.toString())
                .substring(3)
        } else findViewById<TextInputEditText>(R.id.ridemobilenumber).text.toString()
    }

    /**
     * Returns false when there is no stored passenger. A null stored mobile never equals the
     * entered String, so it also gives false, which later means verification is required.
     */
    private fun isSameMobileNumber(): Boolean {
        val loginModel = Model.getPrimaryPassengerData()
        return if (loginModel != null) {
            val mobileNo = loginModel.primaryMobile
            mobileNo == getEnteredNumber()
        } else false
    }

    /**
     * Reads the current field values. The email is trimmed but the name is not. Gender is 0 when
     * the male button is checked and 1 otherwise, including when no button is checked.
     */
    private fun getCreateProfileData(): CreateProfileData {
        val profileData = CreateProfileData()
        profileData.displayname = findViewById<AppCompatEditText>(R.id.ridename).text.toString()
        profileData.primaryMobile = getEnteredNumber()
        profileData.primaryEmail =
            findViewById<TextInputEditText>(R.id.rideemailid).text?.trim().toString()
        val isMale = findViewById<RadioButton>(R.id.male).isChecked
        profileData.gender = if (isMale) {
            0
        } else 1
        return profileData
    }

    /**
     * With no stored passenger, nothing is prefilled and the flags keep their NORMAL_FLOW
     * defaults. Each known value is written into its field, which is then disabled and tinted with
     * rpool_event_subtext on both the layout and its edit text.
     */
    private fun prefillData() {
        val loginModel = Model.getPrimaryPassengerData()
        loginModel?.let { loginModel ->
            if (loginModel.displayName.isNullOrEmpty()) {
                findViewById<TextInputLayout>(R.id.name).editText?.isEnabled = true
            } else {
                findViewById<AppCompatEditText>(R.id.ridename).setText(loginModel.displayName)
                findViewById<TextInputLayout>(R.id.name).editText?.isEnabled = false
                ViewCompat.setBackgroundTintList(
                    findViewById<TextInputLayout>(R.id.name), ColorStateList.valueOf(
                        ContextCompat.getColor(
                            this,
                            R.color.rpool_event_subtext
                        )
                    )
                )
                findViewById<TextInputLayout>(R.id.name).editText?.apply {
                    ViewCompat.setBackgroundTintList(
                        this, ColorStateList.valueOf(
                            ContextCompat.getColor(this@RPoolPersonalDetailActivity,
                                R.color.rpool_event_subtext)
                        )
                    )
                }
            }
            // A missing mobile makes verification required and switches to PHONE_FLOW, leaving the
            // mobile field editable.
            if (loginModel.primaryMobile.isNullOrEmpty()) {
                isMobileVerificationRequired = true
                findViewById<TextInputLayout>(R.id.mobilenumber).editText?.isEnabled = true
                PHONE_FLOW = true
                NORMAL_FLOW = false
            } else {
                findViewById<TextInputEditText>(R.id.ridemobilenumber).setText(loginModel.primaryMobile)
                findViewById<TextInputLayout>(R.id.mobilenumber).editText?.isEnabled = false
                ViewCompat.setBackgroundTintList(
                    findViewById<TextInputLayout>(R.id.mobilenumber), ColorStateList.valueOf(
                        ContextCompat.getColor(this, R.color.rpool_event_subtext)
                    )
                )
                findViewById<TextInputLayout>(R.id.mobilenumber).editText?.apply {
                    ViewCompat.setBackgroundTintList(
                        this@RPoolPersonalDetailActivity.findViewById<TextInputEditText>(R.id.ridemobilenumber), ColorStateList.valueOf(
                            ContextCompat.getColor(this@RPoolPersonalDetailActivity, R.color.rpool_event_subtext)
                        )
                    )
                }
            }
            // A missing email switches to EMAIL_FLOW. When the mobile is also missing, both flags
            // end up true.
            if (!loginModel.primaryEmail.isNullOrEmpty()) {
                findViewById<TextInputEditText>(R.id.rideemailid).setText(loginModel.primaryEmail)
                findViewById<TextInputLayout>(R.id.emailid).editText?.isEnabled = false
                ViewCompat.setBackgroundTintList(
                    findViewById<TextInputLayout>(R.id.emailid), ColorStateList.valueOf(
                        ContextCompat.getColor(this, R.color.rpool_event_subtext)
                    )
                )
                findViewById<TextInputLayout>(R.id.emailid).editText?.apply {
                    ViewCompat.setBackgroundTintList(
                        this, ColorStateList.valueOf(
                            ContextCompat.getColor(this@RPoolPersonalDetailActivity, R.color.rpool_event_subtext)
                        )
                    )
                }
            } else {
                findViewById<TextInputLayout>(R.id.emailid).editText?.isEnabled = true
                EMAIL_FLOW = true
                NORMAL_FLOW = false
            }
        }
        // JSONObject.getString throws JSONException when there is no "code" key. The exception is
        // caught without action, so the referral field just stays empty.
        try {
            val data = Branch.getInstance().latestReferringParams
            if (data != null) {
                val referralCode = data.getString("code")
                if (!referralCode.isNullOrEmpty()) {
                    findViewById<TextInputEditText>(R.id.edt_referral).setText(referralCode)
                }

            }
        } catch (e: JSONException) {

        }
    }

    /**
     * All three checks always run, so every invalid field shows its error at once. The email must
     * be present and well formed even when none was stored.
     */
    private fun validateFields(): Boolean {
        var shouldProceed = true
        if (findViewById<AppCompatEditText>(R.id.ridename).text.toString().trim().isEmpty()) {
            findViewById<TextInputLayout>(R.id.name).error = getString(R.string.valid_input)
            shouldProceed = false
        } else {
            findViewById<TextInputLayout>(R.id.name).isErrorEnabled = false
        }
        // The mobile is valid only if it is non-blank, matches Patterns.PHONE on the raw text, and
        // has exactly 10 characters after getEnteredNumber. "+919876543210" gives 10 and passes;
        // "98765" fails.
        var mobileValid = false
        if (!findViewById<TextInputEditText>(R.id.ridemobilenumber).text.toString().trim()
                .isEmpty()
        ) {
            if (Patterns.PHONE.matcher(findViewById<TextInputEditText>(R.id.ridemobilenumber).text.toString())
                    .matches()
            ) {
                if (getEnteredNumber().length == 10) {
                    findViewById<TextInputLayout>(R.id.mobilenumber).isErrorEnabled = false
                    // This is the only place where validation updates the verification flag. An
                    // invalid number leaves the previous value in place.
                    isMobileVerificationRequired = !isSameMobileNumber()
                    mobileValid = true
                }
            }
        }
        if (!mobileValid) {
            findViewById<TextInputLayout>(R.id.mobilenumber).error = getString(R.string.valid_input)
            shouldProceed = false
        }

        if (findViewById<TextInputEditText>(R.id.rideemailid).text.toString().trim()
                .isNotEmpty() && Patterns.EMAIL_ADDRESS.matcher(findViewById<TextInputEditText>(R.id.rideemailid).text.toString())
                .matches()
        ) {
            findViewById<TextInputLayout>(R.id.emailid).isErrorEnabled = false
        } else {
            findViewById<TextInputLayout>(R.id.emailid).error = getString(R.string.valid_input)
            shouldProceed = false
        }
        return shouldProceed
    }

    /**
     * Moves the cursor to the end after replacing the text, so the next typed digit follows the
     * one just entered instead of landing before the prefix.
     */
    private fun updateMobileNumberField(mobileNumber: String) {
        val finalString = "+91" + mobileNumber
        findViewById<TextInputEditText>(R.id.ridemobilenumber).setText(finalString)
        findViewById<TextInputEditText>(R.id.ridemobilenumber).setSelection(findViewById<TextInputEditText>(R.id.ridemobilenumber).text?.length ?: 0)
    }


    /**
     * Lets the presenter release its resources when the screen is destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        rideRegistrationPresenter.clearResources()
    }

    override fun hideProgress() {
        findViewById<LinearLayout>(R.id.loader).visibility = View.GONE
        findViewById<LottieAnimationView>(R.id.loader_animation).pauseAnimation()
    }

    /**
     * The animation loops with no end until hideProgress hides the loader and pauses it.
     */
    override fun showProgress() {
        findViewById<LinearLayout>(R.id.loader).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.loader_animation).apply {
            repeatCount = LottieDrawable.INFINITE
        }
        findViewById<LottieAnimationView>(R.id.loader_animation).playAnimation()
    }

    override fun getViewContext(): Context {
        return this
    }

    /**
     * Runs after the presenter reports a successful profile update. Any non-empty text in the
     * referral field starts the referral process.
     */
    override fun updateProfileSuccess() {
        val referralCode = if (findViewById<TextInputEditText>(R.id.edt_referral).text.isNullOrEmpty()) {
            ""
        } else findViewById<TextInputEditText>(R.id.edt_referral).text.toString()
        if (referralCode.isNotEmpty()) {
            // Home is opened only when the conversion succeeds. On failure a toast appears (the
            // listener's message, or "Invalid referral" if there is none), and the user stays on
            // this screen.
            ReferralController(referralCode, this, true,
                object : ReferralController.ReferralControllerListener {
                    override fun onConversionFailure(message: String?) {
                        L.showShortToastAlways(
                            getViewContext(),
                            message ?: "Invalid referral"
                        )
                    }

                    override fun onConversionSuccess(message: String?) {
                        navigateToRPOOlHomeScreen(this@RPoolPersonalDetailActivity)
                    }
                }).initiateReferralProcess()
        } else {
            // With no referral code, the presenter receives the stored passenger's country and
            // home opens at once, without waiting for a result.
            val loginModel = Model.getPrimaryPassengerData()
            val country = loginModel.userCountry
            rideRegistrationPresenter.updateUserReferralIfNoCodeAvailable(country)
            navigateToRPOOlHomeScreen(this)
        }

    }

    override fun updateProfileFail(msg: String) {
        RbSnackbar.displaySnackbarError(findViewById<LinearLayout>(R.id.container), msg, 0)
    }

    override fun noInternet() {
        RbSnackbar.displaySnackbarError(
            this.findViewById(R.id.container),
            getString(R.string.no_internet_connection), 0
        );
    }

    override fun showError() {
    }

    /**
     * In PHONE_FLOW, this goes to UserExistsDialog with the both-exist flag set and no info text.
     * Otherwise it shows the login-or-link dialog.
     */
    override fun userExistsWithPhoneAndEmail(isPhone: Boolean, msg: String) {
        if (PHONE_FLOW) {
            userExists(isPhone, msg, "", true)
        } else showLoginOrLinkProfileDialog(isPhone, msg)
    }

    override fun userExists(
        isPhone: Boolean,
        msg: String,
        infoText: String,
        isUserExistsWithPhoneAndEmail: Boolean
    ) {
        showUserExistsDialog(isPhone, msg, isUserExistsWithPhoneAndEmail, infoText)
    }

    /**
     * Type 1 means the conflict is on the phone and 2 means it is on the email. The dialog returns
     * this type to onLoginClick and onLinkProfileClick.
     */
    private fun showLoginOrLinkProfileDialog(isPhone: Boolean, msg: String) {
        val dialogInfoMsg = if (isPhone) {
            getString(R.string.login_and_update)
        } else getString(R.string.login_and_update)
        val dialogFragment = LoginOrLinkProfileDialog(
            this,
            if (isPhone) 1 else 2,
            dialogInfoMsg, msg
        )
        val ft =
            supportFragmentManager.beginTransaction()
        // commitAllowingStateLoss lets the dialog be added even after the activity's state has
        // been saved, for example when a presenter callback arrives late. The cost is that the
        // transaction may be lost on restore.
        ft.add(dialogFragment, "LoginOrLinkProfileDialog").commitAllowingStateLoss()
    }

    /**
     * The isUserExistsWithPhoneAndEmail flag is handed to the dialog and comes back through
     * onPositiverClick, where it decides between the OTP screen and the merge dialog.
     */
    private fun showUserExistsDialog(
        isPhone: Boolean,
        msg: String,
        isUserExistsWithPhoneAndEmail: Boolean,
        infoText: String
    ) {
        val dialogInfoMsg = if (isPhone) {
            getString(R.string.login_and_update)
        } else getString(R.string.login_and_update)
        val dialogFragment = UserExistsDialog(
            this,
            if (isPhone) 1 else 2,
            dialogInfoMsg, msg, infoText, isUserExistsWithPhoneAndEmail
        )
        val ft =
            supportFragmentManager.beginTransaction()
        ft.add(dialogFragment, "UserExistsDialog").commitAllowingStateLoss()
    }

    override fun showError(error: String) {
        RbSnackbar.displaySnackbarError(findViewById<LinearLayout>(R.id.container), error, 0)
    }

    /**
     * The fields are validated again, which also refreshes the verification flag. If the number
     * matches the stored one, the profile is updated. Otherwise wallet activation opens with the
     * raw field text, prefix included.
     */
    override fun userDoesNotExists(isPhone: Boolean) {
        if (validateFields()) {
            if (!isMobileVerificationRequired) {
                rideRegistrationPresenter.updateUserProfile(
                    getCreateProfileData(),
                    getUserNameFromRBModel()
                )
            } else {
                navigateToWalletActivationScreen(
                    this,
                    findViewById<TextInputEditText>(R.id.ridemobilenumber).text.toString()
                )
            }
        }
    }

    /**
     * PHONE carries the last ten characters, and IS_PHONE reflects PHONE_FLOW at the moment of the
     * call.
     */
    override fun navigateToOTPScreen(shouldMerge: Boolean) {
        val intent = Intent(this, RPoolMergeAccountActivity::class.java)
        intent.putExtra("EMAIL", findViewById<TextInputEditText>(R.id.rideemailid).text.toString())
        intent.putExtra(
            "PHONE",
            findViewById<TextInputEditText>(R.id.ridemobilenumber).text.toString().takeLast(10)
        )
        intent.putExtra("IS_PHONE", PHONE_FLOW)
        intent.putExtra("SHOULD_MERGE", shouldMerge)
        startActivity(intent)
    }

    /**
     * When the activity is brought back with a new intent, both fields are refilled from the
     * stored passenger, and the field that was under verification is locked. The flags then return
     * to NORMAL_FLOW, so the next save goes down the direct update or number check path.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        val loginModel = Model.getPrimaryPassengerData()
        if (EMAIL_FLOW) {
            findViewById<TextInputLayout>(R.id.emailid).editText?.isEnabled = false
            findViewById<EditText>(R.id.ridemobilenumber).setText(loginModel.primaryMobile)
            findViewById<TextInputEditText>(R.id.rideemailid).setText(loginModel.primaryEmail)
        } else if (PHONE_FLOW) {
            findViewById<TextInputLayout>(R.id.mobilenumber).editText?.isEnabled = false
            findViewById<EditText>(R.id.ridemobilenumber).setText(loginModel.primaryMobile)
            findViewById<TextInputEditText>(R.id.rideemailid).setText(loginModel.primaryEmail)
        }
        EMAIL_FLOW = false
        PHONE_FLOW = false
        NORMAL_FLOW = true
    }

    /**
     * Writes the returned "mobileno" into the field, then into the stored passenger, and saves it,
     * so a later isSameMobileNumber compares against this number.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == REQ_CODE && resultCode == Activity.RESULT_OK) {
            Toast.makeText(
                this, getString(R.string.number_verified),
                Toast.LENGTH_LONG
            ).show()
            val mobileno = data!!.getStringExtra("mobileno")

            findViewById<TextInputEditText>(R.id.ridemobilenumber).setText(mobileno)
            val loginModel = Model.getPrimaryPassengerData()
            if (loginModel != null) {
                loginModel.primaryMobile = mobileno
                Model.savePrimaryPassengerData(loginModel)
            }

        }
    }

    /**
     * The screen-open event is logged before super.onStart runs.
     */
    override fun onStart() {
        BusEvents.gaOpenScreen(RPoolPersonalDetailActivity::class.java.simpleName)
        super.onStart()
    }

    /**
     * Logs the user out before opening the login screen with IS_RIDE_FLOW, then finishes so that
     * this screen is not left in the back stack.
     */
    override fun onLoginClick(type: Int) {
        UserLogoutManager.User.logout(this)
        val intent = Intent(this, Class.forName("in.redbus.auth.login.LoginActivity"))
        intent.putExtra("IS_RIDE_FLOW", true)
        startActivity(intent)
        finish()
    }

    override fun onLinkProfileClick(type: Int, msg: String) {
        showMergeAccountDialog(type, msg)
    }

    /**
     * For type 1, profileRB holds the entered email with "No Mobile" and profileGR holds the
     * entered mobile with "No Email". Type 2 swaps the two.
     */
    private fun showMergeAccountDialog(type: Int, msg: String?) {
        val profileRB: ProfileDetails
        val profileGR: ProfileDetails
        if (type == 1) {
            profileRB =
                ProfileDetails(findViewById<TextInputEditText>(R.id.rideemailid).text.toString(), "No Mobile")
            profileGR = ProfileDetails(
                "No Email",
                findViewById<TextInputEditText>(R.id.ridemobilenumber).text.toString()
            )

        } else {
            profileRB = ProfileDetails(
                "No Email",
                findViewById<TextInputEditText>(R.id.ridemobilenumber).text.toString()
            )
            profileGR = ProfileDetails(findViewById<TextInputEditText>(R.id.rideemailid).text.toString(), "No Mobile")
        }
        val mergeAccountDialog = MergeAccountDialog(
            this@RPoolPersonalDetailActivity,
            type, profileRB, profileGR, msg
        )
        val ft =
            supportFragmentManager.beginTransaction()
        ft.add(mergeAccountDialog, "UserExistsDialog").commitAllowingStateLoss()
    }

    /**
     * Clears only the field in conflict: the email for type 2 and the mobile for type 1. Any other
     * type does nothing. The emptied mobile has length 0, so the watcher adds no prefix.
     */
    override fun onNegativeClick(type: Int) {
        if (type == 2) {
            findViewById<TextInputEditText>(R.id.rideemailid).text?.clear()
        } else if (type == 1) {
            findViewById<TextInputEditText>(R.id.ridemobilenumber).text?.clear()
        }
    }

    /**
     * Cancelling the dialog behaves the same as the negative button.
     */
    override fun onCancelClick(type: Int) {
        onNegativeClick(type)
    }

    /**
     * Both branches open the merge screen with SHOULD_MERGE set to true. In PHONE_FLOW, the user
     * is logged out first.
     */
    override fun onConfirmClick(type: Int) {
        if (PHONE_FLOW) {
            UserLogoutManager.User.logout(this)
            navigateToOTPScreen(true)
        } else {
            navigateToOTPScreen(true)
        }
    }

    /**
     * Only PHONE_FLOW combined with the both-exist flag logs out and opens the OTP screen without
     * merging. Every other case shows the merge dialog with no message.
     */
    override fun onPositiverClick(type: Int, isUserExistsWithPhoneAndEmail: Boolean) {
        if (PHONE_FLOW) {
            if (isUserExistsWithPhoneAndEmail) {
                UserLogoutManager.User.logout(this@RPoolPersonalDetailActivity)
                navigateToOTPScreen(false)
            } else showMergeAccountDialog(type, null)
        } else showMergeAccountDialog(type, null)
    }

}

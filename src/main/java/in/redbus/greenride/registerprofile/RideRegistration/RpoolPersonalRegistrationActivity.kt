/*
 * Collects a carpool user's name, mobile number, email, gender, ride type and optional referral
 * code, validates them and passes the profile to a RideRegistrationPresenter. onCreate creates the
 * presenter. handleIntent then reads the deep-link extras, and prefillData fills and locks the
 * fields already known from Model's primary passenger data and from the referral sources. The Next
 * button runs validateFields, which also recomputes isMobileVerificationRequired. A valid form
 * goes either to updateUserProfile or, when the number needs verifying, to the wallet activation
 * screen. After updateProfileSuccess, the referral code is converted or skipped before the photo
 * screen opens.
 */
package `in`.redbus.greenride.registerprofile.RideRegistration

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.os.Bundle
import android.os.Parcelable
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.MenuItem
import android.view.View
import android.widget.RadioGroup
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat

import com.google.android.material.snackbar.Snackbar

import `in`.redbus.android.SplitBaseActivity
import `in`.redbus.android.analytics.rpool.RpoolNordaliaEvent
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.referral.ReferralController
import `in`.redbus.android.root.Model
import `in`.redbus.android.util.L
import `in`.redbus.android.view.RbSnackbar
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.CreateProfileData
import `in`.redbus.greenride.models.RpoolUserStatusResponse
import `in`.redbus.greenride.utils.navigateToPhotoActivity
import `in`.redbus.greenride.utils.navigateToWalletActivationScreen

import io.branch.referral.Branch

import org.json.JSONException
import android.widget.TextView
import com.google.android.material.textfield.TextInputLayout
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.EditText
import androidx.core.widget.NestedScrollView

class RpoolPersonalRegistrationActivity : SplitBaseActivity(), RideRegistrationContract.View, RadioGroup.OnCheckedChangeListener {

    private lateinit var rideRegistrationPresenter: RideRegistrationPresenter
    /**
     * True when the saved profile has no mobile number or the entered number differs from the
     * saved one. The Next handler uses it to choose between updating the profile and verifying the
     * number first.
     */
    private var isMobileVerificationRequired = false
    /**
     * Assigned only in the deep-link flow, so prefillData checks
     * ::userStatusResponse.isInitialized before reading it.
     */
    lateinit var userStatusResponse: RpoolUserStatusResponse
    private var isDeepLinkFlow = false
    private var flywheelReferralCode: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_personal_details_for_registeration)

        rideRegistrationPresenter = RideRegistrationPresenter(this)

        // Runs after setContentView because prefillData writes into the layout's views.
        handleIntent()

        img_back_arrow.setOnClickListener { finish() }

        next.setOnClickListener {
            // Validation runs first and refreshes isMobileVerificationRequired, so the branches
            // below see the value for the number just entered. An unchanged saved number updates
            // the profile. A different number opens wallet activation with the raw field text, +91
            // prefix included.
            val validationSuccesful = validateFields()
            if (validationSuccesful && !isMobileVerificationRequired) {
                rideRegistrationPresenter.updateUserProfile(getCreateProfileData(), getUserNameFromRBModel())
            } else if (validationSuccesful) {
                navigateToWalletActivationScreen(this, ridemobilenumber.text.toString())
            }
        }

        ridemobilenumber.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // Example: typing 9 into an empty field gives "+919". The nested setText fires this
            // callback again, but the text then has length 4 and contains "+", so the prefix is
            // not added twice.
            override fun afterTextChanged(s: Editable?) {
                // prefix the country code as soon as the first digit is typed
                if (s != null && s.length == 1 && !s.contains("+")) {
                    updateMobileNumberField(s.toString())
                }
            }

        })

        // Ride-type changes are handled by this activity's onCheckedChanged, which shows the
        // matching hint.
        ridetype.setOnCheckedChangeListener(this)

    }

    /**
     * Each known passenger value is written into its field, and that field is disabled and tinted
     * gray. A missing value leaves its field editable, and a missing mobile number also marks
     * verification as required. With no passenger data at all, the three fields stay as laid out.
     */
    private fun prefillData() {
        Model.getPrimaryPassengerData()?.let {
            if (it.displayName.isNullOrEmpty()) {
                name.editText?.isEnabled = true
            } else {
                ridename.setText(it.displayName)
                name.editText?.isEnabled = false
                ViewCompat.setBackgroundTintList(name, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.rpool_dull_gray)))
                name.editText?.let {
                        editText -> ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.rpool_dull_gray)))
                }
            }

            if (it.primaryMobile.isNullOrEmpty()) {
                isMobileVerificationRequired = true
                mobilenumber.editText?.isEnabled = true
            } else {
                ridemobilenumber.setText(it.primaryMobile)
                mobilenumber.editText?.isEnabled = false
                ViewCompat.setBackgroundTintList(mobilenumber, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.rpool_dull_gray)))
                if(mobilenumber.editText != null){
                    ViewCompat.setBackgroundTintList(ridemobilenumber, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.rpool_dull_gray)))
                }
            }


            if (it.primaryEmail.isNullOrEmpty()) {
                emailid.editText?.isEnabled = true
            } else {
                rideemailid.setText(it.primaryEmail)
                emailid.editText?.isEnabled = false
                ViewCompat.setBackgroundTintList(emailid, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.rpool_dull_gray)))
                emailid.editText?.let {
                    editText -> ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.rpool_dull_gray)))
                }

            }
        }

        // getString throws JSONException when the params have no "code" key. That exception is
        // swallowed, leaving the referral field empty.
        try {
            val referralCode = Branch.getInstance().getLatestReferringParams()?.getString("code")
            if (!referralCode.isNullOrEmpty()) {
                edt_referral.setText(referralCode)
            }
        } catch (e: JSONException) {
        }
        //check for flywheel referral code
        if(::userStatusResponse.isInitialized){
            // This runs after the Branch code is applied, so a flywheel code from the deep-link
            // status data overwrites it. The field is then locked and grayed like the prefilled
            // profile fields.
            if(!userStatusResponse.flyWheelRgRefCode.isNullOrEmpty()){
                edt_referral.setText(userStatusResponse.flyWheelRgRefCode)
                txtinput_referral.editText?.isEnabled = false
                ViewCompat.setBackgroundTintList(txtinput_referral, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.rpool_dull_gray)))
                txtinput_referral.editText?.let {
                        editText -> ViewCompat.setBackgroundTintList(editText, ColorStateList.valueOf(ContextCompat.getColor(this, R.color.rpool_dull_gray)))
                }}
        }

    }

    private fun handleIntent() {
        // The status parcelable is read and cast only in the deep-link flow. prefillData runs
        // afterwards in either case, so it can see userStatusResponse when that was set.
        isDeepLinkFlow = intent.getBooleanExtra("IS_DEEPLINK_FLOW", false)
        if (isDeepLinkFlow){
            userStatusResponse = intent.getParcelableExtra<Parcelable>("RPOOL_USER_STATUS_DATA") as RpoolUserStatusResponse
        }
        prefillData()
    }

    /**
     * Reads the current field text each time it is called: once before the update and again on
     * success for the photo screen. rideFor is 1 for offer, 2 for find and 3 for any other choice.
     */
    private fun getCreateProfileData(): CreateProfileData {
        val profileData = CreateProfileData()
        profileData.displayname = ridename.text.toString()
        profileData.primaryMobile = getEnteredNumber()
        profileData.primaryEmail = rideemailid.text?.trim().toString()
        // male -> gender 0, otherwise 1
        profileData.gender = if (male.isChecked) 0 else 1

        profileData.rideFor = when {
            offerride.isChecked -> 1
            findride.isChecked -> 2
            else -> 3
        }

        return profileData
    }

    // strips the three-character country code prefix when present
    private fun getEnteredNumber(): String {
        // Example: "+919876543210" gives "9876543210". Text without a leading + is returned
        // unchanged.
        return if (ridemobilenumber.text.toString().startsWith("+"))
            ridemobilenumber.text.toString().substring(3)
        else
            ridemobilenumber.text.toString();
    }

    /**
     * Compares the entered number, prefix removed, with the saved mobile. Returns false when no
     * passenger data is saved, which makes verification required.
     */
    private fun isSameMobileNumber(): Boolean {
        val passengerData = Model.getPrimaryPassengerData()
        return if (passengerData != null) {
            getEnteredNumber() == passengerData.primaryMobile
        } else
            false
    }

    private fun moveScrollViewDown() {
        // Posting defers fullScroll to a later pass of the UI thread, after the current visibility
        // change has been handled.
        scrollview.post {
            scrollview.fullScroll(View.FOCUS_DOWN)

        }
    }

    /**
     * Returns the saved display name, or an empty string when there is no passenger data or no
     * name. The result is passed alongside the profile to updateUserProfile.
     */
    private fun getUserNameFromRBModel(): String {
        Model.getPrimaryPassengerData()?.let {
            it.displayName?.let {
                return it
            }
        }
        return ""
    }

    private fun updateMobileNumberField(mobileNum: String) {
        // Always prefixes +91 to the given text. The cursor then moves to the end so typing
        // continues after the inserted prefix.
        val number = "+91".plus(mobileNum)
        ridemobilenumber.setText(number)
        ridemobilenumber.setSelection(ridemobilenumber.text?.length?: 0)
    }

    /**
     * Checks every field, setting an error on each invalid input layout and clearing it on valid
     * ones, so all problems show at once. Gender and ride type report through toasts, and a
     * missing ride type returns false immediately.
     */
    private fun validateFields(): Boolean {
        var isValid = true
        if (ridename.text.toString().trim().isEmpty()) {
            name.error = getString(R.string.valid_input)
            isValid = false
        } else {
            name.isErrorEnabled = false
        }
        if (ridemobilenumber.text.toString().trim().isEmpty()
                || !Patterns.PHONE.matcher(ridemobilenumber.text.toString()).matches() || getEnteredNumber().length != 10) {
            mobilenumber.error = getString(R.string.valid_input)
            isValid = false
        } else {
            mobilenumber.isErrorEnabled = false
            // Only a valid number updates the flag; an invalid entry leaves the previous value in
            // place.
            isMobileVerificationRequired = isSameMobileNumber().not()
        }
        if (rideemailid.text.toString().trim().isEmpty()
                || !Patterns.EMAIL_ADDRESS.matcher(rideemailid.text.toString()).matches()) {
            emailid.error = getString(R.string.valid_input)
            isValid = false
        } else {
            emailid.isErrorEnabled = false
        }

        // -1 means no radio button in the group is checked.
        if (gendergroup.checkedRadioButtonId == -1) {
            L.showToastAlways(this, getString(R.string.gender_error))
            isValid = false
        }
        if (ridetype.checkedRadioButtonId == -1) {
            L.showToastAlways(this, getString(R.string.ride_type_error))
            return false
        }

        return isValid
    }

    override fun onStart() {
        // Both analytics events are sent on every start, before super.onStart.
        BusEvents.gaOpenScreen(RpoolPersonalRegistrationActivity::class.java.simpleName)
        RpoolNordaliaEvent.sendEventForCompleteProfileToNordalia("21")
        super.onStart()

    }

    override fun onOptionsItemSelected(item: MenuItem?): Boolean {
        when (item?.itemId) {
            android.R.id.home -> {
                finish()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Accepts only an OK result for REQ_CODE. The verified number is shown in the field and
        // saved to the primary passenger, so isSameMobileNumber matches it afterwards.
        if (requestCode == RpoolPersonalRegistrationActivity.REQ_CODE && resultCode == Activity.RESULT_OK) {
            Toast.makeText(this, getString(R.string.number_verified), Toast.LENGTH_LONG).show()
            val number = data!!.getStringExtra("mobileno")
            ridemobilenumber.setText(number)
            val userdata = Model.getPrimaryPassengerData()
            if (userdata != null) {
                userdata.primaryMobile = number
                Model.savePrimaryPassengerData(userdata)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Presenter resources are released once the activity is destroyed.
        rideRegistrationPresenter.clearResources()
    }

    override fun showProgress() {
        // Hides the form while work is in progress; hideProgress reverses both visibilities.
        detaillayout.visibility = View.GONE
        progress.visibility = View.VISIBLE
    }

    override fun getViewContext(): Context {
        return this
    }

    override fun hideProgress() {
        detaillayout.visibility = View.VISIBLE
        progress.visibility = View.GONE
    }

    override fun userExists(isPhone: Boolean, msg: String, infoText: String, isUserExistsWithPhoneAndEmail: Boolean) {
    }

    override fun userExistsWithPhoneAndEmail(isPhone: Boolean, msg: String) {
    }

    override fun userDoesNotExists(isPhone: Boolean) {
    }

    override fun showError() {
    }

    override fun showError(error: String) {
    }

    override fun noInternet() {
        // Network errors show a long snackbar anchored on the container view.
        RbSnackbar.displaySnackbarError(container, getString(R.string.network_error_msg), Snackbar.LENGTH_LONG)
    }

    override fun updateProfileSuccess() {
        // With a referral code, the photo screen opens only when ReferralController reports
        // conversion success; on failure a toast shows the message and the user stays here.
        // Without a code, the user's country goes to updateUserReferralIfNoCodeAvailable, and
        // navigation happens at once.
        val referralCode = if (edt_referral.text.isNullOrEmpty()) "" else edt_referral.text.toString()
        if (referralCode.isNotEmpty()) {
            ReferralController(referralCode, this, true, object : ReferralController.ReferralControllerListener {
                override fun onConversionSuccess(message: String?) {
                    navigateToPhotoActivity(this@RpoolPersonalRegistrationActivity, getCreateProfileData())
                }

                override fun onConversionFailure(message: String?) {
                    L.showShortToastAlways(getViewContext(), message?:"Invalid referral")
                }
            }).initiateReferralProcess()
        } else {
            val primaryPassengerData = Model.getPrimaryPassengerData()
            val country = primaryPassengerData.userCountry
            rideRegistrationPresenter.updateUserReferralIfNoCodeAvailable(country)
            navigateToPhotoActivity(this, getCreateProfileData())
        }
    }


    override fun updateProfileFail(msg: String) {
        // Shows the failure message in a long snackbar without leaving the form.
        RbSnackbar.displaySnackbarError(container, msg, Snackbar.LENGTH_LONG)
    }

    override fun navigateToOTPScreen(shouldMerge: Boolean) {
    }

    override fun onCheckedChanged(group: RadioGroup?, id: Int) {
        // Offer shows the driver hint, both shows the combined hint, and find hides the hint. Each
        // of these three scrolls to the bottom; NO_ID does nothing, and any other id only hides
        // the hint.
        when (id) {
            RadioGroup.NO_ID -> {
            }
            `in`.redbus.android.greenride.R.id.offerride -> {
                offer_info.text = getString(R.string.text_offer_driver)
                offer_info.visibility = View.VISIBLE
                moveScrollViewDown()
            }
            `in`.redbus.android.greenride.R.id.findride -> {
                offer_info.visibility = View.GONE
                moveScrollViewDown()
            }
            R.id.both -> {
                offer_info.text = getString(R.string.text_offer_both)
                offer_info.visibility = View.VISIBLE
                moveScrollViewDown()
            }
            else -> {
                offer_info.visibility = View.GONE
            }
        }
    }

    companion object {
        const val PROFILE: String = "Profile"
        /**
         * Request code that onActivityResult checks before reading the verified number.
         */
        const val REQ_CODE = 22
        const val SOURCE_FROM_BS = "SOURCE"
    }

}

// Views of activity_personal_details_for_registeration, looked up by id in place of the synthetic view properties.
private val RpoolPersonalRegistrationActivity.container get() = findViewById<View>(R.id.container)
/**
 * Each getter calls findViewById on every read rather than keeping the view.
 */
private val RpoolPersonalRegistrationActivity.detaillayout get() = findViewById<View>(R.id.detaillayout)
private val RpoolPersonalRegistrationActivity.edt_referral get() = findViewById<TextView>(R.id.edt_referral)
private val RpoolPersonalRegistrationActivity.emailid get() = findViewById<TextInputLayout>(R.id.emailid)
private val RpoolPersonalRegistrationActivity.findride get() = findViewById<CompoundButton>(R.id.findride)
private val RpoolPersonalRegistrationActivity.gendergroup get() = findViewById<RadioGroup>(R.id.gendergroup)
private val RpoolPersonalRegistrationActivity.img_back_arrow get() = findViewById<ImageView>(R.id.img_back_arrow)
private val RpoolPersonalRegistrationActivity.male get() = findViewById<CompoundButton>(R.id.male)
private val RpoolPersonalRegistrationActivity.mobilenumber get() = findViewById<TextInputLayout>(R.id.mobilenumber)
private val RpoolPersonalRegistrationActivity.name get() = findViewById<TextInputLayout>(R.id.name)
private val RpoolPersonalRegistrationActivity.next get() = findViewById<View>(R.id.next)
private val RpoolPersonalRegistrationActivity.offer_info get() = findViewById<TextView>(R.id.offer_info)
private val RpoolPersonalRegistrationActivity.offerride get() = findViewById<CompoundButton>(R.id.offerride)
private val RpoolPersonalRegistrationActivity.progress get() = findViewById<View>(R.id.progress)
private val RpoolPersonalRegistrationActivity.rideemailid get() = findViewById<TextView>(R.id.rideemailid)
/**
 * Typed as EditText because the text watcher and setSelection need an editable field.
 */
private val RpoolPersonalRegistrationActivity.ridemobilenumber get() = findViewById<EditText>(R.id.ridemobilenumber)
private val RpoolPersonalRegistrationActivity.ridename get() = findViewById<TextView>(R.id.ridename)
private val RpoolPersonalRegistrationActivity.ridetype get() = findViewById<RadioGroup>(R.id.ridetype)
private val RpoolPersonalRegistrationActivity.scrollview get() = findViewById<NestedScrollView>(R.id.scrollview)
private val RpoolPersonalRegistrationActivity.txtinput_referral get() = findViewById<TextInputLayout>(R.id.txtinput_referral)

/*
 * Shows a redemption summary screen where the user redeems points against one product. onCreate
 * builds the presenter and reads the intent: the balance ("FINAL_AMOUNT_TO_REDEEM") is stored, and
 * a product id ("REDEEEM_PRODUCT_ID") triggers a product-detail request. The presenter answers
 * through setProductDetailUI, which stores the product and only then calls renderUI to wire the
 * inputs and the confirm button. Confirming validates the input locally before the presenter posts
 * the redemption. Success, pending and failure results come back through the View callbacks as a
 * result dialog or a snackbar.
 */
package `in`.redbus.greenride.topup.redemption

import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.MenuItem

import androidx.appcompat.app.AppCompatActivity

import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import com.lorralin.core.entities.personalization.RBLoginResponse
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.hotel.fragment.ProgressDialogFragment
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.invisible
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.root.Model
import `in`.redbus.android.rpool.RpoolUtils
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils
import `in`.redbus.android.view.RbSnackbar
import `in`.redbus.greenride.R
import `in`.redbus.greenride.models.CreateProfileData
import `in`.redbus.greenride.models.RpoolUserStatusResponse
import `in`.redbus.greenride.utils.navigateToOfficeRegistration
import `in`.redbus.greenride.utils.navigateToPhotoActivity
import `in`.redbus.greenride.utils.setImageFromURL
import `in`.redbus.greenride.views.ProfileCompletionStatesView
import android.widget.TextView
import android.widget.Button
import android.view.View
import android.widget.ImageView
import android.webkit.WebView

class RpoolPointRedemptionSummaryActivity : AppCompatActivity(), RpoolPointRedemtionSummaryContract.View {

    private lateinit var presenter: RpoolPointRedemtionSummaryContract.Presenter
    private var maxAmountToRedeem: String = "0"
    private var progressDialogFragment: ProgressDialogFragment? = null
    /**
     * Assigned only in setProductDetailUI. renderUI and the confirm-button validation read it, and
     * both run only after that assignment.
     */
    private lateinit var productItemDetail: ResponseProductDetail
    // Set when the product needs neither a mobile number nor an e-mail id
    private var isNoInputRequired : Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.fragment_rpool_donate_terms_conditions)
        setUpViews()

        // The presenter must exist before handleIntent, which calls it straight away.
        presenter = RpoolPointRedemtionSummaryPresenter(this)
        handleIntent()
    }

    /**
     * Each call makes a new dialog and overwrites the field, so hideLoader dismisses only the most
     * recent one.
     */
    override fun showLoader() {
        progressDialogFragment = ProgressDialogFragment.newInstance("")
        progressDialogFragment?.show(
            supportFragmentManager,
            ProgressDialogFragment::class.java.name
        )
    }

    override fun onTMWNewAccountError() {
    }

    /**
     * Without the product id extra no detail request is made, so setProductDetailUI and renderUI
     * never run and the confirm button is never wired.
     */
    private fun handleIntent() {
        if (intent.hasExtra("FINAL_AMOUNT_TO_REDEEM")) {
            maxAmountToRedeem = intent.getStringExtra("FINAL_AMOUNT_TO_REDEEM")
        }

        if (intent.hasExtra("REDEEEM_PRODUCT_ID")) {
            presenter.getProductDetail(intent.getIntExtra("REDEEEM_PRODUCT_ID", 0))
        }
    }

    /**
     * Chooses the contact field to prefill from the product flags, with mobile checked before
     * e-mail. When neither flag is set it records isNoInputRequired, which later picks the success
     * text in onPointsApiSuccess. Unverified users get the profile-completion view instead of the
     * redeem form.
     */
    private fun renderUI() {

        val primaryPassengerData: RBLoginResponse? = Model.getPrimaryPassengerData()

        if (productItemDetail.isMobileNumberRequired) {

            if (primaryPassengerData != null && !(TextUtils.isEmpty(primaryPassengerData.primaryMobile))) {
                // edt_mobile_no here is found from the whole activity, while confirmRedeem reads
                // the same id through bottom_layout.
                edt_mobile_no.setText(primaryPassengerData.primaryMobile)
                bottom_layout.tv_mobile_eamil.text = Utils.getDecodedString(
                    getString(
                        R.string.edit_info,
                        primaryPassengerData.primaryMobile
                    )
                )
                bottom_layout.tv_email_mobile.text =
                    getString(R.string.share_info_text, getString(R.string.mobile_txt))

                // Tapping the "edit" text swaps it for the editable mobile field.
                bottom_layout.tv_mobile_eamil.setOnClickListener {
                    bottom_layout.txt_input_mobile.visible()
                    bottom_layout.tv_mobile_eamil.gone()
                }
            }

        } else if (productItemDetail.isEmailRequired) {

            if (primaryPassengerData != null && !(TextUtils.isEmpty(primaryPassengerData.primaryEmail))) {
                edt_email_id.setText(primaryPassengerData.primaryEmail)
                bottom_layout.tv_mobile_eamil.text = Utils.getDecodedString(
                    getString(
                        R.string.edit_info,
                        primaryPassengerData.primaryEmail
                    )
                )
                bottom_layout.tv_email_mobile.text =
                    getString(R.string.share_info_text, getString(R.string.email_txt))

                bottom_layout.tv_mobile_eamil.setOnClickListener {
                    bottom_layout.txt_input_point_email.visible()
                    bottom_layout.tv_mobile_eamil.gone()
                }
            }
        } else {
            isNoInputRequired = true

        }

        // The listener is set only here, after productItemDetail has been assigned, so a click can
        // never reach the lateinit field unset.
        bottom_layout.btn_confirm_redeem.setOnClickListener {
            confirmRedeem(
                bottom_layout.edt_redeem_point.text.toString().trim(),
                bottom_layout.edt_mobile_no.text.toString().trim(),
                bottom_layout.edt_email_id.text.toString().trim()
            )
        }

        btn_cross.setOnClickListener {
            finish()
        }

        val userStatusResponse: RpoolUserStatusResponse = SharedPreferenceManager.getUserStatus()
        // invisible(), unlike gone(), keeps the bottom form's space in the layout while it is
        // hidden behind the unverified view.
        if(userStatusResponse.userStatus == RpoolUtils.USER_ACTIVATION_STATUS.USER_UNVERIFIED.statusCode){
            view_profile_completion_status.setStatus(userStatusResponse)
            view_unverified_redeem.visible()
            bottom_layout.invisible()
            btn_complete_now.setOnClickListener {
                // Users who already have a photo go on to office registration; all others are sent
                // to the photo step first.
                if (userStatusResponse.isPhotoUpdated)
                    navigateToOfficeRegistration(this, CreateProfileData())
                else
                    navigateToPhotoActivity(this, CreateProfileData())
            }
        }else{
            view_unverified_redeem.invisible()
            bottom_layout.visible()
        }
    }

    private fun confirmRedeem(totalAmountToRedeem: String, mobileNo: String, emailId: String) {

        // Contact checks run first and the amount checks only if they pass, so at most one error
        // snackbar shows per tap. The analytics event and the post both happen only when both
        // checks pass.
        if(isValidInput( totalAmountToRedeem, emailId, mobileNo) && isValidDetail(totalAmountToRedeem, maxAmountToRedeem.toDouble().toInt())) {
            RBAnalyticsEventDispatcher.getInstance().getrPoolGAEventsInstance()
                .sendRedeemPointsEvent(
                    totalAmountToRedeem,
                    productItemDetail.redeemType
                )

            presenter.postPointsToRedeem(
                totalAmountToRedeem,
                emailId,
                mobileNo,
                productItemDetail.redeemType,
                productItemDetail.id
            )
        }
    }

    private fun navigateToSuccessOrFailureScreen(title: String = "", subtitle: String = "", isSuccess : Boolean, isPending : Boolean = false) {
        val pointsSuccessFailureBSDialog =
            SuccessOrFailureBSDialog(
                isPending,
                isSuccess, title
            )
        // The dialog receives an empty argument bundle; its state comes only from the constructor
        // values.
        pointsSuccessFailureBSDialog.arguments = Bundle()

        // commitAllowingStateLoss lets the dialog be added even if the activity state has already
        // been saved, for example when the API result arrives after the app has gone to the
        // background.
        supportFragmentManager.beginTransaction()
            .add(pointsSuccessFailureBSDialog, "RpoolPaymentAndRedeemConfirmationDialog")
            .commitAllowingStateLoss()
    }

    private fun isValidInput(
        totalAmountToRedeem: String,
        emailId: String,
        mobileNo: String
    ): Boolean {
        // E-mail is checked before mobile, so when both are required an invalid e-mail is reported
        // first and the mobile check is skipped.
        if (productItemDetail.isEmailRequired && (emailId.isNullOrBlank() ||
                    !(Patterns.EMAIL_ADDRESS.matcher(emailId).matches()))
        ) {
            showErrorMessage(getString(R.string.text_please_enter_valid_email))
            return false
        } else if (productItemDetail.isMobileNumberRequired && (mobileNo.isNullOrBlank())) {
            showErrorMessage(getString(R.string.text_please_enter_valid_phone))
            return false
        }

        return true
    }

    /**
     * The checks run in order and stop at the first failure. For example, with min 10, max 500 and
     * a balance of 150, "5" fails the minimum, "600" fails the maximum and "200" passes both
     * limits but fails the balance check.
     */
    private fun isValidDetail(
        totalAmountToRedeem: String,
        totalRedeemPoints: Int
    ): Boolean {

        if (totalAmountToRedeem.isNullOrBlank()) {
            showErrorMessage("Enter a amount to redeem")
            return false
        } else if (totalAmountToRedeem.toInt() < productItemDetail.min) {
            showErrorMessage(getString(R.string.redeem_min, productItemDetail.min))
            return false
        } else if (totalAmountToRedeem.toInt() > productItemDetail.max) {
            showErrorMessage(getString(R.string.redeem_max, productItemDetail.max))
            return false
        } else if (totalAmountToRedeem.toInt() > totalRedeemPoints) {
            showErrorMessage("Amount can not be greater than total redemption balance")
            return false
        } else {
            return true
        }
    }

    /**
     * Fills the logo, balance text and terms, then stores the product before renderUI, which
     * depends on it.
     */
    override fun setProductDetailUI(redeemProductDetail: ResponseProductDetail) {
        setImageFromURL(this, img_product_logo, redeemProductDetail.mobileImg)
        web_text_tnc.visible()
        // A color of 0 is fully transparent, so the layout background shows through the WebView.
        web_text_tnc.setBackgroundColor(0)
        bottom_layout.text_amount.text = getString(
            R.string.your_redeem_point,
            maxAmountToRedeem
        )
        // The terms arrive as an HTML string; with a null base URL, relative links in it have no
        // base to resolve against.
        web_text_tnc.loadDataWithBaseURL(
            null,
            (redeemProductDetail.tncContent),
            "text/html", "utf-8", null
        )
        productItemDetail = redeemProductDetail

        renderUI()
    }

    private fun setUpViews() {
    }

    private fun showErrorMessage(errorMsg : String){
        // The last argument is passed straight to RbSnackbar as given.
        RbSnackbar.displaySnackbarError(container_redeem_detail, errorMsg, 0)
    }

    override fun hideLoader() {
        progressDialogFragment?.dismiss()
    }

    override fun noInternet() {
        RbSnackbar.displayShortSnackBar(container_redeem_detail, getString(R.string.no_internet))
    }

    /**
     * finish() runs after the default back handling.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * The bottom form is hidden before the result dialog opens. A product without contact input
     * always gets the titled success dialog, even when the status is pending. Otherwise a
     * "PENDING" status (any letter case, so "pending" also matches) opens the pending dialog and
     * any other status counts as success.
     */
    override fun onPointsApiSuccess(responseStatus: String) {
        bottom_layout.gone()
        if(isNoInputRequired){
            navigateToSuccessOrFailureScreen("Transaction\nSuccessful", " ", isSuccess = true)
        }else if(responseStatus.equals("PENDING", true)){
            navigateToSuccessOrFailureScreen(isSuccess = false, isPending = true)
        } else{
            navigateToSuccessOrFailureScreen(isSuccess = true)
        }

    }

    /**
     * Failures are shown on redeem_summery_container, while input errors use
     * container_redeem_detail.
     */
    override fun onPointsApiFailure(errorMsg: String) {
        RbSnackbar.displaySnackbarError(redeem_summery_container, errorMsg, 0)
    }

    override fun onDestroy() {
        super.onDestroy()
        presenter.clearAllApiCalls()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Home finishes the activity, but the method still returns the superclass result rather
        // than true.
        if (item.getItemId() == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onStart() {
        // The screen-open event is sent before super.onStart().
        BusEvents.gaOpenScreenWithEvdezo(
            RpoolPointRedemptionSummaryActivity::class.java.simpleName
        )
        super.onStart()
    }
}

// Views of fragment_rpool_donate_terms_conditions, looked up by id in place of the synthetic view properties.
private val RpoolPointRedemptionSummaryActivity.bottom_layout get() = findViewById<View>(R.id.bottom_layout)
/**
 * Each getter calls findViewById on every access and nothing is cached, so repeated uses in one
 * method repeat the lookup.
 */
private val RpoolPointRedemptionSummaryActivity.btn_complete_now get() = findViewById<Button>(R.id.btn_complete_now)
private val RpoolPointRedemptionSummaryActivity.btn_cross get() = findViewById<Button>(R.id.btn_cross)
private val RpoolPointRedemptionSummaryActivity.container_redeem_detail get() = findViewById<View>(R.id.container_redeem_detail)
private val RpoolPointRedemptionSummaryActivity.edt_email_id get() = findViewById<TextView>(R.id.edt_email_id)
private val RpoolPointRedemptionSummaryActivity.edt_mobile_no get() = findViewById<TextView>(R.id.edt_mobile_no)
private val RpoolPointRedemptionSummaryActivity.img_product_logo get() = findViewById<ImageView>(R.id.img_product_logo)
private val RpoolPointRedemptionSummaryActivity.redeem_summery_container get() = findViewById<View>(R.id.redeem_summery_container)
private val RpoolPointRedemptionSummaryActivity.view_profile_completion_status get() = findViewById<ProfileCompletionStatesView>(R.id.view_profile_completion_status)
private val RpoolPointRedemptionSummaryActivity.view_unverified_redeem get() = findViewById<View>(R.id.view_unverified_redeem)
private val RpoolPointRedemptionSummaryActivity.web_text_tnc get() = findViewById<WebView>(R.id.web_text_tnc)
// Views inside bottom_layout.
private val View.tv_mobile_eamil get() = findViewById<TextView>(R.id.tv_mobile_eamil)
/**
 * These search only within the view they are called on, in practice bottom_layout, so the ids must
 * exist inside that subtree or the lookup returns null.
 */
private val View.tv_email_mobile get() = findViewById<TextView>(R.id.tv_email_mobile)
private val View.txt_input_mobile get() = findViewById<View>(R.id.txt_input_mobile)
private val View.txt_input_point_email get() = findViewById<View>(R.id.txt_input_point_email)
private val View.btn_confirm_redeem get() = findViewById<Button>(R.id.btn_confirm_redeem)
private val View.edt_redeem_point get() = findViewById<TextView>(R.id.edt_redeem_point)
private val View.edt_mobile_no get() = findViewById<TextView>(R.id.edt_mobile_no)
private val View.edt_email_id get() = findViewById<TextView>(R.id.edt_email_id)
private val View.text_amount get() = findViewById<TextView>(R.id.text_amount)

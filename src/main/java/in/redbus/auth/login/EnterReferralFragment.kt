/*
 * Shows a screen where the user enters a referral code and either skips or submits it. The field
 * is prefilled from Branch's latest referring params and then, when deferred deeplinks are
 * enabled, from the install referrer, which wins if both exist. Skip sends onboarding users to the
 * location permission or home screen and otherwise finishes the host activity with RESULT_OK.
 * Submit shows a blocking progress dialog and starts a ReferralController whose conversion
 * callbacks dismiss that dialog before passing to ReferralFragment. The view binding is valid from
 * onCreateView until onDestroy, and every `!!` access depends on that window.
 */
package `in`.redbus.auth.login

import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import `in`.redbus.auth.login.R
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.hotel.fragment.ProgressDialogFragment
import `in`.redbus.android.referral.ReferralController
import io.branch.referral.Branch
import my.com.prilaria.databinding.FragEnterReferralBinding

class EnterReferralFragment : ReferralFragment(), View.OnClickListener {

    /**
     * Must match the key that newInstance writes, or Skip never takes the onboarding branch.
     */
    private val KEY_IS_ONBOARDING_ORIGIN = "isOnBoardingOrigin"
    private var viewBinding: FragEnterReferralBinding? = null

    /**
     * Kept as a field so onDetach can cancel the in-flight request; each submit replaces it with a
     * new controller.
     */
    var referralController: ReferralController? = null
    private var progressDialog: ProgressDialogFragment? = null
    companion object {
        /**
         * Flags go into the arguments bundle rather than fields, so they survive the fragment
         * being recreated by the system.
         */
        fun newInstance(isOnBoardingOrigin: Boolean,isSpecialReferralCampaign: Boolean) : EnterReferralFragment {
            val bundle = Bundle().apply {
                putBoolean("isOnBoardingOrigin", isOnBoardingOrigin)
                putBoolean("isSpecialReferralCampaign",isSpecialReferralCampaign)
            }
            val enterReferralFragment = EnterReferralFragment()
            enterReferralFragment.arguments  = bundle
            return enterReferralFragment
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        viewBinding = FragEnterReferralBinding.inflate(layoutInflater,container,false)
        return viewBinding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // One dialog per view: submit shows it and either conversion callback dismisses it.
        progressDialog = ProgressDialogFragment.newInstance(getString(R.string.loading_text))

        var referralCode: String? = null;
        // A missing Branch session or a missing "referralCode" key throws; the exception is
        // swallowed, so the field simply stays empty.
        try {
            referralCode = Branch.getInstance().latestReferringParams.getString("referralCode");
        } catch (e: Exception) {
            //Do nothing
        }
        if (referralCode != null && !referralCode.isEmpty()) {
            viewBinding!!.editReferral.setText(
                try {
                    Branch.getInstance().latestReferringParams.getString("referralCode")
                } catch (e: Exception) {
                    null
                }
            )
        }

        // Runs after the Branch prefill, so a non-empty install-referrer code overwrites any
        // Branch code already in the field.
        if (MemCache.getFeatureConfig().isDeferredDeeplinkEnabled()) {
            val referrerReferralCode = App.getRedbusInstallReferrerDetails().referrerReferralCode
            if(referrerReferralCode != null && referrerReferralCode.isNotEmpty()){
                viewBinding!!.editReferral.setText(App.getRedbusInstallReferrerDetails().referrerReferralCode)

            }
        }
        viewBinding!!.layoutSkip.setOnClickListener(this)
        viewBinding!!.layoutSubmit.setOnClickListener(this)
        // getInt falls back to -1 when "featureId" is absent. With no featureId the value is -1,
        // so execution continues to the default banner background; any other value, for example 3,
        // returns early and leaves the banner as it is.
        if (arguments?.getInt("featureId", -1) != null) {
            if (arguments?.getInt("featureId", -1) != -1)
                return
        }

        viewBinding!!.loginBanner.loginPromoCard.setDefaultBackGround()
    }

    override fun onDetach() {
        super.onDetach()
        try {
            // Cancelling here stops a pending request from calling back into a fragment that is no
            // longer attached; any error from the cancel is ignored.
            referralController?.cancelRequest()
        } catch (e: Exception) {
        }
    }
    override fun onDestroy() {
        super.onDestroy()
        // Releasing the binding here means any onClick after onDestroy would hit the `!!` and
        // throw.
        viewBinding = null
    }
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == viewBinding!!.layoutSkip.id) {
            if (arguments?.getBoolean(KEY_IS_ONBOARDING_ORIGIN,false) == true){
                if (MemCache.getFeatureConfig().isLocationPermissionRequired()) {
                    val openReferralErr = arguments?.getString("referralCode")
                    var isReferralVal = false
                    // Whether the location screen is told about a referral depends only on a
                    // non-empty "referralCode" argument, not on what is typed in the field.
                    if (openReferralErr.isNullOrEmpty()) {
                        isReferralVal = false
                    }else{
                        isReferralVal = true
                    }
                    openLocationPermissionScreen(isReferralVal)
                }else{
                    openHomeScreen()
                }
            }
            else {
                // Outside onboarding, the host activity is closed with RESULT_OK so its caller can
                // carry on.
                requireActivity().setResult(Activity.RESULT_OK)
                requireActivity().finish()

            }
        } else if (id == viewBinding!!.layoutSubmit.id) {
            val enteredString = viewBinding!!.editReferral.text
            // Empty or null input only shows a toast; no dialog appears and no request is made.
            if (enteredString.isNullOrEmpty()) {
                showToast(getString(R.string.valid_referral_code))
            } else {
                progressDialog?.setCancelable(false)
                // The isAdded check keeps a second tap from showing the same dialog instance twice
                // while a request is running.
                if (progressDialog?.isAdded == false) progressDialog?.show(childFragmentManager, ProgressDialogFragment::class.java.name)
                referralController = requireActivity().let {
                    // Passing this fragment as the last argument is how onConversionSuccess and
                    // onConversionFailure below get called.
                    ReferralController(viewBinding!!.editReferral.text.toString(),it,false ,this)
                }
                referralController?.initiateReferralProcess()

            }

        }
    }

    override fun onConversionFailure(message: String?) {
        dismissProgressDialog()
        super.onConversionFailure(message)
    }

    override fun onConversionSuccess(message: String?) {
        dismissProgressDialog()
        super.onConversionSuccess(message)
    }

    private fun dismissProgressDialog() {
        // takeIf skips a dialog that was never shown, and dismissAllowingStateLoss avoids the
        // exception that dismiss would throw after state is saved.
        progressDialog?.takeIf { it.isAdded }?.dismissAllowingStateLoss()
    }

}

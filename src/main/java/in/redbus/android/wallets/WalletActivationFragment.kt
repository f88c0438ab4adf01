/*
 * Collects a mobile number, hands it to the host to show the manual OTP screen, and, when that
 * screen reports a verified OTP, sends the number, OTP and numeric phone code to enable the
 * wallet. The number and code are kept in fields between the OTP request and the verification
 * callback, because the form's view is destroyed while the OTP screen replaces it. Results reach
 * the host through walletActivationListener: the host shows the OTP screen and is told when
 * activation succeeds.
 */
package `in`.redbus.android.wallets

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.App
import `in`.redbus.android.R
import `in`.redbus.android.common.ApiCommunicator
import `in`.redbus.android.data.objects.personalisation.WalletEnableRequest
import `in`.redbus.android.databinding.FragmentWalletActivationBinding
import `in`.redbus.android.error.NetworkErrorType
import `in`.redbus.android.login.OTPVerificationListener
import `in`.redbus.android.root.RedbusFragment
import `in`.redbus.android.util.Utils
import `in`.redbus.android.view.RbSnackbar

/**
 * The wallet activation step of the login screens: the user confirms the mobile number, the host
 * shows the manual OTP screen (which sends the OTP), and the verified OTP enables the wallet.
 * Arguments: mobileno (prefill), activation_skippable, labelVerifyMobile, title.
 */
class WalletActivationFragment : RedbusFragment(), OTPVerificationListener {

    /**
     * Implemented by the host activity, which owns the container both screens are shown in.
     */
    interface WalletActivationListener {
        fun onWalletActivationComplete()

        fun showManualOTPScreen(bundle: Bundle, listener: OTPVerificationListener)
    }

    /**
     * Set by the host and not saved with the fragment; while it is null, the number form's and
     * activation's calls to it are skipped.
     */
    var walletActivationListener: WalletActivationListener? = null
    /**
     * Null between onDestroyView and the next onCreateView, including while the OTP screen is on
     * top, so later uses go through null checks.
     */
    private var binding: FragmentWalletActivationBinding? = null
    /**
     * Filled only by a valid OTP request; the fragment instance stays alive on the back stack, so
     * these survive until onOTPVerified reads them.
     */
    private var pendingMobileNumber: String? = null
    private var pendingPhoneCode: String? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentWalletActivationBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding!!
        arguments?.getString("title")?.let { activity?.title = it }
        arguments?.getString("labelVerifyMobile")?.let { binding.phoneLoginText.text = it }
        // The code shown is the default country's entry in the cached phone-code table; with no
        // entry, the layout's own text stays.
        MemCache.getPhoneCodes()[App.getDefaultCountryPhoneCode()]?.phoneCode?.let { binding.mobileNumber.phoneCode.text = it }
        arguments?.getString("mobileno")?.let { binding.mobileNumber.mobileNumber.setText(it) }
        // GUESS: skipping closes the login screen without activating the wallet.
        binding.skipMobileVerification.visibility =
            if (arguments?.getBoolean("activation_skippable", false) == true) View.VISIBLE else View.GONE
        // Finishing here sets no result, so the caller sees the activity as cancelled.
        binding.skipMobileVerification.setOnClickListener { activity?.finish() }
        binding.verifyMobileButton.setOnClickListener { requestOtp() }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    private fun requestOtp() {
        val binding = binding ?: return
        val mobileNumber = binding.mobileNumber.mobileNumber.text.toString()
        val phoneCode = binding.mobileNumber.phoneCode.text.toString()
        // The number is checked against the shown phone code before anything is stored or the OTP
        // screen is asked for.
        if (!Utils.validatePhoneNumberBasedOnPhoneCode(mobileNumber, phoneCode)) {
            RbSnackbar.displayShortSnackBar(binding.snackbarPosition, getString(R.string.invalid_number_entered))
            return
        }
        pendingMobileNumber = mobileNumber
        pendingPhoneCode = phoneCode
        val args = Bundle()
        args.putString("mobileNumber", mobileNumber)
        args.putString("phone_code", phoneCode)
        // Tells the OTP screen this run is not a login.
        args.putBoolean("login", false)
        walletActivationListener?.showManualOTPScreen(args, this)
    }

    override fun onOTPVerified(phoneNumber: String) {
        // The manual OTP screen hands over the OTP it verified.
        val mobileNumber = pendingMobileNumber ?: return
        val phoneCode = pendingPhoneCode ?: return
        val request = WalletEnableRequest()
        request.setMobile(mobileNumber)
        request.setOtp(phoneNumber)
        // Only the first plus sign is dropped, so "+91" becomes 91; a code that is not a number
        // after that throws NumberFormatException.
        request.setPhoneCode(phoneCode.replaceFirst("+", "").toInt())
        // This and the success handler's update are skipped when the view is gone, as it is while
        // the OTP screen is shown.
        binding?.progress?.visibility = View.VISIBLE
        // Each verification makes a new network manager, which injects its own API service.
        WalletActivationNetworkManager().checkWalletIsEnabled(request, object : ApiCommunicator<String> {
            override fun onSuccess(response: String) {
                this@WalletActivationFragment.binding?.progress?.visibility = View.GONE
                walletActivationListener?.onWalletActivationComplete()
            }

            override fun onError(networkErrorType: NetworkErrorType) {
                // Error and no-internet both go through showError, which hides the progress and
                // shows a snackbar only while the view exists.
                showError(networkErrorType.getErrorMessageOrDeafult(activity))
            }

            override fun onInternetFailure() {
                showError(getString(R.string.no_internet))
            }
        })
    }

    private fun showError(message: String) {
        val binding = binding ?: return
        binding.progress.visibility = View.GONE
        RbSnackbar.displayShortSnackBar(binding.snackbarPosition, message)
    }
}

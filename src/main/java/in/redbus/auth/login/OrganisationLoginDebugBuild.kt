/*
 * A bottom sheet that signs a user in with an email OTP fetched from an HTTP auth service. sendOtp
 * calls the send URL on Dispatchers.IO and, unless the reply is an error, switches the sheet to
 * OTP entry through showEnterOtpScreen. verifyOtp calls the validate URL. When the body is exactly
 * "Success", onOtpSuccess wipes local state and schedules a restart. validateOtp is the blocking
 * fetch both paths share. binding must be inflated in onCreateView before any other method touches
 * views.
 */
package `in`.redbus.auth.login

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import `in`.redbus.auth.login.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import `in`.redbus.android.App
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.invisible
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.SharedPreferenceManager
import `in`.redbus.android.util.Utils
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import my.com.prilaria.databinding.LayoutOrganisationLoginBottomsheetBinding
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.regex.Pattern

class OrganisationLoginDebugBuild : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView, and reading it earlier throws. PhoneNumberTextWatcher also reads it
     * from outside.
     */
    lateinit var binding: LayoutOrganisationLoginBottomsheetBinding
    val VALID_EMAIL_ADDRESS_REGEX: Pattern = Pattern.compile(
        "^[A-Z0-9._%+-]+@[A-Z0-9.-]+\\.[A-Z]{2,6}$", Pattern.CASE_INSENSITIVE
    )

    override fun getTheme(): Int = `in`.redbus.android.R.style.BottomSheetDialogThemeV2


    /**
     * Ends a loading state. Both showEnterOtpScreen and a failed verifyOtp land here.
     */
    fun showContent() {
        binding.progressBar.gone()
        binding.fragOtpEnter.root.visible()
    }


    fun showEnterOtpScreen() {
        // Hides the keyboard using the window token of a view on the sheet.
        val inputMethodManager = requireActivity().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        inputMethodManager.hideSoftInputFromWindow(binding.layoutOtpWhatsApp.windowToken, 0)
        // The OTP layout is reused for email, so its mobile label reads as email and shows the
        // typed address.
        binding.fragOtpEnter.labelMobileNo.text = getString(R.string.email_id)
        binding.fragOtpEnter.textPhoneNo.text = binding.editPhoneNo.text.toString()
        binding.fragOtpEnter.layoutResendOtpSms.invisible()
        binding.fragOtpEnter.layoutResendOtpCall.invisible()
        binding.fragOtpEnter.resendMessageTV.gone()
        binding.fragOtpEnter.labelReferralCode.gone()
        binding.fragOtpEnter.textReferralCode.gone()
        binding.lockButton.invisible()
        binding.subText.invisible()
        binding.labelMobileNoBottomSheet.invisible()
        binding.layoutCodePhoneNo.invisible()
        binding.layoutCodePhoneNo.invisible()
        binding.layoutOtpWhatsApp.invisible()
        showContent()
    }

    /**
     * Returns the body of a 2xx reply, or "Empty response" if it has none. A non-2xx status or any
     * thrown exception gives "Error: Unable to fetch data". execute() blocks, so sendOtp runs it
     * on Dispatchers.IO.
     */
    suspend fun validateOtp(url: String): String {
        val client = OkHttpClient()
        val request = Request.Builder().url(url).build()
        try {
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    return response.body?.string() ?: "Empty response"
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return "Error: Unable to fetch data"
    }

    // Marks the user as authenticated, wipes local app data and relaunches the app after a short delay.
    fun onOtpSuccess() {
        SharedPreferenceManager.setIsAuthenticUser(true)
        Utils.showToast(App.getContext(), "Authentication Done. Please wait restarting APP .....")
        Utils.clearApplicationData()
        App.setAppOnBoarding(false)
        SharedPreferenceManager.setIsFirstTimeCountryDetectionDone(false)
        App.setRedbusInstallReferrerDetails(null)
        App.setRbUserDetails("")
        (App.getContext().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancelAll()
        BookingDataStore.getInstance().clearAllData()
        BookingDataStore.clearCrashedBookingDataStore()
        val mStartActivity =
            Intent.makeRestartActivityTask(App.getContext().packageManager?.getLaunchIntentForPackage(App.getContext().packageName)?.component)
        // Handler() binds to the calling thread's looper, which is main when reached from
        // verifyOtp. RestartAppRunnable fires 3000 ms later.
        Handler().postDelayed(RestartAppRunnable(this, mStartActivity), 3000)
    }


    /**
     * Only the exact body "Success" counts. "Empty response", the error string or any other text
     * takes the failure branch.
     */
    suspend fun verifyOtp(otp: String, email: String) {
        val url = "https://auth-service.example/validateOTP/$otp/$email"
        val response = validateOtp(url)
        withContext(Dispatchers.Main) {
            if (response == "Success") {
                onOtpSuccess()
            } else {
                Utils.showToast(App.getContext(), "Authentication failed. Please try again")
                showContent()
            }
        }
    }


    /**
     * Asks the auth service to mail an OTP to [email] off the main thread. Any 2xx answer opens OTP
     * entry; a failure shows a toast and the email form again.
     */
    fun sendOtp(email: String) {
        lifecycleScope.launch(Dispatchers.IO) {
            val response = validateOtp("https://auth-service.example/sendOTP/$email")
            withContext(Dispatchers.Main) {
                binding.progressBar.gone()
                // Failure is detected only by the "Error:" prefix from validateOtp, so any other
                // body, "Empty response" included, opens OTP entry.
                if (response.startsWith("Error:")) {
                    Utils.showToast(App.getContext(), "Unable to send OTP. Please try again")
                } else {
                    showEnterOtpScreen()
                }
            }
        }
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = LayoutOrganisationLoginBottomsheetBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.fragOtpEnter.loginBanner.root.gone()
        // Three views share one listener class, each given its own integer code.
        binding.imgCross.setOnClickListener(OrganisationLoginButtonListener(this, 0))
        binding.editPhoneNo.addTextChangedListener(PhoneNumberTextWatcher(this))
        binding.fragOtpEnter.layoutVerifyOtp.setOnClickListener(OrganisationLoginButtonListener(this, 1))
        binding.layoutOtpWhatsApp.setOnClickListener(OrganisationLoginButtonListener(this, 2))
    }

}

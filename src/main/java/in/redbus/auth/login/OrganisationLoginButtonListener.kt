/*
 * Handles clicks on the debug organisation login dialog, and the action code given at construction
 * picks the branch. Close dismisses the dialog. OTP validate checks the OTP, shows the progress
 * bar, hides the OTP panel and calls the dialog's verifyOtp on an IO coroutine. Any other code
 * checks the address field and calls sendOtp. Everything read or shown lives in the dialog's
 * binding.
 */
package `in`.redbus.auth.login

import android.view.View
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.Utils
import java.util.regex.Matcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class OrganisationLoginButtonListener(private val dialog : OrganisationLoginDebugBuild, private val actionType : Int): View.OnClickListener {

    override fun onClick(v: View?) {

        when(actionType){

            BUTTON_TYPE_CLOSE -> {
                dialog.dismiss()
            }

            BUTTON_TYPE_OTP_VALIDATE -> {
                // An OTP passes only at exactly six characters, so "12345" or "1234567" shows the
                // toast and no request is made.
                if (dialog.binding.fragOtpEnter.editOtp.text.toString().isEmpty() || dialog.binding.fragOtpEnter.editOtp.text.toString().length != 6) {
                    Utils.showToast(dialog.context, "Enter valid OTP")
                } else {
                    val phoneNo = dialog.binding.editPhoneNo.text.toString()
                    val otp = dialog.binding.fragOtpEnter.editOtp.text.toString()
                    dialog.binding.progressBar.visible()
                    dialog.binding.fragOtpEnter.root.gone()
                    // verifyOtp runs on an IO dispatcher thread, while the progress bar and panel
                    // changes above were made on the click thread before launch.
                    GlobalScope.launch(Dispatchers.IO) {
                        dialog.verifyOtp(otp, phoneNo)
                    }
                }
            }

            // any other action type sends the OTP
            else -> {
                // The text must contain a fixed domain substring before the dialog's regex is
                // tried, and either failure sets the same field error and toast.
                if (dialog.binding.editPhoneNo.text.isNullOrEmpty() || !dialog.binding.editPhoneNo.text.toString().contains("@company.example")) {
                    dialog.binding.editPhoneNo.error = "Email id is not valid"
                    Utils.showToast(dialog.context, "Email id is not valid")
                } else {
                    val matcher: Matcher = dialog.VALID_EMAIL_ADDRESS_REGEX.matcher(dialog.binding.editPhoneNo.text.toString())

                    if (matcher.matches()) {
                        val emailId = dialog.binding.editPhoneNo.text.toString()
                        dialog.binding.progressBar.visible()
                        // Unlike verifyOtp, sendOtp is called directly on the click thread.
                        dialog.sendOtp(emailId)
                    } else {
                        dialog.binding.editPhoneNo.error = "Email id is not valid"
                        Utils.showToast(dialog.context, "Email id is not valid")
                    }
                }
            }
        }
    }

    companion object {
        const val BUTTON_TYPE_CLOSE = 0
        const val BUTTON_TYPE_OTP_VALIDATE = 1
    }
}

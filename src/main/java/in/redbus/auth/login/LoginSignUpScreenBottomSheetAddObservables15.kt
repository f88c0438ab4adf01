/*
 * Routes a login result. A suspended account opens ContextualLoginActivity with its suspension
 * details and closes the sheet. Otherwise the wallet screen type activates the wallet and finishes
 * the activity, and any other type posts login success and dismisses the sheet.
 */
package `in`.redbus.auth.login

import android.app.Activity.RESULT_OK
import android.content.Intent

import `in`.redbus.android.App
import `in`.redbus.android.events.BusEvents
import `in`.redbus.android.util.DateUtils
import `in`.redbus.auth.login.viewmodel.EnterOtpViewModel

class LoginSignUpScreenBottomSheetAddObservables15(private val sheet: LoginSignUpScreenBottomSheet) :
    (EnterOtpViewModel.LoginData?) -> Unit {
    override fun invoke(data: EnterOtpViewModel.LoginData?) {
        // The safe calls make a null data, response or suspension info skip this branch.
        if (data?.rbLoginResponse?.suspensionInfo != null) {
            val si = data.rbLoginResponse.suspensionInfo
            val intent =
                Intent(sheet.requireContext(), ContextualLoginActivity::class.java)
            intent.putExtra("LoginResp", data.rbLoginResponse)
            intent.putExtra("isAccountDeleted", true)
            // SuspendedOn is a dd-MMM-yyyy date derived from DaysRemaining, and daysRem carries
            // the same count as text.
            intent.putExtra(
                "SuspendedOn", DateUtils.convertDateByCurrentTimeGeneric(
                    si.DaysRemaining,
                    "dd-MMM-yyyy"
                )
            )
            intent.putExtra(
                "daysRem",
                si.DaysRemaining.toString()
            )
            sheet.startActivity(intent)
            sheet.dismiss()
            // Returning here keeps the success steps below from also running for a suspended
            // account.
            return
        }
        if (data!!.screenType == "wallet") {
            App.setWalletActiveForUser(true)
            // RESULT_OK is set on the host activity before it finishes, in the same way as on the
            // dismiss path below.
            sheet.requireActivity().setResult(RESULT_OK)
            sheet.requireActivity().finish()
        } else {
            BusEvents.onLoginSuccess(data.rbLoginResponse)
            sheet.requireActivity().setResult(RESULT_OK)
            sheet.dismiss()
        }
    }
}

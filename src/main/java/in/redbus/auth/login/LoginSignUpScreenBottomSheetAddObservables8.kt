/*
 * Reacts to an EnterOtpNavigation by storing its screen type, showing the OTP entry view, setting
 * up the UI components and starting the SMS retriever client. Any other value, including null, is
 * ignored.
 */
package `in`.redbus.auth.login

import androidx.lifecycle.Observer

import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.auth.login.viewmodel.ContextualLoginViewModel

class LoginSignUpScreenBottomSheetAddObservables8(private val sheet: LoginSignUpScreenBottomSheet) :
    Observer<Any?> {
    override fun onChanged(t: Any?) {
        if (t is ContextualLoginViewModel.EnterOtpNavigation) {
            sheet.screenType = t.screenType
            sheet.binding!!.fragOtpEnter.root.visible()
            sheet.setupUiComponent()
            sheet.startSmsRetrieverClient()
        }
    }
}

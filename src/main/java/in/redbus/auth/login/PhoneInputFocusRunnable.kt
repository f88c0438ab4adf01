/*
 * Runnable that moves focus to the phone number field and opens the soft keyboard for it. Action 0
 * treats the fragment as a ContextualSignUpLoginFragment, and any other action treats it as a
 * LoginSignUpScreenBottomSheet; a fragment of the other type makes the cast throw. Both paths do
 * nothing if the fragment is not added or its activity is missing or finishing, so a late run
 * after the screen closes is harmless.
 */
package `in`.redbus.auth.login

import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment

class PhoneInputFocusRunnable(
    private val fragment: Fragment,
    private val action: Int
) : Runnable {
    override fun run() {
        if (action == 0) {
            val signUpFragment = fragment as ContextualSignUpLoginFragment
            if (!signUpFragment.isAdded || signUpFragment.getActivity() == null) {
                return
            }
            val activity = signUpFragment.getActivity()
            if (activity == null || activity.isFinishing()) return
            signUpFragment.binding!!.editPhoneNo.requestFocus()
            val reqActivity = signUpFragment.requireActivity()
            val editPhoneNo = signUpFragment.binding!!.editPhoneNo
            if (editPhoneNo != null) {
                signUpFragment.binding!!.editPhoneNo.requestFocus()
                // "input_method" is the platform input method service name; the flag 0 passes no
                // extra show options.
                val systemService = reqActivity.getSystemService("input_method") as InputMethodManager
                systemService.showSoftInput(signUpFragment.binding!!.editPhoneNo, 0)
                return
            }
            return
        }
        val sheet = fragment as LoginSignUpScreenBottomSheet
        if (!sheet.isAdded || sheet.getActivity() == null) {
            return
        }
        val activity2 = sheet.getActivity()
        if (activity2 == null || activity2.isFinishing()) return
        // Unlike action 0, this path requests focus only once, inside the field check.
        val reqActivity2 = sheet.requireActivity()
        val editPhoneNo2 = sheet.binding!!.editPhoneNo
        if (editPhoneNo2 != null) {
            sheet.binding!!.editPhoneNo.requestFocus()
            val systemService2 = reqActivity2.getSystemService("input_method") as InputMethodManager
            systemService2.showSoftInput(sheet.binding!!.editPhoneNo, 0)
        }
    }
}

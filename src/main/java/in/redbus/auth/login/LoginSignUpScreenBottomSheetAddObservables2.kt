/*
 * Replaces the phone number field's input filters with the given array, dropping any filters set
 * earlier.
 */
package `in`.redbus.auth.login

import android.text.InputFilter

class LoginSignUpScreenBottomSheetAddObservables2(private val sheet: LoginSignUpScreenBottomSheet) :
    (Array<InputFilter?>) -> Unit {
    override fun invoke(filters: Array<InputFilter?>) {
        sheet.binding!!.editPhoneNo.filters = filters
    }
}

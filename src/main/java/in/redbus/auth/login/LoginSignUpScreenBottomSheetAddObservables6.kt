/*
 * Shows a network error type as a snack message, using its message or its default resolved against
 * the sheet's activity.
 */
package `in`.redbus.auth.login

import `in`.redbus.android.error.NetworkErrorType

class LoginSignUpScreenBottomSheetAddObservables6(private val sheet: LoginSignUpScreenBottomSheet) :
    (NetworkErrorType) -> Unit {
    override fun invoke(it: NetworkErrorType) {
        sheet.showSnackMessage(it.getErrorMessageOrDeafult(sheet.activity))
    }
}

/*
 * Shows a network error as a snack message, using its message or its default resolved against the
 * sheet's activity.
 */
package `in`.redbus.auth.login

import `in`.redbus.android.error.NetworkError

class LoginSignUpScreenBottomSheetAddObservables13(private val sheet: LoginSignUpScreenBottomSheet) :
    (NetworkError) -> Unit {
    override fun invoke(error: NetworkError) {
        sheet.showSnackMessage(error.getErrorMessageOrDeafult(sheet.activity))
    }
}

/*
 * Shows a network error as a snackbar, using the error's own message or its default text for the
 * fragment's activity.
 */
package `in`.redbus.auth.login

import `in`.redbus.android.error.NetworkErrorType

internal class ContextualSignUpLoginFragmentAddObservables7(val fragment: ContextualSignUpLoginFragment) :
    Function1<NetworkErrorType, Unit> {
    override fun invoke(error: NetworkErrorType) {
        fragment.showSnackMessage(error.getErrorMessageOrDeafult(fragment.activity))
    }
}

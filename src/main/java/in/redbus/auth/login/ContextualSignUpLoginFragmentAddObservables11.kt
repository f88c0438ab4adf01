/*
 * Shows a non-cancelable progress dialog for true and dismisses it for false; an uninitialized
 * progressDialog is treated as absent, so nothing happens.
 */
package `in`.redbus.auth.login

import `in`.redbus.android.hotel.fragment.ProgressDialogFragment

internal class ContextualSignUpLoginFragmentAddObservables11(
    private val fragment: ContextualSignUpLoginFragment,
) : Function1<Boolean, Unit> {
    override fun invoke(boolean: Boolean) {
        // The progress dialog may not have been initialized yet
        val progressDialog = try {
            fragment.progressDialog
        } catch (e: UninitializedPropertyAccessException) {
            null
        }
        if (boolean) {
            if (progressDialog != null) {
                progressDialog.isCancelable = false
            }
            // The isAdded checks stop a repeated true from showing the dialog twice and a false
            // from dismissing a dialog that is not shown.
            if (progressDialog != null && !progressDialog.isAdded) {
                progressDialog.show(fragment.childFragmentManager, ProgressDialogFragment::class.java.getName())
            }
        } else {
            if (progressDialog != null && progressDialog.isAdded) {
                progressDialog.dismiss()
            }
        }
    }
}

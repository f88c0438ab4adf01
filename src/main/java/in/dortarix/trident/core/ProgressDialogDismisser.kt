/*
 * Dismisses the given progress dialog when the loader customization enables it. It does nothing
 * when that flag is off or the dialog is null.
 */
package `in`.dortarix.trident.core

import android.app.ProgressDialog
import `in`.dortarix.trident.customization.UiCustomization

class ProgressDialogDismisser(
    private val uiCustomization: UiCustomization,
    private val progressDialog: ProgressDialog?
) : () -> Unit {
    override fun invoke() {
        if (uiCustomization.loaderCustomization.useProgressDialog) {
            progressDialog?.dismiss()
        }
    }
}

/*
 * Builds and shows a dialog from the held builder on each call.
 */
package `in`.redbus.android.payment.paymentv3.ui.activity

import androidx.appcompat.app.AlertDialog

internal class TimeOutDialogShower(private val dialog: AlertDialog.Builder) {
    suspend fun show() {
        dialog.show()
    }
}

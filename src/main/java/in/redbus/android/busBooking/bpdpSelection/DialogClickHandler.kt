/*
 * Routes a click on a dialog button by integer code: 0 dismisses the dialog, 1 passes the dialog
 * and clicked view to the offer success handler, and any other value passes them to the failure
 * handler.
 */
package `in`.redbus.android.busBooking.bpdpSelection

import android.view.View
import androidx.appcompat.app.AlertDialog
import `in`.redbus.android.payment.paymentv3.ui.dialog.OfferResultDialogProvider

/*
  Click listener for dialog buttons; [actionType] selects what a click on
  [dialog] does.
*/
class DialogClickHandler(
    val dialog: AlertDialog,
    val actionType: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (actionType) {
            0 -> {
                dialog.dismiss()
            }

            1 -> {
                OfferResultDialogProvider.onSuccessDialogClick(dialog, v)
            }

            else -> {
                OfferResultDialogProvider.onFailureDialogClick(dialog, v)
            }
        }
    }

}

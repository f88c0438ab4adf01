/*
 * Shows the UPI progress bottom sheet, built from the token, UPI id, order id and onward item
 * uuid, on the activity's fragment manager.
 */
package `in`.redbus.android.payment.paymentv3.ui.activity

import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.UpiProgressBottomSheetDialog

internal fun PaymentV3Activity.showUpiProgressDialog(
    token: String, upiId: String,
    orderId: String, onwardItemUuid: String
) {
    UpiProgressBottomSheetDialog.getInstance(token, upiId, orderId, onwardItemUuid)
        .show(supportFragmentManager, "javaClass")
}

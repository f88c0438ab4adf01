/*
 * Dismisses the given CustInfoCancelRescheduleBottomSheet when the view it is attached to is
 * clicked.
 */
package `in`.redbus.android.busBooking.custInfo.ui.theme

import android.view.View

class SheetDismissClickListener(
    private val fragment: CustInfoCancelRescheduleBottomSheet,
    private val screenType: Int
) : View.OnClickListener {
    /**
     * Both branches call dismiss, so every screenType value behaves the same.
     */
    override fun onClick(view: View?) {
        when (screenType) {
            0 -> {
                fragment.dismiss()
            }

            else -> {
                fragment.dismiss()
            }
        }
    }
}

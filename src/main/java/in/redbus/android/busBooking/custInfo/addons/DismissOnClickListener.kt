package `in`.redbus.android.busBooking.custInfo.addons

import android.view.View

// action 0 is the close icon, any other value the bottom button; both dismiss the sheet
class DismissOnClickListener(val sheet: GenericBottomSheet, val action: Int): View.OnClickListener {
    override fun onClick(v: View?) {
        // Both branches dismiss, so action never changes what a click does.
        when (action) {
            0 -> sheet.dismiss()
            else -> sheet.dismiss()
        }
    }
}

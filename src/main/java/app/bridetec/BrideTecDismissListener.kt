/*
 * Click listener that dismisses the given LimousineErrorBottomsheet on a click, with every kind
 * value taking the same dismiss path.
 */
package app.bridetec

import android.view.View
import `in`.redbus.android.busBooking.seatlayout.limousine.LimousineErrorBottomsheet

class BrideTecDismissListener(val sheet: LimousineErrorBottomsheet, val kind: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> sheet.dismiss()
            else -> sheet.dismiss()
        }
    }
}

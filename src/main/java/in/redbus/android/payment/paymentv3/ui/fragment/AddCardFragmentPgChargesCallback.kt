/*
 * Bottom sheet callback whose slide and state-change handlers do nothing, so attaching it adds no
 * behaviour.
 */
package `in`.redbus.android.payment.paymentv3.ui.fragment

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior

class AddCardFragmentPgChargesCallback : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {}
    override fun onStateChanged(bottomSheet: View, newState: Int) {}
}

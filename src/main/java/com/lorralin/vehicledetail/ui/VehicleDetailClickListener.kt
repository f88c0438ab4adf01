/*
 * Handles clicks on the vehicle detail screen with a fixed action code given at construction. Code
 * 0 collapses the fragment's bottom sheet, 1 expands it, and any other value dispatches
 * NavigateToLoginAction.
 */
package com.lorralin.vehicledetail.ui

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lorralin.vehicledetail.entities.actions.VehicleDetailScreenAction

class VehicleDetailClickListener constructor(
    private val fragment: VehicleDetailFragment,
    private val actionType: Int
) : View.OnClickListener {
    /**
     * The clicked view is ignored; only actionType decides the result.
     */
    override fun onClick(p0: View?) {
        when (actionType) {
            0 -> fragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_COLLAPSED
            1 -> {
                fragment.bottomSheetBehavior.state = BottomSheetBehavior.STATE_EXPANDED
            }
            else -> {
                // This also covers negative values and any code above 1.
                fragment.dispatch(VehicleDetailScreenAction.NavigateToLoginAction)
            }
        }
    }
}

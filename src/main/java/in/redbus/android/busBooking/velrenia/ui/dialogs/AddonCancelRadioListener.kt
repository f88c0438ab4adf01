/*
 * Routes check changes from a radio group to one of two bottom sheets, picked by kind when the
 * listener is built. For the addon cancellation sheet it shows or hides the addon list itself. For
 * the offer error sheet it forwards the group and checked id to that sheet's companion
 * onRadioSelected, which handles the selection.
 */
package `in`.redbus.android.busBooking.velrenia.ui.dialogs

import android.widget.RadioGroup
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseBottomSheetDialogFragmentVB
import `in`.redbus.android.kotlinExtensionFunctions.invisible
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.payment.paymentv3.ui.bottomsheet.PgSpecificOfferErrorBottomSheet

/**
 * kind decides the cast. 0 requires a VelreNiaAddonCancellationBottomSheetDialog and any other
 * value a PgSpecificOfferErrorBottomSheet. Any mismatch throws ClassCastException.
 */
class AddonCancelRadioListener(
    private val fragment: BaseBottomSheetDialogFragmentVB<*>, private val kind: Int
) : RadioGroup.OnCheckedChangeListener {
    override fun onCheckedChanged(group: RadioGroup?, checkedId: Int) {
        when (kind) {
            // 0: addon cancellation sheet, otherwise the PG offer error sheet
            0 -> {
                val dialog = fragment as VelreNiaAddonCancellationBottomSheetDialog
                // Option 0 hides the addon list and option 1 shows it. Any other id, including -1
                // when the group is cleared, leaves visibility unchanged.
                when (checkedId) {
                    R.id.radio_group_cancel_0 -> {
                        dialog.binding.scrollViewAddonCancellation.invisible()
                    }
                    R.id.radio_group_cancel_1 -> {
                        dialog.binding.scrollViewAddonCancellation.visible()
                    }
                }

            }
            else -> {
                // The group is forwarded as received, so it may be null.
                PgSpecificOfferErrorBottomSheet.onRadioSelected(
                    fragment as PgSpecificOfferErrorBottomSheet,
                    group,
                    checkedId
                )
            }
        }
    }
}

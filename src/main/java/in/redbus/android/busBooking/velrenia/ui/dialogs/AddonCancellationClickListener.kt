/*
 * Handles clicks on the addon cancellation sheet's buttons. An actionType of 0 only dismisses the
 * sheet. Any other value reads the sheet's radio group and its checkedStates map to decide what to
 * dispatch. Option 0 requests the full cancellation screen. Option 1 requests the addon
 * cancellation screen with the checked addon names, but only when at least one is checked. The
 * sheet is dismissed only after a dispatch, so failed validation keeps it open.
 */
package `in`.redbus.android.busBooking.velrenia.ui.dialogs

import android.view.View
import android.widget.Toast
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction

class AddonCancellationClickListener(
    private val dialog: VelreNiaAddonCancellationBottomSheetDialog, private val actionType: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (actionType) {
            // 0 closes the sheet, any other value confirms the selected cancel type
            0 -> {
                dialog.dismiss()
            }

            else -> {
                // With no radio checked (id -1) or an unrecognised id, the click does nothing.
                when (dialog.binding.radioGroupCancelType.checkedRadioButtonId) {
                    R.id.radio_group_cancel_0 -> {
                        dialog.dispatchAction(
                            VelreNiaAction.OpenCancellationScreenAction(
                                false
                            )
                        )
                        dialog.dismiss()
                    }

                    R.id.radio_group_cancel_1 -> {
                        // checkedStates keeps entries that were later unchecked, so the values are
                        // tested rather than the size. For example, {"A"=true, "B"=false}
                        // dispatches ["A"].
                        if (dialog.checkedStates.values.any { it }) {
                            dialog.dispatchAction(
                                VelreNiaAction.AddonAction.OpenAddonsCancellationScreenAction(
                                    dialog.checkedStates.filterValues { it }.keys.toList()
                                )
                            )
                            dialog.dismiss()
                        } else {
                            Toast.makeText(
                                dialog.requireContext(),
                                dialog.resources.getQuantityString(
                                    R.plurals.please_select_addon, dialog.checkedStates.size
                                ),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }
        }
    }
}

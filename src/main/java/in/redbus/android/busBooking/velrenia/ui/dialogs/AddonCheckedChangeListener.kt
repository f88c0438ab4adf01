/*
 * Reacts to addon checkbox toggles for two owners, picked by kind. For the cancellation sheet it
 * records the checkbox name's new state in the sheet's checkedStates map, which
 * AddonCancellationClickListener reads on confirm. For the customer info screen it sets the
 * addon's unit count and asks the view to reprice.
 */
package `in`.redbus.android.busBooking.velrenia.ui.dialogs

import android.widget.CompoundButton
import com.lorralin.core.entities.common.custinfo.AddOnsData
import `in`.redbus.android.busBooking.custInfo.CustInfoView
import `in`.redbus.android.data.objects.BookingDataStore

class AddonCheckedChangeListener(
    private val kind: Int,
    private val owner: Any,
    private val item: Any
) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(button: CompoundButton?, isChecked: Boolean) {
        when (kind) {
            // 0: addon cancellation sheet, otherwise the customer info screen
            0 -> {
                val dialog = owner as VelreNiaAddonCancellationBottomSheetDialog
                val checkBoxName = item as String
                dialog.checkedStates.put(checkBoxName, isChecked)
            }
            else -> {
                val custInfoView = owner as CustInfoView
                val selectedAddonModel = item  as AddOnsData
                val checkBoxName: String = CustInfoView.NAME

                // Checking adds one unit per selected seat in BookingDataStore, so 3 seats give
                // unitAdded 3. Unchecking resets it to 0. updatePrice receives the changed model
                // either way.
                if (isChecked) {
                    selectedAddonModel.unitAdded=BookingDataStore.getInstance().selectedSeats.size

                } else {
                    selectedAddonModel.unitAdded=0

                }
                custInfoView.updatePrice(selectedAddonModel)
            }
        }
    }
}

/*
 * Reacts to taps inside an add-on details view, choosing the behaviour from an action code fixed
 * at construction. Back and continue hide the view. Add and any unknown code refresh the unit
 * display, and the unknown code also hides the add button. Quantity update steps the add-on's unit
 * count down, recolours the minus and plus icons, rewrites the count and total fare text, and
 * sends the new price to the details callback.
 */
package `in`.redbus.android.busBooking.custInfo

import android.graphics.PorterDuff
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import `in`.redbus.android.R
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.visible

class AdditionalServicesClickListener(
    val detailsView: AdditionalServicesDetailView,
    val actionType: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (actionType) {
            ACTION_DETAILS_BACK -> {
                // Back and continue both only hide the details view.
                detailsView.setVisibility(View.GONE)
            }
            ACTION_DETAILS_CONTINUE -> {
                detailsView.setVisibility(View.GONE)
            }
            ACTION_QUANTITY_UPDATE -> {
                val addon = detailsView.addon
                val maxUnit = addon.maxUnit
                val minUnit = addon.minUnit
                
                // The count only steps down from minUnit or above, and at exactly minUnit it drops
                // to 0 instead of going below the minimum: with minUnit 2, a count of 2 becomes 0
                // and 3 becomes 2. A count already under minUnit is left unchanged.
                if (addon.unitAdded >= minUnit) {
                    if (addon.unitAdded == minUnit) {
                        addon.unitAdded = 0
                    } else {
                        addon.unitAdded--
                    }
                }
                
                // The minus icon takes the disabled colour once the count is below minUnit, which
                // includes 0 after a drop from the minimum.
                val colorEnabled = if (addon.unitAdded < minUnit) 
                    ContextCompat.getColor(detailsView.context, R.color.addon_disabled)
                else 
                    ContextCompat.getColor(detailsView.context, R.color.addon_enabled)
                    
                detailsView.findViewById<ImageView>(R.id.addon_minus_0).setColorFilter(colorEnabled, PorterDuff.Mode.SRC_IN)
                
                // The plus icon takes the disabled colour only when the count equals maxUnit.
                val colorDisabled = if (addon.unitAdded == maxUnit)
                    ContextCompat.getColor(detailsView.context, R.color.addon_disabled)
                else 
                    ContextCompat.getColor(detailsView.context, R.color.addon_enabled)
                    
                detailsView.findViewById<ImageView>(R.id.addon_plus_0).setColorFilter(colorDisabled, PorterDuff.Mode.SRC_IN)
                
                detailsView.findViewById<TextView>(R.id.addon_unit_0).setText(addon.unitAdded.toString() + "")
                
                // The total is price times units, so a price of 150 with 2 units gives the text
                // "300.0".
                detailsView.totalFare = (addon.displayPrice * addon.unitAdded.toFloat()).toString()
                detailsView.selectedAddon = addon
                
                // At zero units the add buttons come back in place of the counter.
                if (addon.unitAdded == 0) {
                    detailsView.findViewById<View>(R.id.add_button_0).visible()
                    detailsView.findViewById<View>(R.id.add_service).visible()
                    // At zero units the counter controls become INVISIBLE, not GONE, so they
                    // keep their layout space.
                    detailsView.findViewById<View>(R.id.addon_unit_0).setVisibility(View.INVISIBLE)
                    detailsView.findViewById<View>(R.id.addon_plus_0).setVisibility(View.INVISIBLE)
                    detailsView.findViewById<View>(R.id.addon_minus_0).setVisibility(View.INVISIBLE)
                }
                
                // With no details callback set, the price update is skipped.
                detailsView.detailsCallback?.updatePrice(addon, false)
            }
            ACTION_ADD_QUANTITY -> {
                detailsView.updateUnitDisplay()
            }
            else -> {
                // This branch runs for any code outside 0 to 3.
                detailsView.findViewById<View>(R.id.add_button_0).gone()
                detailsView.updateUnitDisplay()
            }
        }
    }

    companion object {
        const val ACTION_ADD_QUANTITY: Int = 3
        const val ACTION_QUANTITY_UPDATE: Int = 2
        const val ACTION_DETAILS_BACK: Int = 0
        const val ACTION_DETAILS_CONTINUE: Int = 1
    }
}

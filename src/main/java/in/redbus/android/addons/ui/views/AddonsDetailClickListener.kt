/*
 * Handles taps inside the add-on detail dialog, with each listener bound to one action code. Add
 * and remove taps change the unit count held in the dialog's addonData, dispatch a matching pair
 * of actions keyed by the add-on's uuid and update the total fare. They then re-tint the minus and
 * plus buttons and refresh the unit text from the new count. Close codes dismiss the dialog, and
 * any other code replays a click on the plus view.
 */
package `in`.redbus.android.addons.ui.views

import android.graphics.PorterDuff
import android.view.View

import androidx.core.content.ContextCompat

import `in`.redbus.android.R
import `in`.redbus.android.addons.entities.AddonScreenAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction

// actionId: 0 and 3 close the dialog, 1 removes a unit, 2 adds a unit, anything else forwards to the plus button
class AddonsDetailClickListener(private val dialog: AddonsDetailDialog, private val actionId: Int) :
    View.OnClickListener {
    override fun onClick(v: View) {
        when (actionId) {
            0->{
                dialog?.dismiss()
            }
            1->{

                dialog?.addonData?.also{ addOnToUpdate->
                    val maxUnit = addOnToUpdate.maxUnit
                    val minUnit = addOnToUpdate.minUnit
                    // Removal runs only when the count is at or above minUnit, and at exactly
                    // minUnit the count drops straight to 0, so with minUnit 2 a count of 3 goes 3
                    // → 2 → 0.
                    if(addOnToUpdate.unitAdded>=minUnit){
                        addOnToUpdate.unitAdded = if (addOnToUpdate.unitAdded == minUnit) 0 else addOnToUpdate.unitAdded - 1
                        dialog.apply {
                            // Each accepted removal sends both remove actions with the same uuid,
                            // whether the count fell by one or fell to 0.
                            dispatchAction?.invoke(VelreNiaAction.AddonAction.UpdatePostFunnelAddonAction.RemovePostFunnelAddonAction(addOnToUpdate.uuid))
                            dispatchAction?.invoke(AddonScreenAction.RemoveAddonItemAction(addOnToUpdate.uuid))
                            // The fare shown is the price times the new count, so a price of 50 at
                            // 2 units gives 100.
                            setTotalFare((addOnToUpdate.displayPrice *  addOnToUpdate.unitAdded).toString())
                        }
                    }

                    // This refresh runs even when the guard above skipped the change, so the
                    // buttons and text are resynced with the current count.
                    dialog.apply {
                        // Minus is tinted disabled while the count is below minUnit, which
                        // includes 0 whenever minUnit is above 0.
                        var colString = if (addOnToUpdate.unitAdded < minUnit) R.color.addon_disabled else R.color.addon_enabled
                        val col = ContextCompat.getColor(
                            addonDetailBinding.addonsDetailsStickyViewAdded.addonMinus0.context,
                            colString
                        )
                        // Plus is tinted disabled only when the count equals maxUnit exactly.
                        colString =
                            if (addOnToUpdate.unitAdded == maxUnit) R.color.addon_disabled else R.color.addon_enabled
                        val plus = ContextCompat.getColor(
                            addonDetailBinding.addonsDetailsStickyViewAdded.addonUnit0.context,
                            colString
                        )
                        (addonDetailBinding?.addonsDetailsStickyViewAdded?.addonMinus0?.setColorFilter(col, PorterDuff.Mode.SRC_IN))
                        (addonDetailBinding?.addonsDetailsStickyViewAdded?.addonPlus0?.setColorFilter(
                            plus,
                            PorterDuff.Mode.SRC_IN
                        ))
                        addonDetailBinding?.addonsDetailsStickyViewAdded?.addonUnit0?.text =
                            addOnToUpdate.unitAdded.toString()
                        // At 0 units the counter is swapped back for the add button.
                        if (addOnToUpdate.unitAdded == 0) {
                            showAddButton()
                        } else {
                            showAddonCounter()
                        }

                    }

                }


            }
            2 ->{
                dialog?.addonData?.also { addOnToUpdate->
                    val maxUnit = addOnToUpdate.maxUnit
                    val minUnit = addOnToUpdate.minUnit
                    // Adding stops once the count reaches maxUnit, and a blocked press still
                    // refreshes the tints and text below.
                    if(addOnToUpdate.unitAdded<maxUnit){
                        // From 0 the count jumps to minUnit (at least 1), so with minUnit 2 it
                        // goes 0 → 2 → 3, and it never passes maxUnit.
                        addOnToUpdate.unitAdded = if (addOnToUpdate.unitAdded == 0) maxOf(minUnit, 1) else addOnToUpdate.unitAdded + 1
                        dialog?.apply {
                            dispatchAction?.invoke(VelreNiaAction.AddonAction.UpdatePostFunnelAddonAction.AddPostFunnelAddonAction(addOnToUpdate.uuid))
                            dispatchAction?.invoke(AddonScreenAction.AddAddonItemAction(addOnToUpdate.uuid))
                            setTotalFare((addOnToUpdate.displayPrice * addOnToUpdate.unitAdded).toString())
                        }
                    }

                    // Same tint rules as the removal path; after a jump from 0 the count is
                    // max(minUnit, 1), so minus turns enabled.
                    var colString = if (addOnToUpdate.unitAdded < minUnit) R.color.addon_disabled else R.color.addon_enabled
                    val col= ContextCompat.getColor(dialog.addonDetailBinding.addonsDetailsStickyViewAdded.addonPlus0.context, colString)
                    colString = if (addOnToUpdate.unitAdded == maxUnit) R.color.addon_disabled else R.color.addon_enabled
                    val plus= ContextCompat.getColor(dialog.addonDetailBinding.addonsDetailsStickyViewAdded.addonPlus0.context, colString)
                    (dialog.addonDetailBinding?.addonsDetailsStickyViewAdded?.addonMinus0?.setColorFilter(col, PorterDuff.Mode.SRC_IN))
                    (dialog.addonDetailBinding?.addonsDetailsStickyViewAdded?.addonPlus0?.setColorFilter(plus, PorterDuff.Mode.SRC_IN))
                    dialog.addonDetailBinding?.addonsDetailsStickyViewAdded?.addonUnit0?.text = addOnToUpdate.unitAdded.toString()
                    dialog.showAddonCounter()
                }
                }
            3->{
                dialog?.dismiss()
            }
            else ->{
                // Other codes reuse whatever click listener is set on the plus view instead of
                // changing the count here.
                dialog.addonDetailBinding.addonsDetailsStickyViewAdded.addonPlus0.performClick()
            }
        }
    }
}

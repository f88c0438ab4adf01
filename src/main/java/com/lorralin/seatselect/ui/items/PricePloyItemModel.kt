/*
 * Renders one price option as a chip. The chip shows the primary price, a struck-through secondary
 * price when one exists, and a seat count when one exists. Its colours follow the selected flag. A
 * click dispatches a selection action carrying the state id, and unbind clears that listener.
 */
package com.lorralin.seatselect.ui.items

import android.graphics.Paint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.lorralin.seatselect.databinding.ItemPricePloyBinding
import com.lorralin.seatselect.entities.actions.SeatSelectScreenAction
import com.lorralin.seatselect.entities.states.SeatSelectScreenState
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseViewBindingItemModel
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.invisible
import `in`.redbus.android.kotlinExtensionFunctions.toPx
import `in`.redbus.android.kotlinExtensionFunctions.visible
import `in`.redbus.android.util.AccessibilityHelper
import `in`.redbus.android.util.Utils

/**
 * Instances come only from create, which inflates the binding against the parent without attaching
 * it.
 */
class PricePloyItemModel private constructor(
    binding: ItemPricePloyBinding
) : BaseViewBindingItemModel<ItemPricePloyBinding, SeatSelectScreenState.PricePloyItemState>(binding) {
    companion object {
        fun create(parent: ViewGroup): PricePloyItemModel {
            val binding =
                ItemPricePloyBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PricePloyItemModel(binding = binding)
        }
    }

    override fun bind() {
        binding.apply {
            chipPricePloy.text = state.primaryPrice
            chipPricePloy.contentDescription = state.primaryPrice
            // A null secondaryPrice hides the struck-through text with gone, so it takes no space.
            if (state.secondaryPrice != null) {
                // This is an assignment, not a bitwise or, so strike-through becomes the only
                // paint flag on this text.
                textDiscountPricePloy.paintFlags = Paint.STRIKE_THRU_TEXT_FLAG
                textDiscountPricePloy.text = state.secondaryPrice
                textDiscountPricePloy.contentDescription = state.secondaryPrice
                textDiscountPricePloy.visible()
            } else {
                textDiscountPricePloy.gone()
            }

            // Selected chips get a filled primary background with white text and no stroke.
            // Unselected chips get a white background, grey text and a 1-unit stroke converted by
            // toPx.
            if (state.selected) {
                chipPricePloy.apply {
                    setTextColor(ContextCompat.getColor(context, R.color.white))
                    setChipBackgroundColorResource(R.color.primaryColor)
                    chipStrokeWidth = 0f
                }
            } else {
                chipPricePloy.apply {
                    setTextColor(ContextCompat.getColor(context, R.color.charcoal_grey))
                    setChipBackgroundColorResource(R.color.white)
                    chipStrokeWidth = 1f.toPx()
                }
            }

            if (state.count != null) {
                imageSeatPricePloy.visible()
                textSeatCountPricePloy.visible()
                textSeatCountPricePloy.text = state.count
                textSeatCountPricePloy.contentDescription = state.count
            } else {
                // invisible rather than gone keeps the seat icon's and count's space, so chips
                // with and without a count keep their layout.
                imageSeatPricePloy.invisible()
                textSeatCountPricePloy.invisible()
            }

            chipPricePloy.setOnClickListener {
                // state.id must hold a Float here, because the as cast throws ClassCastException
                // for any other type.
                dispatchAction?.invoke(SeatSelectScreenAction.SelectPricePloyItemAction(state.id as Float))
            }
            // Keep the chip at least 48dp for touch exploration
            if (AccessibilityHelper.isTouchExplorationEnabled) {
                // dp2px returns a Float, truncated by toInt to whole pixels for both the minimum
                // height and width.
                chipPricePloy.minHeight = Utils.dp2px(48f).toInt()
                chipPricePloy.minWidth = Utils.dp2px(48f).toInt()
            }
        }
    }

    override fun unbind() {
        binding.apply {
            // Clearing the listener stops a recycled view from dispatching an action for its old
            // state.
            chipPricePloy.setOnClickListener(null)
        }
    }
}

/*
 * Displays one selected seat as its id and fare text, read from the state that the adapter assigns
 * before bind. Nothing is registered during bind, so unbind has nothing to undo.
 */
package com.lorralin.seatselect.ui.items

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorralin.seatselect.databinding.ItemSelectedSeatBinding
import com.lorralin.seatselect.entities.states.SeatSelectScreenState
import `in`.redbus.android.base.BaseViewBindingItemModel

class SelectedSeatItemModel private constructor(
    binding: ItemSelectedSeatBinding
) : BaseViewBindingItemModel<ItemSelectedSeatBinding, SeatSelectScreenState.FooterState.SelectedItem>(binding) {

    companion object {
        fun create(parent: ViewGroup): SelectedSeatItemModel {
            val binding =
                ItemSelectedSeatBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return SelectedSeatItemModel(binding)
        }
    }

    override fun bind() {
        binding.apply {
            // toString turns any id type into the displayed text.
            textSeatId.text = state.id.toString()
            // amount is shown exactly as given, so any currency formatting must already be in it.
            textSeatFare.text = state.amount
        }
    }

    override fun unbind() {
        // Nothing to release
    }
}

/*
 * Shows a two-line message row: create inflates the layout without attaching it to the parent, and
 * bind writes the current state's title and caption into its two text views.
 */
package com.lorralin.locationpicker.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorralin.locationpicker.databinding.ItemLocationNoResultBinding
import com.lorralin.locationpicker.entities.LocationPickerState
import `in`.redbus.android.base.BaseViewBindingItemModel

class LocationNoResultsItemModel private constructor(binding: ItemLocationNoResultBinding) :
    BaseViewBindingItemModel<ItemLocationNoResultBinding, LocationPickerState.LocationItemState.LocationNoResultsItemState>(binding) {

    companion object {
        fun create(parent: ViewGroup): LocationNoResultsItemModel {
            val binding = ItemLocationNoResultBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return LocationNoResultsItemModel(binding)
        }
    }

    /**
     * Runs on every rebind and overwrites both texts, so earlier content never lingers.
     */
    override fun bind() {
        binding.textTitle.setText(state.title)
        binding.textCaption.setText(state.caption)
    }

    /**
     * bind holds nothing, so unbind is empty.
     */
    override fun unbind() {
    }

}

/*
 * Shows a header row with an image and a title: create inflates the layout without attaching it,
 * and bind copies the current state's image resource and title onto the two views.
 */
package com.lorralin.locationpicker.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import com.lorralin.locationpicker.databinding.ItemLocationHeaderBinding
import com.lorralin.locationpicker.entities.LocationPickerState
import `in`.redbus.android.base.BaseViewBindingItemModel

class LocationHeaderItemModel private constructor(binding: ItemLocationHeaderBinding) :
    BaseViewBindingItemModel<ItemLocationHeaderBinding, LocationPickerState.LocationItemState.LocationHeaderItemState>(binding) {

    companion object {
        fun create(parent: ViewGroup): LocationHeaderItemModel {
            val binding = ItemLocationHeaderBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return LocationHeaderItemModel(binding)
        }
    }

    override fun bind() {
        binding.imageHeader.setImageResource(state.image)
        binding.textTitle.setText(state.title)
    }

    /**
     * bind registers no listeners or resources, so unbind has nothing to undo.
     */
    override fun unbind() {
    }

}

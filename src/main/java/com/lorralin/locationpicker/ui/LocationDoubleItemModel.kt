/*
 * Renders one list row as a Compose view inside a view-binding holder: a main location entry, then
 * any sub-entries, each preceded by an indented divider, and finally a full-width divider. create
 * inflates the layout without attaching it, init chooses when the composition is disposed, and
 * bind builds the content from the current state. Every entry receives the same dispatchAction, so
 * all entries in the row report through one callback.
 */
package com.lorralin.locationpicker.ui

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Divider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import com.lorralin.locationpicker.databinding.ItemLocationComposeBinding
import com.lorralin.locationpicker.entities.LocationPickerState
import com.lorralin.locationpicker.ui.theme.LocationPickerTheme
import `in`.redbus.android.base.BaseViewBindingItemModel
import `in`.redbus.android.R

class LocationDoubleItemModel private constructor(binding: ItemLocationComposeBinding) :
    BaseViewBindingItemModel<ItemLocationComposeBinding, LocationPickerState.LocationItemState.LocationDoubleItemState>(binding) {

    companion object {
        /**
         * The parent only supplies layout parameters; the view is left unattached so the caller
         * adds it.
         */
        fun create(parent: ViewGroup): LocationDoubleItemModel {
            val binding = ItemLocationComposeBinding
                .inflate(LayoutInflater.from(parent.context), parent, false)
            return LocationDoubleItemModel(binding)
        }
    }

    init {
        // Disposes the composition when the view tree's lifecycle owner is destroyed rather than
        // on detach, so a row that is detached and reattached keeps its composition.
        binding.composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
    }

    override fun bind() {
        // Each bind replaces the whole composition with one built from the current state, so
        // rebinding to new state redraws the row.
        binding.composeView.setContent {
            LocationPickerTheme {
                Column(
                    modifier = Modifier.background(Color.White),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // Precondition: state.id must be a String, or this cast throws
                    // ClassCastException; the same holds for each sub-item id.
                    SingleLocationItem(
                        id = state.id as String,
                        title = state.title,
                        subtitle = state.subTitle,
                        footnote = state.caption,
                        dispatch = dispatchAction,
                    )
                    // A null subItems list shows only the main entry; with two sub-items the row
                    // shows three entries and two indented dividers.
                    state.subItems?.forEach {
                        Divider(
                            color = colorResource(R.color.pale_grey),
                            modifier = Modifier.padding(start = 24.dp)
                        )
                        SingleLocationItem(
                            id = it.id as String,
                            title = it.title,
                            subtitle = it.subTitle,
                            footnote = it.caption,
                            dispatch = dispatchAction,
                        )
                    }
                    // Closes the row with an unindented divider, after the last entry.
                    Divider(
                        color = colorResource(R.color.pale_grey)
                    )
                }
            }
        }
    }

    /**
     * Nothing to release here; the composition is disposed through the strategy set in init.
     */
    override fun unbind() {
    }

}

/*
 * Item model for a section header row that shows the text held in its state; it attaches no
 * listeners, so unbind has nothing to release.
 */
package com.lorralin.wallet.ui.transaction

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.compose.runtime.internal.StabilityInferred

import com.lorralin.wallet.databinding.ItemSectionHeaderBinding
import com.lorralin.wallet.entities.WalletScreenState

import `in`.redbus.android.base.BaseViewBindingItemModel

@StabilityInferred(parameters = 0)
internal class SectionHeaderItemModel private constructor(binding: ItemSectionHeaderBinding) :
    BaseViewBindingItemModel<ItemSectionHeaderBinding, WalletScreenState.TransactionScreenState.SectionHeaderItemState>(binding = binding) {

    override fun bind() {
        binding.textSectionHeader.setText(state.text)
    }

    override fun unbind() {}

    companion object {
        fun create(parent: ViewGroup): SectionHeaderItemModel {
            // Inflating with the parent but attachToRoot false gives the row the parent's layout
            // parameters while leaving the parent to add the view itself.
            return SectionHeaderItemModel(
                ItemSectionHeaderBinding.inflate(
                    LayoutInflater.from(parent.context), parent, false
                )
            )
        }
    }
}

/*
 * Renders one wallet transaction row from its item state, filling the icon, date, description,
 * optional meta text and amount fields of the inflated binding. Instances come only from create,
 * and the adapter sets state before it calls bind.
 */
package com.lorralin.wallet.ui.transaction

import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.lorralin.core.utils.L
import com.lorralin.wallet.databinding.ItemWalletTransactionBinding
import com.lorralin.wallet.entities.WalletScreenState
import `in`.redbus.android.base.BaseViewBindingItemModel
import `in`.redbus.android.kotlinExtensionFunctions.gone
import `in`.redbus.android.kotlinExtensionFunctions.loadUrl
import `in`.redbus.android.kotlinExtensionFunctions.visible

class WalletTransactionItemModel private constructor(
    binding: ItemWalletTransactionBinding
) : BaseViewBindingItemModel<ItemWalletTransactionBinding, WalletScreenState.TransactionScreenState.TransactionItemState>(binding) {

    companion object {
        /**
         * Inflates with attachToRoot false, because the RecyclerView attaches the row itself.
         */
        fun create(parent: ViewGroup): WalletTransactionItemModel {
            val binding = ItemWalletTransactionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return WalletTransactionItemModel(binding)
        }
    }

    override fun bind() {
        with(binding) {
            // image destructures into a color resource, a drawable resource id and a nullable URL.
            val (backgroundColor, icon, imageUrl) = state.image
            // These content descriptions serve automation, and getResourceEntryName throws for an
            // unknown id, so any failure is only logged and binding goes on.
            try {
                root.contentDescription = "transaction_${state.id}"
                imageWalletTransactionType.contentDescription =
                    imageWalletTransactionType.context.resources.getResourceEntryName(icon)
            }catch (exception : Exception){
                L.i("Error setting content description for automation")
                exception.printStackTrace()
            }


            // A new oval drawable on each bind fills the icon background with the state's color.
            imageWalletTransactionType.background = GradientDrawable().apply {
                shape = GradientDrawable.OVAL
                setColor(ContextCompat.getColor(imageWalletTransactionType.context, backgroundColor))
            }

            // A URL wins, and the local icon is used only when imageUrl is null.
            imageUrl?.let {
                imageWalletTransactionType.loadUrl(it)
            } ?: run {
                imageWalletTransactionType.setImageDrawable(
                    ContextCompat.getDrawable(imageWalletTransactionType.context, icon)
                )
            }

            textDate.text = state.date

            textTransactionDescription.text = state.description

            // transactionMeta pairs text with a color resource; when it is null the view is
            // hidden, so a recycled row drops its old meta.
            state.transactionMeta?.let {
                textTransactionMeta.text = it.first
                textTransactionMeta.setTextColor(ContextCompat.getColor(textTransactionMeta.context,it.second))
                textTransactionMeta.visible()
            } ?: run {
                textTransactionMeta.gone()
            }

            textTransactionAmount.text = state.amount

            textTransactionAmountMeta.text = state.amountMeta

        }
    }

    /**
     * Nothing to release, because the next bind overwrites every field.
     */
    override fun unbind() {
    }
}

/*
 * Collects promo screen message events and shows each handled one as a long toast: an
 * invalid-input message for search widget errors and a copied notice when a coupon is copied.
 */
package `in`.redbus.android.homeV2.components

import android.content.Context
import android.widget.Toast

import `in`.redbus.android.R
import `in`.redbus.android.homeV2.PromoViewModel

import kotlinx.coroutines.flow.FlowCollector

internal class PromoMessageCollector(
    private val context: Context
) : FlowCollector<PromoViewModel.MessageType> {
    override suspend fun emit(value: PromoViewModel.MessageType) {
        when (value) {
            PromoViewModel.MessageType.SEARCH_WIDGET_ERROR -> {
                Toast.makeText(context, context.getString(R.string.please_enter_a_valid_input), Toast.LENGTH_LONG).show()
            }

            PromoViewModel.MessageType.COUPON_COPIED -> {
                Toast.makeText(context, context.getString(R.string.coupon_code_copied), Toast.LENGTH_LONG).show()
            }

            else -> Unit
        }
    }
}

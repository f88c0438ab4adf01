/*
 * Collects PromoViewModel message events and turns two of them into toasts: a coupon-copied
 * confirmation and an invalid-search-input warning.
 */
package com.lorralin.feature.home.components

import android.content.Context
import com.belvalix.rubi.common.gems.bottomsheet.apprating.showToast
import com.lorralin.feature.home.PromoViewModel
import com.lorralin.feature.home.R
import kotlinx.coroutines.flow.FlowCollector

internal class PromoMessageCollector(private val context: Context) : FlowCollector<PromoViewModel.MessageType> {
    override suspend fun emit(value: PromoViewModel.MessageType) {
        // Any other MessageType value is consumed without showing anything, so a new value shows
        // nothing until it gets its own branch here.
        when (value) {
            PromoViewModel.MessageType.COUPON_COPIED -> showToast(context, R.string.coupon_code_copied, context, 1)
            PromoViewModel.MessageType.SEARCH_WIDGET_ERROR -> showToast(context, R.string.please_enter_a_valid_input, context, 1)
            else -> Unit
        }
    }
}

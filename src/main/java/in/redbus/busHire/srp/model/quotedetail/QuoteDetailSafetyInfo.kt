/*
 * Pairs a resource id with styled display text.
 */
package `in`.redbus.busHire.srp.model.quotedetail

import android.text.SpannableStringBuilder

data class QuoteDetailSafetyInfo(
    val resId: Int,
    val displayText: SpannableStringBuilder
)

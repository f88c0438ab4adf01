/*
 * Pairs each transaction filter's label resource with its type value; ALL carries none.
 */
package com.lorralin.profile.wallet.entities.states

import com.lorralin.feature.profile.R

enum class TransactionFilter(val text: Int, val value: String?) {
    ALL(R.string.all, null),
    ADDED(R.string.added_text, "CREDIT"),
    DEDUCTED(R.string.deducted_text, "DEBIT")
}

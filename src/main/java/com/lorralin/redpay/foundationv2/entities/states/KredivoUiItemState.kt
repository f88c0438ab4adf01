/*
 * Holds installment options with an optional minimum installment and plan id, a currency code and
 * error text, all defaulting to empty or null.
 */
package com.lorralin.redpay.foundationv2.entities.states

data class KredivoUiItemState(
    val options: List<Option> = listOf(),
    val minInstallment: String? = null,
    val currencyCode: String = "",
    val errorMessage: String = "",
    val planId: String? = null
) {
    /**
     * Interval and both amounts are kept as plain strings, with no parsing or formatting here.
     */
    data class Option(
        val interval: String,
        val installmentAmount: String,
        val totalAmount: String,
    )
}

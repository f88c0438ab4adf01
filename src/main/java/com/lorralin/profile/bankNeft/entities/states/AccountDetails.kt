/*
 * Immutable record of one bank account: holder, number, bank, type, logo and code.
 */
package com.lorralin.profile.bankNeft.entities.states

data class AccountDetails(
    val accountHolderName: String,
    val accountNumber: String,
    val bankName: String,
    val type: String,
    val logo: String,
    val bankCode: String
)

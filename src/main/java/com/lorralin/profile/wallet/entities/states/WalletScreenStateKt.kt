/*
 * Supplies the transaction filters in a fixed order: ALL, ADDED, DEDUCTED.
 */
@file:JvmName("WalletScreenStateKt")

package com.lorralin.profile.wallet.entities.states

import com.lorralin.profile.wallet.entities.states.TransactionFilter.ADDED
import com.lorralin.profile.wallet.entities.states.TransactionFilter.ALL
import com.lorralin.profile.wallet.entities.states.TransactionFilter.DEDUCTED

/**
 * Builds a new ArrayList on every call, so callers never share one list instance.
 */
fun getFiltersList() : List<TransactionFilter>{
    return arrayListOf<TransactionFilter>().apply {
        add(ALL)
        add(ADDED)
        add(DEDUCTED)
    }
}

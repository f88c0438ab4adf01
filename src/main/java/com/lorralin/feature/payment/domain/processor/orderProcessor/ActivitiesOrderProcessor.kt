/*
 * Treats the wallet as selected whenever a positive wallet amount was used, and otherwise defers
 * to the parent class's wallet-selection rule for the remaining flags.
 */
package com.lorralin.feature.payment.domain.processor.orderProcessor

import com.lorralin.core.base.ResourceRepository

class ActivitiesOrderProcessor(resourceRepository: ResourceRepository) :
    SGMYOrderProcessor(resourceRepository) {

    override fun isWalletSelected(
        walletAmountUsed: Double?,
        isWalletSelected: Boolean?,
        isWalletPreselected: Boolean?
    ): Boolean {
        return (walletAmountUsed ?: 0.0) > 0.0
                || super.isWalletSelected(walletAmountUsed, isWalletSelected, isWalletPreselected)
    }
}

/*
 * Holds every argument of a setDealPromoView call and replays that call whenever invoke runs,
 * passing along the composer given at that moment.
 */
package com.lorralin.feature.seatlayout.ui.components

import androidx.compose.runtime.Composer
import androidx.compose.runtime.updateChangedFlags

internal class DealPromoViewLambda(
    private val showDeal: Boolean,
    private val dealText: String,
    private val dealTextSize: Float,
    private val dealDiscount: Float?,
    private val isCompact: Boolean,
    private val isEnabled: Boolean,
    private val `$changed`: Int,
    private val `$default`: Int,
) : Function2<Composer?, Int, Unit> {
    override fun invoke(
        composer: Composer?,
        changed: Int,
    ) {
        setDealPromoView(
            showDeal = showDeal,
            dealText = dealText,
            dealTextSize = dealTextSize,
            dealDiscount = dealDiscount,
            isCompact = isCompact,
            isEnabled = isEnabled,
            `$composer` = composer,
            `$changed` = updateChangedFlags(`$changed` or 0b0001),
            `$default` = `$default`,
        )
    }
}

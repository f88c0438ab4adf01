/*
 * Adapts HomeViewModel's order-details bottom-sheet setup into a three-argument function,
 * forwarding the bus pass data, flag and optional string unchanged.
 */
package com.lorralin.feature.home.countryscreen.sgmy

import com.lorralin.core.entities.home.BusPassData
import com.lorralin.feature.home.HomeViewModel

internal class BusPassBottomSheetSetup(private val viewModel: HomeViewModel) :
    Function3<BusPassData, Boolean, String?, Unit> {
    override fun invoke(p1: BusPassData, p2: Boolean, p3: String?) {
        viewModel.getOrderDetailsAndSetUpBottomSheet(p1, p2, p3)
    }
}

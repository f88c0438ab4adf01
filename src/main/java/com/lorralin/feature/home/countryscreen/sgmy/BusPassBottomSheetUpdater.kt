/*
 * Wraps HomeViewModel's bus pass bottom-sheet update as a two-argument function, passing the flag
 * and nullable order details straight through.
 */
package com.lorralin.feature.home.countryscreen.sgmy

import com.lorralin.core.entities.orderdetails.OrderDetails
import com.lorralin.feature.home.HomeViewModel

internal class BusPassBottomSheetUpdater(private val viewModel: HomeViewModel) :
    Function2<Boolean, OrderDetails?, Unit> {
    override fun invoke(p1: Boolean, p2: OrderDetails?) {
        viewModel.updateBusPassBottomSheet(p1, p2)
    }
}

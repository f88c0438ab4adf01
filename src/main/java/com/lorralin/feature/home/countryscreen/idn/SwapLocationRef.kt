/*
 * Binds the no-argument HomeViewModel.swapLocation as a () -> Any? function object.
 */
package com.lorralin.feature.home.countryscreen.idn

import com.lorralin.feature.home.HomeViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class SwapLocationRef(model: HomeViewModel) : FunctionReferenceImpl(
    0,
    model,
    HomeViewModel::class.java,
    "swapLocation",
    "swapLocation()V",
    0
), () -> Any? {
    /**
     * Each call runs swapLocation once on the bound model.
     */
    override fun invoke(
    ) {
        (this.receiver as HomeViewModel).swapLocation()
    }
}

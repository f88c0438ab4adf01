/*
 * Binds HomeViewModel.resetOffers as a function object that takes a Verticals value.
 */
package com.lorralin.feature.home.countryscreen.idn

import com.lorralin.core.entities.home.Verticals
import com.lorralin.feature.home.HomeViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class HomeUIStateViewResetOffers(model: Any) : FunctionReferenceImpl(
    1,
    model,
    HomeViewModel::class.java,
    "resetOffers",
    "resetOffers(Lcom/lorralin/core/entities/home/Verticals;)V",
    0
), (Verticals) -> Any? {
    /**
     * Forwards the vertical to resetOffers on the bound model; the call returns Unit, so nothing
     * is handed back.
     */
    override fun invoke(
        p0: Verticals
    ) {
        (this.receiver as HomeViewModel).resetOffers(p0)
    }

}

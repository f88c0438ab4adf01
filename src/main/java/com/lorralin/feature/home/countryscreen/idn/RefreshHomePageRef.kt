/*
 * Binds HomeViewModel.isRefreshHomePage as a (Boolean) -> Any? function object.
 */
package com.lorralin.feature.home.countryscreen.idn

import com.lorralin.feature.home.HomeViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class RefreshHomePageRef(model: HomeViewModel) : FunctionReferenceImpl(
    1,
    model,
    HomeViewModel::class.java,
    "isRefreshHomePage",
    "isRefreshHomePage(Z)V",
    0
), (Boolean) -> Any? {
    /**
     * Forwards the flag to the bound model and returns Unit.
     */
    override fun invoke(
        p1: Boolean
    ) {
        (this.receiver as HomeViewModel).isRefreshHomePage(p1)
    }
}

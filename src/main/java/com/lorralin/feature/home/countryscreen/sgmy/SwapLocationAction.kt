/*
 * Exposes HomeViewModel's location swap as a no-argument function value for callers.
 */
package com.lorralin.feature.home.countryscreen.sgmy

import com.lorralin.feature.home.HomeViewModel

internal class SwapLocationAction(private val viewModel: HomeViewModel) : Function0<Unit> {
    override fun invoke() {
        viewModel.swapLocation()
    }
}

/*
 * No-argument function object that asks the view model to swap locations.
 */
package com.lorralin.feature.home.countryscreen.sgmy

import com.lorralin.feature.home.HomeViewModel

class SwapLocationRef(
    private val model: HomeViewModel
) : Function0<Unit> {
    override fun invoke() {
        model.swapLocation()
    }
}

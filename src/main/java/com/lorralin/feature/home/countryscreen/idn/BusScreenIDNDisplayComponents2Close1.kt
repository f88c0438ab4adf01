/*
 * Callable wrapper whose only effect is clearing the short-routes data held by the given view
 * model.
 */
package com.lorralin.feature.home.countryscreen.idn

import com.lorralin.feature.home.HomeViewModel

@Suppress("ComplexCondition")
private class BusScreenIDNDisplayComponents2Close1 internal constructor(
    private val model: HomeViewModel,
) {
    operator fun invoke()
    {
        model.clearShortRoutesData()
    }
}

/*
 * No-argument function object that calls the view model's validateReturnDateOfJourneyData on each
 * invocation.
 */
package com.lorralin.feature.home.countryscreen.sgmy

import com.lorralin.feature.home.HomeViewModel

class ValidateReturnDateRef(
    private val model: HomeViewModel
) : Function0<Unit> {
    override fun invoke() {
        model.validateReturnDateOfJourneyData()
    }
}

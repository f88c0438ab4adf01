/*
 * Binds the no-argument HomeViewModel.validateReturnDateOfJourneyData as a () -> Any? function
 * object.
 */
package com.lorralin.feature.home.countryscreen.idn

import com.lorralin.feature.home.HomeViewModel
import kotlin.jvm.internal.FunctionReferenceImpl

internal class ValidateReturnDateRef(model: HomeViewModel) : FunctionReferenceImpl(
    0,
    model,
    HomeViewModel::class.java,
    "validateReturnDateOfJourneyData",
    "validateReturnDateOfJourneyData()V",
    0
), () -> Any? {
    /**
     * Each call runs the return-date validation once on the bound model.
     */
    override fun invoke(
    ) {
        (this.receiver as HomeViewModel).validateReturnDateOfJourneyData()
    }

}

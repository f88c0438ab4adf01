/*
 * Callable of no arguments that runs validateReturnDateOfJourneyData on the held HomeViewModel and
 * returns nothing.
 */
package com.lorralin.feature.home

import kotlin.jvm.internal.FunctionReferenceImpl

internal class HomeViewModelPreferredRoutesOrPreviouslyBookedCardClick3(obj: Any?) : FunctionReferenceImpl(
    0, obj, HomeViewModel::class.java, "validateReturnDateOfJourneyData", "validateReturnDateOfJourneyData()V", 0
), Function0<Any?> {

    override fun invoke() {
        // Goes through invokeValidation, so calling either one makes the same single call.
        invokeValidation()
    }

    fun invokeValidation() {
        (this.receiver as HomeViewModel).validateReturnDateOfJourneyData()
    }
}

/*
 * Exposes the view model's return-date validation as a no-argument function for callbacks.
 */
package com.lorralin.feature.home

internal class ReturnDateValidatorFromSearchWidget4(private val viewModel: HomeViewModel) :
    () -> Unit {
    override fun invoke() {
       invokeValidate()
    }

    private fun invokeValidate() {
        viewModel.validateReturnDateOfJourneyData()
    }
}

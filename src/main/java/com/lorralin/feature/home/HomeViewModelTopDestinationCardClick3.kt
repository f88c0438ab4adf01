/*
 * Defines a no-argument function object that, when invoked, calls validateReturnDateOfJourneyData
 * on the HomeViewModel it holds, and keeps no other state.
 */
package com.lorralin.feature.home

/**
 * Reference to [HomeViewModel.validateReturnDateOfJourneyData].
 */
internal class HomeViewModelTopDestinationCardClick3(
    private val homeViewModel: HomeViewModel,
) : () -> Unit {
    override fun invoke() {
        homeViewModel.validateReturnDateOfJourneyData()
    }
}

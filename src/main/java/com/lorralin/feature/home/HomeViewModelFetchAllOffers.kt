/*
 * Collects the active-offers flow from homeRepository and turns each emission into a
 * HomeUIState.Offers on _offers that holds a loading, error or success state. A non-empty
 * successful list is stored in allOffers. It is sent for impressions unless impressionsSent is
 * already true, and it is packaged with its verticals, the page number as text and the source.
 */
package com.lorralin.feature.home

import com.lorralin.core.networkcommon.data.NetworkResult
import com.lorralin.core.uistate.GenericUIState
import com.lorralin.feature.home.uiState.HomeUIState
import com.lorralin.feature.home.uiState.OffersHomeModel
import kotlinx.coroutines.flow.catch

private suspend fun HomeViewModel.fetchAllOffers(pageNumber: Int, source: String) {
    homeRepository.getAllActiveOfffers()
        .catch { exception ->
            _offers.value = HomeUIState.Offers(GenericUIState.Error(exception.message))
        }.collect { result ->
            when (result.status) {
                NetworkResult.Status.SUCCESS -> {
                    // A null or empty list is reported as an error rather than an empty success,
                    // so this path never builds an OffersHomeModel with no offers.
                    if (result.data.isNullOrEmpty()) {
                        val error = GenericUIState.Error("Data is empty")
                        _offers.value = HomeUIState.Offers(error)
                    } else {
                        if (!impressionsSent.value) {
                            sendOfferImpressions(result.data!!)
                        }
                        val pageInfo = pageNumber.toString()
                        val offersHomeModel =
                            OffersHomeModel(result.data, getOffersVerticals(result.data), pageInfo, source)
                        allOffers = result.data
                        _offers.value = HomeUIState.Offers(GenericUIState.Success(offersHomeModel))
                    }
                }

                NetworkResult.Status.ERROR -> {
                    // A missing error message becomes an empty string.
                    _offers.value =
                        HomeUIState.Offers(GenericUIState.Error(result.error?.errorMessage ?: ""))
                }

                NetworkResult.Status.LOADING -> {
                    _offers.value = HomeUIState.Offers(GenericUIState.Loading)
                }
            }
        }
}

package com.lorralin.feature.home

import com.lorralin.feature.home.uiState.OffersHomeModel

/**
 * In-memory cache of the last home data fetched successfully.
 */
object HomeCacheManager {
    var offers: OffersHomeModel? = null
        private set

    fun setOffers(model: OffersHomeModel) {
        offers = model
    }
}

package com.lorralin.feature.home

import com.lorralin.core.entities.home.PersonalizedModel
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

    private var homeSearchWidgetModel: PersonalizedModel? = null

    /**
     * The last personalized answer, shown again when a later fetch fails.
     */
    fun getHomeSearchWidgetModel(): PersonalizedModel? = homeSearchWidgetModel

    fun setHomeSearchWidgetModel(model: PersonalizedModel) {
        homeSearchWidgetModel = model
    }
}

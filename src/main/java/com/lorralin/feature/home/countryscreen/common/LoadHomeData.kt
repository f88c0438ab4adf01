/*
 * Starts home screen loading by calling, in order, the view model's fetches for cached and then
 * fresh personalized data, downtime banner data and search widget values. It then sends the home
 * load event through the provider.
 */
package com.lorralin.feature.home.countryscreen.common

import android.content.Context

import com.lorralin.feature.home.HomeViewModel
import com.lorralin.feature.home.events.BaseEventProvider

suspend fun HomeScreenCommon.loadHomeData(viewModel: HomeViewModel, context: Context, provider: BaseEventProvider){
        viewModel.fetchCachedPersonalizedData()
        viewModel.fetchPersonalizedData()
        viewModel.fetchDowntimeBannerData()
        viewModel.getSearchWidgetValues(context = context)
        provider.sendHomeLoadEvent()
    }

/*
 * Feeds cached personalized data into the view model. Null values are skipped, and the view is
 * updated with isSendDataToFA set to false.
 */
package com.lorralin.feature.home

import com.lorralin.core.entities.home.PersonalizedModel
import kotlinx.coroutines.flow.FlowCollector

private class HomeViewModelFetchCachedPersonalizedCollector(
    private val viewModel: HomeViewModel,
) : FlowCollector<PersonalizedModel?> {
    override suspend fun emit(value: PersonalizedModel?) {
        value?.let {
            viewModel.updateView(it, isSendDataToFA = false)
        }
    }
}

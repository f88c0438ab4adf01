/*
 * Reports any error from the personalized network flow to the view model through handleError and
 * emits no value downstream.
 */
package com.lorralin.feature.home

import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.networkcommon.data.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<NetworkResult<PersonalizedModel>>.handlePersonalizedError(
    viewModel: HomeViewModel,
    e: Throwable,
) {
    viewModel.handleError()
}

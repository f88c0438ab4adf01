/*
 * Collects personalized home results and routes each one into the view model. A success with
 * non-empty details updates the view, stores the data under the model's data type, and feeds
 * loyalty, regional calendar and streak handling before the response is flagged as received. A
 * success with no data or empty details, and every error, goes to handleError; other statuses do
 * nothing. Animation data is cached whenever data exists, even if its details then prove empty.
 */
package com.lorralin.feature.home

import android.util.Log
import com.lorralin.core.entities.home.PersonalizedModel
import com.lorralin.core.network.home.HomePersonalizationStore
import com.lorralin.core.networkcommon.data.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

class PersonalizedDataCollector(private val model: HomeViewModel) :
    FlowCollector<NetworkResult<PersonalizedModel>> {

    override suspend fun emit(value: NetworkResult<PersonalizedModel>) {
        when (value.status) {
            NetworkResult.Status.SUCCESS -> {

                Log.e("TAG", "fetchPersonalizedData: success")
                value.data?.let { perzData ->

                    model.saveHomeAnimationDataInCache(perzData.searchWidgetAnimation)

                    if (!perzData.details.isNullOrEmpty()) {

                        model.updateView(perzData, true)

                        HomePersonalizationStore.storePreferenceData(
                            model.dataType,
                            perzData
                        )
                        model.setLoyaltyPassDataToBookingStore(
                            perzData.details
                        )
                        model.findRegionalCalendar(perzData.details)
                        model.updateStreakData(perzData.details)
                        // Set last, so anything watching this flag sees it only after every update
                        // above has run.
                        model.isPerzResponseReceived().value = true
                    }
                    else {
                        model.handleError()
                    }
                } ?: run {
                    model.handleError()
                }
            }
            NetworkResult.Status.ERROR -> {
                Log.e("TAG", "fetchPersonalizedData: error")
                // Only the error path sets false; the empty-details path calls handleError and
                // leaves the flag unchanged.
                model.isPerzResponseReceived().value = false
                model.handleError()
            }

            else -> {}
        }
    }
}

/*
 * Requests short-route time slots for the selected source, destination and travel date. It then
 * either opens a short-route bottom sheet or falls back to the round-trip promo search. In a
 * successful response marked as short route with a non-empty slot list, slots without services are
 * dropped. The remaining slots go to the bottom sheet together with the view model's current
 * return promo list. An emptied list or a non-short-route response launches the promo search with
 * promoData, while a network, internal or server error launches it with null.
 */
package com.lorralin.feature.home

import android.content.Context

import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.entities.home.RTPromoData
import com.lorralin.core.networkcommon.data.NetworkResponse

import kotlinx.coroutines.flow.catch

internal class ShortRouteTimeSlotLambda(
    private val viewModel: HomeViewModel,
    private val context: Context,
    private val promoData: RTPromoData?
) {
    suspend operator fun invoke() {

        val srcDstData = viewModel.getSrcDstLocation(RequestType.SOURCE)
        val destDstData = viewModel.getSrcDstLocation(RequestType.DESTINATION)
        val doj = viewModel.selectedDate.value

        // If any of the three inputs is missing, no request is made and nothing is shown.
        if (srcDstData != null && destDstData != null && doj != null) {

            viewModel.homeRepository.getShortRouteTimeSlots(srcDstData, destDstData, doj)
                .catch {
                    // Exceptions from the flow are only printed, so no fallback search runs in
                    // that case.
                    println(it.localizedMessage)
                }.collect {
                    when (it) {
                        is NetworkResponse.Success -> {
                            if (it.body.meta != null && it.body.meta?.isShortRoute == true && it.body.meta?.shortRouteShuttleMeta?.shortRouteSlotInfoList?.isNotEmpty() == true) {
                                // The !! rests on the isNotEmpty check above, and because this
                                // list is edited in place, it.body later carries only the kept
                                // slots.
                                val shortRouteSlotInfoList =
                                    it.body.meta?.shortRouteShuttleMeta?.shortRouteSlotInfoList!!

                                // Drop slots without services; step back so the shifted element is checked too
                                var i = 0
                                while (i < shortRouteSlotInfoList.size) {
                                    if (shortRouteSlotInfoList[i]?.slotServicesCount == 0) {
                                        shortRouteSlotInfoList.removeAt(i)
                                        // For counts [0, 0, 3], i returns to 0 after each removal,
                                        // leaving [3].
                                        i--
                                    }
                                    i++
                                }

                                if (shortRouteSlotInfoList.isEmpty()) {
                                    viewModel.launchRtPromoSearch(context, promoData)
                                    return@collect
                                }

                                val list = viewModel.returnPromoDataList.value

                                // The last argument is true when either endpoint has a location
                                // type other than CITY.
                                viewModel.setShortRouteBottomSheetInfo(
                                    it.body,
                                    shortRouteSlotInfoList,
                                    context,
                                    promoData,
                                    list,
                                    srcDstData.locationType != CityData.LocationType.CITY || destDstData.locationType != CityData.LocationType.CITY
                                )
                            } else {
                                viewModel.launchRtPromoSearch(context, promoData)
                            }
                        }

                        is NetworkResponse.NetworkError -> {
                            viewModel.launchRtPromoSearch(context, null)
                        }

                        is NetworkResponse.InternalError -> {
                            viewModel.launchRtPromoSearch(context, null)
                        }

                        is NetworkResponse.ServerError -> {
                            viewModel.launchRtPromoSearch(context, null)
                        }

                        else -> {}
                    }
                }
        }

    }
}

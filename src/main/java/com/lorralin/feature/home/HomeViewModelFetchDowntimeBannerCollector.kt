/*
 * Handles downtime banner responses. On success, each banner goes to the home or search slot of
 * the view model according to its targetScreen, and banners for other screens are ignored. A null
 * or empty list calls handleError, and non-success statuses do nothing.
 */
package com.lorralin.feature.home

import com.lorralin.core.entities.common.DowntimeBannerInfo
import com.lorralin.core.networkcommon.data.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

private class HomeViewModelFetchDowntimeBannerCollector(
    private val viewModel: HomeViewModel,
) : FlowCollector<NetworkResult<ArrayList<DowntimeBannerInfo>>> {
    override suspend fun emit(response: NetworkResult<ArrayList<DowntimeBannerInfo>>) {
        when (response.status) {
            NetworkResult.Status.SUCCESS -> {
                response.data?.let { bannerList ->
                    when {
                        bannerList.isNotEmpty() -> {
                            // If several banners share a screen, the last one in the list wins.
                            bannerList.forEach {
                                if (it.targetScreen == "Home") {
                                    viewModel.downtimeBannerHome.value = it
                                    // expiryTime is compared with currentTimeMillis, so it is
                                    // treated as epoch milliseconds. showBanner is only ever set
                                    // to true here.
                                    if (it.expiryTime.toLong() - System.currentTimeMillis() > 0)
                                        viewModel.showBanner.value = true
                                } else if (it.targetScreen == "Search") {
                                    viewModel.downtimeBannerSearch.value = it
                                }
                            }
                        }

                        else -> {
                            viewModel.handleError()
                        }
                    }
                } ?: viewModel.handleError()
            }

            else -> {

            }
        }
    }
}

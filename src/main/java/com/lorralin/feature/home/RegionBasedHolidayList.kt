/*
 * Fetches the holiday list for a non-null, non-empty region and, on success, writes it into the
 * shared common config from MemCache. Thrown exceptions, error results and a success without a
 * list all leave the config unchanged.
 */
package com.lorralin.feature.home

import com.lorralin.core.networkcommon.data.NetworkResult
import com.lorralin.core.utils.data.MemCache
import kotlinx.coroutines.flow.catch

internal suspend fun HomeViewModel.fetchRegionBasedHolidayList(region: String?) {
    if (region != null && region.isNotEmpty()) {
        homeRepository.getRegionalHolidayList(region)
            .catch {
                // errors are ignored
            }
            .collect {
                when (it.status) {
                    NetworkResult.Status.SUCCESS -> {
                        if (it.data?.holidayList != null) {
                            val commonConfig = MemCache.getCommonConfig()
                            commonConfig.holidayList = it.data?.holidayList
                        }
                    }

                    NetworkResult.Status.ERROR -> {
                        //NO ACTION
                    }

                    else -> {}
                }
            }
    }
}

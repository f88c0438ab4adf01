/*
 * Receives errors from the downtime banner flow and ignores them, so a failed fetch leaves the
 * banner state unchanged.
 */
package com.lorralin.feature.home

import com.lorralin.core.entities.common.DowntimeBannerInfo
import com.lorralin.core.networkcommon.data.NetworkResult
import kotlinx.coroutines.flow.FlowCollector

private suspend fun FlowCollector<NetworkResult<ArrayList<DowntimeBannerInfo>>>.handleDowntimeBannerError(
    e: Throwable,
) {
    //Do Nothing for Now
}

/*
 * Defines the actions that start seat-layout data requests: singleton objects for fetches that
 * need no input, and data classes where a request needs an Android Context or paging values.
 */
package com.lorralin.feature.seatlayout.entities.actions

import android.content.Context
import com.alrovex.flywheel.Action

interface SeatLayoutApiRequestActions : Action {

    object GetSeatLayoutActions : Action

    object GetSeatDetailActions : Action

    object GetCustomerReviewCount : Action

    object GetRestStopAction : Action

    object GetSeatLayoutMetaDetailActions : Action

    object GetSeatScreenDetails : Action

    object GetCancellationPolicy : Action

    data class FetchSeatLayoutData(val context: Context) : Action

    data class SeatLayoutSeatStatusCheckAction(val context: Context) : Action

    object GetCustomerFeedbackMeta : Action

    /**
     * filter defaults to 0 when a caller passes only offset and sort.
     */
    data class GetCustomerFeedbackPagination(
        val offset: Int,
        val sort: Int,
        val filter: Int = 0
    ) : Action
}

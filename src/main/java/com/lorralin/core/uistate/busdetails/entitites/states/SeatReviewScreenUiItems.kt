/*
 * Rows of a review list: one row wraps an IndividualBusReview, while two singleton objects stand
 * for loading rows that carry no data.
 */
package com.lorralin.core.uistate.busdetails.entitites.states

import com.lorralin.core.entities.busbooking.ratingandreview.IndividualBusReview

sealed class SeatReviewScreenUiItems {
    data class ReviewTupleUiItem(
        val data: IndividualBusReview,
    ) : SeatReviewScreenUiItems()

    object ReviewLoadingUiItem : SeatReviewScreenUiItems()

    object LoadingMoreUiItemState : SeatReviewScreenUiItems()
}

/*
 * Lists the navigation actions the seat layout details screen can dispatch: opening reviews,
 * amenities, sharing, a PDF link or the boarding and dropping screen, and closing three screens.
 * The review open and close actions also implement SeatLayoutDetailActions.
 */
package com.lorralin.core.uistate.busdetails.entitites.actions

import com.alrovex.flywheel.NavigateAction
import com.lorralin.core.entities.busbooking.ratingandreview.CustomerFeedbackMetaDetail
import com.lorralin.core.entities.common.Amenities

/**
 * Being sealed, a when over this type can list every case without an else branch.
 */
sealed interface SeatLayoutDetailsNavigateAction : NavigateAction {
    data class OpenReviewsScreenAction(val metaData: CustomerFeedbackMetaDetail, val filter: Int = 0) : SeatLayoutDetailsNavigateAction, SeatLayoutDetailActions
    data class OpenAmenitiesScreen(val list: List<Amenities>) : SeatLayoutDetailsNavigateAction
    data class OpenShareScreen(val shortCode: String, val sourceName: String, val destinationName: String, val startTime: String,val endTime:String) : SeatLayoutDetailsNavigateAction
    data class OpenPdfDoc(val pdfLink: String) : SeatLayoutDetailsNavigateAction

    object CloseBoardingDroppingScreen : SeatLayoutDetailsNavigateAction
    object CloseAmenitiesScreen : SeatLayoutDetailsNavigateAction
    object CloseReviewsScreen : SeatLayoutDetailsNavigateAction, SeatLayoutDetailActions
    data class OpenBoardingDroppingScreen(val value: Int = 0) : SeatLayoutDetailsNavigateAction

}

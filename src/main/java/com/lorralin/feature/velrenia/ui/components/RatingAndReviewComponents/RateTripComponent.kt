/*
 * Shows a "rate this trip" title above a star rating bar, and opens a rating and review sheet once
 * a star is tapped. The tapped value is kept in local Compose state, and at the same time actions
 * go out through dispatch so the screen state can mark the sheet open and fill in its trip data.
 * The sheet is composed only while that state says it is open and its trip fields are filled. When
 * the sheet closes, a close action is sent first and then a rate-check request for the uuId passed
 * in.
 */
package com.lorralin.feature.velrenia.ui.components.RatingAndReviewComponents

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.ratings.RRatingBar
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.core.ratingsandreview.ui.RatingAndReviewBottomSheet
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState

@Composable
fun RateTripCardComponent(
    uiState: VelreNiaScreenState,
    dispatch: (Action) -> Unit,
    uuId: String
) {
    // Holds the last tapped rating, starting at 0f, so the bar redraws with it and the sheet opens
    // with it preset; remember keeps it across recompositions only.
    val clickedRatingNumber = remember { mutableFloatStateOf(0f) }
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 32.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        //rate this trip
        RText(
            text = AppUtils.getStringResource(R.string.rate_this_trip),
            modifier = Modifier.padding(16.dp),
            style = MaterialTheme.localTypography.title2_b
        )

        // On a tap the local value is updated first, then the open action is sent, then the rating
        // is sent truncated to an Int, so a value of 3.7f is dispatched as 3.
        RRatingBar(clickedRatingNumber.floatValue, false, true) {
            clickedRatingNumber.floatValue = it

            dispatch(VelreNiaAction.TripRatingAction.TripRateBottomSheetOpenAction)
            dispatch(VelreNiaAction.RatingBarClickAction(it.toInt()))

        }

        // This flag alone does not show the sheet; the check below also needs the sheet data to be
        // complete.
        val isRateTripBottomSheetOpen = uiState.isRateTripBottomSheetOpen

        // If any of uuid, src or dest is empty, or doj is null or empty, nothing is shown even
        // while the flag is true; doj is the only field checked for null.
        if (isRateTripBottomSheetOpen && uiState.ratingBottomSheetData.uuid.isNotEmpty() && uiState.ratingBottomSheetData.src.isNotEmpty() && uiState.ratingBottomSheetData.dest.isNotEmpty() && !uiState.ratingBottomSheetData.doj.isNullOrEmpty()) {


            // medium falls back to an empty string when the intent data or its source screen name
            // is null. The rating is the local float truncated to an Int, and on close the sheet
            // sends its close action before the rate-check for uuId.
            RatingAndReviewBottomSheet(
                uuid = uiState.ratingBottomSheetData.uuid,
                src = uiState.ratingBottomSheetData.src,
                dest = uiState.ratingBottomSheetData.dest,
                doj = uiState.ratingBottomSheetData.doj,
                operatorName = uiState.ratingBottomSheetData.operatorName,
                sourceOfRating = uiState.ratingBottomSheetData.ratedFrom,
                medium = uiState.velreNiaIntentData?.sourceScreenName?.toString().orEmpty(),
                content = RContent(RContentType.LOCAL_ID, com.lorralin.core.ui.R.drawable.ic_redbus_logo),

                rating = clickedRatingNumber.floatValue.toInt(),
                bottomSheetClose = {
                    dispatch(VelreNiaAction.TripRatingAction.TripRateBottomSheetCloseAction)

                    dispatch(VelreNiaAction.TripRatingAction.GetTripRateCheckAction(uuId))
                }
            )
        }
    }
}

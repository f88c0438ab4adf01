/*
 * Names the three views the sheet can show; the screen state's bottomSheetView starts at
 * RatingAndReviewScreen.
 */
package com.lorralin.core.ratingsandreview.entities.states

enum class RatingsAndReviewScreens {
    RatingAndReviewScreen,
    ReviewRefinementScreen,
    ThankYouScreen
}

/*
 * Builds the inputs for an app-rating bottom sheet: its texts, current rating and image, the image
 * or animation shown once a rating is given, and the analytics call that reports the result. None
 * of the functions keep state, and getDataProps reads its string resources through AppUtils each
 * time it is called.
 */
package com.lorralin.profile.appRating

import androidx.compose.runtime.internal.StabilityInferred
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.ContentScale
import com.belvalix.rubi.common.gems.bottomsheet.apprating.AppRatingDataPropertiesV2
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.core.resource.R
import com.lorralin.core.utils.AppUtils
import com.lorralin.profile.myAccount.events.ProfileAnalyticEvents

@StabilityInferred(parameters = 0)
object AppRatingUtils {
    /**
     * A null rating becomes 0f and a null reviewText becomes an empty string, so the sheet always
     * gets non-null values. When no review is passed, reviewText is also empty.
     */
    fun getDataProps(
        rating: Float? = null,
        reviewText:String? = ""
    ): AppRatingDataPropertiesV2 = AppRatingDataPropertiesV2(
        headerText = AppUtils.getStringResource(R.string.rating_desc),
        ratingValue = rating ?: 0f,
        content = RContent(
            type = RContentType.LOCAL_ID,
            source = com.lorralin.feature.profile.R.drawable.ic_app_rating,
            alignment = Alignment.Center
        ),
        reviewText = reviewText ?: "",
        reviewHint = AppUtils.getStringResource(R.string.play_store_rating_hint),
        buttonText = AppUtils.getStringResource(R.string.submit_text)
    )

    fun getRContentData(rating: Float = 0f): RContent {
        // Only an exact float match with 5f picks the Play Store image. Any other value, such as
        // 4.5f or the default 0f, picks the Lottie animation.
        return if( rating == 5f)
            RContent(
                type = RContentType.LOCAL_ID,
                source = com.lorralin.feature.profile.R.drawable.ic_google_play,
                scaleType = ContentScale.Crop
            )
        else
            RContent(
                type = RContentType.LOTTIE_RAW,
                source = com.lorralin.feature.profile.R.raw.rating_completed_lottie,
                scaleType = ContentScale.Crop
            )
    }

    fun sendAppRatingEvents(rating: String, review: String, ) {
        // isFeedbackGiven is true when the review has at least one character, and whitespace
        // counts as a character.
        ProfileAnalyticEvents.appRatingEvents(rating = rating, isFeedbackGiven = review.isNotEmpty())
    }
}

/*
 * Holds the whole state of the ratings and review sheet in one data class that implements State:
 * trip details, the chosen rating and review text, tag and question data, loader and failure
 * flags, and bottomSheetView, which picks one of the three screens. Most fields are val with
 * defaults, so a new state comes from copy().
 */
package com.lorralin.core.ratingsandreview.entities.states

import com.alrovex.flywheel.State
import com.belvalix.rubi.common.gems.bottomsheet.triprating.PrimoContent
import com.belvalix.rubi.common.gems.bottomsheet.triprating.TripRatingFeatureTags
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.radiobutton.RGroupLabeledRadioButtonModel
import com.lorralin.core.entities.ugc.tripFeedback.ReviewResp
import com.lorralin.core.entities.ugc.tripFeedback.TripDetailsData
import com.lorralin.core.ui.R
import com.lorralin.core.utils.AppUtils

/**
 * bsHeader and ratingViewHeader read string resources through AppUtils.appContext whenever the
 * constructor is called without them, and are null if that context is null; copy() keeps the
 * current values instead of reading them again. copy() is shallow, so primoRequestMap and the
 * lists are shared with the copied state.
 */
data class RatingsAndReviewScreenState(
    val loading: Boolean? = true,
    val ratingUpdated: Boolean = false,

    val uuid: String? = null,
    val ratingTripDetailsData: TripDetailsData? = null,
    var srcCity: String? = null,
    val destCity: String? = null,
    var operatorName: String? = null,
    var ratings: Int = 0,
    val doj: String? = null,
    val bsHeader: String? = AppUtils.appContext?.getString(R.string.rate_trip_header_msg),
    val review: String = "",
    val ratingViewHeader: String? = AppUtils.appContext?.getString(com.lorralin.core.ui.R.string.safety_text),
    val tagsHeaderText: String? = null,
    val ratingSentiment: String? = null,
    val primoRequestMap: HashMap<Int, Boolean> = HashMap(),
    var tagsInfo: ArrayList<TripRatingFeatureTags>? = null,
    val primoData: ArrayList<PrimoContent>? = null,
    val primoContent: PrimoContent? = null,
    val bottomSheetView: RatingsAndReviewScreens = RatingsAndReviewScreens.RatingAndReviewScreen,
    val buttonLoader: Boolean = false,
    val primoQuestionList: ArrayList<RGroupLabeledRadioButtonModel>? = null,
    val timerCount: Int = 3,
    val showLoader: Boolean = false,
    val apiFailureState: Boolean = false,
    val lobContent: RContent? = null,
    val isCloseEnabled: Boolean = true,
    val reviewRefinementData: ReviewResp? = null,
    // Set by the reducer from the loaded trip details (ImageText / ImageUrl) and after a posted
    // review; no screen of this version reads them yet.
    val hintText: String? = null,
    val reviewImage: RContent? = null,
    val isGoogleBottomSheetNeeded: Boolean = false

) : State

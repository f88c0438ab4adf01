/*
 * Renders the trip rating and review sheet inside a vertically scrollable column and turns its
 * user events into dispatched actions. ShowRatingAndReviewView keeps local Compose state for the
 * review text, a tag-click counter, the keyboard/voice toggle and whether speech input was used.
 * It builds TripRatingDescriptionProperties from that state plus uiState, and handles the sheet's
 * callbacks through an ActionProvider. Speech input goes out through an activity-result launcher
 * and comes back appended to the review text. Rating changes go to
 * dispatchRatingValueChangeAction, which uses uiState to decide which of two rating actions to
 * send.
 */
package com.lorralin.core.ratingsandreview.ui

import android.app.Activity
import android.content.Intent
import android.speech.RecognizerIntent
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.triprating.MicFocusedReviewDataProperties
import com.belvalix.rubi.common.gems.bottomsheet.triprating.TripRatingDescriptionActions
import com.belvalix.rubi.common.gems.bottomsheet.triprating.TripRatingDescriptionBottomSheet
import com.belvalix.rubi.common.gems.bottomsheet.triprating.TripRatingDescriptionProperties
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.ratingsandreview.entities.action.RatingAndReviewAction
import com.lorralin.core.ratingsandreview.entities.action.RatingAndReviewAnalyticsAction
import com.lorralin.core.ratingsandreview.entities.states.RatingsAndReviewScreenState
import com.lorralin.core.ui.R
import com.lorralin.core.utils.communicator.AppCommunicatorHelper
import java.util.Locale

@Composable
fun ShowRatingAndReviewView(
    uiState: RatingsAndReviewScreenState,
    src: String,
    dest: String,
    doj: String,
    uuid: String,
    operatorName: String,
    sourceOfRating: String,
    medium: String,
    content: RContent? = null,
    dispatch: (Action) -> Unit,
) {
    // Read on every recomposition. It falls back to "VO" when the communicator instance is absent
    // or the lookup yields null. The same value sets the initial keyboard toggle and is attached
    // to submit and analytics actions.
    val voiceReviewAbExp = AppCommunicatorHelper.coreCommunicatorInstance?.getPokusValue("VOICE_REVIEW_AB_EXP") ?: "VO"
    // Counts tag clicks, not the star rating. It is incremented on every onFeaturesItemClicked and
    // passed as updateCount, so the sheet sees a changed value after each click.
    var rating by remember {
        mutableIntStateOf(0)
    }
    // Holds the review text being edited. Because remember has no key, it takes uiState.review
    // only on first composition, and later changes to uiState.review do not overwrite it.
    val showKeyboard = remember {
        mutableStateOf(uiState.review)
    }
    val showUseKeyboard = remember {
        // Starts false only for the "V2" variant. It is switched to true after a non-empty speech
        // result or a use-keyboard tap, and nothing here sets it back to false.
        mutableStateOf(voiceReviewAbExp != "V2")
    }
    // Becomes true after the first non-empty speech result and is sent as isVoiceReview on submit.
    val micUsed = remember {
        mutableStateOf(false)
    }
    val launcherForActivityResult = rememberLauncherForActivityResult(
        contract = ActivityResultContracts.StartActivityForResult(),
    ) { result ->
        if (result.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            // Only the first recognition result is used, followed by a space. Example: text ""
            // plus speech "clean seats" gives "clean seats ", and a second result "on time" gives
            // "clean seats on time ".
            val speechText = data?.getStringArrayListExtra(
                RecognizerIntent.EXTRA_RESULTS
            )
            // A RESULT_OK with a null or empty result list dispatches nothing at all, unlike the
            // non-OK branch below.
            if (!speechText.isNullOrEmpty()) {
                showKeyboard.value = showKeyboard.value + speechText[0] + " "
                // The full accumulated text is dispatched, not just the new fragment. Both
                // analytics actions carry only the fragment's length.
                dispatch(RatingAndReviewAction.TripRatingAction.ReviewTextAction(showKeyboard.value))
                dispatch(RatingAndReviewAnalyticsAction.OnMicSpeechAction(speechText[0].length))
                dispatch(RatingAndReviewAnalyticsAction.OnMicClickAction(speechText[0].length, voiceReviewAbExp))
                micUsed.value = true
                showUseKeyboard.value = true
            }
        } else {
            // Any non-OK result code records both analytics actions with a length of 0.
            dispatch(RatingAndReviewAnalyticsAction.OnMicSpeechAction(0))
            dispatch(RatingAndReviewAnalyticsAction.OnMicClickAction(0, voiceReviewAbExp))
        }
    }
    // The name of its value is compared with "Opened" below to choose between the spacer with a
    // scroll to 500 and a scroll back to 0.
    val keyboardAsState = keyboardAsState()
    val scrollState = rememberScrollState()
    Column(
        verticalArrangement = Arrangement.Top,
        modifier = Modifier.verticalScroll(scrollState)
    ) {
        val ratingViewHeader = uiState.ratingViewHeader
        val review = showKeyboard.value
        val tagsHeaderText = uiState.tagsHeaderText
        // Rebuilt on each recomposition. The icon falls back from uiState.lobContent to the
        // content parameter and then to a local drawable. A null review or tag header becomes an
        // empty string.
        val tripRatingDescriptionProperties = TripRatingDescriptionProperties(
            source = src,
            destination = dest,
            operatorName = operatorName,
            date = doj,
            lobIcon = uiState.lobContent ?: content ?: RContent(RContentType.LOCAL_ID,
                R.drawable.ic_redbus_logo
            ),
            ratingValue = uiState.ratings.toFloat(),
            ratingViewHeader = ratingViewHeader,
            reviewText = review ?: "",
            reviewHint = stringResource(R.string.rate_trip_optional_msg),
            listOfTags = uiState.tagsInfo,
            primoRating = uiState.primoContent,
            updateCount = rating,
            tagHeader = tagsHeaderText ?: "",
            buttonText = stringResource(R.string.submit_text),
            btnLoader = uiState.buttonLoader,
            showLoader = uiState.showLoader,
            trailingIcon = R.drawable.auto_tint_icon,
            trailingIconMsg = stringResource(R.string.mic_coach_mark),
            voiceReviewTargetState = showUseKeyboard.value,
            micFocusedReviewDataProperties = MicFocusedReviewDataProperties(
                stringResource(R.string.review_trip_msg),
                R.drawable.auto_tint_icon,
                stringResource(R.string.mic_review_label),
                listOf(
                    stringResource(R.string.mic_review_nudge_1),
                    stringResource(R.string.mic_review_nudge_2),
                    stringResource(R.string.mic_review_nudge_3)
                ),
                stringResource(R.string.use_keyboard_label)
            )
        )
        TripRatingDescriptionBottomSheet(
            dataProperties = tripRatingDescriptionProperties,
            actionProvider = object : ActionProvider {
                override fun performedAction(action: com.belvalix.rubi.crystals.foundation.crystal.Action) {
                    // Action types not matched by any branch are ignored.
                    when (action) {
                        is TripRatingDescriptionActions.onRatingValueChnaged -> {
                            dispatchRatingValueChangeAction(uiState,
                                uuid,
                                action.value,
                                sourceOfRating,
                                dispatch,
                                medium)
                        }

                        is TripRatingDescriptionActions.onReviewFieldUpdated -> {
                            // Typed text replaces the local copy first, so later speech results
                            // append to what the user typed.
                            showKeyboard.value = action.values
                            dispatch(RatingAndReviewAction.TripRatingAction.ReviewTextAction(action.values))
                        }

                        is TripRatingDescriptionActions.onFeaturesItemClicked -> {
                            val id = action.id
                            dispatch(RatingAndReviewAction.TripRatingAction.TagSelectionAction(id))
                            rating++
                        }

                        is TripRatingDescriptionActions.onPrimoRadioItemTap -> {
                            val questionId = action.questionId as Int
                            val selection = action.selection
                            dispatch(
                                RatingAndReviewAction.TripRatingAction.PrimoSelectionAction(
                                    questionId,
                                    selection))
                        }

                        is TripRatingDescriptionActions.onSubmitButtonClicked -> {
                            // These values come from uiState as of this composition, while the
                            // voice flag comes from the local micUsed state.
                            val ratings = uiState.ratings
                            val tagsInfo = uiState.tagsInfo
                            val ratingSentiment = uiState.ratingSentiment
                            val primoRequestMap = uiState.primoRequestMap
                            val review = uiState.review
                            dispatch(
                                RatingAndReviewAction.TripRatingAction.ReviewSubmitAction(
                                    ratingCount = ratings,
                                    uuid = uuid,
                                    tagsSelectionData = tagsInfo,
                                    sentimentID = ratingSentiment,
                                    primoData = primoRequestMap,
                                    review = review,
                                    source = sourceOfRating,
                                    medium = medium,
                                    pokusVariant = voiceReviewAbExp,
                                    isVoiceReview = micUsed.value
                                )
                            )
                            dispatch(RatingAndReviewAnalyticsAction.OnSubmitButtomClickedAction(
                                uiState.review.length, voiceReviewAbExp
                            ))
                        }

                        is TripRatingDescriptionActions.OnDescriptionTrailingIconClicked -> {
                            // Builds a free-form speech recognition request in the device's
                            // default locale. The result arrives in the launcher callback above.
                            val intent = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                            intent.putExtra(
                                RecognizerIntent.EXTRA_LANGUAGE_MODEL,
                                RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
                            )
                            intent.putExtra(
                                RecognizerIntent.EXTRA_LANGUAGE,
                                Locale.getDefault().toLanguageTag()
                            )
                            launcherForActivityResult.launch(intent)

                        }
                        is TripRatingDescriptionActions.OnUseKeyBoardClicked -> {
                            // Only changes the keyboard toggle and records analytics. micUsed is
                            // left unchanged.
                            showUseKeyboard.value = true
                            dispatch(RatingAndReviewAnalyticsAction.OnOpenKeyboardClickAction(
                                voiceReviewAbExp))
                        }
                    }
                }
            },
        )
        // While the keyboard state is "Opened", a white 420dp box is added below the sheet, giving
        // the column extra height to scroll into, and the effect scrolls to 500 px. Each
        // LaunchedEffect is keyed by the state name, so it runs again whenever its branch is
        // entered.
        if (keyboardAsState.value.name == "Opened") {
            LaunchedEffect(keyboardAsState.value.name) {
                scrollState.scrollTo(500)
            }
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(420.dp)
                .background(color = RColor.FULLWHITE.color)) {
            }
        } else {
            // Scrolls back to the top whenever the keyboard state is anything other than "Opened".
            LaunchedEffect(keyboardAsState.value.name) {
                scrollState.scrollTo(0)
            }
        }
    }

}

/**
 * Sends up to two actions for one rating change. Each is guarded independently, so either, both or
 * neither may be dispatched.
 */
fun dispatchRatingValueChangeAction(
    uiState: RatingsAndReviewScreenState,
    uuid: String,
    value: Float,
    sourceOfRating: String,
    dispatch: (Action) -> Unit,
    medium: String,
) {
    // RatingBarClickAction is sent only while uiState.ratingUpdated is false.
    if (!uiState.ratingUpdated) {
        dispatch(
            RatingAndReviewAction.TripRatingAction.RatingBarClickAction(
                rating = value.toInt(),
                uuid = uuid,
                source = sourceOfRating,
                medium = medium
            )
        )
    }
    // Compares as floats but sends the truncated Int. Example: ratings 3 and value 4.0 sends 4,
    // ratings 4 and value 4.0 sends nothing, and ratings 4 and value 4.5 still sends 4.
    if (uiState.ratings.toFloat() != value) {
        dispatch(
            RatingAndReviewAction.TripRatingAction.RatingsSubmitAction(
                value.toInt(),
                uuid,
                sourceOfRating,
                medium
            )
        )
    }
}


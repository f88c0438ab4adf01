/*
 * Shows the rating-and-review flow inside a modal bottom sheet and picks one of three screens from
 * the view model's current state. State flows from `model.states` into `uiState`, and the child
 * views send actions back through `model::dispatch`. A positive incoming `rating` is dispatched
 * once when the sheet starts and again whenever that value changes. Every close path first hides
 * the sheet and then calls `bottomSheetClose`. It passes false for the close tap or a dismiss
 * request, and true for the title action or the thank-you result 0.
 */
package com.lorralin.core.ratingsandreview.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.lifecycle.viewmodel.compose.viewModel
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataProperties
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.RModalBottomSheet
import com.belvalix.rubi.crystals.bottomSheets.material3.rememberModalBottomSheetState
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.titles.TitleActionProvider
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.lorralin.core.base.flywheel.BaseFlywheelViewModel
import com.lorralin.core.base.flywheel.BaseViewModelFactory
import com.lorralin.core.ratingsandreview.entities.states.RatingsAndReviewScreenState
import com.lorralin.core.ratingsandreview.entities.states.RatingsAndReviewScreens
import com.lorralin.core.ratingsandreview.helpers.RatingAndReviewDependencyProvider
import kotlinx.coroutines.launch

@Composable
fun RatingAndReviewBottomSheet(
    uuid: String,
    src: String,
    dest: String,
    doj: String,
    operatorName: String,
    sourceOfRating: String,
    medium: String,
    rating:Int,
    content: RContent? = null,
    model: BaseFlywheelViewModel<RatingsAndReviewScreenState>? = viewModel(factory = BaseViewModelFactory {
        // `viewModel()` reuses an existing instance for the same owner, so this factory lambda
        // runs only when no view model exists yet.
        RatingAndReviewDependencyProvider.getRatingAndReviewViewModel()
    }),
    bottomSheetClose: (isResetBottomSheet: Boolean) -> Unit,
){
    // `model.state()` is the value shown until the flow emits, and every read below uses
    // `uiState.value` at recomposition time.
    val uiState = model!!.states.collectAsState(model.state())
    val coroutineScope = rememberCoroutineScope()

    // Every requested sheet value change is rejected
    val modalBottomSheetState = rememberModalBottomSheetState(true) { false }

    // Keyed on `rating`, so the effect restarts only when that value changes and not on every
    // recomposition.
    LaunchedEffect(rating) {
        // A zero or negative rating dispatches nothing; a rating of 4 is sent as 4.0f together
        // with the state captured at that moment.
        if (rating>0){
            dispatchRatingValueChangeAction(
                uiState = uiState.value,
                uuid = uuid,
                value = rating.toFloat(),
                sourceOfRating = sourceOfRating,
                dispatch = model::dispatch,
                medium = medium
            )
        }
    }

    RModalBottomSheet(
        sheetState = modalBottomSheetState,
        bottomSheetData = BottomSheetDataProperties(
            title = uiState.value.bsHeader,),
        design = BottomSheetDesign(
            titleStyle = TitleStyle.STANDARD,
            isCloseEnabled = uiState.value.isCloseEnabled,
            isNavigationEnabled = true
        ),
        provider = object : ActionProvider {
            override fun performedAction(action: Action) {
                when (action) {
                    is BottomSheetAction.BottomSheetCloseTap,
                    is BottomSheetAction.BottomSheetDismissRequest -> {
                        // `hide()` suspends until the animation ends, and the completion handler
                        // also runs if that coroutine is cancelled.
                        coroutineScope.launch {
                            modalBottomSheetState.hide()
                        }.invokeOnCompletion {
                            // The visibility check keeps `bottomSheetClose` from firing when
                            // hiding did not finish, for example after a cancellation.
                            if (!modalBottomSheetState.isVisible) {
                                coroutineScope.launch {
                                    bottomSheetClose.invoke(false)
                                }
                            }
                        }
                    }

                    is TitleActionProvider.ActionClicked -> {
                        // Same hide-then-close sequence as above, but passes true so the caller
                        // gets the reset flag.
                        coroutineScope.launch {
                            modalBottomSheetState.hide()
                        }.invokeOnCompletion {
                            if (!modalBottomSheetState.isVisible) {
                                coroutineScope.launch {
                                    bottomSheetClose.invoke(true)
                                }
                            }
                        }
                    }
                }
            }
        }) {
        // The screen is chosen only from `bottomSheetView`, so the view model moves the user
        // between screens by emitting a new state.
        when(uiState.value.bottomSheetView) {
            RatingsAndReviewScreens.RatingAndReviewScreen -> ShowRatingAndReviewView(uiState.value,
                src,
                dest,
                doj,
                uuid,
                operatorName= operatorName,
                sourceOfRating= sourceOfRating,
                medium = medium,
                content = content,
                dispatch = model::dispatch)
            // This screen receives only the state, `uuid` and dispatch, unlike the first screen,
            // which also gets the trip and source details.
            RatingsAndReviewScreens.ReviewRefinementScreen -> ReviewRefinementView(uiState.value, uuid, model::dispatch)
            // `ThankYouView` reports an integer result; only 0 closes the sheet with the reset
            // flag, and every other value is ignored.
            RatingsAndReviewScreens.ThankYouScreen -> ThankYouView(uiState.value){
                when(it){
                    0->{
                        coroutineScope.launch {
                            modalBottomSheetState.hide()
                        }.invokeOnCompletion {
                            if (!modalBottomSheetState.isVisible) {
                                coroutineScope.launch {
                                    bottomSheetClose.invoke(true)
                                }
                            }
                        }
                    }
                }
            }
            else -> {}
        }
    }

}

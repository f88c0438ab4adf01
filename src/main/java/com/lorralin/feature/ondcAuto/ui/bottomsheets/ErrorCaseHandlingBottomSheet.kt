/*
 * Shows a modal error bottom sheet whenever the shared errorState holds a case other than NONE,
 * and picks its illustration, image sizing, title, subtitle and primary button text from that
 * case. The three private helpers map the current case to string resources. The caller owns
 * errorState and distanceText and learns the chosen case through onActionButtonClicked. The
 * primary button, the go-back button, and a close tap or dismiss request that finishes hiding the
 * sheet all write NONE back into errorState, which removes the sheet on the next recomposition.
 */
package com.lorralin.feature.ondcAuto.ui.bottomsheets

import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.RModalBottomSheetV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDataPropertiesV2
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetDesign
import com.belvalix.rubi.crystals.bottomSheets.material3.SheetState
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType

import com.lorralin.ondcAuto.R

import kotlinx.coroutines.launch

@Composable
fun ErrorCaseHandlingBottomSheet(
    errorState: MutableState<ErrorCase>,
    bottomSheetState: SheetState,
    distanceText: MutableState<Int>,
    dispatch: (Action) -> Unit,
    onActionButtonClicked: (ErrorCase) -> Unit,
    onBackPressed: () -> Unit,
) {
    val scope = rememberCoroutineScope()
    // This check reads errorState during composition, so writing NONE from any handler below stops
    // composing the sheet; while the value is NONE nothing is shown.
    if (errorState.value != ErrorCase.NONE) {
        RModalBottomSheetV2(sheetState = bottomSheetState,
            bottomSheetData = BottomSheetDataPropertiesV2(null),
            design = BottomSheetDesign(),
            onClick = {
                when (it) {
                    is BottomSheetAction.BottomSheetCloseTap,
                    is BottomSheetAction.BottomSheetDismissRequest,
                        -> {
                        scope.launch {
                            // hide() suspends until the hide animation ends, so the completion
                            // handler runs only after the sheet has settled or the hide was
                            // cancelled.
                            bottomSheetState.hide()
                        }.invokeOnCompletion {
                            // Clear the error only once the sheet has actually finished hiding
                            if (!bottomSheetState.isVisible) {
                                scope.launch {
                                    // Dismissing a no-driver sheet still reports the case to the
                                    // caller, just like its search-again button, while dismissing
                                    // the other cases only clears the state.
                                    if (errorState.value == ErrorCase.NO_DRIVER_ERROR) {
                                        onActionButtonClicked(errorState.value)
                                    }
                                    errorState.value = ErrorCase.NONE
                                }
                            }
                        }
                    }

                    else -> {

                    }
                }
            },
            content = {
                ConfirmationBottomsheetComponent(
                    content = if (errorState.value == ErrorCase.PICKUPERROR) RContent(
                        type = RContentType.IMAGE_URL,
                        source = "https://assets.example/images/ondc-auto/illustrations/pickup_error.svg",
                        scaleType = ContentScale.Fit
                    )
                    else if (errorState.value == ErrorCase.NO_DRIVER_ERROR) {
                        // A no-driver case shows a bundled Lottie animation, and every other case,
                        // DROPERROR included, falls through to null so no illustration is passed.
                        RContent(
                            type = RContentType.LOTTIE_RAW,
                            source = R.raw.no_rides_found,
                            scaleType = ContentScale.Fit,
                            alignment = Alignment.Center
                        )
                    }
                    else null,
                    imageModifier = if (errorState.value == ErrorCase.PICKUPERROR) {
                        // The pickup illustration keeps its full width at a fixed 120dp height
                        // with tighter padding.
                        Modifier
                            .padding(top = 8.dp, bottom = 24.dp)
                            .height(120.dp)
                    }
                    else {
                        // The remaining cases get a fixed 160 by 100dp box with larger vertical
                        // padding.
                        Modifier
                            .padding(top = 16.dp, bottom = 32.dp)
                            .size(width = 160.dp, height = 100.dp)
                    },
                    title = getTitleForErrorCase(errorState, distanceText),
                    subtitle = getSubTitleForErrorCase(errorState),
                    primaryButton = getPrimaryButtonTextForErrorCase(errorState),
                    secondaryButton = stringResource(id = R.string.ondc_go_back),
                    primaryButtonAction = {
                        onActionButtonClicked(errorState.value)
                        errorState.value = ErrorCase.NONE
                    },
                    secondaryButtonAction = {
                        errorState.value = ErrorCase.NONE
                        onBackPressed()
                    })
            })
    }

}

/**
 * NONE and any unlisted case yield an empty label, although the sheet is composed only when the
 * case is not NONE.
 */
@Composable
private fun getPrimaryButtonTextForErrorCase(errorState: MutableState<ErrorCase>) = when (errorState.value) {
    // Drop and pickup errors share the same confirmation label, so their primary button continues
    // the booking despite the warning.
    ErrorCase.DROPERROR -> stringResource(id = R.string.yes_booking)
    ErrorCase.PICKUPERROR -> stringResource(id = R.string.yes_booking)
    ErrorCase.NO_DRIVER_ERROR -> stringResource(id = R.string.search_again)
    else -> ""
}

/**
 * Like the title and button helpers, this reads errorState.value, so the subtitle changes whenever
 * the case changes.
 */
@Composable
private fun getSubTitleForErrorCase(errorState: MutableState<ErrorCase>) = when (errorState.value) {
    ErrorCase.DROPERROR -> stringResource(id = R.string.booking_sure)
    ErrorCase.PICKUPERROR -> stringResource(id = R.string.booking_sure)
    ErrorCase.NO_DRIVER_ERROR -> stringResource(R.string.no_driver_error_description)
    else -> ""
}

@Composable
private fun getTitleForErrorCase(errorState: MutableState<ErrorCase>, distanceText: MutableState<Int>) = when (errorState.value) {
    // String.format substitutes the current Int from distanceText into the drop_error template,
    // and reading the state here also refreshes the title when the distance changes.
    ErrorCase.DROPERROR -> stringResource(id = R.string.drop_error).format(distanceText.value)
    ErrorCase.PICKUPERROR -> stringResource(id = R.string.pickup_error)
    ErrorCase.NO_DRIVER_ERROR -> stringResource(R.string.no_driver_error_header)
    else -> ""
}

/*
 * Shows a bottom sheet telling the user the booking time ran out, with an animation, a title, a
 * message and one action button. Non-null message and actionMessage replace the string-resource
 * defaults. Taps on the sheet's button become one positive-button action passed to dispatch, and
 * other sheet actions are ignored. A preview draws the same container with literal texts.
 */
package com.lorralin.feature.payment.ui.components.dialog

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainerData
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainerDesign
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainer
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.payment.R
import com.lorralin.redpay.foundationv2.entities.actions.RedPayUiAction

/**
 * Either text may be null and then falls back to a resource string. dispatch is called only for a
 * tap.
 */
@Composable
fun TimeoutDialogComponent(
    message: String?,
    actionMessage: String?,
    dispatch: (Action) -> Unit
) {
    // Resolved on every composition, even when message is non-null and this value goes unused.
    val sessionExpiredMessage = stringResource(R.string.booking_session_expires)

    Column(
        verticalArrangement = Arrangement.Top
    ) {
        // Back presses are swallowed while the timeout dialog is shown
        BackHandler(true){}
        // animIteration of Int.MAX_VALUE keeps the animation repeating for as long as the sheet is
        // shown. For example, a null message makes the subtitle the session-expired text.
        val data = RContentInfoBottomSheetContainerData(
            leadImage = RContent(
                type = RContentType.LOTTIE_RAW,
                source = R.raw.ran_out_of_time,
                scaleType = ContentScale.Fit,
                animIteration = Int.MAX_VALUE
            ),
            title = stringResource(R.string.ran_out_of_time),
            subtitle = message?: sessionExpiredMessage,
            actionText =actionMessage?:stringResource(R.string.back_to_seat_selection)
        )
        // Centres the texts and asks the container for its larger lead image.
        val design = RContentInfoBottomSheetContainerDesign(
            textAlignment = TextAlign.Center,
            isBiggerImage = true
        )
        // Only BottomSheetActionTap dispatches anything. Any other sheet action falls into else
        // and emits nothing.
        RContentInfoBottomSheetContainer(data = data, design = design, actions =  {
            when (it) {
                is BottomSheetAction.BottomSheetActionTap -> {
                    dispatch(RedPayUiAction.TimeOutDialogPositiveButtonPressedAction)
                }
                else -> Unit
            }
        })
    }
}

@Composable
@Preview
fun previewRContentInfoBottomSheetContainer(){
    // Gives the preview a component background behind the sheet.
    Box(modifier = Modifier.background(RColor.COMPONENT.getColor())) {
        // animIteration is omitted here, so the container's own default applies.
        val data = RContentInfoBottomSheetContainerData(
            leadImage = RContent(
                type = RContentType.LOTTIE_RAW,
                source = R.raw.ran_out_of_time,
                scaleType = ContentScale.Fit
            ),
            title = "ran_out_of_time",
            subtitle = "Booking session expired.Please select your seats again and complete the booking in allotted time</string>\n",
            actionText ="back_to_seat_selection"
        )
        val design = RContentInfoBottomSheetContainerDesign(
            isBiggerImage = true
        )
        // The tap branch is empty, so the preview reacts to nothing.
        RContentInfoBottomSheetContainer(data = data, design = design, actions = {
            when (it) {
                is BottomSheetAction.BottomSheetActionTap -> {
                }
                else -> Unit
            }
        })


    }
}

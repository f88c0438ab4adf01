/*
 * Builds the data and design objects for a shared content-info bottom sheet container and passes
 * it a callback that turns a tap into one dispatched action. The subtitle comes from the payload
 * when one is given. The title, animation and button text are fixed resources.
 */
package com.lorralin.payment.ui.components.dialog

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainer
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainerData
import com.belvalix.rubi.common.gems.bottomsheet.redpay.RContentInfoBottomSheetContainerDesign
import com.belvalix.rubi.crystals.bottomSheets.BottomSheetAction
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.lorralin.redpay.foundation.entities.actions.RedPayUiAction
import `in`.redbus.android.R

/**
 * The booking-session timeout dialog of this payment screen: the timeout message (the session-expired
 * text when null) and one button, which dispatches TimeOutDialogPositiveButtonPressedAction (handled by
 * PaymentUiSideEffect). Back presses are swallowed. Laid out like feature/payment's dialog of the same name.
 */
@Composable
fun TimeoutDialogComponent(
    payload: String?,
    dispatch: (Action) -> Unit
) {
    Column(verticalArrangement = Arrangement.Top) {
        // Always enabled with an empty body, so while the dialog is composed the only way out is
        // the action button.
        BackHandler(true) {}
        // Int.MAX_VALUE iterations keep the animation looping for as long as the sheet shows.
        val data = RContentInfoBottomSheetContainerData(
            leadImage = RContent(
                type = RContentType.LOTTIE_RAW,
                source = R.raw.ran_out_of_time,
                scaleType = ContentScale.Fit,
                animIteration = Int.MAX_VALUE
            ),
            title = stringResource(R.string.ran_out_of_time),
            subtitle = payload ?: stringResource(R.string.booking_session_expires),
            actionText = stringResource(R.string.back_to_seat_selection)
        )
        val design = RContentInfoBottomSheetContainerDesign(
            textAlignment = TextAlign.Center,
            isBiggerImage = true
        )
        // Only BottomSheetActionTap dispatches; any other sheet action is dropped.
        RContentInfoBottomSheetContainer(data = data, design = design, actions = {
            if (it is BottomSheetAction.BottomSheetActionTap) {
                dispatch(RedPayUiAction.TimeOutDialogPositiveButtonPressedAction)
            }
        })
    }
}

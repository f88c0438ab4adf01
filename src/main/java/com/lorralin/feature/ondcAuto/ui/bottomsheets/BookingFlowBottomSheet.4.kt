package com.lorralin.feature.ondcAuto.ui.bottomsheets

import android.annotation.SuppressLint
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.lorralin.feature.ondcAuto.entities.actions.OndcAutoBookingFlowActions
import com.lorralin.feature.ondcAuto.entities.data.OndcAutoCancellationRequest
import com.lorralin.feature.ondcAuto.entities.states.OndcAutoBookingFlowScreenState
import com.lorralin.ondcAuto.R

@SuppressLint("UnusedMaterialScaffoldPaddingParameter")
@Composable
fun ConfirmingRideLoader(state: OndcAutoBookingFlowScreenState,dispatch: (entity: Action) -> Unit) {
    // The outer column scrolls so the cancel button can still be reached on short screens.
    Column(
        Modifier.verticalScroll(rememberScrollState()),
        verticalArrangement = Arrangement.Top
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.spacedBy(12.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            val rContent = RContent(
                type = RContentType.LOTTIE_RAW,
                source = R.raw.no_rides_found,
                contentScale = ContentScale.Fit,
                alignment = Alignment.Center
            )
            // iterations set to Int.MAX_VALUE keeps the Lottie animation looping for as long as
            // the loader stays on screen.
            RImageView(
                rContent = rContent,
                modifier = Modifier
                    .padding(vertical = 16.dp)
                    .size(width = 160.dp, height = 100.dp),
                contentScale = ContentScale.Fit,
                iterations = Int.MAX_VALUE
            )
            BorderedSourceDestinationComponent(state.sourceText.address, state.destinationText.address)
            RTextButton(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp, bottom = 24.dp),
                text = stringResource(R.string.cancel_request),
                color = RColor.DESTRUCTIVE,
                textStyle = MaterialTheme.localTypography.subhead_b.copy(
                    textDecoration = TextDecoration.Underline,
                    lineHeight = 20.sp
                ),
                enabled = true,
                onClick = {
                    dispatch(OndcAutoBookingFlowActions.OnCancelRequestClickedAnalyticAction)
                    dispatch(OndcAutoBookingFlowActions.getSoftCancellationDataAction(
                        request =
                        OndcAutoCancellationRequest(
                            cancellationType = "SOFT_CANCEL",
                            cancellationTitle = "Ride Cancellation",
                            cancellationTag = "SEARCH_CANCELLED_BY_USER",
                            sessionId = state.sessionId,
                            transactionId = state.txnId
                        )
                    ))                }
            )
        }
    }
}
/**
 * The modifier has no default because a Canvas without a size measures zero and draws nothing.
 */
@Composable
fun DashedDivider(
    width: Dp = 1.dp,
    color: Color = RColor.DIVIDER.getColor(),
    phase: Float = 10f,
    intervals: FloatArray = floatArrayOf(10f, 10f),
    modifier: Modifier
) {
    Canvas(
        modifier = modifier
    ) {
        // With no size given, the rounded rect fills the whole canvas, so the caller's modifier
        // sets the outline's size. The stroke width is converted from Dp to pixels.
        drawRoundRect(
            color = color,
            style =
                Stroke(
                    width = width.toPx(),
                    pathEffect = PathEffect.dashPathEffect(intervals, phase)
                )
        )
    }
}

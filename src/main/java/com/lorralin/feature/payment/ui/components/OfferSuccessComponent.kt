/*
 * Shows a full-screen overlay after an offer is applied: a dimmed, clickable backdrop with a
 * confetti Lottie animation and, centred over it, a column naming the coupon and the amount saved.
 * OfferSuccessComponent handles dismissal, calling dismiss on a tap or after three seconds. The
 * data passes down through OfferAlliedCenterView into OfferAppliedCouponView, which casts it to
 * OfferScreenSuccessData. A boolean state that turns true once, after the first composition,
 * drives the scale-in of the congratulation and savings texts.
 */
package com.lorralin.feature.payment.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.scaleIn
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.feature.payment.R
import com.lorralin.feature.payment.entities.data.FullScreenViewData
import kotlinx.coroutines.delay

@Composable
fun OfferSuccessComponent(
    fullScreenData: FullScreenViewData,
    dismiss: () -> Unit
) {
    // Close the overlay automatically after three seconds
    LaunchedEffect(Unit) {
        // The Unit key starts the timer once, when the overlay enters composition. Recomposing
        // with new data does not restart it, and leaving composition cancels it.
        delay(3000)
        dismiss()
    }
    Box(
        Modifier
            .then(
                Modifier
                    .clickable {
                        // A tap on the backdrop closes the overlay before the timer ends.
                        dismiss()
                    }
                    .fillMaxSize()
                    .background(RColor.INVERSEBG.color.copy(alpha = 0.8f))
            ),
        contentAlignment = Alignment.Center
    ) {
        // The confetti is declared before the text column, so the text is drawn on top of it.
        RImageView(
            imageModel = RContent(
                type = RContentType.LOTTIE_RAW,
                source = R.raw.offer_confetti
            ),
            modifier = Modifier.align(Alignment.Center)
        )

        OfferAlliedCenterView(
            Modifier.align(Alignment.Center),
            fullScreenData
        )
    }
}

@Composable
private fun OfferAlliedCenterView(
    modifier: Modifier = Modifier,
    fullScreenData: FullScreenViewData
) {
    Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
        OfferAppliedCouponView(Modifier, fullScreenData)
    }
}

@Composable
private fun OfferAppliedCouponView(
    modifier: Modifier = Modifier,
    fullScreenData: FullScreenViewData
) {

    // Callers must pass OfferScreenSuccessData. Any other FullScreenViewData subtype makes this
    // cast throw, and the cast is what lets the fields below be read directly.
    fullScreenData as FullScreenViewData.OfferScreenSuccessData

    // The state starts false so that AnimatedVisibility has a hidden state to animate from. The
    // effect below then sets it to true, which runs both enter transitions.
    val animatedValue = remember { mutableStateOf(false) }

    // Start the entry animations once the view is composed
    LaunchedEffect(Unit) { animatedValue.value = true }

    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {
        // This line appears only when an earlier coupon was replaced, and it shows at once,
        // without animation.
        fullScreenData.oldOfferCode?.let {
            RText(
                text = stringResource(R.string.previous_coupon_removed, it),
            color = RColor.ALERT.color
            )
        }

        CongratulationText(animatedValue.value)

        Spacer(Modifier.size(40.dp))

        RText(
            text = stringResource(R.string.offer_applied, fullScreenData.offerCode),
            color = RColor.COMPONENT.color,
            style = RLocalTypography.body_r.textStyle
        )

        RText(
            text = stringResource(R.string.you_are_saving),
            color = RColor.COMPONENT.color,
            style = RLocalTypography.title2_r.textStyle
        )

        AmountSavedText(animatedValue.value, fullScreenData.amountSaved)

    }
}

@Composable
private fun CongratulationText(isEnabled: Boolean) {
    // The text grows from scale 0 to full size over 1000 ms.
    AnimatedVisibility(
        visible = isEnabled,
        enter = scaleIn(tween(1000), initialScale = 0f)
    ) {
        RText(
            text = stringResource(R.string.congratulations),
            color = RColor.COMPONENT.color,
            style = RLocalTypography.title2_b.textStyle
        )
    }
}

@Composable
private fun AmountSavedText(isEnabled: Boolean, amountSaved: String?) {
    // The fixed 72 dp height holds the slot for the amount. The text fills that slot below a 20 dp
    // top padding and shrinks from double size to normal over one second. A null amount shows as
    // empty text.
    AnimatedVisibility(
        visible = isEnabled,
        modifier = Modifier
            .height(72.dp),
        enter = scaleIn(tween(1000), initialScale = 2f),
    ) {
        RText(
            text = amountSaved.orEmpty(),
            modifier = Modifier
                .padding(top = 20.dp)
                .fillMaxSize(),
            textAlign = TextAlign.Center,
            color = RColor.COMPONENT.color,
            style = RLocalTypography.title1_b.textStyle,
        )
    }
}

@Preview
@Composable
private fun OfferSuccessComponentPreview() {
    // The preview passes an empty dismiss lambda, so neither a tap nor the three-second timer has
    // any visible effect.
    Column(Modifier.background(RColor.COMPONENT.color), verticalArrangement = Arrangement.Top) {
        OfferSuccessComponent(
            FullScreenViewData.OfferScreenSuccessData(
                "RB200",
                "Rs 20000",
                "RB100"
            )
        ) {}
    }
}

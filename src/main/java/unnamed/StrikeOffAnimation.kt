/*
 * Shows a price row that starts with the total price centred and, after a one-second delay,
 * replaces it with the discount price and a struck-through total that slide and fade in. Three
 * remembered states drive it: the row's measured size, the animation flag and the horizontal
 * arrangement. A single launched effect flips the flag and arrangement once, and recomposition
 * swaps the children.
 */
package unnamed

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.slideIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.feature.payment.entities.states.PaymentExitDialogUiState

import kotlinx.coroutines.delay

@Composable
fun StrikeOffAnimationComponent(
    modifier: Modifier = Modifier,
    redDealOrPromoAppliedUiState: PaymentExitDialogUiState.AdditionalContentUIState,
) {
    // Written by onSizeChanged and read inside the slide offset lambdas, so each offset uses the
    // row width measured when its enter animation starts; for a 300 px row the discount starts 150
    // px to the right and the struck price 100 px to the left.
    val size = remember { mutableStateOf(IntSize.Zero) }
    val isAnimated = remember { mutableStateOf(false) }
    // Center keeps the lone total centred; SpaceBetween later pushes the two prices to opposite
    // edges.
    val arrangement = remember { mutableStateOf(Arrangement.Center) }

    // After one second, swap the plain price for the discounted and struck-off prices
    LaunchedEffect(Unit) {
        // Keyed on Unit, the effect runs once per entry into composition, so the swap happens only
        // once.
        delay(1000)
        isAnimated.value = true
        arrangement.value = Arrangement.SpaceBetween
    }
    Row(
        modifier = modifier.onSizeChanged { size.value = it },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = arrangement.value
    ) {
        // Has no exit animation, so the plain total vanishes in the same recomposition that starts
        // both enter animations.
        if (!isAnimated.value) {
            RText(
                text = redDealOrPromoAppliedUiState.totalPrice,
                style = RLocalTypography.title2_b.textStyle
            )
        }
        AnimatedVisibility(
            visible = isAnimated.value,
            enter = slideIn(animationSpec = tween(500)) { IntOffset(size.value.width / 2, 0) }
                .plus(fadeIn())
        ) {
            RText(
                text = redDealOrPromoAppliedUiState.discountPrice,
                style = RLocalTypography.title2_b.textStyle
            )
        }
        // Added only after the swap, so the gap never shifts the centred single price.
        if (isAnimated.value) {
            Spacer(modifier = Modifier.width(8.dp))
        }
        AnimatedVisibility(
            visible = isAnimated.value,
            enter = slideIn(animationSpec = tween(500)) { IntOffset(-size.value.width / 3, 0) }
                .plus(fadeIn())
        ) {
            RText(
                text = redDealOrPromoAppliedUiState.totalPrice,
                style = RLocalTypography.subhead_r.textStyle,
                color = RColor.PRIMARY.color,
                textDecoration = TextDecoration.LineThrough,
            )
        }
    }
}

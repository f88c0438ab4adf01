/*
 * Lays out the no-offers bottom sheet: a headline and subtitle, a gift box animation, a promo
 * details panel that expands over it, and a closing message. The tap handler on the animation is
 * built from the caller's showPromoDetails state. The details appear only while that state is true
 * and promo text is present. Without promo text the animation loops indefinitely, and with promo
 * text it plays once. A separate AnimatedVisibilityScope extension shows only the promo code
 * component.
 */
package `in`.redbus.android.homeV2.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandIn
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import `in`.redbus.android.R

/**
 * Animated content of the No Offers bottom sheet
 * Displays the promo code component
 */
@Composable
fun AnimatedVisibilityScope.NoOffersBottomSheetContent(promoCode:String, applyPromo:()->Unit) {
    // Both arguments pass through unchanged, and the receiver scope is not used.
    PromoCodeDisplayComponent(promoCode, applyPromo)
}

/**
 * showPromoDetails is read here and handed to the tap handler, so the caller owns that state and
 * it persists across recompositions.
 */
@Composable
fun NoOffersBottomSheetContent(
    showPromoDetails: MutableState<Boolean>,
    promoText: String?,
    onViewBusesClicked: () -> Unit,
    onboardingModule: Int
) {
    val typography = MaterialTheme.localTypography

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        RText(
            text = stringResource(R.string.no_promos_message),
            type = typography.title2_b,
            textAlign = TextAlign.Center,
        )
        RText(
            text = stringResource(R.string.special_coupon_message),
            type = typography.body_b,
            textAlign = TextAlign.Center,
        )

        Spacer(modifier = Modifier.height(16.dp))
        // The Box stacks the centred details panel over the animation column instead of pushing
        // the animation down.
        Box(modifier = Modifier) {
            Column(verticalArrangement = Arrangement.Top) {
                Spacer(modifier = Modifier.height(16.dp))
                RImageView(
                    imageModel = RContent(
                        type = RContentType.LOTTIE_RAW,
                        source = R.raw.offer_gift_box,
                        scaleType = ContentScale.FillHeight,
                        animIteration = if (promoText.isNullOrEmpty()) {
                            Int.MAX_VALUE
                        } else {
                            1
                        }
                    ),
                    modifier = Modifier.height(108.dp),
                    click = remember(showPromoDetails) { NoOffersImageClick(showPromoDetails) },
                    iterations = if (promoText.isNullOrEmpty()) {
                        Int.MAX_VALUE
                    } else {
                        1
                    }
                )
                Spacer(modifier = Modifier.height(16.dp))
            }

            // Both conditions are needed: with showPromoDetails true but promoText null, the panel
            // stays hidden.
            val visible = showPromoDetails.value && !promoText.isNullOrEmpty()
            // Entry expands from the centre. No exit transition is given, so the default exit runs
            // when visible turns false.
            AnimatedVisibility(
                modifier = Modifier.align(Alignment.Center),
                visible = visible,
                enter = expandIn(
                    expandFrom = Alignment.Center
                ),
                content = {
                    NoOffersBottomSheetDetails(
                        promoText = promoText,
                        onViewBusesClicked = onViewBusesClicked,
                        onboardingModule = onboardingModule
                    )
                }
            )
        }
        // The 32 dp top padding adds to the column's 8 dp spacing between items.
        RText(
            text = stringResource(R.string.use_coupon_message),
            type = typography.subhead_r,
            modifier = Modifier.padding(top = 32.dp),
            textAlign = TextAlign.Center,
        )
    }
}

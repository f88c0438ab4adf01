package `in`.redbus.android.homeV2.components

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

/**
 * Animated content of the No Offers bottom sheet
 * Displays the promo code component
 */
@Composable
fun AnimatedVisibilityScope.NoOffersBottomSheetContent(promoCode:String, applyPromo:()->Unit) {
    // Runs inside the visibility animation, so the promo component enters and exits with it.
    PromoCodeDisplayComponent(promoCode, applyPromo)
}

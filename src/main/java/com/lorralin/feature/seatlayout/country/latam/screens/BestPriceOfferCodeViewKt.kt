/*
 * Shows the best-price offer code as a coupon card, using the code and percentage from the common
 * config. The card's subtitle is the offer text with the percentage filled in. Clicking the card's
 * button copies the code to the clipboard, then dispatches a snackbar action followed by an
 * analytics action. Every other coupon action is ignored.
 */
package com.lorralin.feature.seatlayout.country.latam.screens

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.paymentOffer.CouponCodeColor
import com.belvalix.rubi.crystals.paymentOffer.CouponColors
import com.belvalix.rubi.crystals.paymentOffer.CouponData
import com.belvalix.rubi.crystals.paymentOffer.CouponDesign
import com.belvalix.rubi.crystals.paymentOffer.CouponViewActions
import com.belvalix.rubi.crystals.paymentOffer.coupons.OfferCouponType
import com.belvalix.rubi.crystals.paymentOffer.coupons.ROfferCouponView
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutActions
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutAnalyticsActions

/**
 * Each copy click sends dispatch two actions in order: the snackbar first, then
 * BestPriceOfferCodeCopied.
 */
@Composable
fun BestPriceOfferCodeView(dispatch: ((Action) -> Unit)){
    // The clipboard manager is read here, outside the Box, and is later used inside the button
    // callback.
    val clipboardManager = LocalClipboardManager.current
    Box(modifier =Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        contentAlignment = Alignment.TopStart
    ){
        // Both config values are read again each time this composable runs, so a config change
        // shows up on the next recomposition.
        val bestPriceOfferCode = MemCache.getCommonConfig().bestPriceOfferCode
        val btnTitle = AppUtils.getStringResource(R.string.voucher_copy)
        // Falls back to "25%" when the config has no value, and this text fills the
        // extra_offercode string.
        val bestPriceValue = MemCache.getCommonConfig().bestPriceValue ?: "25%"

        // The subtitle uses the subhead typography, converted to a span style, with the primary
        // text colour.
        val title = buildAnnotatedString {
            withStyle(
                style = MaterialTheme.localTypography.subhead_r.toSpanStyle().copy(
                    color = RColor.PRIMARYTEXT.color
                )
            ) {
                append(AppUtils.getStringResource(R.string.extra_offercode, bestPriceValue))
            }
        }
        val content = CouponData(
            couponCode = bestPriceOfferCode,
            buttonText = btnTitle,
            subtitle = title,
        )
        val buttonColors = RButtonDefaults.tonalButtonDefaultColors(backgroundColor = RColor.COMPONENT)
        // The card uses the success container background, and the code chip inside it has its own
        // fill and an inverse stroke.
        val couponDesign = CouponDesign(
            couponColors = CouponColors(
                background = RColor.SUCCESSCONTAINER,
                couponCodeColor = CouponCodeColor(
                    background = RColor.COMPONENT2,
                    strokeColor = RColor.INVERSEBG
                )
            ),
            couponButtonColor = buttonColors,
        )
        ROfferCouponView(
            type = OfferCouponType.DisplayOffer,
            data = content,
            design = couponDesign,
        ){ action ->
            // Copy the code to the clipboard and confirm with a snackbar
            when (action) {
                is CouponViewActions.ActionButtonClicked -> {
                    // Copies the value carried by the action, not bestPriceOfferCode directly.
                    clipboardManager.setText(AnnotatedString(action.value))
                    dispatch(SeatLayoutActions.ShowSnackBarAction(AppUtils.getStringResource(R.string.coupon_code_copied)))
                    dispatch(SeatLayoutAnalyticsActions.BestPriceOfferCodeCopied)
                }
                else -> {}
            }
        }
    }
}

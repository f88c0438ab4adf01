/*
 * Shows a payment-offer coupon card with padding and a copy button, and builds its subtitle by
 * styling segments of the offer title. When the coupon view reports a button click, the composable
 * puts the click's value on the clipboard, shows a short confirmation toast, then dispatches an
 * analytics action. The subtitle helper reads two subhead typography styles from the theme and
 * copies only their size, weight and style into spans.
 */
package com.lorralin.feature.seatlayout.ui.components

import android.widget.Toast
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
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
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse
import com.lorralin.feature.seatlayout.entities.actions.SeatLayoutAnalyticsActions
import com.lorralin.feature.seatlayout.R
import androidx.compose.ui.res.stringResource

@Composable
fun OfferDiscoveryComponent(
    offerCardData: SearchInterstitialAndOverlayResponse.OfferCardData,
    dispatch: (Action) -> Unit
) {
    // The context and clipboard are read here, during composition, because CompositionLocal values
    // can't be read inside the non-composable onAction lambda that later uses them.
    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current
    Box(
        modifier = Modifier.padding(horizontal = 16.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The button label comes from a string resource, and the subtitle is derived from the
        // offer title, so the card recomposes with the current locale and theme.
        val couponData = CouponData(
            couponCode = offerCardData.offerCode,
            buttonText = stringResource(R.string.voucher_copy),
            subtitle = getAnnotatedStringForCoupon(offerCardData.title)
        )
        val buttonColors = RButtonDefaults.tonalButtonDefaultColors(RColor.COMPONENT)
        val couponDesign =
            CouponDesign(
                CouponColors(
                    background = RColor.SUCCESSSURFACE,
                    couponCodeColor = CouponCodeColor(
                        background = RColor.INFOCONTAINER,
                        strokeColor = RColor.INFOCONTAINER
                    )
                ), buttonColors
            )
        // Any coupon action other than a button click is ignored, so no copy, toast or analytics
        // happens for it.
        ROfferCouponView(
            type = OfferCouponType.DisplayOffer,
            data = couponData,
            design = couponDesign,
            onAction = {
                if (it is CouponViewActions.ActionButtonClicked) {
                    // The copied text is the value carried by the click action, wrapped as plain
                    // AnnotatedString with no styling.
                    val clipData =
                        AnnotatedString(it.value)
                    clipboardManager.setText(clipData)
                    Toast.makeText(
                        context,
                        context.getString(R.string.srp_offer_copied_txt),
                        Toast.LENGTH_SHORT
                    ).show()
                    // Analytics is dispatched only after the copy and the toast.
                    dispatch(SeatLayoutAnalyticsActions.OfferDiscoveryCodeCopied)
                }
            },
        )
    }
}

// The title is split on "##": even-indexed parts use the regular style, odd-indexed parts the bold one.
@Composable
private fun getAnnotatedStringForCoupon(title: String): AnnotatedString {
    val regularStyle = MaterialTheme.localTypography.subhead_r
    val boldStyle = MaterialTheme.localTypography.subhead_b
    // For "Save ##20%## today" the parts are ["Save ", "20%", " today"], so "20%" is bold and the
    // rest regular; a title with no "##" yields one regular part, and an empty title yields one
    // empty part.
    val parts = title.split("##")
    return buildAnnotatedString {
        for (index in parts.indices) {
            if (index % 2 == 0) {
                // Only size, weight and font style are taken from the typography, so colour and
                // other text attributes come from the surrounding text.
                withStyle(
                    SpanStyle(
                        fontSize = regularStyle.fontSize,
                        fontWeight = regularStyle.fontWeight,
                        fontStyle = regularStyle.fontStyle
                    )
                ) {
                    append(parts[index])
                }
            } else {
                withStyle(
                    SpanStyle(
                        fontSize = boldStyle.fontSize,
                        fontWeight = boldStyle.fontWeight,
                        fontStyle = boldStyle.fontStyle
                    )
                ) {
                    append(parts[index])
                }
            }
        }
    }
}

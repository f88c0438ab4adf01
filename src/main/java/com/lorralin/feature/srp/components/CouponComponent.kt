/*
 * Renders a search-result coupon card: a single-line heading taken from the state's subTitle,
 * above an offer coupon view. The coupon's subtitle is the state's title, with the segments marked
 * by "##" shown in bold. When the coupon reports that its action button was clicked, the value
 * carried by that action is copied to the clipboard and a short toast confirms it. Every other
 * coupon action is ignored. getAnnotatedStringForCoupon is composable only because it reads theme
 * typography, so it can be called only during composition.
 */
package com.lorralin.feature.srp.components

import android.widget.Toast
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.RButtonDefaults
import com.belvalix.rubi.crystals.paymentOffer.CouponData
import com.belvalix.rubi.crystals.paymentOffer.CouponDesign
import com.belvalix.rubi.crystals.paymentOffer.CouponViewActions
import com.belvalix.rubi.crystals.paymentOffer.coupons.OfferCouponType
import com.belvalix.rubi.crystals.paymentOffer.coupons.ROfferCouponView
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.states.SearchUiItemState

@Composable
fun CouponComponent(state: SearchUiItemState.CouponItemState) {
    // Context and clipboard are read here during composition so that the onAction lambda, which
    // runs later outside composition, can still use them.
    val context = LocalContext.current
    val clipBoard = LocalClipboardManager.current
    Column(
        modifier = Modifier
            .testTag("SrpCouponUiId")
            .background(RColor.COMPONENT.getColor())
            .padding(bottom = 16.dp), verticalArrangement = Arrangement.Top
    ) {
        RTitle(
            dataProperties = RTitleDataProperties(
                title = state.subTitle,
            ),
            properties = TitleContentProperties(
                title = TextDesignProperties(
                    textMaxLine = TextLinePolicy.SINGLE_LINE,
                    titleType = TitleStyle.STANDARD
                )
            )
        )

        Box(
            modifier = Modifier.padding(horizontal = 16.dp)
        ) {
            // The coupon view owns the code display and the button, and reports user interaction
            // back only through onAction.
            ROfferCouponView(
                type = OfferCouponType.DisplayOffer,
                data = CouponData(
                    subtitle = getAnnotatedStringForCoupon(
                        couponTitle = state.title
                    ),
                    couponCode = state.offerCode,
                    buttonText = state.buttonText ?: "",
                ),
                design = CouponDesign(
                    couponButtonColor = RButtonDefaults.tonalButtonDefaultColors(
                        RColor.COMPONENT
                    )
                ),
                onAction = {
                    when (it) {
                        is CouponViewActions.ActionButtonClicked -> {
                            // The copied text comes from the action's own value, not directly from
                            // state.offerCode, so whatever the coupon view reports is what gets
                            // copied.
                            val copiedText = AnnotatedString(it.value)
                            clipBoard.setText(copiedText)
                            Toast.makeText(
                                context,
                                context.getString(R.string.srp_offer_copied_txt),
                                Toast.LENGTH_SHORT
                            ).show()
                        }

                        else -> {

                        }
                    }
                }
            )
        }
    }
}

@Preview
@Composable
fun CouponComponentPreview() {
    // This preview title splits into three parts, so only "Rs 250" is rendered in bold.
    CouponComponent(
        SearchUiItemState.CouponItemState(
            subTitle = "Only on your first booking",
            title = "Save upto ##Rs 250##. Click to Copy",
            offerCode = "FIRST",
            buttonText = "Copy"
        )
    )
}

@Composable
fun getAnnotatedStringForCoupon(couponTitle: String): AnnotatedString {


    // Only fontWeight, fontSize and fontStyle are taken from these two styles below, so any other
    // properties they carry are not applied to the text.
    val regularStyle = MaterialTheme.localTypography.subhead_r

    val boldStyle = MaterialTheme.localTypography.subhead_b

    var isBold = false

    // Text wrapped in "##" markers is shown bold, the rest regular
    val parts = couponTitle.split("##")

    return buildAnnotatedString {

        // After splitting, the parts at odd indices are the ones that sat between an opening and a
        // closing marker. For example, "Save upto ##Rs 250##. Click to Copy" becomes ["Save upto
        // ", "Rs 250", ". Click to Copy"], and only index 1 is bold. An unmatched marker, as in
        // "a##b", makes everything after it bold. A title without markers stays as one regular
        // part, and "####" produces an empty bold part.
        parts.forEachIndexed { index, text ->
            isBold = (index % 2 != 0)
            withStyle(style = SpanStyle(
                fontWeight = if (isBold) {
                    boldStyle.fontWeight
                } else {
                    regularStyle.fontWeight
                },
                fontSize = if (isBold) {
                    boldStyle.fontSize
                } else {
                    regularStyle.fontSize
                },
                fontStyle = if (isBold) {
                    boldStyle.fontStyle
                } else {
                    regularStyle.fontStyle
                })) {
                append(text)
            }
        }
    }
}

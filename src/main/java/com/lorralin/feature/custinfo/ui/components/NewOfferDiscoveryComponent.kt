/*
 * Renders a card with an offer title, a subtitle and a promo-code coupon whose button copies a
 * value to the clipboard, shows a short toast and dispatches an analytics action. The title first
 * goes through a helper that keeps only the text before the first period and joins the pieces
 * around each "##" marker. The context and clipboard are captured during composition so the
 * coupon's click callback can use them later.
 */
package com.lorralin.feature.custinfo.ui.components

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
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.buildAnnotatedString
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
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.crystals.utils.RBaseCardStructure
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shadows.getLocalShadow
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.CustInfoAnalyticsEventAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState

/**
 * Draws one offer-discovery card from the given state and reports copy clicks through dispatch;
 * `with(data)` puts the state's members in scope, though the body still names data explicitly.
 */
@Composable
internal fun NewOfferDiscoveryComponent(
    data: CustInfoScreenState.GenericCardDetailsItemState,
    dispatch: (Action) -> Unit,
) = with(data) {
    // CompositionLocal values can only be read in composable code, so they are read here and
    // captured by the non-composable onAction lambda below.
    val context = LocalContext.current
    val clipboardManager = LocalClipboardManager.current
    // The card gets the theme's level-2 shadow and the state's id; its content is a column on the
    // component colour with 16dp of bottom padding.
    RBaseCardStructure(MaterialTheme.getLocalShadow().level_2, data.id) {
        Column(
            modifier = Modifier
                .background(color = RColor.COMPONENT.getColor())
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top
        ) {
            // The helper returns an AnnotatedString, and toString turns it back into plain text,
            // so only the characters reach the title, which is kept to a single line.
            RTitle(
                dataProperties = RTitleDataProperties(
                    title = getAnnotatedStringOfferTitle(data.title).toString(),
                    subTitle = data.subTitle,
                ),
                properties = TitleContentProperties(
                    title = TextDesignProperties(
                        titleType = TitleStyle.STANDARD,
                        textMaxLine = TextLinePolicy.SINGLE_LINE
                    )
                )
            )
            Box(modifier = Modifier.padding(horizontal = 16.dp)) {
                // A null promoCode is shown as an empty code. Only ActionButtonClicked is handled;
                // every other coupon action falls into the empty else branch and does nothing.
                ROfferCouponView(
                    type = OfferCouponType.DisplayOffer,
                    data = CouponData(
                        couponCode = data.promoCode ?: "",
                        buttonText = AppUtils.getStringResource(R.string.voucher_copy),
                    ),
                    design = CouponDesign(
                        couponColors = CouponColors(
                            background = RColor.SUCCESSSURFACE,
                            couponCodeColor = CouponCodeColor()
                        ),
                        couponButtonColor = RButtonDefaults.tonalButtonDefaultColors(
                            backgroundColor = RColor.COMPONENT,
                        ),
                    ),
                    onAction = {
                        when (it) {
                            is CouponViewActions.ActionButtonClicked -> {
                                // The copied text is the value carried by the click action, not
                                // read again from data.promoCode.
                                clipboardManager.setText(AnnotatedString(it.value))
                                Toast.makeText(
                                    context,
                                    AppUtils.getStringResource(R.string.srp_offer_copied_txt),
                                    Toast.LENGTH_SHORT
                                ).show()
                                // The analytics action is sent only after the copy and the toast,
                                // once per button click.
                                dispatch(CustInfoAnalyticsEventAction.OfferDiscoveryCodeCopied)
                            }

                            else -> {}
                        }

                    })

            }
        }

    }
}

/**
 * Cuts the title at its first period, then splits the rest on "##". For example, "Save 50##now.
 * Terms" becomes "Save 50##now", then ["Save 50", "now"], then "Save 50now". A title with no
 * period is used whole, and an empty title gives an empty string.
 */
@Composable
private fun getAnnotatedStringOfferTitle(title: String): AnnotatedString {
    val split = title.split(".")[0].split("##")
    return buildAnnotatedString {
        split.forEachIndexed { index, s ->
            when {
                // Even and odd segments are appended the same way, so the result is every segment
                // joined in order with the markers removed.
                index % 2 == 0 -> {
                    append(s)
                }

                else -> {
                    append(s)
                }
            }
        }
    }
}

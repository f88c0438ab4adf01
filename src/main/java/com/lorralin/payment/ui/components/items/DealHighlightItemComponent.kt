/*
 * Renders a payment-screen deal banner as a vertical stack: a dark-green block holding an optional
 * highlight message and an optional nitro row, followed by an optional hot-deal strip on its own
 * background. The message is drawn in one of three layouts chosen from the boolean flags. The
 * nitro and hot-deal parts are driven entirely by the NitroUiState passed in. Nitro text lines are
 * built from lists of text and font-weight pairs into annotated strings. The preview functions
 * feed fixed sample states into the composable.
 */
package com.lorralin.payment.ui.components.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lorralin.payment.entities.states.PaymentScreenOfferState
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.bestPriceComponents.VelreNiaBestPriceView
import `in`.redbus.android.util.AuthUtils

/**
 * bestPrice reaches the price view only when showBestPrice is true; otherwise null is sent even if
 * a price is given. With showBestPrice true and bestPrice left at its default, 0.0 is sent.
 */
@Composable
fun DealHighlightItemComponent(
    isVelreNia: Boolean = false,
    showBestPrice: Boolean = false,
    isRedDeal: Boolean = false,
    bestPrice: Double? = 0.0,
    highlightMessage: String?,
    nitroUiState: PaymentScreenOfferState.NitroState.NitroUiState
) {
    // The outer column stacks the green block and the hot-deal strip. The strip sits outside the
    // green column, so it does not inherit the green background and paints its own.
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Top container with green background
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(id = R.color.track_green_dark)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // A null message skips all three message layouts. isVelreNia is checked before
            // isRedDeal, so when both are true the red-deal layout is never used.
            highlightMessage?.let {
                if (isVelreNia){
                    // When the user is not signed in, nothing is drawn for the message. Because
                    // this is one if/else-if chain, the red-deal and plain layouts are not used as
                    // a fallback either.
                    if (AuthUtils.isUserSignedIn()){
                        VelreNiaBestPriceView(
                            it,
                            if (showBestPrice)bestPrice else null,
                            0.dp,
                            true
                        )
                    }

                } else if(isRedDeal) {
                        // Title
                    Row(modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(top = 2.dp, bottom = 5.dp),
                        verticalAlignment = Alignment.CenterVertically,
                        horizontalArrangement = Arrangement.SpaceBetween
                    ) {
                        // The icon has a fixed 72 by 31 dp size. Color.Unspecified leaves the
                        // drawable's own colors untinted. SpaceBetween pins the icon to the start
                        // and the message to the end of the row.
                        Icon(
                            painter = painterResource(R.drawable.promo_red_deal),
                            contentDescription = null,
                            modifier = Modifier
                                .width(72.dp)
                                .height(31.dp)
                                .testTag("RedDeal Promo Icon"),
                            tint = Color.Unspecified
                        )
                        // This is the same test tag as the plain layout, so UI tests can find the
                        // message by one tag in either layout. The text's own 16 dp horizontal
                        // padding adds to the row's, so the text ends 32 dp from the right edge.
                        Text(
                            text = it,
                            modifier = Modifier
                                .padding(horizontal = 16.dp, vertical = 8.dp)
                                .testTag("in.redbus.android:id/text_highlight_message"),
                            color = MaterialTheme.colorScheme.surface,
                            style = MaterialTheme.typography.labelLarge,
                            fontWeight = FontWeight.Medium
                        )
                    }
                }
                else {
                        // Title
                        Text(
                            text = it,
                            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp)
                                .testTag("in.redbus.android:id/text_highlight_message"),
                            color = MaterialTheme.colorScheme.surface,
                            style = MaterialTheme.typography.labelLarge,
                            fontWeight = FontWeight.Medium
                        )
                }
            }

            // With no braces, the if governs only the Row. Inside it, the icon and each text line
            // are still checked for null one by one, so a rendered row may hold any subset of
            // them.
            if (nitroUiState.shouldRender())
                // Custom Text View
                Row(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // The icon is optional. When drawable is null, the text column starts right at
                    // the row's padding. Padding applied after height widens the icon's slot by an
                    // 8 dp gap on its end side.
                    nitroUiState.drawable?.let {
                        Icon(
                            painter = painterResource(id = it),
                            contentDescription = null,
                            modifier = Modifier
                                .height(24.dp)
                                .padding(end = 8.dp),
                            tint = Color.Unspecified
                        )
                    }

                    // weight(1f) makes the column take whatever width is left after the icon, so
                    // long text wraps inside the row instead of pushing past it.
                    Column(
                        modifier = Modifier
                            .weight(1f),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        nitroUiState.text1?.let {
                            // Each pair becomes its own styled span, followed by an unstyled
                            // space. For example, [("Save", Bold), ("20%", Normal)] yields "Save
                            // 20% " with only "Save" bold. The space is also appended after the
                            // last segment, so the string always ends with one.
                            val fixedText = buildAnnotatedString {
                                it.forEach { (text, weight) ->
                                    withStyle(style = SpanStyle(fontWeight = weight)) {
                                        append(text)
                                    }
                                    append(" ")
                                }
                            }

                            // The per-span weights from SpanStyle override the Normal weight set
                            // here, which applies only to the unstyled spaces.
                            Text(
                                text = fixedText,
                                modifier = Modifier.padding(vertical = 2.dp),
                                color = MaterialTheme.colorScheme.surface,
                                style = MaterialTheme.typography.labelMedium,
                                fontWeight = FontWeight.Normal,
                            )
                        }

                        // text2 is built exactly like text1 and shown as a second line beneath it.
                        // Either one may be null without affecting the other.
                        nitroUiState.text2?.let {
                            val fixedText = buildAnnotatedString {
                                it.forEach { (text, weight) ->
                                    withStyle(style = SpanStyle(fontWeight = weight)) {
                                        append(text)
                                    }
                                    append(" ") // Add space between words
                                }
                            }

                            Text(
                                text = fixedText,
                                modifier = Modifier.padding(vertical = 2.dp),
                                color = MaterialTheme.colorScheme.surface,
                                style = MaterialTheme.typography.labelMedium,
                                fontWeight = FontWeight.Normal,
                            )
                        }
                    }
                }
        }
        // The hot-deal strip appears whenever hotDealUiState is non-null, whether or not the nitro
        // row rendered. Its drawable goes straight to painterResource with no null check, so
        // unlike the nitro icon it is always drawn.
        nitroUiState.hotDealUiState?.let {hotDealUiState->
            // Custom Text View
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(colorResource(id = R.color.refund_rect_color))
                    .padding(horizontal = 16.dp, vertical = 8.dp),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start
            ) {
                Icon(
                    painter = painterResource(id = hotDealUiState.drawable),
                    contentDescription = null,
                    modifier = Modifier
                        .height(24.dp)
                        .padding(end = 16.dp),
                    tint = Color.Unspecified
                )

                Column(
                    modifier = Modifier
                        .weight(1f),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // No color is passed here or for the subtitle, so both take the ambient
                    // content color rather than the surface color used on the green block.
                    Text(
                        text = hotDealUiState.title,
                        modifier = Modifier.padding(vertical = 2.dp),
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.labelMedium)
                    // The subtitle is optional. When it is null, the strip shows only the title
                    // line.
                    hotDealUiState.subTitle?.let {
                        Text(
                            text = it,
                            modifier = Modifier.padding(vertical = 2.dp),
                            fontWeight = FontWeight.Normal,
                            style = MaterialTheme.typography.labelMedium
                        )
                    }
                }
            }
        }
    }

}

/**
 * All previews leave isVelreNia and isRedDeal false, so only the plain message layout is shown.
 */
@Preview
@Composable
fun DealHighlightItemComponentPreview2() {
    // This preview shows every nitro part plus the hot-deal strip. The leading positional null
    // means no nitro icon. Positional arguments can follow named ones here because every argument
    // stays in its declared position.
    DealHighlightItemComponent(
        highlightMessage = "Hello World!",
        nitroUiState = PaymentScreenOfferState.NitroState.NitroUiState(
            null,
            text1 = listOf(Pair("Hello", FontWeight.Normal)),
            text2 = listOf(Pair("World", FontWeight.Bold)),
            PaymentScreenOfferState.NitroState.HotDealUiState(R.drawable.ic_offer_icons,"Hello", "World!")
        )
    )
}

@Preview
@Composable
fun DealHighlightItemComponentPreview1() {
    // This preview is the same as the one above but omits the hot-deal argument, so whether the
    // strip appears depends on NitroUiState's default for it.
    DealHighlightItemComponent(
        highlightMessage = "Hello World!",
        nitroUiState = PaymentScreenOfferState.NitroState.NitroUiState(
            null,
            text1 = listOf(Pair("Hello", FontWeight.Normal)),
            text2 = listOf(Pair("World", FontWeight.Bold))
        )
    )
}


@Preview
@Composable
fun DealHighlightItemComponentPreview0() {
    // This preview passes an icon drawable as the first argument, so the nitro row shows its icon
    // before the two text lines.
    DealHighlightItemComponent(
        highlightMessage = "Hello World!",
        nitroUiState = PaymentScreenOfferState.NitroState.NitroUiState(
            R.drawable.ic_logo_hotdeals,
            text1 = listOf(Pair("Hello", FontWeight.Normal)),
            text2 = listOf(Pair("World", FontWeight.Bold))
        )
    )
}

@Preview
@Composable
fun DealHighlightItemComponentPreview3() {
    // This preview uses only NitroUiState's default values, so what appears beneath the plain
    // message depends on those defaults and on shouldRender.
    DealHighlightItemComponent(
        highlightMessage = "Hello World!",
        nitroUiState = PaymentScreenOfferState.NitroState.NitroUiState(
        )
    )
}

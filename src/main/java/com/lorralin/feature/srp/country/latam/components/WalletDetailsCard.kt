/*
 * Renders a wallet-balance card for search results. It shows a title and subtitle header above a
 * tinted panel that holds a looping animation, the balance label and amount, a details button and
 * an optional expiry banner. WalletDetailsCard takes the title and subtitle from the item state
 * and passes the amount, the expiry text and the click callback to WalletCardDetailsComponent,
 * which lays out the panel. The click callback runs only from the details button. WalletPreview
 * feeds sample values to the tooling preview.
 */
package com.lorralin.feature.srp.country.latam.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.RenderMode
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.states.SearchUiItemState

@Composable
fun WalletDetailsCard(itemState: SearchUiItemState.WalletItemState, click: () -> Unit) {
    // The test tag lets UI tests locate the card. The bottom padding leaves 16dp below the panel,
    // inside the card's background.
    Column(
        Modifier
            .testTag("SrpWalletUiId")
            .background(color = RColor.COMPONENT.getColor())
            .padding(bottom = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // The title is limited to a single line, so a long title is cut rather than wrapped. The
        // subtitle is passed straight from the item state.
        RTitle(
            properties = TitleContentProperties(
                title = TextDesignProperties(
                    textMaxLine = TextLinePolicy.SINGLE_LINE, titleType = TitleStyle.STANDARD
                )
            ),
            dataProperties = RTitleDataProperties(
                title = itemState.title,
                subTitle = itemState.subTitle
            ),
        )
        // Only this box is inset 16dp horizontally, so the panel sits narrower than the header
        // above it.
        Box(
            Modifier.padding(horizontal = 16.dp), contentAlignment = Alignment.TopStart
        ) {
            WalletCardDetailsComponent(itemState.amount, itemState.expiringText, click)
        }
    }
}

@Preview
@Composable
fun WalletPreview() {
    // The trailing empty lambda is the click handler, so tapping details in the preview does
    // nothing.
    WalletDetailsCard(
        itemState = SearchUiItemState.WalletItemState(
            "Use your Wallet Cash!",
            "Use it to pay less on your bookings",
            "34",
            "Expiring on 23 Sep 2023"
        )
    ) {}
}

/**
 * The amount is shown exactly as given, with no formatting. A null or empty expiringText hides the
 * expiry banner entirely.
 */
@Composable
fun WalletCardDetailsComponent(amount: String, expiringText: String?, click: () -> Unit) {
    // Clip comes before background so the success tint fills only the rounded shape. Padding comes
    // after background so the tint also covers the padded area. spacedBy adds its 12dp gap only
    // when the banner is present.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(MaterialTheme.localShapes.shape_12dp)
            .background(
                color = RColor.SUCCESSSURFACE.getColor()
            )
            .padding(start = 12.dp, top = 12.dp, end = 16.dp, bottom = 12.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The composition loads from the raw resource and is null until loading finishes.
            // Until then LottieAnimation draws nothing, but it still takes its 40dp size.
            val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.refund_wallet))
            // IterateForever with isPlaying true keeps the animation looping for as long as this
            // row is composed.
            val progress by animateLottieCompositionAsState(
                composition,
                iterations = LottieConstants.IterateForever,
                isPlaying = true
            )
            // Progress is passed as a lambda, so it is read at draw time rather than in this
            // composable's body.
            LottieAnimation(
                composition = composition,
                progress = { progress },
                modifier = Modifier.size(40.dp),
                renderMode = RenderMode.AUTOMATIC
            )
            Spacer(modifier = Modifier.width(20.dp))
            Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
                RText(
                    text = stringResource(id = R.string.wallet_balance),
                    style = MaterialTheme.localTypography.subhead_b
                )
                RText(
                    text = amount,
                    style = MaterialTheme.localTypography.body_b
                )
            }
            Spacer(modifier = Modifier.width(12.dp))
            // maxLines 1 keeps the localized button label on one line whatever its length.
            RTextButton(
                buttonText = stringResource(R.string.details_dbt),
                maxLines = 1,
                color = RColor.PRIMARYTEXT
            ) {
                click.invoke()
            }
        }
        // With null or "" the block is skipped. Otherwise the banner text is the localized prefix,
        // a space, then expiringText, for example prefix plus " 12 Oct".
        if (!expiringText.isNullOrEmpty()) {
            // This box is clipped to the same 12dp shape as the panel. Its fixed 28dp height means
            // a second line of text would not fit.
            Box(

                modifier = Modifier
                    .fillMaxWidth()
                    .clip(MaterialTheme.localShapes.shape_12dp)
                    .height(28.dp)
                    .background(RColor.COMPONENT.getColor()),
                contentAlignment = Alignment.Center,
            ) {
                // The text is joined by plain concatenation, so the prefix always comes before the
                // value whatever the language.
                RText(
                    (stringResource(R.string.expiring_on) + " " + expiringText),
                    color = RColor.DESTRUCTIVE.getColor(),
                    style = MaterialTheme.localTypography.footnote_m,
                    textAlign = TextAlign.Center,
                )
            }
        }
    }
}

/*
 * Renders one interstitial card in the search results from a response object, and only when that
 * card has a title. It draws a standalone icon and then a design-system InterstitialCard, taking
 * texts and colors from the response and using fixed hex colors when style fields are absent. A
 * remembered expanded flag drives the card's expanded state. Card events arrive in a trailing
 * callback: an expand event flips the flag, and a CTA tap with a link is passed to the caller as a
 * request to open a web-view bottom sheet.
 */
package com.lorralin.feature.srp.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.interstitials.InterstitialCard
import com.belvalix.rubi.common.gems.interstitials.InterstitialCardActions
import com.belvalix.rubi.common.gems.interstitials.InterstitialCardDataProperties
import com.belvalix.rubi.common.gems.interstitials.InterstitialCardDesignProperties
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.color.parse
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse
import com.lorralin.feature.srp.R
import com.lorralin.feature.srp.entities.actions.SrpScreenAction
import com.lorralin.feature.srp.entities.general.WebViewData

/**
 * imageBaseUrl is prefixed to the card's image path, and a null base adds nothing. When
 * interstitialAction is null, CTA taps have no effect, while expand and collapse still work
 * because that state is local.
 */
@Composable
fun InterstitialCardComponent(
    interstitialCard: SearchInterstitialAndOverlayResponse.InterstitialCard,
    imageBaseUrl: String?,
    interstitialAction: ((Action) -> Unit)?
) {

    // The initial state is read from expandDefault on first composition, and again whenever a
    // different card is composed here, since the card is the key passed to remember.
    val expand = remember(interstitialCard) { mutableStateOf(interstitialCard.expandDefault) }

    // A null title renders nothing, not even the outer column. The title bound here as it also
    // becomes the web-view title in the CTA handler.
    interstitialCard.title?.let {

        // The outer column only adds 8dp of space below the colored box.
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
            modifier = Modifier.padding(bottom = 8.dp)
        ) {
            // The background goes on before the inner padding, so the 16dp inset lies inside the
            // colored area.
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
                modifier = Modifier
                    .testTag("SrpInterstitialCardUiId")
                    .fillMaxWidth()
                    .wrapContentHeight()
                    .background(RColor.COMPONENT.color)
                    .padding(16.dp),
            ) {

                // The URL is a plain string concatenation. For example, base "b/" and imgUrl
                // "x.png" give "b/x.png", and a null base gives just "x.png".
                val startIcon = RContent(
                    type = RContentType.ICON_URL,
                    source = imageBaseUrl.orEmpty() + interstitialCard.imgUrl
                )
                // This image is drawn above the InterstitialCard as an ICON_URL. The card's own
                // leading icon is built separately from the same URL as an IMAGE_URL.
                RImageView(startIcon)

                // The CTA label falls back to the know_more string when the action or its
                // displayText is missing. Each color is parsed from the response's hex value when
                // present, otherwise the shown literal is used. isExpanded reads expand.value, so
                // toggling it recomposes the card.
                InterstitialCard(
                    iconModifier = Modifier.height(28.dp),
                    data = InterstitialCardDataProperties(
                        leadingIcon = RContent(
                            type = RContentType.IMAGE_URL,
                            source = imageBaseUrl.orEmpty() + interstitialCard.imgUrl
                        ),
                        title = it,
                        subTitle = interstitialCard.subTitle,
                        description = interstitialCard.detailMsg,
                        ctaText = interstitialCard.action?.displayText ?: stringResource(id = R.string.know_more),
                        isExpanded = expand.value,
                        enableExpandIcon = interstitialCard.canExpand
                    ),
                    design = InterstitialCardDesignProperties(
                        bgColor = interstitialCard.style?.bgColor?.let { color -> Color.parse(color) }
                            ?: Color.parse("#19335D"),
                        textColor = interstitialCard.style?.textColor?.let { color -> Color.parse(color) }
                            ?: Color.parse("#FFFFFF"),
                        btnBgColor = interstitialCard.action?.style?.bgColor?.let { color -> Color.parse(color) }
                            ?: Color.parse("#FFFFFF"),
                        btnTextColor = interstitialCard.action?.style?.textColor?.let { color -> Color.parse(color) }
                            ?: Color.parse("#1D1D1D"),
                        expandIconColor = interstitialCard.tint?.assetColor?.let { color -> Color.parse(color) }
                            ?: Color.parse("#FFFFFF")
                    )
                ) { actions ->
                    when (actions) {
                        is InterstitialCardActions.Cta -> {
                            // An action is sent only when the card has an action and that action
                            // has a link. The sheetType string tells the receiver which bottom
                            // sheet to show.
                            interstitialCard.action?.let { action ->
                                action.link?.let { ctaLink ->
                                    interstitialAction?.invoke(
                                        SrpScreenAction.UpdateWebViewBottomSheetState(
                                            isShown = true,
                                            sheetType = "openWebViewBottomSheet",
                                            webViewData = WebViewData(
                                                link = ctaLink,
                                                title = it
                                            )
                                        )
                                    )
                                }
                            }
                        }

                        is InterstitialCardActions.ExpandCard -> {
                            // The flip survives recomposition only while the same card object is
                            // passed in. A different card re-creates the state from its
                            // expandDefault.
                            expand.value = !expand.value
                        }
                    }

                }
            }
        }
    }
}

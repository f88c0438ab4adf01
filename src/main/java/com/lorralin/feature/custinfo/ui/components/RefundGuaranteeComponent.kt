/*
 * Builds a card that shows an add-on's title, a price or freebie subtitle, a breakdown box, a
 * two-option radio group and a terms link, all drawn from addonData; nothing is drawn when
 * addonData is null. Choices leave only through dispatch: picking a different radio option sends a
 * selection action, terms taps send a web-view action (the button also sends an analytics event),
 * and a shown action is sent once on first composition. Local state holds the selected option and
 * a declined flag, and a LaunchedEffect resets both whenever addonData.isSelected changes, so the
 * screen state replaces the last tap. BreakdownSection draws the breakdown box and a footnote in
 * which only the link span fires its onClick.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import com.alrovex.flywheel.Action
import com.belvalix.rubi.common.gems.titlecards.RTitleCard
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.cards.cardShape
import com.belvalix.rubi.crystals.extensions.addTestTag
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TextDesignProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.crystals.titles.TitleStyle
import com.belvalix.rubi.crystals.utils.RBaseCardStructure
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.core.utils.DevUiUtils
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoAnalyticsEventAction
import com.lorralin.feature.custinfo.entities.actions.CustInfoNavigationAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState

/**
 * Stateful composable: the selection lives in remembered state here, and every outcome is reported
 * as an Action through dispatch rather than by changing data.
 */
@Composable
fun RefundGuaranteeComponent(
    data: CustInfoScreenState.RefundGuaranteeItemState,
    dispatch: (Action) -> Unit
) {
    // Read once per composition and used both as the web-view title and as the button label, so
    // both show the same text.
    val tncText = AppUtils.getStringResource(R.string.terms_and_conds)
    // 0 = guarantee selected, 1 = guarantee declined, -1 = no choice yet
    val selectedTab = remember { mutableStateOf<Int>(-1) }
    // At first composition selectedTab is still -1, so this always starts false; the effect below
    // and the radio callback keep it in step afterwards.
    val isDeclined = remember { mutableStateOf(if (selectedTab.value == 1) true else false) }
    // A null addonData counts as not free, which picks the price subtitle and keeps the sponsor
    // card hidden.
    val isFreebie = data.addonData?.isFreebie ?: false
    // Keyed on isSelected, so it runs on first composition and again each time the screen state
    // flips the flag. For example, true gives tab 0 and declined false, false gives tab 1 and
    // declined true, and null gives -1, with no option chosen.
    LaunchedEffect(data.addonData?.isSelected) {
        selectedTab.value = if (data.addonData?.isSelected == true) {
            0
        } else if (data.addonData?.isSelected == false) {
            1
        } else {
            -1
        }

        // Recomputed from the tab set just above, so the sponsor card's visibility follows the
        // screen state and not only taps.
        isDeclined.value = if (selectedTab.value == 1) true else false
    }

    // Keyed on Unit, so this runs only when the component first enters composition. If addonData
    // is null at that moment, the shown action is never sent, even if data arrives later.
    LaunchedEffect(Unit) {
        if (data.addonData != null) {
            dispatch(CustInfoAction.UpdateRefundGuranteeShown)
        }
    }

    // All UI sits inside this let, so a null addonData renders nothing at all, not even the empty
    // card shell.
    data.addonData?.let { addonData ->
        CustListUiItem {
            RBaseCardStructure(
                localCustomShadow = MaterialTheme.localShadow.level_2,
                id = data.id,

                content = {
                    Column(
                        modifier = Modifier
                            .addTestTag("refund_guarantee")
                            .background(RColor.FULLWHITE.color)
                            .padding(bottom = 16.dp)
                    ) {
                        // The header subtitle depends on isFreebie: freebies pass the server
                        // subtitle through the DevUiUtils styling helper, and paid add-ons get a
                        // formatted string resource with the rounded display price.
                        RTitleCard(
                            contentProperties = TitleContentProperties(
                                title = TextDesignProperties(
                                    titleType = TitleStyle.LARGE,
                                ),
                                leadingIcon = RContent(
                                    type = RContentType.LOCAL_ID,
                                    source = R.drawable.ic_free_cancellation
                                ),
                                titleStyle = RTextDesignProperties(
                                    textType = RLocalTypography.title2_b
                                ),
                                subTitleStyle = RTextDesignProperties(
                                    textType = RLocalTypography.subhead_r,
                                    textColor = RColor.SECONDARYTEXT
                                )
                            ),
                            dataProperties = RTitleDataProperties(
                                title = addonData.title,
                                annotatedSubTitle = if (isFreebie) {
                                    // Styled with subhead_b and the success colour; the subtitle
                                    // text itself comes straight from addonData.subTitle.
                                    DevUiUtils.getStyledColorTextBetweenHashtags(
                                        text = addonData.subTitle,
                                        style = MaterialTheme.localTypography.subhead_b,
                                        color = RColor.SUCCESS.color
                                    )
                                } else {
                                    // Example: a displayPrice is rounded and given a currency
                                    // symbol by CurrencyUtils, then inserted as the argument of
                                    // travel_insurance_subtitle.
                                    buildAnnotatedString {
                                        append(
                                            AppUtils.getStringResource(
                                                R.string.travel_insurance_subtitle,
                                                CurrencyUtils.getRoundedFormattedFareWithCurrencySymbol(
                                                    addonData.displayPrice
                                                )
                                            )
                                        )
                                    }
                                }
                            )
                        )
                        Column(
                            modifier = Modifier
                                .padding(horizontal = 16.dp)
                                .fillMaxWidth(),
                            verticalArrangement = Arrangement.Top
                        ) {
                            // Only the first imagesV2 entry is shown. When imagesV2 or any of its
                            // fields is null, empty strings are passed in its place. An empty
                            // list is treated the same way.
                            BreakdownSection(addonData.datum.imagesV2?.firstOrNull()?.heading1 ?: "",
                                addonData.datum.imagesV2?.firstOrNull()?.heading2 ?: "",
                                addonData.datum.imagesV2?.firstOrNull()?.altText ?: "",
                                "RG",
                                addonData.tncUrl ?: "",
                                onClick = {
                                    if (addonData.tncUrl != null) {
                                        // Reached only from the link span of the footnote. Unlike
                                        // the button below, it sends no analytics event.
                                        dispatch(
                                            CustInfoNavigationAction.OpenWebViewAction(
                                                tncText, addonData.tncUrl
                                            )
                                        )
                                    }
                                }
                            )
                            // Seeded from selectedTab, so a value of -1 passes no valid option and
                            // 0 or 1 marks the guarantee or the decline.
                            ListGroupRadioComponent(
                                Modifier
                                    .padding(horizontal = 16.dp)
                                    .borderAndClip(
                                        width = 1.dp,
                                        color = RColor.OUTLINESUBTLE.color,
                                        shape = MaterialTheme.localShapes.shape_16dp
                                    ),
                                initialSelected = selectedTab.value,
                                items = data.addonData.options,
                                onItemSelected = { selectedItem ->
                                    isDeclined.value = selectedItem == 1
                                    if (selectedItem != selectedTab.value) {
                                        // The tab is stored before dispatching, so the isSelected
                                        // sent below reflects the new choice: tab 0 sends true,
                                        // and tab 1 sends false.
                                        selectedTab.value = selectedItem as Int
                                        // Sent only when the choice changes, so tapping the
                                        // already chosen option dispatches nothing, although
                                        // isDeclined is still rewritten above.
                                        dispatch(
                                            CustInfoAction.UpdateRefundGuaranteeSelectionAction(
                                                datum = addonData.datum,
                                                fareBreakUpTitle = AppUtils.getStringResource(com.lorralin.core.resource.R.string.refund_guarantee_txt),
                                                isSelected = selectedTab.value == 0
                                            )
                                        )
                                    }
                                }
                            )
                            // The sponsor card shows only for a free add-on that the user has
                            // declined, and animates in and out as isDeclined changes.
                            AnimatedVisibility(
                                visible = isFreebie && isDeclined.value
                            ) {
                                // Both callbacks are empty, so taps on this card dispatch nothing.
                                AddOnsSponsorCard(modifier = Modifier
                                    .padding(bottom = 8.dp)
                                    .fillMaxWidth(), onClickAction = {}, onMemberDetailsClick = {})
                            }
                        }
                        Spacer(modifier = Modifier.height(8.dp))
                        Row(
                            modifier = Modifier
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center
                        ) {
                            // Always enabled, but a tap does nothing when tncUrl is null.
                            RTextButton(buttonText = tncText,
                                style = MaterialTheme.localTypography.subhead_b,
                                color = RColor.LINK,
                                enabled = true,
                                onClick = {
                                    if (addonData.tncUrl != null) {
                                        dispatch(
                                            CustInfoNavigationAction.OpenWebViewAction(
                                                tncText, addonData.tncUrl
                                            )
                                        )
                                        // Dispatched after the navigation action and only when a
                                        // URL exists, so a tap without a URL records no event.
                                        dispatch(CustInfoAnalyticsEventAction.OnTermsTapped)
                                    }
                                })
                        }
                    }
                }
            )
        }
    }
}

/**
 * Emits three siblings (the box, the footnote and a spacer) into the caller's layout; inside
 * RefundGuaranteeComponent that is a Column, so they stack vertically.
 */
@Composable
fun BreakdownSection(
    title: String,
    subtitle: String,
    altText: String,
    tag: String,
    tncUrl: String,
    onClick: () -> Unit
) {
    // The card shape is applied before the background and the padding, so the fill takes the 12dp
    // rounded outline and the padding stays inside it.
    Column(
        modifier = Modifier
            .cardShape(
                shadowProperties = MaterialTheme.localShadow.level_1,
                cornerRadius = 12.dp
            )
            .background(RColor.COMPONENT3.color)
            .fillMaxWidth()
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title is shown in the success colour, while the subtitle below uses secondary text;
        // an empty string still takes up a line.
        RText(
            text = title,
            modifier = Modifier.padding(bottom = 2.dp),
            color = RColor.SUCCESS.color,
            style = MaterialTheme.localTypography.title1_b
        )
        RText(
            text = subtitle,
            color = RColor.SECONDARYTEXT.color,
            style = MaterialTheme.localTypography.subhead_r
        )
    }
    // alt text followed by the terms link; the link part carries the tnc url as annotation
    val annotatedText = buildAnnotatedString {
        // Only weight, size and style are copied from footnote_r into the span; the colour is set
        // separately to secondary text.
        val footnoteRegular = MaterialTheme.localTypography.footnote_r
        withStyle(
            SpanStyle(
                color = RColor.SECONDARYTEXT.color,
                fontWeight = footnoteRegular.fontWeight,
                fontSize = footnoteRegular.fontSize,
                fontStyle = footnoteRegular.fontStyle
            )
        ) {
            // The text offsets start at 0 here, so an empty altText makes the link span start at
            // offset 0.
            append(altText)
        }
        // The link span copies the footnote_b metrics, with the link colour.
        val footnoteBold = MaterialTheme.localTypography.footnote_b
        withStyle(
            SpanStyle(
                color = RColor.LINK.color,
                fontWeight = footnoteBold.fontWeight,
                fontSize = footnoteBold.fontSize,
                fontStyle = footnoteBold.fontStyle
            )
        ) {
            // This is fetched again rather than reusing a local value, so the annotation end below
            // must use the same resource to match this span.
            append(AppUtils.getStringResource(R.string.terms_and_conds))
        }
        // The range starts at altText.length because altText is the only text appended before the
        // link span. Its end comes from the length of R.string.terms_and_conds.
        addStringAnnotation(
            tag = tag,
            annotation = tncUrl,
            start = altText.length,
            end = altText.length + AppUtils.getStringResource(R.string.terms_and_conds).length
        )
    }
    // Example: with a 10-character altText and an 18-character terms string, the annotation covers
    // offsets 10 up to 28; a tap at offset 12 finds it, while a tap at offset 5 falls in the alt
    // text and finds nothing.
    ClickableText(
        text = annotatedText,
        modifier = Modifier.padding(top = 8.dp, bottom = 8.dp),
        style = TextStyle(textAlign = TextAlign.Center),
        onClick = { offset ->
            if (annotatedText.getStringAnnotations(tag, offset, offset).firstOrNull() != null) {
                // Fires only for taps on the annotated link part; taps on the alt text are
                // ignored.
                onClick()
            }
        }
    )
    // Adds 8dp after the footnote's own bottom padding before the caller's next element.
    Spacer(modifier = Modifier.height(8.dp))
}

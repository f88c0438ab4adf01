/*
 * Renders an add-on card as one vertical column: a bold title, a content row, an optional snippet,
 * a selection control and an optional footer link. AddOnCard reads content from
 * AddOnDataProperties and layout choices from AddOnDesignProperties, then passes them to the
 * private AddOnContent and ToggleView helpers. The one actions callback is passed down to every
 * clickable part, and each part reports a different AddOnCardAction. The card keeps no state of
 * its own, so the switch shows whatever data.isSelected holds when the card is composed.
 */
package com.belvalix.rubi.common.gems.addonCard

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.common.gems.snippet.RSnippet
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.extensions.advancedShadow
import com.belvalix.rubi.crystals.extensions.borderAndClip
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemAction
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.crystals.snippet.SnippetData
import com.belvalix.rubi.crystals.snippet.SnippetDesign
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shadows.localShadow
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography

/**---------------------------------------------- AddOnCard Component ----------------------------------------------
 *
 *  Description:
 *      - AddOnCard is a UI component that displays an optional addon, extra, or upsell feature.
 *      - It supports **dynamic content**, **interactive actions**, and **snippet-based extensions**.
 *
 *  Features:
 *      - **Title, Description, and Image Support**
 *      - **Bullet Point Description Support**
 *      - **Switch Option for User Selection**
 *      - **CTA Buttons (Opt-In & Footer CTA)**
 *      - **Snippet Section Support**
 *      - **Customizable Snippet Design Properties**
 *
 *  Parameters:
 *      - `data` → Holds all the essential data for rendering the AddOnCard.
 *      - `design` → Defines visual properties (card image, snippet design, image padding).
 *      - `actions` → Lambda function for handling user interactions like switch toggling and button clicks.
 */
@Composable
public fun AddOnCard(
    data: AddOnDataProperties,
    design: AddOnDesignProperties,
    actions: ((AddOnCardAction) -> Unit)? = null,
) {

    // Modifier order matters here. The shadow comes before the clip, so the clip does not cut it
    // off. The background comes after the clip, so the fill follows the rounded shape_16dp
    // corners. The bottom padding sits inside the colored area and adds 16dp below the last child.
    Column(
        modifier = Modifier
            .advancedShadow(16.dp, MaterialTheme.localShadow.level_2)
            .clip(MaterialTheme.localShapes.shape_16dp)
            .background(RColor.COMPONENT.getColor())
            .padding(bottom = 16.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
        verticalArrangement = Arrangement.Top
    ) {

        // The title always renders, and its text style is fixed to title2_b rather than taken from
        // the design properties.
        RTitle(
            dataProperties = RTitleDataProperties(data.title),
            properties = TitleContentProperties(
                titleStyle = RTextDesignProperties(textType = RLocalTypography.title2_b)
            )
        )

        // Text, bullet points and the bullet icon come from data. The side image, snippet design
        // and image padding come from design.
        AddOnContent(
            description = data.description,
            descPoints = data.descPoints,
            descImg = data.descPointImg,
            cardImg = design.cardImg,
            snippetData = data.snippetData,
            snippetDesign = design.snippetDesign,
            imagePadding = design.imagePadding
        )

        // ToggleView chooses between an opt-in button and a switch row. The choice depends only on
        // whether data.optInCtaText is null.
        ToggleView(
            title = data.switchTitle,
            subTitle = data.switchSubTitle,
            isSelected = data.isSelected,
            ctaText = data.optInCtaText,
            actions = actions
        )

        // Copying the property into a local lets the null check smart-cast it, so it can be passed
        // as a non-null String to buttonText.
        val ctaText = data.ctaText
        if (ctaText != null) {
            // The footer link appears only when ctaText is set and sends OnCtaClick. If actions is
            // null, the click does nothing.
            RTextButton(
                modifier = Modifier
                    .padding(top = 8.dp),
                buttonText = ctaText,
                color = RColor.LINK,
                onClick = {
                    actions?.invoke(AddOnCardAction.OnCtaClick)
                }
            )
        }
    }
}

/**
 * The preview leaves actions null, so its switch and buttons send nothing. The fields it does not
 * pass use the defaults declared on the properties classes.
 */
@Preview(showBackground = true)
@Composable
private fun AddOnCardPreview() {
    Column(
        modifier = Modifier
            .padding(24.dp),
        verticalArrangement = Arrangement.Top
    ) {
        AddOnCard(
            data = AddOnDataProperties(
                title = "Refund Guarantee",
                description = "Get 90% refund, if you cancel up to 2 hours before departure. No questions asked",
                switchTitle = "Add Refund Guarantee",
                switchSubTitle = "Just RM 3 per passenger",
                isSelected = true,
                descPointImg = RContent(RContentType.LOCAL_ID, com.belvalix.rubi.crystals.R.drawable.tick),
            ),
            design = AddOnDesignProperties(
                cardImg = RContent(RContentType.LOCAL_ID, com.belvalix.rubi.gems.common.R.drawable.appupdate),
                imagePadding = PaddingValues(bottom = 14.dp)
            )
        )
    }
}

/**
 * The text and the side image share one horizontal row. The snippet is emitted after the Row, so
 * it stacks below that row inside the caller's Column.
 */
@Composable
private fun AddOnContent(
    description: String? = null,
    descPoints: List<CharSequence>? = null,
    descImg: RContent? = null,
    cardImg: RContent?,
    snippetData: SnippetData?,
    snippetDesign: SnippetDesign?,
    imagePadding: PaddingValues,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 16.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.Top,
    ) {
        // Bullet points take priority over description. When both are non-null, description is not
        // shown. An empty list still builds the Column, which takes the weighted width and 16dp
        // bottom padding but shows no rows.
        if (descPoints != null) {
            Column(
                modifier = Modifier
                    .weight(1F)
                    .padding(bottom = 16.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp)
            ) {
                descPoints.forEach {
                    Row(
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // Every bullet reuses the same descImg at a fixed 24dp square. When
                        // descImg is null, each bullet is text only.
                        if (descImg != null) {
                            RImageView(
                                modifier = Modifier.size(24.dp),
                                imageModel = descImg,
                                scale = descImg.scaleType,
                            )
                        }

                        // The weight lets the text fill the width left after the 24dp icon and the
                        // 8dp gap. Long text wraps instead of pushing the row wider.
                        RText(
                            text = it,
                            modifier = Modifier.weight(1F),
                            style = MaterialTheme.localTypography.subhead_r
                        )
                    }
                }
            }
        } else if (description != null) {
            // The description is shown only when descPoints is null.
            RText(
                text = description,
                style = MaterialTheme.localTypography.subhead_r,
                modifier = Modifier
                    .weight(1F)
                    .padding(bottom = 16.dp),
            )

        }

        // The value is used as both width and height of a square image box. The padding is applied
        // after size, so it shrinks the drawing area inside the box. With the preview's 14dp
        // bottom padding, the image gets 82dp by 68dp.
        val minWidth: Dp = 82.dp

        // The 8dp spacer is added only with an image. If neither text nor bullets are present, the
        // row holds just the spacer and the image, and SpaceBetween pushes the image to the right
        // edge.
        if (cardImg != null) {
            Spacer(Modifier.width(8.dp))
            RImageView(
                modifier = Modifier
                    .size(minWidth)
                    .padding(imagePadding)
                    .align(Alignment.Top),
                imageModel = cardImg,
                scale = cardImg.scaleType,
            )
        }
    }

    // The snippet renders only when snippetData is set. A null snippetDesign falls back to a
    // default SnippetDesign().
    if (snippetData != null) {
        RSnippet(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp,
                    vertical = 8.dp
                ),
            data = snippetData,
            design = snippetDesign ?: SnippetDesign(),
            onClick = { }
        )
    }
}

/**
 * Produces exactly one control: a full-width tonal button or a bordered switch row.
 */
@Composable
private fun ToggleView(
    title: String,
    subTitle: String,
    isSelected: Boolean,
    ctaText: String?,
    actions: ((AddOnCardAction) -> Unit)?,
) {
    // When ctaText is non-null, the tonal button replaces the switch entirely. In that case title,
    // subTitle and isSelected are not used, and the only event is OnOptInCtaClick.
    if (ctaText != null) {
        RTonalButton(
            modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp),
            buttonText = ctaText,
            fullWidth = true,
            onClick = {
                actions?.invoke(AddOnCardAction.OnOptInCtaClick)
            }
        )
    } else {
        // The row is inset 16dp on each side and given a 1dp OUTLINESUBTLE border in the same 16dp
        // shape as the card.
        Row(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .fillMaxWidth()
                .borderAndClip(
                    1.dp,
                    RColor.OUTLINESUBTLE.getColor(),
                    MaterialTheme.localShapes.shape_16dp
                ),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // The switch shows isSelected exactly as passed in. The subtitle uses the SUCCESS
            // color, and the title uses body_m.
            RListItem(
                dataProperties = ListItemDataProperties(
                    title = title,
                    description = subTitle
                ),
                rowType = RowType.TWO_LINE_INFO,
                properties = RowContentProperties(
                    actionType = ActionType.SWITCH_ACTION,
                    isActionSelected = isSelected,
                    titleTextStyle = RTextDesignProperties(
                        textType = RLocalTypography.body_m
                    ),
                    descTextStyle = RTextDesignProperties(
                        textType = RLocalTypography.subhead_r,
                        textColor = RColor.SUCCESS
                    )
                ),
                onAction = { action ->
                    when (action) {
                        is ListItemAction.ItemClicked, is ListItemAction.actionClicked -> {
                            // A click on the row and a click on the switch both send the same
                            // OnSwitchToggle, which carries no new value. To flip the switch, the
                            // caller must change isSelected in data and recompose. Any other
                            // ListItemAction kind matches no branch and is ignored.
                            actions?.invoke(AddOnCardAction.OnSwitchToggle)
                        }
                    }
                }
            )
        }
    }
}

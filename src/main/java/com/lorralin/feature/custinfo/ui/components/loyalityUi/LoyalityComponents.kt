/*
 * Builds the Compose pieces of a loyalty pass screen: a black card with a logo title, a
 * rides/validity block and a fare block, plus a terms-and-conditions section and a numbered
 * how-to-use section. LoyaltyPassCard lays out LoyaltyPassTitle, LoyaltyPassValidity and
 * LoyaltyPassFare, passing its inputs straight through. The fare text comes from
 * CustInfoScreenHelper.getLoyalityPassFareText, and fixed labels are read from string resources
 * through AppUtils. The two section composables take nullable lists and emit nothing when the list
 * is null or empty. HowToUsePassComponent draws each rule through NumberRowItemUI with its
 * zero-based index.
 */
package com.lorralin.feature.custinfo.ui.components.loyalityUi

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.ListTitleStyle
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowItemDefaults
import com.belvalix.rubi.crystals.list.items.RowType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.entities.custinfo.LoyaltyPassResponse
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.helper.CustInfoScreenHelper

/**
 * Draws the pass logo and the title side by side, 5dp apart; the 5dp top padding on the logo moves
 * it down relative to the title text.
 */
@Composable
fun LoyaltyPassTitle(title: String) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(5.dp)
    ) {
        RImageView(
            imageModel = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.loyalty_pass_logo
            ),
            modifier = Modifier.padding(top = 5.dp)
        )
        RText(
            text = title,
            style = MaterialTheme.localTypography.body_b,
            color = RColor.ALWAYSYELLOW.getColor()
        )
    }
}

/**
 * Stacks a fixed validity label over the caller's text, both in white so they read against the
 * black card background set in LoyaltyPassCard.
 */
@Composable
fun LoyaltyPassValidity(validityText: String) {
    Column {
        RText(
            text = AppUtils.getStringResource(R.string.custInfo_redPass_validity),
            style = MaterialTheme.localTypography.footnote_m,
            color = RColor.ALWAYSWHITE.getColor()
        )
        RText(
            text = validityText,
            style = MaterialTheme.localTypography.body_b,
            color = RColor.ALWAYSWHITE.getColor()
        )
    }
}

/**
 * End alignment keeps both lines flush right, which matters because the card places this column at
 * the far edge with SpaceBetween. The nullable amount is handed on unchanged, so how null is shown
 * is decided by the helper.
 */
@Composable
fun LoyaltyPassFare(amount: String?, lpamt: String) {
    Column(
        horizontalAlignment = Alignment.End
    ) {
        RText(
            text = AppUtils.getStringResource(R.string.custInfo_redPass_fare),
            style = MaterialTheme.localTypography.footnote_m,
            color = RColor.ALWAYSWHITE.getColor()
        )
        // No style is passed here, so this line uses RText's default typography instead of the
        // footnote or body styles used elsewhere.
        RText(
            text = CustInfoScreenHelper.getLoyalityPassFareText(amount, lpamt),
            color = RColor.ALWAYSYELLOW.getColor()
        )
    }
}

/**
 * Takes plain strings only; totalPayed becomes the fare helper's amount and lpamt is passed
 * through beside it.
 */
@Composable
fun LoyaltyPassCard(
    title: String,
    rides: String,
    validityText: String,
    lpamt: String,
    totalPayed: String?
) {
    // Padding comes before clip and background, so the 16dp is an outer margin left transparent
    // around the rounded black area; putting padding after background would paint the margin
    // black.
    Box(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .clip(MaterialTheme.shapes.medium)
            .background(Color.Black)
    ) {
        // Emitted first inside the Box, so the Column that follows draws over this badge in the
        // bottom-end corner.
        RImageView(
            imageModel = RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.loyalty_pass_badge
            ),
            modifier = Modifier
                .align(Alignment.BottomEnd)
        )
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(24.dp)
        ) {
            LoyaltyPassTitle(title = title)

            Row(
                modifier = Modifier
                    .fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween
            ) {
                // Joins the two values with a slash, e.g. rides "3" and validityText "30 days"
                // show as "3/30 days" under the validity label.
                LoyaltyPassValidity(validityText = "$rides/$validityText")
                LoyaltyPassFare(amount = totalPayed, lpamt = lpamt)
            }
        }
    }
}

/**
 * One terms line: an asterisk marker followed by the text, which is cut off after three lines.
 */
@Composable
fun TncViewComponent(
    text: String
) {
    Row(
        modifier = Modifier
            .background(RColor.FULLWHITE.getColor())
            .padding(start = 16.dp)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        RText(
            text = "*",
            style = MaterialTheme.localTypography.footnote_b,
            color = RColor.SECONDARYTEXT.getColor()
        )
        RText(
            text = text,
            style = MaterialTheme.localTypography.footnote_r,
            color = RColor.SECONDARYTEXT.getColor(),
            maxLines = 3
        )
    }
}


/**
 * Draws one step of a numbered list; number is the zero-based position and is shown one higher.
 * isTimelineRequired only switches the list item's divider.
 */
@Composable
fun NumberRowItemUI(
    number: Int,
    item: LoyaltyPassResponse.ExpandedCard.LpRules,
    isTimelineRequired: Boolean = false
) {

    Row(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .background(RColor.FULLWHITE.getColor()),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Index 0 is shown as "1". The fixed 22dp width gives every row the same number column, so
        // the titles of the steps start at the same x position.
        RText(
            text = (number + 1).toString(),
            color = RColor.ALERT_TWO.getColor(),
            style = MaterialTheme.localTypography.large_title_b,
            modifier = Modifier
                .padding(end = 6.dp)
                .width(22.dp)
        )
        RListItem(
            properties = RowItemDefaults.contentDefaults().copy(
                backgroundColor = RColor.FULLWHITE,
                isDividerEnable = isTimelineRequired,
                titleStyle = ListTitleStyle.LARGE,
                titleTextStyle = RTextDesignProperties(
                    textMaxLine = TextLinePolicy.MULTILINE,
                    textType = RLocalTypography.body_b
                ),
                descTextStyle = RTextDesignProperties(
                    textMaxLine = TextLinePolicy.MULTILINE,
                    textType = RLocalTypography.subhead_m,
                    textColor = RColor.SECONDARYTEXT
                )
            ),
            rowType = RowType.MULTI_LINE_INFO,
            dataProperties = ListItemDataProperties(
                title = item.title,
                description = item.body
            )
        )
    }
}

/**
 * Renders the terms heading and one TncViewComponent per string, or nothing at all for a null or
 * empty list.
 */
@Composable
fun LoyalityPassTncComponent(redPassTncDescList: List<String>?) {
    if (!redPassTncDescList.isNullOrEmpty()) {
        Column {
            RListItem(
                properties = RowItemDefaults.contentDefaults().copy(
                    backgroundColor = RColor.FULLWHITE,
                    titleStyle = ListTitleStyle.LARGE,
                    titleTextStyle = RTextDesignProperties(
                        textType = RLocalTypography.body_b
                    )
                ),
                rowType = RowType.SINGLE_INFO,
                dataProperties = ListItemDataProperties(
                    title = AppUtils.getStringResource(R.string.custInfo_redPass_tnc)
                )
            )
            Spacer(modifier = Modifier.height(8.dp))
            // A 12dp gap goes between entries but not after the last one; with three entries, gaps
            // follow indices 0 and 1 only, and the 24dp spacer after the loop closes the section.
            redPassTncDescList?.forEachIndexed { index, item ->
                TncViewComponent(text = item)
                if (index!=redPassTncDescList.size-1) {
                    Spacer(modifier = Modifier.height(12.dp))
                }
            }
            Spacer(modifier = Modifier.height(24.dp))
        }

    }
}

/**
 * Renders the how-to-use heading followed by the numbered rules, or nothing when the list is null
 * or empty.
 */
@Composable
fun HowToUsePassComponent(redPassHowToUseList: List<LoyaltyPassResponse.ExpandedCard.LpRules>?) {
    if (!redPassHowToUseList.isNullOrEmpty()) {
        Column(
            verticalArrangement = Arrangement.Top
        ) {
            RListItem(
                modifier = Modifier
                    .fillMaxWidth(),
                properties = RowItemDefaults.contentDefaults().copy(
                    backgroundColor = RColor.FULLWHITE,
                    titleStyle = ListTitleStyle.LARGE,
                    titleTextStyle = RTextDesignProperties(
                        textType = RLocalTypography.body_b
                    )
                ),
                rowType = RowType.SINGLE_INFO,
                dataProperties = ListItemDataProperties(
                    title = AppUtils.getStringResource(R.string.custInfo_useredPass)
                )
            )
            // The third positional argument is isTimelineRequired, true for every row except the
            // last. With three rules, rows shown as 1 and 2 get a divider and row 3 does not.
            redPassHowToUseList.forEachIndexed { index, item ->
                NumberRowItemUI(number = index, item = item, index != redPassHowToUseList.size - 1)
            }
        }
    }
}

/*
 * Builds a static best-price explainer panel in Compose. BestPriceContent stacks EducateView, a
 * header card with a caption, a faded logo, an arrow and a remote badge image, above InfoView,
 * which turns each entry from getBestPriceInfoData into a list row. Nothing here holds state:
 * content comes from string and drawable resources, theme colors and
 * AppUtils.getBestPriceImageUrl. The data function reads string resources, so it can only run
 * during composition, and it rebuilds its list whenever it is called.
 */
package com.lorralin.feature.home.countryscreen.latam.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.blur
import androidx.compose.ui.draw.BlurredEdgeTreatment
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex

import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.list.items.ActionType
import com.belvalix.rubi.crystals.list.items.ListItemDataProperties
import com.belvalix.rubi.crystals.list.items.RListItem
import com.belvalix.rubi.crystals.list.items.RowContentProperties
import com.belvalix.rubi.crystals.list.items.RowImageType
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.typography.RLocalTypography
import com.lorralin.core.utils.AppUtils
import com.lorralin.feature.home.R

@Composable
fun BestPriceContent() {
    // The 8dp spacedBy applies between the padded header block and each RListItem, because
    // InfoView emits its rows straight into this Column without a wrapper of its own.
    Column(
        verticalArrangement = Arrangement.spacedBy(8.dp),
        modifier =
        Modifier
            .background(RColor.ALWAYSWHITE.getColor())
            .padding(
                start = 0.dp,
                top = 16.dp,
                end = 0.dp,
                bottom = 24.dp
            )
    ) {
        // Only the header gets 16dp side padding; the list rows below sit at the Column's full
        // width.
        Column(
            modifier =
                Modifier
                    .padding(horizontal = 16.dp, vertical = 0.dp),
            verticalArrangement = Arrangement.Top
        ) {
            EducateView()
            // This 16dp spacer plus the outer 8dp spacing leaves 24dp between the header card and
            // the first row.
            Spacer(
                modifier =
                Modifier
                    .height(height = 16.dp)
                    .fillMaxWidth()
            )
        }

        InfoView()
    }
}

@Composable
fun EducateView() {
    // The Box lets the card align to BottomCenter; with a single child, that alignment only shows
    // if the Box is made taller than the card.
    Box {
        // Only the top corners are rounded and the bottom padding is 0, so the white inner row
        // sits flush on the card's bottom edge like a tab.
        Column(
            modifier = Modifier.align(Alignment.BottomCenter)
                .background(
                    RColor.PRIMARYCONTAINER.getColor(),
                    shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
                )
                .padding(start = 24.dp, top = 8.dp, end = 24.dp, bottom = 0.dp)
                .wrapContentHeight()
                .fillMaxWidth(),
            horizontalAlignment = Alignment.CenterHorizontally,
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            // The fixed 160dp width makes the caption wrap onto several centred lines instead of
            // spanning the card.
            RText(
                text = stringResource(id = R.string.bp_bs_icon_info),
                modifier = Modifier.width(160.dp),
                style = MaterialTheme.localTypography.footnote_r,
                textAlign = TextAlign.Center
            )
            Spacer(modifier = Modifier.height(8.dp))
            // Faded logo, arrow overlay and best-price badge
            Row(
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically,
                modifier =
                Modifier
                    .background(RColor.ALWAYSWHITE.getColor(), shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp))
                    .padding(horizontal = 14.dp, vertical = 4.dp)
                    .wrapContentHeight()
                    .fillMaxWidth()

            ) {

                // The logo is drawn at half opacity and blurred by 4dp; Unbounded lets the blur
                // spill past the 90 by 28dp bounds instead of clipping at them.
                RImageView(
                    imageModel =
                    RContent(
                        type = RContentType.LOCAL_ID,
                        source = com.lorralin.core.ui.R.drawable.ic_redbus,
                    ),
                    modifier =
                    Modifier
                        .width(90.dp)
                        .height(28.dp)
                        .alpha(0.5f)
                        .blur(4.dp, 4.dp, BlurredEdgeTreatment.Unbounded)
                )

                // offset moves only where the arrow is drawn, 56dp right and 16dp up, so
                // SpaceBetween still reserves its 35dp slot between logo and badge; the upward
                // shift is larger than the row's 4dp top padding, so the arrow overlaps the card
                // above, and zIndex 5 keeps it drawn over its siblings.
                RImageView(
                    imageModel =
                    RContent(
                        type = RContentType.LOCAL_ID,
                        source = com.lorralin.core.ui.R.drawable.bg_arrow
                    ),
                    modifier = Modifier.zIndex(5f).offset(56.dp, (-16).dp).size(35.dp),
                )

                // The fixed 85 by 34dp box sets the badge size; FillBounds stretches the image to
                // exactly that box, ignoring its own aspect ratio.
                Column(
                    modifier = Modifier.width(85.dp).height(34.dp),
                    verticalArrangement = Arrangement.Top
                ) {
                    // The badge is fetched by URL rather than bundled, so what shows depends on
                    // the address AppUtils builds for the "SELECTED" argument and on loading it.
                    RImageView(
                        imageModel =
                        RContent(
                            type = RContentType.IMAGE_URL,
                            source = AppUtils.getBestPriceImageUrl("SELECTED"),
                        ),
                        scale = ContentScale.FillBounds,
                        modifier = Modifier.fillMaxSize()
                    )
                }
            }
        }
    }
}

@Composable
fun InfoView() {

    // Rows appear in the order the list returns them, deal tag first, then pricing.
    getBestPriceInfoData().forEach {
        // rowImageType LOCAL_ID matches the LOCAL_ID content each entry carries; the title is kept
        // to one bold line, the description to two lines, and no trailing action is shown.
        RListItem(
            dataProperties =
                ListItemDataProperties(
                    title = it.title,
                    description = it.subTitle,
                    iconType = it.img.type,
                    iconSource = it.img.source
                ),
            properties =
            RowContentProperties(
                descriptionMaxLine = TextLinePolicy.TWO_LINES,
                actionType = ActionType.NONE,
                rowImageType = RowImageType.LOCAL_ID,
                titleTextStyle =
                    RTextDesignProperties(
                        textMaxLine = TextLinePolicy.SINGLE_LINE,
                        textType = RLocalTypography.body_b,
                        textColor = RColor.PRIMARYTEXT,
                    )
            ),
        )
    }
}

@Composable
fun getBestPriceInfoData(): ArrayList<BestPriceContentData> {
    val list: ArrayList<BestPriceContentData> = ArrayList()

    list.add(
        BestPriceContentData(
            RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.deal_tag
            ),
            stringResource(id = R.string.bp_bs_Unbeatable_offers_title),
            stringResource(id = R.string.bp_bs_Unbeatable_offers_desc),
        )
    )

    list.add(
        BestPriceContentData(
            RContent(
                type = RContentType.LOCAL_ID,
                source = R.drawable.price_bp
            ),
            stringResource(id = R.string.bp_bs_Competitive_pricing_title),
            stringResource(id = R.string.bp_bs_Competitive_pricing_desc),
        )
    )
    // The returned list is mutable, but InfoView only iterates it.
    return list
}

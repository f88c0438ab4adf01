/*
 * Draws the header of a ticket card in Compose. It shows an optional promotional banner, then a
 * three-column journey row (boarding point, logo with an optional label, dropping point), then an
 * optional footer line under a divider. SrcDestHeaderComponent is the public entry point. It gets
 * its colours and background from the ticket status and hands them to the private
 * SourceDestComponent, which draws both ends of the journey. It also passes its nullable actions
 * callback to PrimoHeaderItem, where a non-null callback adds a trailing icon and reports banner
 * taps.
 */
package com.belvalix.rubi.common.gems.ticketcard.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.ticketcard.TicketDetailsActions
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.ticketCard.data.BpDpDetail
import com.belvalix.rubi.crystals.ticketCard.data.PrimoInfo
import com.belvalix.rubi.crystals.ticketCard.data.TicketDataProperties
import com.belvalix.rubi.crystals.ticketCard.data.TicketDesignProperties
import com.belvalix.rubi.crystals.ticketCard.data.TicketStatus
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.shapes.getLocalShapes

/**
 * Draws the banner on a translucent inverse-colour background with 12 dp rounded corners: title, a
 * fixed-size icon and trailing text, plus a trailing icon when a callback exists.
 */
@Composable
private fun PrimoHeaderItem(
    modifier: Modifier = Modifier,
    primoInfo: PrimoInfo,
    actions: ((TicketDetailsActions) -> Unit)? = null
) {
    // With no callback there is no trailing icon, so the content is centred. With a callback,
    // SpaceBetween pushes the trailing icon to the far end. Because clickable comes after padding
    // in the chain, the tap area is only the region inside the 12 dp padding.
    Row(modifier = modifier.fillMaxWidth()
        .background(
            color = RColor.INVERSEBG.getColor().copy(alpha = 0.32f),
            shape = MaterialTheme.getLocalShapes().shape_12dp
        )
        .padding(12.dp)
        .clickable {
            // The click handler is attached even when actions is null. In that case the safe call
            // makes a tap do nothing.
            actions?.invoke(TicketDetailsActions.PrimoBannerClickAction)
        },
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = if(actions==null) Arrangement.Center else Arrangement.SpaceBetween) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            RText(text = primoInfo.title, color = RColor.ALWAYSWHITE.getColor(), style = MaterialTheme.getLocalTypography().subhead_r)
            // The icon is fixed at 47 by 24 dp, with 6 dp on each side separating it from the
            // title and the trailing text.
            RImageView(imageModel = primoInfo.primoIcon, modifier = Modifier
                .padding(start = 6.dp, end = 6.dp)
                .width(47.dp)
                .height(24.dp))
            RText(text = primoInfo.trailingText, color = RColor.ALWAYSWHITE.getColor(), style = MaterialTheme.getLocalTypography().subhead_r)
        }
        // The trailing icon is only shown when the banner is clickable
        if(actions!=null) {
            // Because padding follows size, the 6 dp on each side comes out of the 20 dp box,
            // which leaves 8 dp of width for the image.
            RImageView(
                imageModel = primoInfo.trailingIcon,
                modifier = Modifier
                    .size(20.dp)
                    .padding(start = 6.dp, end = 6.dp),
                contentDescription = ""
            )
        }
    }
}

/**
 * Draws one end of the journey. The name and point name sit at the top, and the time and date are
 * pushed to the bottom. The caller passes mirrored alignments so the same code serves the left and
 * right ends.
 */
@Composable
private fun SourceDestComponent(
    modifier: Modifier = Modifier,
    horizontalAlignment: Alignment.Horizontal,
    textAlign: TextAlign,
    bpdpDetails: BpDpDetail,
    designProperties: TicketDesignProperties
){
    Column(modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = horizontalAlignment) {
        RText(
            text = bpdpDetails.name,
            color = designProperties.journeyTextColor.getColor(),
            style = MaterialTheme.getLocalTypography().title2_b,
            textAlign = textAlign
        )
        RText(
            text = bpdpDetails.pointName,
            color = designProperties.journeyTextColor.getColor(),
            style = MaterialTheme.getLocalTypography().subhead_r,
            textAlign = textAlign
        )
        // This weighted column takes all height left after the two top texts, and its Bottom
        // arrangement pins the time and date to the lower edge. The caller's fillMaxHeight gives
        // both ends the same height, so their time lines line up.
        Column(modifier = Modifier
            .weight(1f),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = horizontalAlignment) {
            // The time and date get no textAlign. Their horizontal position comes only from the
            // column's alignment.
            RText(
                text = bpdpDetails.timeOfJourney,
                modifier = Modifier.padding(top = 16.dp),
                color = designProperties.journeyTextColor.getColor(),
                style = MaterialTheme.getLocalTypography().body_b
            )
            RText(
                text = bpdpDetails.dateOfJourney,
                color = designProperties.journeyTextColor.getColor(),
                style = MaterialTheme.getLocalTypography().subhead_r
            )
        }
    }
}
/**
 * ticketStatus defaults to UPCOMING, and the default decides the colours when a caller passes no
 * status.
 */
@Composable
fun SrcDestHeaderComponent(
    modifier: Modifier = Modifier,
    ticketDetails: TicketDataProperties,
    ticketStatus: TicketStatus = TicketStatus.UPCOMING,
    actions: ((TicketDetailsActions) -> Unit)? = null
) {
    // Every text colour and the header background below come from this status-derived object.
    val ticketDesignProperties = ticketStatus.getTicketDesignProperties()
    val shape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp)
    // The background is drawn with the same shape that clip uses. Only the top two corners are
    // rounded, by 16 dp.
    Column(modifier = modifier.fillMaxWidth().background(
        ticketDesignProperties.headerBackground,shape)
        .clip(shape)
        .padding(16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        ticketDetails.primoInfo?.let {
            // The banner is skipped for cancelled tickets even when primoInfo is present. A null
            // primoInfo shows no banner for any status.
            if(ticketStatus!= TicketStatus.CANCELLED) {
                PrimoHeaderItem(modifier = Modifier.padding(bottom = 8.dp), primoInfo = it,actions)
            }
        }
        // IntrinsicSize.Max makes the row as tall as its tallest child needs, which gives the
        // fillMaxHeight ends a bounded, shared height.
        Row(modifier = Modifier.fillMaxWidth().height(IntrinsicSize.Max),
            verticalAlignment = Alignment.Bottom) {
            SourceDestComponent(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                horizontalAlignment = Alignment.Start,
                textAlign = TextAlign.Left,
                bpdpDetails = ticketDetails.journeyDetails.boardingPoint,
                designProperties = ticketDesignProperties)
            // Weights of 1, 0.5 and 1 split the width 2:1:2. For example, a 300 dp row gives 120,
            // 60 and 120 dp.
            Column(modifier = Modifier
                .weight(0.5f),
                verticalArrangement = Arrangement.Bottom,
                horizontalAlignment = Alignment.CenterHorizontally) {
                // The logo is tinted with the journey text colour so it matches the surrounding
                // text for each status.
                RImageView(imageModel = ticketDetails.journeyDetails.logoImage, color = ticketDesignProperties.journeyTextColor.getColor())
                // The label under the logo is drawn only when primaryLabel is non-null.
                ticketDetails.journeyDetails.primaryLabel?.let { trainName ->
                    RText(
                        text = trainName,
                        modifier = Modifier.padding(top = 4.dp),
                        color = ticketDesignProperties.journeyTextColor.getColor(),
                        style = MaterialTheme.getLocalTypography().footnote_r
                    )
                }
            }
            SourceDestComponent(
                modifier = Modifier
                    .weight(1f)
                    .fillMaxHeight(),
                horizontalAlignment = Alignment.End,
                textAlign = TextAlign.Right,
                bpdpDetails = ticketDetails.journeyDetails.droppingPoint,
                designProperties = ticketDesignProperties)
        }
        // footerText is destructured into an image and a text. The divider and footer row appear
        // only when footerText is non-null.
        ticketDetails.footerText?.let { (img, text) ->
            Divider(
                modifier = Modifier.padding(horizontal = 8.dp, vertical = 16.dp),
                thickness = 0.5.dp,
                color = RColor.ALWAYSWHITE.getColor().copy(alpha = 0.6f)
            )
            Row(modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Center) {
                // The image is optional, and the 2 dp spacer is added only with it, so a text-only
                // footer has no leading gap.
                if(img!=null) {
                    RImageView(
                        imageModel = img,
                        modifier = Modifier.size(16.dp),
                        color = ticketDesignProperties.journeyTextColor.getColor()
                    )
                    Spacer(modifier = Modifier.width(2.dp))
                }
                RText(
                    text = text,
                    color = ticketDesignProperties.journeyTextColor.getColor(),
                    style = MaterialTheme.getLocalTypography().footnote_b
                )
            }
        }
    }
}

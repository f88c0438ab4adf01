/*
 * Draws an offer card: a full-width white column with 16dp rounded corners, a title row showing
 * the heading beside a fixed deal icon, then the caller's main content. Only when altContent is
 * non-null does it add a 16dp gap, an "Or" divider and the alternative content below; with null,
 * the card ends after the main content.
 */
package com.belvalix.rubi.crystals.paymentOffer

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.divider.DividerDataProperties
import com.belvalix.rubi.crystals.divider.RBaseDivider
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.titles.RTitle
import com.belvalix.rubi.crystals.titles.RTitleDataProperties
import com.belvalix.rubi.crystals.titles.TitleContentProperties
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.ui.theme.getLocalColors

/**
 * Leaving altContent at its null default drops the spacer, the divider and the alternative section
 * all at once.
 */
@Composable
fun RBaseOfferCard(
    heading: String,
    mainContent:@Composable () -> Unit,
    altContent:(@Composable () -> Unit)? =null,
) {
    // The white rounded background is added after fillMaxWidth, so it covers the card's full
    // width.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(
                color = MaterialTheme.getLocalColors().fullWhite,
                shape = RoundedCornerShape(16.dp)
            ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        RTitle(
            properties = TitleContentProperties(
                leadingIcon = RContent(type = RContentType.LOCAL_ID, source =  R.drawable.rubi_ic_red_deal),
            ),
            dataProperties = RTitleDataProperties(title = heading),
        )
        // Only the main slot gets 16dp side padding here; the title row is laid out without extra
        // padding from this card.
        Box(Modifier.padding(horizontal = 16.dp), contentAlignment = Alignment.TopStart) {
            mainContent.invoke()
        }

        altContent?.let {
            // This inner column adds no padding of its own, so the alternative content reaches the
            // card edges unless it pads itself.
            Column(
                modifier = Modifier,
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Keeps 16dp between the main content and the divider.
                Spacer(modifier = Modifier.height(16.dp))
                RBaseDivider(
                    Modifier.padding(horizontal = 16.dp),
                    properties = DividerDataProperties("Or")
                )
                // Inside this let block altContent is already known to be non-null, so the
                // alternative always draws right under the divider.
                altContent?.invoke()
            }
        }

    }
}

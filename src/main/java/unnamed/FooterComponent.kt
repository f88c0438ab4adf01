/*
 * Draws the ticket card footer as a full-width column whose rows stack from the top in fixed
 * order, note before button. Each row is built only inside a let on its nullable field, so a card
 * with neither field draws an empty column. The button does not act itself; its tap is forwarded
 * through the caller's actions callback, which decides what viewing details means.
 */
package unnamed

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.common.gems.ticketcard.TicketDetailsActions
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.crystals.ticketCard.data.TicketDataProperties
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.getLocalTypography

/**
 * Footer of the ticket details card: the optional footer note (icon and text), then the footer
 * button, whose tap reports ViewDetailsClickAction. Each part is left out when its data is null.
 */
@Composable
fun FooterComponent(
    ticketDetails: TicketDataProperties,
    actions: (TicketDetailsActions) -> Unit
) {
    Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Top) {
        // footerText is destructured by position: its first component is used as the image and its
        // second as the text.
        ticketDetails.footerText?.let { (icon, text) ->
            Row(
                modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The icon's tint, if any, is passed as the image color; an icon without a tint
                // passes null.
                RImageView(imageModel = icon, modifier = Modifier.size(16.dp), color = icon.tint?.getColor())
                RText(text = text, style = MaterialTheme.getLocalTypography().footnote_m)
            }
        }
        // clickable sits before padding, so the whole 16 dp padded row takes the tap, not just the
        // text.
        ticketDetails.footerBtnTxt?.let { buttonText ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { actions(TicketDetailsActions.ViewDetailsClickAction) }
                    .padding(16.dp),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // With SpaceBetween the text stays at the start and the optional icon is pushed to
                // the far end; without an icon the text stands alone.
                RText(text = buttonText, color = RColor.PRIMARYTEXT.getColor(), style = MaterialTheme.getLocalTypography().body_b)
                ticketDetails.footerBtnIcon?.let { icon ->
                    RImageView(imageModel = icon, modifier = Modifier.size(20.dp), color = icon.tint?.getColor())
                }
            }
        }
    }
}

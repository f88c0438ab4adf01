/*
 * Draws a tappable card offering a child fare concession on the seat layout screen. The card shows
 * a child icon, a two-line description, the child fare in bold beside the regular fare struck
 * through, and an underlined details link. Tapping anywhere on the card sends a navigation action
 * through the supplied dispatch callback to open a bottom sheet. Both fares come from the given
 * fare list and are formatted with their currency and decimal places.
 */
package com.lorralin.feature.seatlayout.country.sgmy.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.cards.cardBaseContainer
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.getLocalTypography
import com.lorralin.core.entities.seat.Farelist
import com.lorralin.core.entities.srp.search.AgeParams
import com.lorralin.core.utils.toExactDouble
import com.lorralin.feature.seatlayout.R
import com.lorralin.feature.seatlayout.entities.actions.BottomSheetNavigationAction
import com.lorralin.feature.seatlayout.helper.SeatLayoutUtils

@Composable
fun ChildConcession(
    ageParams: AgeParams,
    fareList: Farelist,
    dispatch: (Action) -> Unit
) {
    // The remembered source keeps the same instance across recompositions, so the card container
    // can track press state for its whole lifetime.
    val interactionSource = remember { MutableInteractionSource() }
    // Modifier order matters here: the outer 16dp padding comes first, so that margin is neither
    // clickable nor painted, while the background is applied last and fills only the inset card
    // area.
    Column(
        modifier = Modifier
            .padding(16.dp)
            .fillMaxWidth()
            .cardBaseContainer(interactionSource = interactionSource)
            .clickable {
                // The whole card is the tap target, so the details link needs no handler of its
                // own. The string names which bottom sheet to open, and changing it changes which
                // sheet the action requests.
                dispatch(
                    BottomSheetNavigationAction.OpenBottomSheet(
                        "CHILD_FARE_CONCESSION_BOTTOM_SHEET"
                    )
                )
            }
            .background(RColor.COMPONENT.getColor()),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Holds three items in one row: a fixed 24dp icon, a weighted text column and a details
        // link sized to its text, spaced 16dp apart and centred vertically.
        Row(
            modifier = Modifier.padding(16.dp).fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(16.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            RImageView(
                RContent(RContentType.LOCAL_ID, R.drawable.child_icon),
                modifier = Modifier.size(24.dp)
            )
            // The weight gives this column all width left after the icon and the link, so a long
            // description wraps to its two-line limit instead of pushing the link out of the row.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                RText(
                    text = stringResource(R.string.child_fare_concession_text),
                    style = MaterialTheme.getLocalTypography().body_m,
                    color = RColor.PRIMARYTEXT.getColor(),
                    maxLines = 2
                )
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp)
                ) {
                    // Both fares are converted to Double and formatted with decimals required, so
                    // a child fare of 8.5 and a regular fare of 10 both show their decimal part.
                    RText(
                        text = SeatLayoutUtils.getFormattedFareWithCurrency(
                            fareList.childFare.toExactDouble(),
                            isPriceDecimalPointRequired = true
                        ),
                        style = MaterialTheme.getLocalTypography().subhead_b,
                        color = RColor.PRIMARYTEXT.getColor()
                    )
                    // The regular fare is shown struck through in secondary text colour, so it
                    // reads as the price the child fare replaces.
                    RText(
                        text = SeatLayoutUtils.getFormattedFareWithCurrency(
                            fareList.amount.toExactDouble(),
                            isPriceDecimalPointRequired = true
                        ),
                        style = MaterialTheme.getLocalTypography().subhead_r,
                        color = RColor.SECONDARYTEXT.getColor(),
                        textDecoration = TextDecoration.LineThrough
                    )
                }
            }
            // The link is styled only, with underline and link colour; taps on it reach the card's
            // click handler.
            RText(
                modifier = Modifier.wrapContentWidth(),
                text = stringResource(R.string.details),
                style = MaterialTheme.getLocalTypography().subhead_b,
                color = RColor.LINK.getColor(),
                textDecoration = TextDecoration.Underline
            )
        }
    }
}

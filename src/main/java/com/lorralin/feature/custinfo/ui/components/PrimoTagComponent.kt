/*
 * Draws a full-width banner with a local logo, a one-line title and subtitle taken from the card
 * state, and a close icon at the far end. The component keeps no state of its own: text flows in
 * from data, and the only output is a RemovePrimoStateAction sent through dispatch when the icon
 * is tapped. Whether the banner then disappears depends on how the caller handles that action.
 */
package com.lorralin.feature.custinfo.ui.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.alrovex.flywheel.Action
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.feature.custinfo.R
import com.lorralin.feature.custinfo.entities.actions.CustInfoAction
import com.lorralin.feature.custinfo.entities.states.CustInfoScreenState

@Composable
fun PrimoTagComponent(
    modifier: Modifier,
    data: CustInfoScreenState.GenericCardDetailsItemState,
    dispatch: (Action) -> Unit
) {
    // The caller's modifier starts the chain. The background is applied before the padding, so the
    // colour also fills the 16 dp inset on every side. SpaceBetween keeps the logo and text group
    // at the start and the close icon at the end.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(RColor.ALWAYSPRIMO.getColor())
            .padding(
                start = 16.dp,
                end = 16.dp,
                top = 16.dp,
                bottom = 16.dp
            ),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            // The logo box is fixed at 56 by 28 dp, a 2:1 shape, whatever the drawable's own size.
            RImageView(
                imageModel = RContent(
                    RContentType.LOCAL_ID,
                    R.drawable.ic_primo_logo_white
                ),
                modifier = Modifier
                    .width(56.dp)
                    .height(28.dp)
            )
            // The 12 dp start padding puts a gap between the logo and the text.
            Column(
                modifier = Modifier
                    .wrapContentSize()
                    .padding(start = 12.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // One line with ellipsis keeps a long title from growing the banner's height.
                RText(
                    text = data.title,
                    color = RColor.INVERSETEXT.getColor(),
                    style = MaterialTheme.localTypography.subhead_m,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
                RText(
                    text = data.subTitle,
                    color = RColor.ALWAYSYELLOW.getColor(),
                    style = MaterialTheme.localTypography.footnote_r,
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis
                )
            }
        }
        // The size comes before clickable in the chain, so the tappable area is the same 24 dp
        // square as the icon.
        RIcon(
            painter = painterResource(R.drawable.rubi_ic_cross_icon),
            contentDescription = "close icon",
            color = RColor.INVERSETEXT,
            modifier = Modifier
                .size(24.dp)
                .clickable {
                    // Each tap dispatches the action again, because nothing here debounces taps or
                    // hides the icon locally.
                    dispatch(CustInfoAction.RemovePrimoStateAction)
                }
        )
    }
}

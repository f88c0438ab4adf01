/*
 * Renders the add-card payment option as a column: an optional section header, then a tappable row
 * with an add icon, a title string, a strip of remote images and an optional subtitle, then a
 * divider. Every visible choice comes from the PaymentSectionUiState passed in, and the component
 * keeps no state of its own. A tap is handed to the caller's dispatch as a section-selected action
 * carrying state.id.
 */
package com.lorralin.redpay.core.ui.components.items

import androidx.compose.animation.animateContentSize
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import coil.compose.AsyncImage
import com.alrovex.flywheel.Action
import com.lorralin.redpay.core.R
import com.lorralin.redpay.core.ui.base.Colors
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundation.entities.states.PaymentSectionUiState

@Composable
fun AddCardItemComponent(state: PaymentSectionUiState, dispatch: (Action) -> Unit) {
    // animateContentSize animates size changes, such as a subtitle appearing. isEnabled is read
    // only here, to draw the whole column at 40% opacity when false. The test tag embeds the id,
    // so id 7 yields "S_Id_7".
    Column(
        modifier = Modifier
            .animateContentSize()
            .alpha(if (state.isEnabled) 1f else 0.4f)
            .testTag("S_Id_${state.id}"),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The header gets a copy with imageUrls cleared, so the images are drawn only in the row
        // below. It is also passed false and two no-op callbacks.
        if (state.showSectionTitle) SectionHeaderComponent(state.copy(imageUrls = null), false, { }, { })

        // clickable comes before padding, so the touch area includes the 16dp inset.
        Row(
            modifier =
                Modifier
                    .fillMaxWidth()
                    .clickable { dispatch(RedPayPaymentInstrumentAction.PaymentSectionSelectedAction(state.id)) }
                    .padding(16.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Icon(
                painter = painterResource(id = R.drawable.ic_add_circle),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
                tint = Colors.linkBlue,
            )

            // weight(1f) gives this column all the width left after the 24dp icon and its 16dp
            // start gap.
            Column(
                modifier =
                    Modifier
                        .weight(1f)
                        .padding(start = 16.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Text(
                    text = stringResource(id = R.string.section_title_cc_dc),

                    color = Colors.linkBlue,
                    fontWeight = FontWeight.Normal,
                    style = MaterialTheme.typography.titleSmall,
                )

                Row(
                    modifier = Modifier.padding(top = 4.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top,
                ) {
                    // A null list still leaves this row in place with its 4dp top padding. Each
                    // URL becomes one image 24dp high, with 8dp after it.
                    state.imageUrls?.forEach { icon ->
                        AsyncImage(
                            model = icon,
                            contentDescription = null,
                            modifier = Modifier.padding(end = 8.dp).height(24.dp),
                        )
                    }
                }

                // The subtitle shows only when non-null, and an empty string still adds its 8dp
                // top padding.
                state.subTitle?.let {
                    Text(
                        text = it,
                        modifier = Modifier.padding(top = 8.dp),

                        color = Colors.duskyBlue,
                        fontWeight = FontWeight.Normal,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
        }
        // The divider sits below both the header and the row, closing the section.
        Divider(color = Colors.dividerColor)
    }
}

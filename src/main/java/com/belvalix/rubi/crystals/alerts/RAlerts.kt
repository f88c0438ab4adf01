/*
 * Draws a full-width alert row from the content and look objects: an optional leading icon, a
 * title that fills the spare width, then an optional text action and an optional close icon.
 * Clicks on the action or the close icon are passed out through the optional onCallBack as
 * AlertsCallBack values. When onCallBack is null, the row still draws both controls, but clicking
 * them does nothing. The preview shows every optional part switched on.
 */
package com.belvalix.rubi.crystals.alerts

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.button.RTextButton
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.imageview.RImageView
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Composable
fun RAlerts(
        modifier: Modifier = Modifier,
        dataProperties: AlertsDataProperties,
        designProperties: AlertsDesignProperties = AlertsDesignProperties(),
        onCallBack: ((AlertsCallBack) -> Unit)? = null,
) {
    // The 16dp side padding and 8dp spacing between children apply to every part of the row.
    Row(
            modifier = modifier
                    .fillMaxWidth()
                    .background(designProperties.backGroundColor.getColor())
                    .padding(horizontal = 16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
    ) {
        // A null icon adds no child, so no 8dp gap is left for it.
        dataProperties.leadingIcon?.apply { RImageView(this) }

        // weight(1f) gives the title all width not used by its siblings, which pushes the action
        // and close icon to the end. With the default maxLines of Int.MAX_VALUE, the title wraps
        // without any limit.
        RText(
                text = dataProperties.title,
                modifier = Modifier
                        .weight(1f)
                        .padding(vertical = 12.dp),
                color = RColor.INVERSETEXT.getColor(),
                style = MaterialTheme.localTypography.subhead_m,
                maxLines = designProperties.maxLines,
        )

        // Both a null label and a blank label, such as "  ", hide the button.
        dataProperties.actionText.takeIf { !it.isNullOrBlank() }?.apply {
            // The 16dp x offset moves the button right by the width of the row's end padding. The
            // layout still keeps its original slot, so drawing shifts but spacing does not.
            RTextButton(modifier = Modifier.offset(x = 16.dp),
                    buttonText = this,
                    color = RColor.INVERSETEXT,
                    onClick = { onCallBack?.invoke(AlertsCallBack.OnActionButtonClicked) })
        }

        // The close icon appears only when isDismissible is true. Clicking it reports
        // OnDismissClicked.
        if (dataProperties.isDismissible) RIcon(imageVector = Icons.Default.Close,
                contentDescription = "close",
                modifier = Modifier.clickable {
                    onCallBack?.invoke(AlertsCallBack.OnDismissClicked)
                },
                color = RColor.ALWAYSWHITE)
    }
}

@Preview
@Composable
fun RAlertsPreview() {
    val icon = RContent(
            type = RContentType.ICON,
            source = R.drawable.ic_favorite_heart,
    )

    RAlerts(
            dataProperties = AlertsDataProperties(
                    title = "Description that wraps into two lines and does not come with a button.",
                    leadingIcon = icon,
                    actionText = "Action",
                    isDismissible = true
            )
    )
}

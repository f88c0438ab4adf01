/*
 * Builds the card content composables that pair text blocks with an optional trailing action,
 * either a tonal button or a small coupon. Each layout stacks optional texts, and a null text is
 * skipped rather than drawn empty. The action part goes through CardActionItem or CardActionIcon,
 * which pick between a labelled button, an arrow-only button or a coupon. A click is forwarded
 * only when both an ActionProvider and an Action are supplied, so layouts built without them show
 * buttons that do nothing.
 */
package com.belvalix.rubi.crystals.cards

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.button.RTonalButton
import com.belvalix.rubi.crystals.couponView.RCouponView
import com.belvalix.rubi.crystals.couponView.RCouponViewType
import com.belvalix.rubi.crystals.foundation.crystal.Action
import com.belvalix.rubi.crystals.foundation.crystal.ActionProvider
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.R
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * The preview's title is long enough to exceed two lines, so it shows the ellipsis on the title;
 * with the default TEXT_OR_ICON type, "FIRST" becomes the button label.
 */
@Composable
@Preview
fun ActionPreview() {
    CardDetailedInfoView(
        "Action title Action title Action title Action title Action title  Action title Action title Action title ",
        "Description",
        "FIRST",
        "Use at checkout",
        showAction = true
    )
}

@Composable
fun CardAction(
    title: String? = null,
    subtitle: String? = null,
    iconText: String?,
    enabled: Boolean = false,
    showIcon: Boolean = true,
    modifier: Modifier = Modifier,
    provider: ActionProvider? = null,
    action: Action? = null,
) {
    // The text column takes weight 1f, so the trailing icon keeps its natural width and long text
    // is ellipsized rather than pushing the button off the row.
    Row(
        modifier
            .fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Column(
            Modifier.weight(1f),
        ) {
            title?.let {
                // The title may use two lines only when there is no subtitle to share the space.
                // For example, a null or "" subtitle gives two lines, while any non-empty subtitle
                // limits the title to one line. An empty but non-null subtitle is still drawn
                // below it.
                RText(
                    text = it,
                    modifier = Modifier,
                    maxLines = (if (subtitle.isNullOrEmpty()) TextLinePolicy.TWO_LINES else TextLinePolicy.SINGLE_LINE).value,
                    style = MaterialTheme.localTypography.body_b,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            subtitle?.let {
                RText(
                    text = it,
                    modifier = Modifier,
                    maxLines = TextLinePolicy.TWO_LINES.value,
                    style = MaterialTheme.localTypography.subhead_m,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        // With showIcon false, iconText, enabled, provider and action have no effect at all.
        if (showIcon) {
            CardActionIcon(iconText, enabled, provider, action)
        }
    }
}

/**
 * The text decides the button's look. A null or empty text gives an arrow-only button with an
 * empty label, and any other text gives a labelled button with no icon. The button is disabled
 * unless enabled is passed.
 */
@Composable
fun CardActionIcon(
    text: String? = "",
    enabled: Boolean = false,
    provider: ActionProvider? = null,
    action: Action? = null,
) {
    val vectorImage = if (text.isNullOrEmpty()) ImageVector.vectorResource(R.drawable.rubi_arrow_front) else null
    RTonalButton(
        modifier = Modifier.testTag("btn_offer_code"),
        buttonText = text ?: "",
        enabled = enabled,
        trailingIcon = vectorImage,
        onClick = { action?.let { provider?.performedAction(it) } },
    )
}

@Composable
fun CardActionItem(title: String?, subtitle: String?, enabled: Boolean = false, actionItemType: RDisplayActionType, provider: ActionProvider? = null, action: Action? = null) {
    // For TEXT_OR_ICON, title becomes the button label and subtitle is ignored. For COUPON, title
    // is the coupon text and subtitle its second text, and nothing is drawn when title is null.
    // Any other type gets a button with default arguments: disabled, with no provider, so it can
    // never report a click.
    when (actionItemType) {
        RDisplayActionType.TEXT_OR_ICON -> { CardActionIcon(title, enabled, provider, action) }
        RDisplayActionType.COUPON -> { title?.let { RCouponView(RCouponViewType.SMALL, it, subtitle) } }
        else -> CardActionIcon(title)
    }
}

@Composable
fun CardActionNext(
    title: String?,
    subtitle: String?,
    iconText: String?,
    showIcon: Boolean = true,
    modifier: Modifier = Modifier,
    enabled: Boolean = false,
    provider: ActionProvider? = null,
    action: Action? = null,
) {
    // Matches CardAction, except that the title always allows two lines whether or not a subtitle
    // is present. It also adds 16dp padding on the start, end and bottom, but none on top.
    Row(
        modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp, bottom = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {

        Column(
            Modifier.weight(1f),
        ) {
            title?.let {
                RText(
                    text = it,
                    modifier = Modifier,
                    maxLines = TextLinePolicy.TWO_LINES.value,
                    style = MaterialTheme.localTypography.body_b,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            subtitle?.let {
                RText(
                    text = it,
                    modifier = Modifier,
                    maxLines = TextLinePolicy.TWO_LINES.value,
                    style = MaterialTheme.localTypography.subhead_m,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        if (showIcon) {
            CardActionIcon(iconText, enabled, provider, action)
        }
    }
}

@Composable
fun CardButtonAction(title: String, enabled: Boolean = false, modifier: Modifier = Modifier.fillMaxWidth(), iconRes: Int = R.drawable.rubi_arrow_front, provider: ActionProvider? = null) {
    val arrowIcon = ImageVector.vectorResource(id = iconRes)
    RTonalButton(
        modifier = modifier,
        buttonText = title,
        enabled = enabled,
        trailingIcon = arrowIcon,
        onClick = {
            provider?.performedAction(CardAction.ItemClicked(0))
        },
    )
}

@Composable
fun CardDetailedInfoView(
    title: String?,
    subtitle: String?,
    actionTitle: String?,
    actionSubText: String,
    showAction: Boolean = true,
    enabled: Boolean = false,
    actionItemType: RDisplayActionType = RDisplayActionType.TEXT_OR_ICON,
    modifier: Modifier = Modifier,
    provider: ActionProvider? = null,
    action: Action? = null,
) {
    // Here the title uses the larger title2_b style with up to two lines, and the subtitle is
    // always capped at one line.
    Column(
        modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(RColor.TRANSPARENT.color,),
    ) {
        Column(
            Modifier .background(RColor.TRANSPARENT.color,),
        ) {
            title?.let {
                RText(
                    text = it,
                    modifier = Modifier,
                    maxLines = TextLinePolicy.TWO_LINES.value,
                    style = MaterialTheme.localTypography.title2_b,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            subtitle?.let {
                RText(
                    text = it,
                    modifier = Modifier,
                    maxLines = TextLinePolicy.SINGLE_LINE.value,
                    style = MaterialTheme.localTypography.body_m,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        // The 16dp gap is always present, even when showAction is false, so the block keeps the
        // same bottom spacing with or without an action.
        Spacer(Modifier.height(16.dp).fillMaxWidth())
        if (showAction) {
            // actionTitle becomes the button label or coupon text, and actionSubText is used only
            // as the coupon's second text.
            CardActionItem(actionTitle, actionSubText, enabled, actionItemType, provider, action)
        }
    }
}

/**
 * Draws nothing when the title is null; otherwise it draws one centered line that fills the width.
 */
@Composable
fun CardInfo(title: String?, modifier: Modifier = Modifier) {
    title?.let {
        RText(
            modifier = modifier.fillMaxWidth(),
            text = it,
            textAlign = TextAlign.Center,
            maxLines = TextLinePolicy.SINGLE_LINE.value,
            style = MaterialTheme.localTypography.body_b,
            overflow = TextOverflow.Ellipsis,
        )
    }
}

@Composable
fun CardInfoView(
    title: String?,
    description: String?,
    overline: String? = null,
    offerTag: String? = null,
    actionText: String?,
    actionTitle: String?,
    showAction: Boolean = true,
    enabled: Boolean = false,
    actionItemType: RDisplayActionType = RDisplayActionType.TEXT_OR_ICON,
    modifier: Modifier = Modifier,
    provider: ActionProvider? = null,
    action: Action? = null,
) {
    // The four texts are drawn in a fixed order: offer tag, overline, title, description. Each one
    // is skipped when null.
    Column(
        modifier
            .fillMaxWidth()
            .wrapContentHeight(),
    ) {
        Column(Modifier.weight(1f)) {
            // The tag is a rounded, filled chip in inverse text color. Its 8dp spacer sits inside
            // this block, so the gap appears only when a tag is shown.
            offerTag?.let {
                RText(
                    text = offerTag,
                    modifier = Modifier.testTag("offer_vertical_tag").clip(MaterialTheme.shapes.small)
                        .background(color = RColor.INFO.color)
                        .padding(horizontal = 8.dp, vertical = 4.dp),
                    maxLines = TextLinePolicy.SINGLE_LINE.value,
                    style = MaterialTheme.localTypography.caption_b,
                    color = RColor.INVERSETEXT.color,
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(Modifier.height(8.dp))
            }
            overline?.let {
                RText(
                    text = it,
                    modifier = Modifier,
                    color = RColor.INFO.color,
                    maxLines = TextLinePolicy.SINGLE_LINE.value,
                    style = MaterialTheme.localTypography.caption_m,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            title?.let {
                RText(
                    text = it,
                    modifier = Modifier,
                    maxLines = TextLinePolicy.TWO_LINES.value,
                    style = MaterialTheme.localTypography.subhead_b,
                    overflow = TextOverflow.Ellipsis,
                )
            }
            description?.let {
                RText(
                    text = it,
                    modifier = Modifier,
                    color = RColor.SECONDARYTEXT.color,
                    maxLines = TextLinePolicy.TWO_LINES.value,
                    style = MaterialTheme.localTypography.footnote_m,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        if (showAction) {
            // The arguments are passed by position. actionText becomes CardActionItem's title,
            // meaning the button label or coupon text, and actionTitle becomes its subtitle, which
            // only the coupon shows.
            CardActionItem(actionText, actionTitle, enabled, actionItemType, provider, action)
        }
    }
}

@Composable
@Preview
fun CardInfoViewPreview() {
    // actionText is null here, so CardActionItem passes a null title to CardActionIcon. The
    // preview therefore shows a disabled, arrow-only button.
    CardInfoView(
        "Action title Action title Action title Action title Action title  Action title Action title Action title ",
        "Description",
        "Overline",
        "Bus",
        null,
        null,
        showAction = true,
    )
}

@Composable
fun CardTitleAction(
    title: String?,
    iconText: String?,
    showIcon: Boolean = true,
    enabled: Boolean = false,
    modifier: Modifier = Modifier,
    provider: ActionProvider? = null,
    action: Action? = null,
) {
    // The 16dp padding applies on all four sides. As in the other rows, the title column takes the
    // remaining width beside the icon.
    Row(
        modifier
            .fillMaxWidth()
            .padding(16.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            Modifier.weight(1f),
        ) {
            title?.let {
                RText(
                    text = it,
                    modifier = Modifier,
                    maxLines = TextLinePolicy.TWO_LINES.value,
                    style = MaterialTheme.localTypography.body_b,
                    overflow = TextOverflow.Ellipsis,
                )
            }
        }
        if (showIcon) {
            CardActionIcon(iconText, enabled, provider, action)
        }
    }
}

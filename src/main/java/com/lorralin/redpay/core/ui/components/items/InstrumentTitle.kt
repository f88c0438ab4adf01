/*
 * Renders a payment instrument's header row: a title with optional small icons and a "linked"
 * badge, the instrument's image or icon, and a trailing action. `InstrumentTitle` picks one of
 * three layouts from how many image URLs it gets and from `imagePosition`. Every layout hands the
 * text part to `InstrumentTitleRowComponent`. The trailing slot is either the caller's `endAction`
 * or a close button wired to `onClick`. Two previews render each composable with fixed sample
 * values.
 */
package com.lorralin.redpay.core.ui.components.items

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.lorralin.redpay.core.R
import com.lorralin.redpay.core.ui.base.Colors
import com.lorralin.redpay.foundation.entities.data.PaymentSectionData

/**
 * `placeholderRes` does two jobs: it is the error painter for every remote image, and it is the
 * icon when there are no usable URLs and `iconRes` is null. `onClick` is reached only through the
 * default close button, so it does nothing when `endAction` is supplied.
 */
@Composable
fun InstrumentTitle(
    modifier: Modifier = Modifier,
    title: String,
    @androidx.annotation.ColorRes textColorRes: Int?,
    @androidx.annotation.DrawableRes startIconRes: Int?,
    @androidx.annotation.DrawableRes endIconRes: Int?,
    imageUrls: List<String>?,
    imagePosition: PaymentSectionData.ImagePosition,
    @androidx.annotation.DrawableRes iconRes: Int?,
    @androidx.annotation.DrawableRes placeholderRes: Int = R.drawable.ic_generic_payment,
    onClick: () -> Unit,
    showLinkedBadge: Boolean = false,
    endAction: @Composable (() -> Unit)? = null
) {
    // The outer row is full width and at least 56dp tall. Exactly one layout branch fills it, and
    // the trailing action is always added after that branch, so it sits at the end.
    Row(
        modifier = modifier
            .defaultMinSize(minHeight = 56.dp)
            .fillMaxWidth()
            .padding(horizontal = 8.dp, vertical = 4.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {

        // More than one URL selects the stacked layout whatever `imagePosition` says. A null list
        // counts as 0 and a single URL counts as 1; both fall through to the position branches.
        // For example, three URLs go here, while one URL with `START` goes to the next branch.
        if ((imageUrls?.size ?: 0) > 1) {
            // `weight(1f)` gives the column only the width left after the trailing action is
            // measured, so the close button or `endAction` is not pushed off the row.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f)
                    .padding(horizontal = 8.dp, vertical = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                InstrumentTitleRowComponent(
                    text = title,
                    textColorRes = textColorRes,
                    startIconRes = startIconRes,
                    endIconRes = endIconRes,
                    showLinkedBadge = showLinkedBadge
                )
                Row(
                    modifier =  Modifier.padding(vertical = 8.dp),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Start
                ) {
                    // Every URL is drawn side by side, each 24dp tall, with width following the
                    // loaded image. A URL that fails to load shows `placeholderRes` instead.
                    imageUrls?.forEach { url ->
                        coil.compose.AsyncImage(
                            model = url,
                            contentDescription = null,
                            modifier = Modifier
                                .height(24.dp)
                                .padding(end = 8.dp),
                            error = androidx.compose.ui.res.painterResource(placeholderRes),
                        )
                    }
                }
            }

        } else if (imagePosition == PaymentSectionData.ImagePosition.START) {
            // This checks the first element rather than null-ness alone, so an empty list also
            // falls back to the local icon below.
            if (imageUrls?.firstOrNull() != null) {
                coil.compose.AsyncImage(
                    model = imageUrls.firstOrNull(),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .padding(start = 8.dp),
                    error = androidx.compose.ui.res.painterResource(placeholderRes),
                )
            } else {
                // With `Color.Unspecified` the drawable keeps its own colours instead of taking
                // the theme's content colour. The painter uses `iconRes` when set and
                // `placeholderRes` otherwise.
                androidx.compose.material3.Icon(
                    painter = androidx.compose.ui.res.painterResource(iconRes ?: placeholderRes),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .padding(start = 8.dp),
                    tint = Color.Unspecified
                )
            }
            // In the start layout the image comes first and the title takes the remaining width
            // through `weight(1f)`.
            InstrumentTitleRowComponent(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .weight(1f),
                text = title,
                textColorRes = textColorRes,
                startIconRes = startIconRes,
                endIconRes = endIconRes,
                showLinkedBadge = showLinkedBadge
            )
        } else {
            // Every `ImagePosition` value other than `START` ends up here: the title comes first
            // and the image or icon trails it. The padding is narrower than in the start layout.
            InstrumentTitleRowComponent(
                modifier = Modifier
                    .padding(horizontal = 8.dp)
                    .weight(1f),
                text = title,
                textColorRes = textColorRes,
                startIconRes = startIconRes,
                endIconRes = endIconRes,
                showLinkedBadge = showLinkedBadge
            )
            if (imageUrls?.firstOrNull() != null) {
                // Only the height is fixed here, so the image width follows its aspect ratio. The
                // start layout instead fixes both sides at 24dp.
                coil.compose.AsyncImage(
                    model = imageUrls.firstOrNull(),
                    contentDescription = null,
                    modifier = Modifier
                        .height(24.dp)
                        .padding(end = 4.dp),
                    error = androidx.compose.ui.res.painterResource(placeholderRes),
                )
            } else {
                androidx.compose.material3.Icon(
                    painter = androidx.compose.ui.res.painterResource(iconRes ?: placeholderRes),
                    contentDescription = null,
                    modifier = Modifier
                        .size(24.dp)
                        .padding(end = 4.dp),
                    tint = Color.Unspecified
                )
            }
        }
        // A supplied `endAction` fully replaces the close button; the two are never shown
        // together.
        if (endAction != null) {
            endAction()
        } else {
            IconButton(
                onClick = onClick
            ) {
                Icon(imageVector = Icons.Default.Close, contentDescription = null)
            }
        }
    }
}

/**
 * With no URLs, no `iconRes` and `END` position, this shows the title with its end icon, then the
 * placeholder icon, then the close button.
 */
@Composable
@Preview
fun InstrumentTitlePreview() {
    InstrumentTitle(
        modifier = Modifier,
        title = "PhonePe",
        onClick = {},
        textColorRes = null,
        startIconRes = null,
        endIconRes = com.lorralin.redpay.foundation.R.drawable.ic_vies_payment,
        imageUrls = null,
        imagePosition = PaymentSectionData.ImagePosition.END,
        iconRes = null
    )
}

/**
 * Lays out, left to right: an optional 12dp start icon, the title, an optional "linked" badge and
 * an optional 12dp end icon. Each optional piece is simply left out when its argument is null or
 * false, and no gap is left in its place.
 */
@Composable
fun InstrumentTitleRowComponent(
    modifier: Modifier = Modifier,
    text: String,
    @androidx.annotation.ColorRes textColorRes: Int?,
    @androidx.annotation.DrawableRes startIconRes: Int?,
    @androidx.annotation.DrawableRes endIconRes: Int?,
    showLinkedBadge: Boolean = false
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        if (startIconRes != null) {
            androidx.compose.material3.Icon(
                painter = painterResource(id = startIconRes),
                contentDescription = null,
                modifier = androidx.compose.ui.Modifier
                    .padding(end = 4.dp)
                    .size(12.dp),
                tint = androidx.compose.ui.graphics.Color.Unspecified
            )
        }
        // A null `textColorRes` falls back to `Colors.dusk`. Otherwise the colour is read from
        // resources on each composition.
        Text(
            text = text,
            color = textColorRes?.let { colorResource(id = it) }
                ?: Colors.dusk,
            style = MaterialTheme.typography.titleSmall,
        )
        // The 8dp spacer sits inside this condition, so the title has no trailing gap when the
        // badge is hidden.
        if (showLinkedBadge) {
            Spacer(modifier = Modifier.width(8.dp))
            // The badge is a bold label-size text on a rounded background, with 6dp horizontal and
            // 4dp vertical padding applied after the background, so the filled area includes the
            // padding.
            Text(
                text = stringResource(R.string.account_linked),
                modifier = Modifier
                    .background(
                        color = colorResource(id = com.lorralin.redpay.foundation.R.color.color_E3FFF2),
                        shape = RoundedCornerShape(5.dp)
                    )
                    .padding(start = 6.dp, top = 4.dp, end = 6.dp, bottom = 4.dp),
                color = colorResource(id = com.lorralin.redpay.foundation.R.color.color_008531),
                style = MaterialTheme.typography.labelSmall,
                fontWeight = androidx.compose.ui.text.font.FontWeight.Bold
            )
        }
        if (endIconRes != null) {
            androidx.compose.material3.Icon(
                painter = painterResource(id = endIconRes),
                contentDescription = null,
                modifier = androidx.compose.ui.Modifier
                    .padding(start = 4.dp)
                    .size(12.dp),
                tint = androidx.compose.ui.graphics.Color.Unspecified
            )
        }
    }
}

/**
 * Both icon slots use the same drawable so the preview shows the start and end icon positions
 * around the title at once.
 */
@Preview
@Composable
fun InstrumentTitleRowComponentPreview() {
    InstrumentTitleRowComponent(
        modifier = Modifier,
        text = "Hello World!",
        textColorRes = null,
        startIconRes = com.lorralin.redpay.foundation.R.drawable.ic_vies_payment,
        endIconRes = com.lorralin.redpay.foundation.R.drawable.ic_vies_payment
    )
}

/*
 * Compose UI for a payment instrument list: a one-letter section header, an item row, and the
 * message strip shown under an item's title, plus two previews. InstrumentItemRow stacks the title
 * (drawn by InstrumentTitle), an optional InstrumentMessageRowComponent and a divider in one
 * clickable column. It forwards its title fields to InstrumentTitle and its message fields to
 * InstrumentMessageRowComponent, choosing the message indent from the image position. The
 * composables hold no state of their own; every value and the click callback come from the caller.
 */
package com.lorralin.redpay.core.ui.components.items

import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Divider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.lorralin.redpay.core.R
import com.lorralin.redpay.core.ui.base.Colors
import com.lorralin.redpay.foundation.entities.data.PaymentSectionData
import com.lorralin.redpay.foundation.entities.states.PaymentInstrumentUiState

@Composable
fun CharacterHeader(char: Char) {
    // String.uppercase() is locale-invariant in Kotlin, so for example 'i' always becomes "I"
    // whatever the device language is.
    val charInText = char.toString().uppercase()
    Text(
        text = charInText,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 20.dp, vertical = 8.dp),
        color = Colors.dusk,
        fontWeight = FontWeight.Medium,
    )
}


@Composable
fun InstrumentItemRow(
    title: String,
    @ColorRes titleColorRes: Int?,
    @DrawableRes titlePrefixIconRes: Int?,
    @DrawableRes titleSuffixIconRes: Int?,
    imageUrls: List<String>?,
    @DrawableRes iconRes: Int?,
    imagePosition: PaymentSectionData.ImagePosition,
    message: String?,
    messageFontWeight: PaymentInstrumentUiState.FontWeight,
    messageColorRes: Int?,
    @DrawableRes messageStartIconRes: Int?,
    @DrawableRes messageEndIconRes: Int?,
    @ColorRes messageBackgroundColorRes: Int?,
    @DrawableRes fallbackIconRes: Int = R.drawable.ic_generic_payment,
    isLast: Boolean,
    dividerStartPadding: Dp = 16.dp,
    onClick: () -> Unit,
    isTitleEnabled: Boolean = false,
    titleContent: (@Composable () -> Unit)? = null,
    // Gap below the row (SectionInstrumentsScreenComponent's lists); none by default.
    bottomHeight: Dp = 0.dp
) {
    val alpha = if (isLast) 1f else 0.4f
    // The modifiers apply in order, so alpha fades the whole column and bottomHeight padding comes
    // after clickable: the gap below the row is transparent to the same degree and also responds
    // to taps.
    val rowModifier = Modifier
        .alpha(alpha)
        .clickable { onClick() }
        .testTag("in.redbus.android:id/instrument_item_row")
        .padding(bottom = bottomHeight)


    Column(modifier = rowModifier, verticalArrangement = Arrangement.SpaceAround, horizontalAlignment = Alignment.Start) {
        // The same onClick reaches both the row's clickable and the title.
        InstrumentTitle(
            title = title,
            textColorRes = titleColorRes,
            startIconRes = titlePrefixIconRes,
            endIconRes = titleSuffixIconRes,
            imageUrls = imageUrls,
            imagePosition = imagePosition,
            iconRes = iconRes,
            placeholderRes = fallbackIconRes,
            onClick = onClick,
            showLinkedBadge = isTitleEnabled,
            endAction = titleContent
        )
        // A null, empty or whitespace-only message skips the message strip entirely, leaving only
        // the title and the divider.
        if (!message.isNullOrBlank()) {
            // With the image at START the message starts 56dp in, under the title rather than
            // under the image; for any other position it uses 16dp on both sides. For example,
            // START gives a 56dp left inset and 16dp right inset.
            val messageModifier = if (imagePosition == PaymentSectionData.ImagePosition.START) {
                Modifier.padding(
                    start = 56.dp,
                    top = 0.dp,
                    end = 16.dp,
                    bottom = 8.dp
                )
            } else {
                Modifier.padding(start = 16.dp, end = 16.dp, bottom = 8.dp)
            }
            InstrumentMessageRowComponent(
                modifier = messageModifier,
                text = message,
                weight = messageFontWeight,
                textColorRes = messageColorRes,
                startIconRes = messageStartIconRes,
                endIconRes = messageEndIconRes,
                backgroundColorRes = messageBackgroundColorRes
            )
        }
        // The divider is drawn for every row, whatever the other flags are, and is inset only on
        // the start side by dividerStartPadding (16dp unless overridden).
        Divider(
            modifier = Modifier.padding(start = dividerStartPadding),
            color = Colors.dividerColor,
        )
    }
}

@Preview
@Composable
fun InstrumentItemRowPreview() {
    InstrumentItemRow(
        title = "PayTM",
        titleColorRes = null,
        titlePrefixIconRes = null,
        titleSuffixIconRes = com.lorralin.redpay.foundation.R.drawable.ic_vies_payment,
        imageUrls = null,
        iconRes = null,
        imagePosition = PaymentSectionData.ImagePosition.START,
        message = "This is a dummy message",
        messageFontWeight = PaymentInstrumentUiState.FontWeight.BOLD,
        messageColorRes = null,
        messageStartIconRes = com.lorralin.redpay.foundation.R.drawable.ic_check_circle_outline_green,
        messageEndIconRes = null,
        messageBackgroundColorRes = com.lorralin.redpay.foundation.R.color.duck_egg_blue,
        isLast = true,
        onClick = {}, titleContent = null,
    )
}


@Preview
@Composable
fun InstrumentMessageRowComponentPreview() {
    // After the named modifier, the remaining arguments bind by position: text, weight, a null
    // text color, the start and end icons, then the background color.
    InstrumentMessageRowComponent(
        modifier = Modifier,
        "Hello World!",
        PaymentInstrumentUiState.FontWeight.NORMAL,
        null,
        com.lorralin.redpay.foundation.R.drawable.ic_vies_payment,
        com.lorralin.redpay.foundation.R.drawable.ic_vies_payment,
        com.lorralin.redpay.foundation.R.color.duck_egg_blue
    )
}


@Composable
fun InstrumentMessageRowComponent(
    modifier: Modifier = Modifier,
    text: String,
    weight: PaymentInstrumentUiState.FontWeight,
    textColorRes: Int?,
    startIconRes: Int?,
    endIconRes: Int?,
    backgroundColorRes: Int?
) {
    // Apply background modifier if backgroundColorRes is not null
    val rowModifier = if (backgroundColorRes != null) {
        // The background is applied before the padding, so the 4dp padding sits inside the rounded
        // fill. The caller's modifier comes first, so a caller's outer padding stays outside the
        // fill.
        modifier
            .background(
                colorResource(backgroundColorRes),
                RoundedCornerShape(4.dp)
            )
            .padding(4.dp)
    } else {
        modifier
    }
    Row(modifier = rowModifier, verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.Start) {
        startIconRes?.let {
            // Color.Unspecified leaves the drawable's own colors untinted. The null content
            // description marks the icon as decorative for accessibility services.
            Icon(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier
                    .padding(end = 4.dp)
                    .size(16.dp),
                tint = Color.Unspecified
            )
        }
        // Determine the color based on the presence of textColorRes and backgroundColorRes
        val textColor = when {
            // An explicit text color wins over everything else. A background without a text color
            // gives Unspecified, so the Text falls back to the labelMedium style color or the
            // ambient content color. With neither set, steel is used. For example, text null plus
            // background set gives the style color, not steel.
            textColorRes != null -> colorResource(textColorRes)
            backgroundColorRes != null -> Color.Unspecified
            else -> Colors.steel
        }
        // Any weight other than BOLD renders as normal weight.
        Text(
            text = text,
            color = textColor,
            fontWeight = if (weight == PaymentInstrumentUiState.FontWeight.BOLD) FontWeight.Bold else FontWeight.Normal,
            style = MaterialTheme.typography.labelMedium
        )
        // The end icon mirrors the start icon, with its 4dp gap on the start side so it sits apart
        // from the text.
        endIconRes?.let {
            Icon(
                painter = painterResource(id = it),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .size(16.dp),
                tint = Color.Unspecified
            )
        }
    }
}

/*
 * Renders the text block of a list row. An optional overline, title and description are stacked
 * top to bottom and start-aligned in a Column, followed by an optional row of meta items. Each
 * piece is emitted only when its argument is non-null, so an all-null call still produces an empty
 * Column carrying the caller's modifier. Colours, styles and line limits come from
 * RowContentProperties, where a per-slot text style overrides the defaults, and getListTitleStyle
 * supplies the default title style. The two overloads resolve line limits differently, so changes
 * to one are not mirrored in the other.
 */
package com.belvalix.rubi.crystals.list.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextDecoration

import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localColors
import com.belvalix.rubi.ions.ui.theme.localTypography

/**
 * Plain-string variant. Passing non-null properties both adds the meta row and changes how many
 * lines the description may take.
 */
@Composable
fun RowContent(
    title: String?,
    description: String?,
    overline: String?,
    properties: ListMetaContentProperties? = null,
    rowContentProperties: RowContentProperties,
    modifier: Modifier,
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        // The overline has no line settings of its own. It reuses titleMaxLine and titleOverFlow,
        // so changing the title's limits changes the overline's too.
        overline?.also { txt ->
            RText(
                text = txt,
                color =
                    rowContentProperties.overlineTextStyle?.textColor?.getColor()
                        ?: RColor.SECONDARYTEXT.getColor(),
                style =
                    rowContentProperties.overlineTextStyle?.textType?.getTextStyle()
                        ?: MaterialTheme.localTypography.caption_m,
                maxLines =
                    rowContentProperties
                        .titleMaxLine
                        .value,
                overflow =
                    rowContentProperties
                        .titleOverFlow,
            )
        }

        // Each attribute falls back separately. A titleTextStyle with only textColor set keeps the
        // theme style from getListTitleStyle, and its textMaxLine, when present, takes priority
        // over titleMaxLine.
        title?.also { txt ->
            RText(
                text = txt,
                color =
                    rowContentProperties.titleTextStyle?.textColor?.getColor()
                        ?: MaterialTheme.localColors.primaryText,
                style =
                    rowContentProperties.titleTextStyle?.textType?.getTextStyle()
                        ?: getListTitleStyle(rowContentProperties.titleStyle),
                maxLines =
                    rowContentProperties.titleTextStyle?.textMaxLine?.value
                        ?: rowContentProperties
                            .titleMaxLine
                            .value,
                overflow =
                    rowContentProperties
                        .titleOverFlow,
                textDecoration =
                    if (rowContentProperties.isTitleUnderlined) {
                        TextDecoration.Underline
                    } else {
                        TextDecoration.None
                    },
            )
        }

        // Colour and style resolve the same way as the title. The line limit depends on whether a
        // meta row follows.
        description?.also { txt ->
            RText(
                text = txt,
                color =
                    rowContentProperties.descTextStyle?.textColor?.getColor()
                        ?: MaterialTheme.localColors.secondaryText,
                style =
                    rowContentProperties.descTextStyle?.textType?.getTextStyle()
                        ?: MaterialTheme.localTypography.subhead_r,
                maxLines =
                    if (properties == null) {
                        // With no meta row, descTextStyle.textMaxLine, if set, wins over
                        // descriptionMaxLine.
                        rowContentProperties.descTextStyle?.textMaxLine?.value
                            ?: rowContentProperties.descriptionMaxLine.value
                    } else {
                        // When a meta row is present, the description always gets MULTILINE,
                        // ignoring both descriptionMaxLine and descTextStyle.textMaxLine.
                        TextLinePolicy.MULTILINE.value
                    },
                overflow = rowContentProperties.descriptionOverFlow,
            )
        }

        // The meta row receives a fresh Modifier rather than the caller's modifier, which already
        // sized the Column. imagesToShow is passed through as the item cap.
        properties?.also { data ->
            RowMetaContentItem(
                modifier = Modifier,
                metaItemsTypes = data.type,
                metaItems = data.metaList,
                maxItemsShown = data.imagesToShow,
            )
        }
    }
}

/**
 * Variant for CharSequence title and description plus an AnnotatedString description. Unlike the
 * String variant, it never reads textMaxLine from the title or description text styles.
 */
@Composable
fun RowContent(
    title: CharSequence?,
    description: CharSequence?,
    descriptionAnnotated: AnnotatedString?,
    overline: String?,
    properties: ListMetaContentProperties? = null,
    rowContentProperties: RowContentProperties,
    modifier: Modifier,
) {

    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        overline?.also { txt ->
            RText(
                text = txt,
                color =
                    rowContentProperties.overlineTextStyle?.textColor?.getColor()
                        ?: RColor.SECONDARYTEXT.getColor(),
                style =
                    rowContentProperties.overlineTextStyle?.textType?.getTextStyle()
                        ?: MaterialTheme.localTypography.caption_m,
                maxLines =
                    rowContentProperties
                        .titleMaxLine
                        .value,
                overflow =
                    rowContentProperties
                        .titleOverFlow,
            )
        }
        // The line limit here is always titleMaxLine. The fallback colour is RColor.PRIMARYTEXT
        // rather than the theme's localColors.primaryText used by the String variant.
        title?.also { txt ->
            RText(
                text = txt,
                maxLines = rowContentProperties.titleMaxLine.value,
                color =
                    rowContentProperties.titleTextStyle?.textColor?.getColor()
                        ?: RColor.PRIMARYTEXT.getColor(),
                style =
                    rowContentProperties.titleTextStyle?.textType?.getTextStyle()
                        ?: getListTitleStyle(rowContentProperties.titleStyle),
                overflow =
                    rowContentProperties
                        .titleOverFlow,
                textDecoration =
                    if (rowContentProperties.isTitleUnderlined) {
                        TextDecoration.Underline
                    } else {
                        TextDecoration.None
                    },
            )
        }
        description?.also { txt ->
            RText(
                text = txt,
                color =
                    rowContentProperties.descTextStyle?.textColor?.getColor()
                        ?: MaterialTheme.localColors.secondaryText,
                style =
                    rowContentProperties.descTextStyle?.textType?.getTextStyle()
                        ?: MaterialTheme.localTypography.subhead_r,
                maxLines =
                    if (properties == null) {
                        // With no meta row, descriptionMaxLine applies directly, with no override
                        // from descTextStyle.
                        rowContentProperties.descriptionMaxLine
                    } else {
                        // With a meta row present, this variant clamps the description to
                        // SINGLE_LINE, the opposite of the MULTILINE limit in the String variant.
                        TextLinePolicy.SINGLE_LINE
                    }
                        .value,
                overflow = rowContentProperties.descriptionOverFlow,
            )
        }
        // This has the same styling and line rules as description. If both description and
        // descriptionAnnotated are non-null, both are drawn, one under the other.
        descriptionAnnotated?.also { txt ->
            RText(
                text = txt,
                color =
                    rowContentProperties.descTextStyle?.textColor?.getColor()
                        ?: MaterialTheme.localColors.secondaryText,
                style =
                    rowContentProperties.descTextStyle?.textType?.getTextStyle()
                        ?: MaterialTheme.localTypography.subhead_r,
                maxLines =
                    if (properties == null) {
                        rowContentProperties.descriptionMaxLine
                    } else {
                        TextLinePolicy.SINGLE_LINE
                    }
                        .value,
                overflow = rowContentProperties.descriptionOverFlow,
            )
        }

        // The meta row is always placed last, below whichever descriptions were drawn.
        properties?.also { data ->
            RowMetaContentItem(
                modifier = Modifier,
                metaItemsTypes = data.type,
                metaItems = data.metaList,
                maxItemsShown = data.imagesToShow,
            )
        }
    }
}

/**
 * Maps the title enum to a typography entry of the current theme, for example LARGE resolves to
 * body_m. The when has no else branch, so adding a ListTitleStyle value stops compilation until a
 * branch is added here.
 */
@Composable
fun getListTitleStyle(style: ListTitleStyle): TextStyle {
    return when (style) {
        ListTitleStyle.STANDARD -> MaterialTheme.localTypography.subhead_m
        ListTitleStyle.LARGE -> MaterialTheme.localTypography.body_m
        ListTitleStyle.BOLD -> MaterialTheme.localTypography.body_b
    }
}

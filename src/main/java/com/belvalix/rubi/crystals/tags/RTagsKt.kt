/*
 * Draws small rounded label chips: a fixed "AD" badge and a general tag that shows text between
 * optional leading and trailing icons. RTag reads its content from RTagDataProperties, its border
 * and text style from RTagDesignProperties, and its colours from RTagColors. It then hands each
 * icon slot to TagIcon. TagIcon draws nothing, not even a spacer, when a slot has no icon, so a
 * text-only tag carries no extra gaps.
 */
@file:JvmName("RTagsKt")

package com.belvalix.rubi.crystals.tags

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.R
import com.belvalix.rubi.crystals.extensions.getConditionalBorder
import com.belvalix.rubi.crystals.extensions.pushUpByOneDp
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.imageview.RIcon
import com.belvalix.rubi.crystals.text.RText
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.belvalix.rubi.ions.ui.theme.localTypography
import com.belvalix.rubi.ions.ui.theme.shapes.localShapes

/**
 * RAdsTag
 *
 * This method creates the AD tag.
 * */
@Composable
fun RAdsTag() {
    // Clipping comes before the background so the divider colour fills only the 4dp rounded shape.
    // The 2dp horizontal padding sits inside that background.
    Box(
        modifier = Modifier
            .clip(MaterialTheme.localShapes.shape_4dp)
            .background(RColor.DIVIDER.getColor())
            .padding(horizontal = 2.dp),
        contentAlignment = Alignment.TopStart
    ) {
        // The label is the fixed literal "AD" in secondary text colour, with no parameter to
        // change it.
        RText(
            "AD",
            color = RColor.SECONDARYTEXT.getColor(),
            style = MaterialTheme.localTypography.caption_m
        )

    }
}


/**
 * RTag
 *
 * This method create tag components.
 * @param modifier Modifier
 * @param dataProperties RTagDataProperties
 * @param tagDesignProperties RTagDesignProperties
 */
@Composable
fun RTag(
    modifier: Modifier = Modifier,
    dataProperties: RTagDataProperties,
    tagDesignProperties: RTagDesignProperties = RTagDesignProperties(),
    rTagColors: RTagColors = RTagDefaults.tagColors(),
) {
    // The modifiers run in order: clip to the 8dp shape, add the optional border on the same
    // shape, fill the clipped area with the background, then pad the content by 6dp inside it.
    Row(
        modifier = modifier
            .clip(MaterialTheme.localShapes.shape_8dp)
            .getConditionalBorder(
                borderBrush = tagDesignProperties.borderBrush,
                borderWidth = 1.dp,
                shape = MaterialTheme.localShapes.shape_8dp,
                isBrushAnimationEnabled = tagDesignProperties.isBrushAnimationEnabled,
                borderAnimationDesignProperties = tagDesignProperties.borderAnimationProperties
            )
            .background(rTagColors.backgroundColor().value)
            .padding(6.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // In the leading slot, the spacer goes after the icon, between it and the text. A leading
        // content value takes precedence over the leading drawable.
        TagIcon(
            dataProperties.leadingIcon,
            dataProperties.leadingContent,
            isAfterAddSpacer = true,
            dataProperties.tag,
            rTagColors.leadingIconTintColor().value
        )
        // An annotated string, when present, replaces the plain tag text. The pushUpByOneDp
        // modifier is applied to the label only, not to the icons.
        RText(
            dataProperties.annotatedString ?: dataProperties.tag,
            modifier = Modifier
                .pushUpByOneDp(),
            color = rTagColors.titleTextColor().value.getColor(),
            style = tagDesignProperties.tagTextStyle.textType.getTextStyle(),
            maxLines = tagDesignProperties.tagTextStyle.textMaxLine.value
        )
        // The trailing slot gets only a drawable resource, with no content value, and its spacer
        // goes before the icon.
        TagIcon(
            dataProperties.trailingIcon,
            isAfterAddSpacer = false,
            tag = dataProperties.tag,
            tintColor = rTagColors.trailingIconTintColor().value
        )
    }
}

@Composable
fun TagIcon(
    icon: Int? = null,
    imageVector: RContent? = null,
    isAfterAddSpacer: Boolean = true,
    tag:String,
    tintColor: RColor
) {

    // If both sources are null, this composable emits nothing at all.
    if (icon != null || imageVector != null) {

        // A false value marks a trailing icon, so the 4dp gap sits before it, on the text side.
        if (!isAfterAddSpacer) {
            Spacer(modifier = Modifier.width(4.dp))
        }

        // When both a content value and a drawable id are given, only the content value is drawn.
        imageVector?.let {
            // This path gets only the content and an empty description. Size, tint and the tag
            // text are not passed to it.
            RIcon(content = it, contentDescription = "")
        } ?: run {
            icon?.let {
                // A drawable icon is drawn at 16dp with the given tint, and the tag text serves as
                // its accessibility description.
                RIcon(
                    painter = painterResource(icon),
                    size = 16.dp,
                    contentDescription = tag,
                    color = tintColor
                )
            }
        }

        // A true value marks a leading icon, so the 4dp gap follows it.
        if (isAfterAddSpacer) {
            Spacer(modifier = Modifier.width(4.dp))
        }
    }
}

@Preview
@Composable
private fun RTagPreview() {
    // This preview shows a tag with a leading cross drawable and default colours and design
    // properties.
    RTag(
        dataProperties = RTagDataProperties(
            tag = "Previously viewed item",
            leadingIcon = R.drawable.rubi_ic_cross_icon
        )
    )
}

@Preview
@Composable
private fun RAdsTagPreview() {
    // This preview renders the AD badge alone.
    RAdsTag()
}

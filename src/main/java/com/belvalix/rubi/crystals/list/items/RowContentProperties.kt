/*
 * Bundles every display setting for one list row into an immutable value: text line limits and
 * overflow, action kind and state, leading image kind and scaling, background, divider, text
 * styles, tints, and optional trailing content and info-icon callback. Every parameter has a
 * default, so callers name only what they change, or derive variants with copy(). The type is also
 * a Design.
 */
package com.belvalix.rubi.crystals.list.items

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.crystals.imageview.RContentType
import com.belvalix.rubi.crystals.titles.RTextDesignProperties
import com.belvalix.rubi.ions.common.TextLinePolicy
import com.belvalix.rubi.ions.ui.theme.color.RColor

@Stable
data class RowContentProperties(
    val titleMaxLine: TextLinePolicy = TextLinePolicy.SINGLE_LINE,
    val descriptionMaxLine: TextLinePolicy = TextLinePolicy.TWO_LINES,
    val titleOverFlow: TextOverflow = TextOverflow.Ellipsis,
    val descriptionOverFlow: TextOverflow = TextOverflow.Ellipsis,
    val actionType: ActionType = ActionType.NONE,
    val contentAlignment: ContentAlignment = ContentAlignment.TOP,
    val rowImageType: RowImageType = RowImageType.NONE,
    val backgroundColor: RColor = RColor.TRANSPARENT,
    val backgroundImage: Any? = null,
    val backgroundImageType: RContentType? = null,
    val rowImageBackground: RColor = RColor.TRANSPARENT,
    val isActionSelected: Boolean = false,
    val isDividerEnable: Boolean = false,
    val dividerPadding: Dp = 0.dp,
    val tint: RColor? = null,
    val titleStyle: ListTitleStyle = ListTitleStyle.LARGE,
    val isTitleUnderlined: Boolean = false,
    val trailingComposable: @Composable (() -> Unit)? = null,
    val isReadOnly: Boolean = false,
    val isRowActionEnabled: Boolean = false,
    val rowImageScaleType: ContentScale = ContentScale.Fit,
    val titleTextStyle: RTextDesignProperties? = null,
    val descTextStyle: RTextDesignProperties? = null,
    val isEnabled: Boolean = true,
    val isActionEnabled: Boolean = true,
    val actionTextStyle: RTextDesignProperties? = null,
    val overlineTextStyle: RTextDesignProperties? = null,
    val rowActionTint: RColor = RColor.PRIMARYTEXT,
    val shouldHideButton: Boolean = false,
    val onInfoIconClicked: (() -> Unit)? = null,
) : Design

/*
 * Bundles the optional texts and leading icon of a bottom sheet into one deprecated, immutable
 * value.
 */
package com.belvalix.rubi.crystals.bottomSheets

import androidx.compose.runtime.Stable
import androidx.compose.ui.text.AnnotatedString
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.titles.LeadingIconStyle

/**
 * Every field has a default, so BottomSheetDataProperties() with no arguments is valid and leaves
 * every text and icon null.
 */
@Stable
@Deprecated("use BottomSheetDataPropertiesV2")
data class BottomSheetDataProperties(
    val title: String? = null,
    val actionText: String? = null,
    val secondaryText: String? = null,
    val subTitle: String? = null,
    val leadingIcon: RContent? = null,
    val leadingIconStyle: LeadingIconStyle = LeadingIconStyle.STANDARD,
    val annotatedSubTitle: AnnotatedString? = null,
)

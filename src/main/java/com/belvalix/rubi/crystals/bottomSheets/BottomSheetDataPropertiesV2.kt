/*
 * Splits bottom sheet content into an optional header and footer, each an immutable value whose
 * fields all have defaults.
 */
package com.belvalix.rubi.crystals.bottomSheets

import androidx.compose.runtime.Stable
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.crystals.titles.LeadingIconStyle

@Stable
data class BottomSheetDataPropertiesV2(
    val header: Header? = null,
    val footer: Footer? = null
) {
    /**
     * Holds title texts plus images for both ends; leadingIconStyle defaults to STANDARD.
     */
    data class Header(
        val title: String? = null,
        val subTitle: String? = null,
        val leadingImageModel: RContent? = null,
        val trailingImageModel: RContent? = null,
        val leadingIconStyle: LeadingIconStyle = LeadingIconStyle.STANDARD,
    )

    data class Footer(
        val actionText: String? = null,
        val secondaryText: String? = null,
    )
}

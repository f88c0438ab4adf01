package com.belvalix.rubi.crystals.titles

import com.belvalix.rubi.crystals.foundation.crystal.Design
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Defines customizable values for Title Section
 *
 * @param title [TextDesignProperties] properties for title
 * @param subtitle [TextDesignProperties] properties for subtitle
 * @param backgroundColor [RColor] background color for title section
 * @param trailingText Optional -  text as trailing item
 * @param trailingImage Optional - trailing image content as Content
 * @param trailingPrimaryAction Optional -  trailing primary action content as Content
 * @param trailingSecondaryAction Optional - trailing secondary action content as Content
 * @param leadingIcon Optional - leading icon content as Content
 * @param leadingIconStyle [LeadingIconStyle] to choose container border style for image content
 * @param isClickable Boolean parameter to enable click
 * @param trailingTextColor [RColor] for trailing text
 * @param ignoreCapitalisation Boolean parameter to check on whether to apply capitalisation for text or not
 * @param textPadding Boolean parameter to pad the title text
 */
data class TitleContentProperties(
    val backgroundColor: RColor = RColor.TRANSPARENT,
    val title: TextDesignProperties = TextDesignProperties(),
    val subtitle: TextDesignProperties = TextDesignProperties(),
    val trailingText: String? = null,
    val trailingImage: RContent? = null,
    val trailingPrimaryAction: RContent? = null,
    val trailingSecondaryAction: RContent? = null,
    val leadingIcon: RContent? = null,
    val leadingIconStyle: LeadingIconStyle = LeadingIconStyle.STANDARD,
    val ignoreCapitalisation: Boolean = false,
    val isClickable: Boolean = false,
    val titleStyle: RTextDesignProperties? = null,
    val subTitleStyle: RTextDesignProperties? = null,
    val trailingTextColor: RColor = RColor.LINK,
    val textPadding: Boolean = false
) : Design

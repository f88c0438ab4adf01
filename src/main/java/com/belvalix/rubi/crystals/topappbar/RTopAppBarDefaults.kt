package com.belvalix.rubi.crystals.topappbar

import androidx.compose.material3.TopAppBarColors
import androidx.compose.material3.TopAppBarDefaults
import androidx.compose.runtime.Composable
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * topAppBarColors resolves every RColor through getColor() except the navigation icon color, which
 * passes through unchanged. composeTopAppBarColors reads each State once and forwards only the
 * container, scrolled container and title colors to smallTopAppBarColors. The subtitle and
 * navigation icon colors are not forwarded, so Material's defaults fill the remaining slots.
 */
object RTopAppBarDefaults {

    /**
     * Creates a [RTopAppBarColors] that represents the default container and content colors used in a
     * top app bar in different scenarios.
     *
     * @param backgroundColor the default top app bar's background color.
     * @param scrolledBackgroundColor the background color when getting scrolled.
     * @param titleContentColor the top app bar's title content color.
     * @param navigationIconContentColor the top app bar navigation item color.
     * @param subTitleContentColor the top app bar's subtitle content color.
     */
    @Composable
    fun topAppBarColors(
        backgroundColor: RColor = RColor.FULLWHITE,
        scrolledBackgroundColor: RColor = RColor.FULLWHITE,
        titleContentColor: RColor = RColor.PRIMARYTEXT,
        navigationIconContentColor: RColor = RColor.PRIMARYTEXT,
        subTitleContentColor: RColor = RColor.PRIMARYTEXT,
    ): RTopAppBarColors = RTopAppBarColors(
        backgroundColor = backgroundColor.getColor(),
        scrolledBackgroundColor = scrolledBackgroundColor.getColor(),
        titleContentColor = titleContentColor.getColor(),
        navigationIconContentColor = navigationIconContentColor,
        subTitleContentColor = subTitleContentColor.getColor(),
    )

    /**
     * composing [TopAppBarColors]
     *
     * @param colors [RTopAppBarColors]
     *
     * @return [TopAppBarColors] the default top app bar's colors.
     */
    @Composable
    internal fun composeTopAppBarColors(
        colors: RTopAppBarColors = topAppBarColors()
    ) = TopAppBarDefaults.topAppBarColors(
        containerColor = colors.topAppBackgroundColor().value,
        scrolledContainerColor = colors.topAppBarScrolledBackgroundColor().value,
        titleContentColor = colors.topAppBarTitleContentColor().value
    )

}

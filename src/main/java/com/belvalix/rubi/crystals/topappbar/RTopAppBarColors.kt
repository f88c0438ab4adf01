package com.belvalix.rubi.crystals.topappbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.graphics.Color
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Represents the colors used by an [RTopAppBar] in different scenarios.
 *
 * @param backgroundColor The top app bar's background color.
 * @param scrolledBackgroundColor The background color when scrolled state of the TopAppBar .
 * @param titleContentColor The top app bar's title content color.
 * @param navigationIconContentColor The top app bar navigation item color.
 * @param subTitleContentColor The top app bar's subtitle content color.
 */
class RTopAppBarColors internal constructor(
    val backgroundColor: Color,
    val scrolledBackgroundColor: Color,
    val titleContentColor: Color,
    val navigationIconContentColor: RColor,
    val subTitleContentColor: Color
) {

    /**
     * Each getter wraps its field in rememberUpdatedState. It must be called during composition,
     * and the returned State holds the latest value after recomposition.
     */
    @Composable
    fun topAppBackgroundColor(): State<Color> {
        return rememberUpdatedState(newValue = backgroundColor)
    }

    @Composable
    fun topAppBarTitleContentColor(): State<Color> {
        return rememberUpdatedState(newValue = titleContentColor)
    }

    /**
     * Unlike the other fields, this stays an RColor rather than a resolved Color, so callers
     * resolve it themselves.
     */
    @Composable
    fun topAppBarNavigationIconColor(): State<RColor> {
        return rememberUpdatedState(newValue = navigationIconContentColor)
    }

    @Composable
    fun topAppBarSubTitleContentColor(): State<Color> {
        return rememberUpdatedState(newValue = subTitleContentColor)
    }

    @Composable
    fun topAppBarScrolledBackgroundColor(): State<Color> {
        return rememberUpdatedState(newValue = scrolledBackgroundColor)
    }

}

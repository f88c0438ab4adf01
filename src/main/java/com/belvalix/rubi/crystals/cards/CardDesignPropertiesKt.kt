/*
 * Holds fixed dp sizes for numbered card types and extension functions that fill a
 * CardDesignProperties from them. Each applyCardNDefaults returns a copy in which any height or
 * width still equal to the CARD_DEFAULT_SIZE sentinel is swapped for that type's size, while
 * explicitly set dimensions pass through unchanged. Some variants also overwrite fields of the
 * nested cardContentProperties, such as its height, width or footer colours, whatever the caller
 * set. The receiver is never mutated, so callers must use the returned value.
 */
package com.belvalix.rubi.crystals.cards

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.belvalix.rubi.ions.ui.theme.color.RColor

/**
 * Negative sentinel meaning no size was given; the apply functions test only for this value, by
 * exact equality, so 0.dp or any other negative value counts as an explicit size and is kept.
 */
val CARD_DEFAULT_SIZE = (-1).dp
/**
 * Further negative sentinels distinct from CARD_DEFAULT_SIZE, so the apply functions never replace
 * them.
 */
val CARD_DEFAULT_CONTENT_WRAP_SIZE = (-100).dp
val CARD_DEFAULT_FILL_MAX_SIZE = (-200).dp

val CARD_TYPE_1_DEFAULT_SIZE = 296.dp
val CARD_TYPE_2_DEFAULT_SIZE = 296.dp
val CARD_TYPE_3_DEFAULT_SIZE = 296.dp
val CARD_TYPE_4_DEFAULT_HEIGHT = 296.dp
val CARD_TYPE_4_DEFAULT_WIDTH = 355.dp
val CARD_TYPE_5_DEFAULT_HEIGHT = 184.dp
val CARD_TYPE_5_DEFAULT_WIDTH = 296.dp
val CARD_TYPE_6_DEFAULT_HEIGHT = 296.dp
val CARD_TYPE_6_DEFAULT_WIDTH = 184.dp

val CARD_TYPE_63_DEFAULT_HEIGHT = 276.dp
val CARD_TYPE_63_DEFAULT_WIDTH = 216.dp
val CARD_TYPE_64_DEFAULT_HEIGHT = 370.dp
val CARD_TYPE_65_DEFAULT_WIDTH = 296.dp
val CARD_TYPE_65_DEFAULT_HEIGHT = 364.dp

val CARD_TYPE_71_DEFAULT_WIDTH = 144.dp
val CARD_TYPE_71_DEFAULT_HEIGHT = 168.dp

val CARD_TYPE_72_DEFAULT_WIDTH = 176.dp
val CARD_TYPE_72_DEFAULT_HEIGHT = 160.dp

val CARD_TYPE_73_DEFAULT_WIDTH = 296.dp
/**
 * This default is the wrap sentinel rather than a dp size, so applyCard73Defaults turns an unset
 * height from -1.dp into -100.dp, still a negative marker and not a measurement.
 */
val CARD_TYPE_73_DEFAULT_HEIGHT = CARD_DEFAULT_CONTENT_WRAP_SIZE

val CARD_TYPE_74_DEFAULT_WIDTH = 144.dp
val CARD_TYPE_74_DEFAULT_HEIGHT = CARD_DEFAULT_CONTENT_WRAP_SIZE

val HEADER_HEIGHT_DEFAULT_SIZE: Dp = 24.dp
val FOOTER_HEIGHT_DEFAULT_SIZE: Dp = 24.dp


/**
 * Types 1 to 3 are square; an input of height -1.dp and width 200.dp gives 296.dp by 200.dp.
 */
fun CardDesignProperties.applyCard1Defaults() =
    this.copy(
        height = if (this.height == CARD_DEFAULT_SIZE) CARD_TYPE_1_DEFAULT_SIZE else this.height,
        width = if (this.width == CARD_DEFAULT_SIZE) CARD_TYPE_1_DEFAULT_SIZE else this.width
    )

fun CardDesignProperties.applyCard2Defaults() =
    this.copy(
        height = if (this.height == CARD_DEFAULT_SIZE) CARD_TYPE_2_DEFAULT_SIZE else this.height,
        width = if (this.width == CARD_DEFAULT_SIZE) CARD_TYPE_2_DEFAULT_SIZE else this.width,
    )

fun CardDesignProperties.applyCard3Defaults() =
    this.copy(
        height = if (this.height == CARD_DEFAULT_SIZE) CARD_TYPE_3_DEFAULT_SIZE else this.height,
        width = if (this.width == CARD_DEFAULT_SIZE) CARD_TYPE_3_DEFAULT_SIZE else this.width,
    )

/**
 * Height and width are checked separately: height -1.dp with width 300.dp yields 296.dp by 300.dp,
 * and both unset yield 296.dp by 355.dp.
 */
fun CardDesignProperties.applyCard4Defaults() =
    this.copy(
        height = if (this.height == CARD_DEFAULT_SIZE) CARD_TYPE_4_DEFAULT_HEIGHT else this.height,
        width = if (this.width == CARD_DEFAULT_SIZE) CARD_TYPE_4_DEFAULT_WIDTH else this.width,
    )

fun CardDesignProperties.applyCard5Defaults() =
    this.copy(
        height = if (this.height == CARD_DEFAULT_SIZE) CARD_TYPE_5_DEFAULT_HEIGHT else this.height,
        width = if (this.width == CARD_DEFAULT_SIZE) CARD_TYPE_5_DEFAULT_WIDTH else this.width,
    )


fun CardDesignProperties.applyCard63Defaults() =
    this.copy(
        height = if (this.height == CARD_DEFAULT_SIZE) CARD_TYPE_63_DEFAULT_HEIGHT else this.height,
        width = if (this.width == CARD_DEFAULT_SIZE) CARD_TYPE_63_DEFAULT_WIDTH else this.width,
    )

/**
 * Besides the card size, the nested content height is set to 364.dp unconditionally, so it stays
 * 364.dp even when the caller passed a card height such as 300.dp.
 */
fun CardDesignProperties.applyCard65Defaults() =
    this.copy(
        height = if (this.height == CARD_DEFAULT_SIZE) CARD_TYPE_65_DEFAULT_HEIGHT else this.height,
        width = if (this.width == CARD_DEFAULT_SIZE) CARD_TYPE_65_DEFAULT_WIDTH else this.width,
        cardContentProperties = this.cardContentProperties.copy(
            // The card content gets the card type's default height
            height = CARD_TYPE_65_DEFAULT_HEIGHT
        )
    )

fun CardDesignProperties.applyCard6Defaults() =
    this.copy(
        height = if (this.height == CARD_DEFAULT_SIZE) CARD_TYPE_6_DEFAULT_HEIGHT else this.height,
        width = if (this.width == CARD_DEFAULT_SIZE) CARD_TYPE_6_DEFAULT_WIDTH else this.width,
    )

/**
 * As with type 65, content height is forced to 168.dp whatever card height survives; a card height
 * of 200.dp still leaves the content at 168.dp.
 */
fun CardDesignProperties.applyCard71Defaults() =
    this.copy(
        height = if (this.height == CARD_DEFAULT_SIZE) CARD_TYPE_71_DEFAULT_HEIGHT else this.height,
        width = if (this.width == CARD_DEFAULT_SIZE) CARD_TYPE_71_DEFAULT_WIDTH else this.width,
        cardContentProperties = this.cardContentProperties.copy(
            // The card content gets the card type's default height
            height = CARD_TYPE_71_DEFAULT_HEIGHT
        )
    )

/**
 * Here the content width, not height, is forced to 176.dp, and the footer background colour
 * already in cardContentProperties is replaced.
 */
fun CardDesignProperties.applyCard72Defaults() =
    this.copy(
        height = if (this.height == CARD_DEFAULT_SIZE) CARD_TYPE_72_DEFAULT_HEIGHT else this.height,
        width = if (this.width == CARD_DEFAULT_SIZE) CARD_TYPE_72_DEFAULT_WIDTH else this.width,
        cardContentProperties = this.cardContentProperties.copy(
            // The card content gets the card type's default width
            width = CARD_TYPE_72_DEFAULT_WIDTH,
            footerBackgroundColor = RColor.INFOSURFACE
        )
    )

/**
 * Only the footer background is overridden; content size is copied through as given.
 */
fun CardDesignProperties.applyCard73Defaults() =
    this.copy(
        height = if (this.height == CARD_DEFAULT_SIZE) CARD_TYPE_73_DEFAULT_HEIGHT else this.height,
        width = if (this.width == CARD_DEFAULT_SIZE) CARD_TYPE_73_DEFAULT_WIDTH else this.width,
        cardContentProperties = this.cardContentProperties.copy(
            footerBackgroundColor = RColor.INFOSURFACE
        )
    )

/**
 * Both footer background and footer text colours are replaced, while every other content field is
 * copied through.
 */
fun CardDesignProperties.applyCard74Defaults() =
    this.copy(
        height = if (this.height == CARD_DEFAULT_SIZE) CARD_TYPE_74_DEFAULT_HEIGHT else this.height,
        width = if (this.width == CARD_DEFAULT_SIZE) CARD_TYPE_74_DEFAULT_WIDTH else this.width,
        cardContentProperties = this.cardContentProperties.copy(
            footerBackgroundColor = RColor.PRIMARY,
            footerTextColor = RColor.INVERSETEXT
        )
    )

/**
 * Reads the flag from the nested cardActionProperties as is; no default is applied.
 */
fun CardDesignProperties.displayActionContainer() = this.cardActionProperties.displayActionContainer

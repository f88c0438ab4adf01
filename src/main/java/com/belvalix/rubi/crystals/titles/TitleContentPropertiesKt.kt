@file:JvmName("TitleContentPropertiesKt")

package com.belvalix.rubi.crystals.titles

/**
 * Retrieves localised style based upon input type
 *
 * @param type Defines title style for Text
 *
 */
fun TitleTextDefaults.titleStyle(type: TitleStyle): RTextDesignProperties = when (type) {
    // This when has no else branch, so a new TitleStyle value must be mapped here.
    TitleStyle.STANDARD -> titleTextStyle
    TitleStyle.LARGE -> titleLargeTextStyle
}

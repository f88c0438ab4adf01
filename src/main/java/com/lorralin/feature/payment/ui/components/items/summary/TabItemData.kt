/*
 * Plain holder for a tab's title, an optional icon and its content description.
 */
package com.lorralin.feature.payment.ui.components.items.summary

data class TabItemData(
    val title: String,
    val icon: Int?,
    val iconContentDescription: String? = null
)

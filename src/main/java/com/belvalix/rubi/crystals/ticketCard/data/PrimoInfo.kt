/*
 * Holds a title, primoIcon, trailing text and trailing icon; unlike its sibling classes, it does
 * not implement Data.
 */
package com.belvalix.rubi.crystals.ticketCard.data

import com.belvalix.rubi.crystals.imageview.RContent

data class PrimoInfo(
    val title: String,
    val primoIcon: RContent,
    val trailingText: String,
    val trailingIcon: RContent
)

/*
 * Plain holder for four display fields, all of them nullable.
 */
package com.lorralin.core.entities.home

data class RtcTravelItems(
    val image: String?,
    val name: String?,
    val onClick: String?,
    val title: String?
)

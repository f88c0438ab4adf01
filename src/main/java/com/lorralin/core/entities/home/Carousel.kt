/*
 * Holds nullable img, subtitle and title strings, with no SerializedName annotations.
 */
package com.lorralin.core.entities.home

data class Carousel(
    val img: String?,
    val subtitle: String?,
    val title: String?
)

/*
 * Pairs a review tag's name with its review count.
 */
package com.lorralin.core.uistate.busdetails.ui

data class ReviewTags(
    val tagName :String,
    val reviewCount :Int
)

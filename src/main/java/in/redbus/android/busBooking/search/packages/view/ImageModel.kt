/*
 * Pairs an image URL with a selection flag that can be changed.
 */
package `in`.redbus.android.busBooking.search.packages.view

/**
 * Because isSelected is part of equals and hashCode, toggling it changes equality.
 */
data class ImageModel(val imageUrl: String, var isSelected: Boolean)

/*
 * Holds one tag's label, its id and its selected state.
 */
package `in`.redbus.android.busBooking.search.packages.view

data class PilgrimageDetailTagModel(val tagText: String, val tagId: Int, var isSelected: Boolean)

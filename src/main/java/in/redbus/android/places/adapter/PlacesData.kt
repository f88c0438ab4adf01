/*
 * Title and detail text for one autocomplete row; both default empty.
 */
package `in`.redbus.android.places.adapter

data class PlacesData(val title: String = "", val detail: String = "")

/*
 * Pairs description text with an image link; it has neither Parcelable nor SerializedName mapping.
 */
package `in`.redbus.android.buspass.data

data class PassInFunnelDetailsPoko(
    val description: String,
    val imageLink:String
)

/*
 * Plain, non-parcelable value type for one promotion entry and its creative slot.
 */
package `in`.redbus.android.data.objects

data class PromotionItems(
    val id: Int,
    val name: String,
    val creativeName: String,
    val creativeSlot: Int
)

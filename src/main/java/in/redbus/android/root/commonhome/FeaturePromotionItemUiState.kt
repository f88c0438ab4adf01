/*
 * Immutable UI state for one feature promotion; only id must be supplied, every other field has a
 * default.
 */
package `in`.redbus.android.root.commonhome

data class FeaturePromotionItemUiState(
        val name: String = "",
        val desc: String = "",
        val img: String = "",
        val id: Int,
        val score: String = "",
        val show: Boolean = false
)

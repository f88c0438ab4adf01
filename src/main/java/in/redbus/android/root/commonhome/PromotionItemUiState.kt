/*
 * Immutable UI state for one promotion item; className, templateId, extra, details and terms have
 * no defaults and must be passed.
 */
package `in`.redbus.android.root.commonhome

data class PromotionItemUiState(
        val img: String = "",
        val className: String?,
        val display: Boolean = false,
        val score: String? = "",
        val templateId: String?,
        val extra: HashMap<String, Any>?,
        val details: String,
        val terms: String?,
        val name: String = "",
)

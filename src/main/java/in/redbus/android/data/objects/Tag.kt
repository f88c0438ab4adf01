/*
 * Mutable tag with a name plus display settings; type and background default to -1.
 */
package `in`.redbus.android.data.objects

data class Tag(var tagName: String) {
    var percentage: Int = 0
    var tagType: Int = -1
    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException.
     */
    lateinit var selectedFilter: Filterable
    var background: Int = -1

    companion object {
        const val TAGTYPE_RESTSTOP = 1
        const val TAGTYPE_FILTERS = 2
    }
}

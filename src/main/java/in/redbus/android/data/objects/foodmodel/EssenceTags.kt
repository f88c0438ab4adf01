/*
 * Holds a tag's optional id, name and category type, all defaulting to null.
 */
package `in`.redbus.android.data.objects.foodmodel

import `in`.redbus.android.util.Constants

data class EssenceTags(
    var id: String? = null,
    var name: String? = null,
    var categoryType: Constants.CATEGORY_TAGS? = null
)

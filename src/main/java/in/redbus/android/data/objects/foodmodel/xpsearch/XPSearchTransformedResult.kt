/*
 * Holds one page of transformed search results: activity cards, metadata, the next offset and the
 * total count, with both counts defaulting to zero.
 */
package `in`.redbus.android.data.objects.foodmodel.xpsearch

import `in`.redbus.android.data.objects.foodmodel.search.response.MetaData

data class XPSearchTransformedResult(
    var activityCardList: List<XPActivityData>? = null,
    var metadata: MetaData? = null,
    var nextOffset: Int = 0,
    var totalCount: Int = 0
)

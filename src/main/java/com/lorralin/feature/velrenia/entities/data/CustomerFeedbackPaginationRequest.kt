/*
 * Describes one page of route feedback. routeId, offset, limit and sort go out as string query
 * values, while filters go in the body, and each getter builds a new map on every access.
 */
package com.lorralin.feature.velrenia.entities.data

data class CustomerFeedbackPaginationRequest(
    val routeId: Int = 0,
    val offset: Int = 0,
    val limit: Int = 0,
    val sort: Int = 0,
    val filtersList: List<Int> = emptyList()
) {

    val pathParams: Map<String, String>
        get() = emptyMap()

    val queryParams: Map<String, String>
        get() {
            val map = mutableMapOf<String, String>()
            map["routeId"] = routeId.toString()
            map["offset"] = offset.toString()
            map["limit"] = limit.toString()
            map["sort"] = sort.toString()
            return map
        }

    /**
     * An empty filtersList yields an empty body; otherwise the list nests under Filters then
     * UserAttributes, so [2, 5] gives {Filters={UserAttributes=[2, 5]}}.
     */
    val bodyParams: Map<String, Any>
        get() {
            val map = HashMap<String, Any>()
            val list = filtersList
            if (filtersList.isNotEmpty()) {
                val filtersMap = HashMap<String, Any>()
                filtersMap["UserAttributes"] = list
                map["Filters"] = filtersMap
            }
            return map
        }


}

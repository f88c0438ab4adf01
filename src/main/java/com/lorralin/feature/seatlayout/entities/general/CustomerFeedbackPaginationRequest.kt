/*
 * Builds a paged, sorted feedback query for a route, and puts any attribute filters in the body.
 */
package com.lorralin.feature.seatlayout.entities.general

data class CustomerFeedbackPaginationRequest(
    val routeId: Int = 0,
    val offset: Int = 0,
    val limit: Int = 0,
    val sort: Int = 0,
    val filtersList: List<Int> = emptyList()
) {

    val queryParams : Map<String, String>
    get() =  mapOf(
        "routeId" to routeId.toString(),
        "offset" to offset.toString(),
        "limit" to limit.toString(),
        "sort" to sort.toString()
    )

    val pathParams : Map<String, String>
    get() = emptyMap()

    val bodyParams : Map<String, Any>
    get()  {

        val bodyMap = HashMap<String, Any>()

        val filtersMap = HashMap<String, Any>()
        // With no filters the body is an empty map; with [2, 5] it becomes Filters →
        // UserAttributes → [2, 5].
        if (filtersList.isNotEmpty()) {
            filtersMap["UserAttributes"] = filtersList
            bodyMap["Filters"] = filtersMap
        }

        return bodyMap
    }

}

package com.lorralin.feature.home.components

// Looks the item up and reports no content type for it.
class TopBusRouteContentType(
    private val items: List<Any?>,
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        // An out-of-range index still throws here before null is returned.
        items[index]
        return null
    }
}

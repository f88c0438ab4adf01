package `in`.redbus.android.data.objects.intShortRoutes

/**
 * One origin's row of the Distance Matrix: an element per destination, in order.
 */
data class Row(
        val elements: List<Element>
)

/*
 * Pairs a readable duration text with its integer value.
 */
package `in`.redbus.android.data.objects.intShortRoutes

data class Duration(
        val text: String,
        val value: Int
)

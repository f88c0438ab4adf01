/*
 * Pairs a readable distance text with its integer value.
 */
package `in`.redbus.android.data.objects.intShortRoutes

data class Distance(
        val text: String,
        val value: Int
)

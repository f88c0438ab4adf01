/*
 * Wraps a mutable string-keyed map that starts empty for each new instance.
 */
package `in`.redbus.android.data.objects.payments

data class Parameters(
    var params: MutableMap<String, Any> = mutableMapOf()
)

/*
 * Keeps a mutable type and the passed-in parameter map itself, not a copy.
 */
package `in`.redbus.android.data.objects.payments

data class TokenizationSpecification(
    var type: String,
    var parameters: MutableMap<String, Any>
)

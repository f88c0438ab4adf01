/*
 * Wraps a single mutable type string; equality compares only that field.
 */
package `in`.redbus.android.data.objects.payments

data class TokenizationParameters(
    var type: String,
)

/*
 * Immutable customer name, email, phone and fare, all held as plain strings.
 */
package `in`.redbus.android.data.objects.payments

data class OrderProperties(
    val fName: String,
    val lName: String,
    val email: String,
    val phone: String,
    val fare: String
)

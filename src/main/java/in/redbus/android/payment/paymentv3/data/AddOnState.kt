/*
 * Immutable data pairing a list of add-on entries with a separate count label string.
 */
package `in`.redbus.android.payment.paymentv3.data

data class AddOnState(
    val addOns: List<AddOn>,
    val addOnsCountText: String
) {
    /**
     * Every field, count included, is a String.
     */
    data class AddOn(
        val name: String,
        val uuid: String,
        val count: String,
        val status: String,
        val itemType: String
    )
}

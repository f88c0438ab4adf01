/*
 * Plain holder for one addon's id, title, amount and whether it can be removed.
 */
package `in`.redbus.android.addons.data.model

data class AddonProceedData(
    val id: String,
    val title: String,
    val amount: String,
    val isRemoveOptionEnabled: Boolean
)

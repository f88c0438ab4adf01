package `in`.redbus.android.payment.paymentv3.data.actions

/**
 * The address the payment screen saves for the user (SaveUserAddressAction). No code in the tree
 * builds or reads its fields, so it carries none.
 */
class SaveUserAddressRequest

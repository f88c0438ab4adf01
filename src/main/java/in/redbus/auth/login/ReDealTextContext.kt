package `in`.redbus.auth.login

/** The red deal line of the login banner; shown only when the deal is enabled. */
data class ReDealTextContext(val isRedDealEnabled: Boolean, val promoText: String?)

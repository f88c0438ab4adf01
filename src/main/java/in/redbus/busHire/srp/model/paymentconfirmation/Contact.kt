/*
 * Pairs a phone number with a name that defaults to an empty string.
 */
package `in`.redbus.busHire.srp.model.paymentconfirmation

data class Contact(var number: String,var name:String="")

/*
 * Groups form post data, a token, an amount as text, and the payer's first and last name, email
 * and ph, all defaulting to empty strings.
 */
package `in`.redbus.greenride.models

data class GoGreenFormData(
    val choosenFormPostData: String ="",
    val token: String="",
    val amount :String="",
    val firstname :String="",
    val lastname :String="" ,
    val email :String="",
     val ph :String=""


)

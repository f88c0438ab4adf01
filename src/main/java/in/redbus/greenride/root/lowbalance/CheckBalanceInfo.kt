/*
 * Holds the result of a balance check. Every field has a default, so an instance can be built with
 * no arguments.
 */
package `in`.redbus.greenride.root.lowbalance

data class CheckBalanceInfo(val errormessage: String = "",
                            val amount: Double = 0.0,
                            val isEligibile: Boolean = false,
                            val status: String? = null,
                            val statusCode: Int? = null
)

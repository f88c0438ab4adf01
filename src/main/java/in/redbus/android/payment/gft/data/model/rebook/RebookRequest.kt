/*
 * Holds a status and an onward item uuid; rs and opt default to 0 but still accept null.
 */
package `in`.redbus.android.payment.gft.data.model.rebook

data class RebookRequest(val status: String,
                         val onwardItemUuid: String,
                         val rs: Int? = 0,
                         val opt: Int? = 0
)

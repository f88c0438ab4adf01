/*
 * Groups several complaint strings under one id, and the field needs a java.util.ArrayList
 * specifically.
 */
package `in`.redbus.busHire.bushirehome.poko

import java.util.ArrayList

data class IntripFeedback(
    val complaint: ArrayList<String>,
    val id: String
)

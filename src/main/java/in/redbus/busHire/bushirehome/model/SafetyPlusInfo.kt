/*
 * Holds an Int resId and a title string as one immutable value.
 */
package `in`.redbus.busHire.bushirehome.model

data class SafetyPlusInfo(val resId: Int, val title: String)

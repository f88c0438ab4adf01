/*
 * Immutable request holding two keys, a requester code and three flags.
 */
package `in`.redbus.greenride.models

/**
 * Only requestBy must be passed; of the flags, isSendPatchSearchRes alone defaults to false.
 */
data class PassengerOrDriverDetailPostRequest(
    val roReqKey:String="",
    val roResKey:String="",
    val requestBy:Int,
    val isSendPatchSearchRes:Boolean=false,
    val isSendSearchRes:Boolean=true,
    val isDefaultSearch:Boolean=true
)

/*
 * Wraps passenger or driver request records as one SRPEntity result.
 */
package `in`.redbus.greenride.srp

import `in`.redbus.greenride.models.PassengerOrDriverRequestData

data class MyRequestsEntity(val data: List<PassengerOrDriverRequestData>):SRPEntity()

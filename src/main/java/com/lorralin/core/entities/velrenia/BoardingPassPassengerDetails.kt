/*
 * Parcelable per-passenger boarding-pass data; @Parcelize generates the parceling, and every field
 * is mutable and nullable.
 */
package com.lorralin.core.entities.velrenia

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class BoardingPassPassengerDetails(
    var passengerName: String?,
    var seatNo: String?,
    var qrCodeUrl: String?,
    var terminalTicketNumber: String? = null,
    var byteCodeString: String? = null
) : Parcelable

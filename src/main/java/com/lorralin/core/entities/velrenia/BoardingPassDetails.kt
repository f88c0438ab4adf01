/*
 * Parcelable, mutable boarding-pass holder: passenger list, gate, trip number and departure time,
 * all nullable; @Parcelize generates the parcelling code.
 */
package com.lorralin.core.entities.velrenia

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
class BoardingPassDetails (
    var passengerList: MutableList<BoardingPassPassengerDetails>?,
    var gateNumber: String?,
    var tripNumber: String?,
    var departureTime: String?
    ):Parcelable

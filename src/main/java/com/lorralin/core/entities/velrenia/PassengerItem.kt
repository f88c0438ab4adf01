package com.lorralin.core.entities.velrenia

import android.os.Parcelable

import kotlinx.parcelize.Parcelize

@Parcelize
data class PassengerItem(

    /*
     * Name of the passenger
     * */
    val name: String,

    /*
     * Gender of the passenger
     * */
    val gender: String?,

    /*
     * Age of passenger
     * */
    val age: String?,

    /*
     * Id of the passenger's seat
     * */
    val seatId: String,

    /*
     * Flag to handle seat cancellation
     * True means : seat cancellation is allowed
     * False means: seat cancellation is not applicable
     * */
    val isPartiallyCancellable: Boolean

) : Parcelable

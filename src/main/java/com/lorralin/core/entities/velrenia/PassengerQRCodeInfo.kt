package com.lorralin.core.entities.velrenia

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

// Passenger QR code information
@Parcelize
data class PassengerQRCodeInfo(
    val isLayover:Boolean = false,
    val name: String,
    val age: String,
    val gender: String,
    val seatName: String,
    val source:String = "",
    val destination:String = "",
    val qrCodeURL: String,
    val qrCodeTitle: String
) : Parcelable

/*
 * Lists each trip card kind as a singleton; RESUMEBOOKING is itself sealed, so its variants match
 * as one group.
 */
package com.belvalix.rubi.crystals.tripcards

sealed class TripCardType{
    object UPCOMING : TripCardType() {}
    object RECENT : TripCardType() {}
    object COMPLETED : TripCardType() {}
    object RETURN : TripCardType() {}
    sealed class RESUMEBOOKING : TripCardType() {
        object TYPE1 : RESUMEBOOKING() {}
    }

}

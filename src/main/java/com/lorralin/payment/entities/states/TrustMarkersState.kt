/*
 * Holds a list of integer and optional text pairs, plus where they are positioned.
 */
package com.lorralin.payment.entities.states

data class TrustMarkersState(
    val items:List<Pair<Int,String?>>,
    val position: Position
){
    enum class Position{
        TOP,BELOW_OFFER
    }
}

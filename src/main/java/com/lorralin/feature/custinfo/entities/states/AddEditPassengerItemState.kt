/*
 * Holds the passenger being added or edited, with its index and initial gender value.
 */
package com.lorralin.feature.custinfo.entities.states

data class AddEditPassengerItemState(
    val addEditPassenger: PassengerItemState? = null,
    val index: Int = 0,
    val genderIntialValue: Int = -1
)

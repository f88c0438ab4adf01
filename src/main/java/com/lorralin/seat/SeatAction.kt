/*
 * Sealed marker type for seat-selection actions, closing its implementations to this module.
 */
package com.lorralin.seat

sealed interface SeatAction

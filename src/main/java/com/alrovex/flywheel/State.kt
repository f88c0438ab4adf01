package com.alrovex.flywheel

/**
 * Marker for the value a [StateReserve] holds; reducers return a new one for each action.
 */
interface State

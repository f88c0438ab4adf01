/*
 * Holds co-passenger submission state; isSuccess defaults to true, loading and error to false.
 */
package com.lorralin.core.entities.velrenia

data class SubmitCoPassengerDetails(
    val message: String? = null,
    val isSuccess: Boolean? = true,
    val isLoading: Boolean = false,
    val isError: Boolean = false
)

/*
 * Gson-mapped result of a student check, carrying two required flags: verified and expired.
 */
package com.lorralin.core.entities.profile

import com.google.gson.annotations.SerializedName

data class StudentValidationResponse(
    @SerializedName("isVerified")
    val isVerified: Boolean,
    @SerializedName("isExpired")
    val isExpired: Boolean
)

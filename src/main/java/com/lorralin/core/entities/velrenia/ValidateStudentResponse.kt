/*
 * Gson-mapped reply saying whether a student is verified and whether that status has expired.
 */
package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

data class ValidateStudentResponse(
    @SerializedName("isVerified") val isVerified: Boolean,
    @SerializedName("isExpired") val isExpired: Boolean
)

/*
 * Session user identifiers for Gson; Expose keeps each field when Gson excludes unannotated ones.
 */
package com.lorralin.core.entities.common.session

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlin.jvm.JvmField

/**
 * Only fPID lacks JvmField, so Java reads it through accessors, the rest as fields.
 */
data class SessionUserDetails(
    @SerializedName("FPID")
    @Expose
    var fPID: String? = null,
    @SerializedName("uidHash")
    @Expose
    @JvmField
    var uidHash: String? = null,
    @SerializedName("contactHash")
    @Expose
    @JvmField
    var contactHash: String? = null,
    @SerializedName("deviceId")
    @Expose
    @JvmField
    var deviceId: String? = null

)

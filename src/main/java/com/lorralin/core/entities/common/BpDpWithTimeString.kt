/*
 * Carries bpId, a numeric bpTime, an optional bpTimeStr and bpIdentifier, read from JSON by Gson
 * and passed between screens as a Parcelable.
 */
package com.lorralin.core.entities.common

import android.os.Parcelable
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class BpDpWithTimeString(
    @SerializedName("BpId")
    @Expose
    var bpId: Int,
    @SerializedName("BpTime")
    @Expose
    var bpTime: Int,
    @SerializedName("BPTimeStr")
    @Expose
    var bpTimeStr: String?,
    @SerializedName("bpIdentifier")
    @Expose
    var bpIdentifier: Int
) : Parcelable

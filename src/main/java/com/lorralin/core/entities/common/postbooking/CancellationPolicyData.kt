/*
 * Holds one cancellation-policy entry, pairing the cancellationCharge string with the
 * cancellationString text, both read from JSON by Gson.
 */
package com.lorralin.core.entities.common.postbooking

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * The properties are var but private, so only code inside this class could reassign them.
 */
@Parcelize
data class CancellationPolicyData(
    @SerializedName("cancellationCharge")
    private var chargeAssociated: String?=null,
    @SerializedName("cancellationString")
    private var duration: String?=null
):Parcelable

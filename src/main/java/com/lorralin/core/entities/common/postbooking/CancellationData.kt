/*
 * Holds a ticket's cancellation details read from JSON by Gson: each @SerializedName gives the
 * JSON key, and the unannotated Response property is matched by its own name. Every parameter has
 * a default, so Kotlin also generates a no-argument constructor, and a key absent from the JSON
 * leaves null, false or 0.0f. @Parcelize lets the whole object pass between Android components.
 */
package com.lorralin.core.entities.common.postbooking

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.android.parcel.Parcelize

/**
 * Parcelize writes and reads every constructor property in order. Since all of them are private,
 * outside code cannot read single values, only use the generated equals, hashCode, toString and
 * copy.
 */
@Parcelize
data class CancellationData(
    @SerializedName("discount")
    private val discount: String?=null,
    @SerializedName("isTicketCancellable")
    private val IsCancellable: Boolean = false,
    private val Response: ResponseData?=null,
    @SerializedName("travelsName")
    private val TravelName: String?=null,
    @SerializedName("cancellationPolicy")
    private val  CancellationPolicy: List<CancellationPolicyData>?=null,
    @SerializedName("currencytype")
    private val currencyType: String? =null,
    @SerializedName("fullCancellationBreakUp")
    private val FareObject: FareData?=null,
    @SerializedName("refundModes")
    private val refundModes: List<RefundMode>?= null,
    @SerializedName("isZcafeApplied")
    private val isZcafeApplied: Boolean? = null,
    @SerializedName("zcafeDuration")
    private val zcafeDuration: Int? = null,
    @SerializedName("zcafeSponsoredByRedbus")
    private val zcafeSponsoredByRedbus: Boolean? = null,
    @SerializedName("cancelInitiated")
    private val isCancellationInitiated: Boolean = false,
    @SerializedName("addons")
    private val addonItemList: List<AddonData>?=null,
    @SerializedName("totalAmountPaid")
    private val totalFare: String? =null,
    @SerializedName("refundableAmount")
    private val refundableFare: Float = 0.0f,
    @SerializedName("IsUserCancellationReasonEnable")
    private val isUserCancellationReasonEnable:Boolean = false,
    @SerializedName("userCancellationReason")
    private val userCancellationReason:List<String>?=null
): Parcelable

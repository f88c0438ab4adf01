package com.lorralin.core.entities.velrenia

import com.google.gson.annotations.SerializedName

/**
 * Gson builds these classes without running their Kotlin constructors, so a missing
 * "isReschedulable" reads as false, and non-null String or List fields can still hold null when
 * the key is absent.
 */
class TicketDetailPoko(

    @SerializedName("Notes")
    val notes: List<String>?,

    @SerializedName("isReschedulable")
    val isReschedulable:Boolean
) {

    data class RescheduleRefundDetails(
        @SerializedName("isReschedulable")
        val isReschedulable: Boolean,
        @SerializedName("isRefundable")
        val isRefundable: Boolean,
    )

    data class ServiceNotes(
        @SerializedName("baseUrl")
        val baseUrl: String,
        @SerializedName("Policies")
        val policies: List<Policy>?
    ) {
        /**
         * These keys are capitalised while "baseUrl" is not, and each must match the JSON exactly.
         */
        data class Policy(
            @SerializedName("Items")
            val items: List<String>,
            @SerializedName("PolicyID")
            val policyId: String?,
            @SerializedName("PolicyTitle")
            val policyTitle: String
        )
    }

    data class PrimoVideo(
        @SerializedName("title")
        val title: String,
        @SerializedName("imageUrl")
        val imageUrl: String,
        @SerializedName("actionLink")
        val actionLink: String,
        @SerializedName("isActive")
        val isActive: Boolean
    )

    data class ServiceGurantee(
        @SerializedName("fundedBy")
        val fundedBy: String,
        @SerializedName("otherApplicableServices")
        val otherApplicableServices: List<Any>,
        @SerializedName("refund")
        val refund: String,
        @SerializedName("refundCategory")
        val refundCategory: String,
        @SerializedName("serviceName")
        val serviceName: String
    )

    data class SafetyPlusAuditResponse(
        @SerializedName("btn")
        val buttonText: String,
        @SerializedName("description")
        val caption: String,
        @SerializedName("image")
        val imageUrl: String,
        @SerializedName("title")
        val title: String
    )

    data class ReturnOfferDetailPoko(
        @SerializedName("RTODiscountType")
        val rTODiscountType: Int,
        @SerializedName("RTOOffer")
        val rTOOffer: String,
        @SerializedName("returnOfferExpiry")
        val returnOfferExpiry: String

    )
}

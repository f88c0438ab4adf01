/*
 * Holds one insurance offer read from JSON with Gson and passed between Android components as a
 * Parcelable. Each SerializedName binds a property to a JSON key. Several mutable properties have
 * no annotation, such as isPurchased, optIn and isRapImpressionTrackedV2. They keep local
 * selection and tracking state next to the server fields.
 */
package com.lorralin.core.entities.common.custinfo

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * Parcelize writes and restores every primary-constructor property, so the mutable flags keep
 * their current values when the object is passed in a Bundle. Gson matches keys case-sensitively.
 * CompleteDetailsNew and CompletedetailsNew are therefore two separate JSON keys, filling
 * policyBenifits and insuranceBenefits respectively. Changing the case in either annotation
 * changes which list is populated.
 */
@Parcelize
data class InsuranceDataPoko(
    @SerializedName("id")
    var id: String?,
    @SerializedName("Name")
    val Name: String?,
    @SerializedName("Fare")
    var Fare: String?,
    @SerializedName("ShortDetails")
    val ShortDetails: String?,
    @SerializedName("ShortDetailsNew")
    var ShortDetailsNew: String?,
    @SerializedName("CompleteDetails")
    val CompleteDetails: ArrayList<String>?,
    @SerializedName("CompleteDetailsNew")
    var policyBenifits: ArrayList<Benefits>?,
    @SerializedName("MinAge")
    val MinAge: String?,
    @SerializedName("MaxAge")
    val MaxAge: String?,
    @SerializedName("TnCLink")
    var TnCLink: String?,
    @SerializedName("PolicyApplicable_Citizenship")
    val PolicyApplicableCitizenship: String?,
    @SerializedName("displayName")
    val displayName: String?,
    @SerializedName("PolicyLink")
    val policyLink: String?,
    @SerializedName("insuranceTitleLogo")
    var insuranceTitleLogo: String?,
    @SerializedName("insuranceTitleText")
    var insuranceTitleText: String?,
    @SerializedName("isInsuranceSelectionMandatory")
    val isInsuranceSelectionMandatory: Boolean?,
    @SerializedName("NoPassengersInsured")
    val noPassengersInsured:Int,
    @SerializedName("passengersInsuredText")
    val passengersInsuredText:String?,
    var isPurchased: Boolean = false,
    @SerializedName("CompletedetailsNew")
    val insuranceBenefits: ArrayList<Benefits>?,
    @SerializedName("policyNo")
    val policyNo: String?,
    @SerializedName("insurancePositiveNudge")
    var insurancePositiveNudgeText: String?,
    @SerializedName("calculateRetTripInsurance")
    val calculateRetTripInsurance: Boolean,
    var isRedBusAssuranceInsurance: Boolean = false,
    var optInAvailable: Boolean = false,
    var optIn: Boolean = false,
    var mrp: Double? = null,
    @SerializedName("cta")
    var cta: InsuranceCta? =null,
    @SerializedName("perzOptIn")
    var perzOptIn: Boolean = false,
    @SerializedName("InsuranceMoreDetailsTitle")
    val insuranceMoreDetailsTitle:String? = null,
    @SerializedName("Points")
    val insuranceMoreDetailsPoints:List<String>? = null,
    @SerializedName("displayPriceInFloat")
    val displayPrice:Float = 0f,
    @SerializedName("rapRefund")
    val rapRefund:Float?,
    @SerializedName("insuranceIdType")
    val insuranceIdType: String? = null,
    @SerializedName("rapTncUrl")
    val rapTncUrl: String? = null,
    @SerializedName("instanceId")
    val instanceId: String? = null,
    var isRapImpressionTrackedV2: Boolean = false,
    @SerializedName("utilities")
    val utilities: List<Utility>? = null,
    @SerializedName("isRapRefundDisplayEnable")
    val isRapRefundDisplayEnable: Boolean = false
): Parcelable {
    // Utility must be Parcelable so the utilities list can be written into the parent's parcel.
    // Each JSON entry contributes only its type key, and a missing key leaves type null.
    @Parcelize
    data class Utility(
        @SerializedName("type")
        val type: String?
    ) : Parcelable
}

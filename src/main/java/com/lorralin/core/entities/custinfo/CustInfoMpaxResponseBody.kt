/*
 * Models a JSON response body as nested, immutable Kotlin data classes whose properties are bound
 * to JSON keys through Gson's @SerializedName. Keys such as rtcValidationParams,
 * LoyaltyPassDetails or TripReward therefore land in properties with different names. The outer
 * class holds one section per card, and most sections share the CustInfoGenericCardDetails shape,
 * each with a cardId and a priority. Input field descriptions are carried by PaxInfo, which both
 * the contact and passenger sections reuse. Its choice type MpaxFieldAdditionalValues is also
 * reused by the invoice and address sections. Sections typed Any? keep whatever value the parser
 * builds for them, with no dedicated model.
 */
package com.lorralin.core.entities.custinfo

import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import com.lorralin.core.entities.common.insurance.InsuranceVisibilityData

data class CustInfoMpaxResponseBody(
    @SerializedName("OT_Banner")
    val OT_Banner: Any?,

    @SerializedName("addOnDetails")
    val addOnDetails: Any?,

    @SerializedName("boardingPassDetails")
    val boardingPassDetails: CustInfoGenericCardDetails?,

    @SerializedName("contactDetails")
    val contactDetails: ContactDetails?,

    @SerializedName("covidTnC")
    val covidTnC: Any?,

    @SerializedName("flexiTicketDetails")
    val flexiTicketDetails: CustInfoGenericCardDetails?,

    @SerializedName("insuranceDetails")
    val insuranceDetails: InsuranceDetails?,

    @SerializedName("insuranceSet")
    val insuranceSet: Boolean,

    @SerializedName("invoiceDetails")
    val invoiceDetails: InvoiceDetails?,

    @SerializedName("isPriceGuaranteeDisplay")
    val isPriceGuaranteeDisplay: Boolean,

    @SerializedName("mandatoryTravelGuideLines")
    val mandatoryTravelGuideLines: CustInfoGenericCardDetails?,

    @SerializedName("metroWhatsAppOptInFeature")
    val metroWhatsAppOptInFeature: CustInfoGenericCardDetails?,

    @SerializedName("onTimeGuarantee")
    val onTimeGuarantee: CustInfoGenericCardDetails?,

    @SerializedName("passDetails")
    val passDetails: Any?,

    @SerializedName("passengerDetails")
    val passengerDetails: PassengerDetails?,

    @SerializedName("passportTnC")
    val passportTnC: Any?,

    @SerializedName("primoDetails")
    val primoDetails: CustInfoGenericCardDetails?,

    @SerializedName("rtcValidationParams")
    val rTCValidationParams: RTCValidations?,

    @SerializedName("redbusCareDetails")
    val redbusCareDetails: CustInfoGenericCardDetails?,

    @SerializedName("seatAssuranceDetails")
    val seatAssuranceDetails: CustInfoGenericCardDetails?,

    @SerializedName("subscriptionCheckDetails")
    val subscriptionCheckDetails: CustInfoGenericCardDetails?,

    @SerializedName("termsAndCondition")
    val termsAndCondition: CustInfoGenericCardDetails?,

    @SerializedName("tpPlanDetails")
    val tpPlanDetails: Any?,

    @SerializedName("websiteTncDetails")
    val websiteTncDetails: CustInfoGenericCardDetails,

    val communicationDetails: CustInfoGenericCardDetails?,

    @SerializedName("addOnHeaderDetails")
    val addOnHeaderDetails: CustInfoGenericCardDetails?,

    @SerializedName("LoyaltyPassDetails")
    val loyaltyPassCustInfo: CustInfoGenericCardDetails?,

    @SerializedName("UserAddressInfo")
    val userAddressInfo: UserAddressInfoData?,

    @SerializedName("commonDetails")
    val commonDetails: CommonDetailsData?,

    @SerializedName("nonMandatoryFields")
    val nonMandatoryFields: CustInfoNonMandatoryFieldsData?,

    @SerializedName("RefundGuarentee")
    val refundGuarantee: RefundGuaranteeData?,

    @SerializedName("TripReward")
    val streakData: CustInfoGenericCardDetails?,

    @SerializedName("taxType")
    val taxType: Int = Tax.TAX_EXCLUSION.value,

    @SerializedName("genericMsg")
    val genericMessage: String?
) {
    // Each entry in contactInfo describes one input field of the contact card. The card-level
    // phoneCode is optional and defaults to null, separate from the phoneCode each PaxInfo
    // carries.
    data class ContactDetails(
        @SerializedName("cardId")
        val cardId: Int,
        @SerializedName("contactInfo")
        val contactInfo: List<PaxInfo>,
        @SerializedName("iconURL")
        val iconURL: String,
        @SerializedName("priority")
        val priority: Int,
        @SerializedName("subtitle")
        val subtitle: String,
        @SerializedName("title")
        val title: String,
        @SerializedName("phoneCode")
        val phoneCode: String? = null
    )

    // Has the same card shape as ContactDetails but no phoneCode. The JSON key passengerInfo fills
    // passengerDetailsInputFieldList.
    data class PassengerDetails(
        @SerializedName("cardId")
        val cardId: Int,
        @SerializedName("iconURL")
        val iconURL: String,
        @SerializedName("passengerInfo")
        val passengerDetailsInputFieldList: List<PaxInfo>,
        @SerializedName("priority")
        val priority: Int,
        @SerializedName("subtitle")
        val subtitle: String,
        @SerializedName("title")
        val title: String
    )

    // Describes one form field as received, and also carries state that has no @SerializedName:
    // isError, inputValue and phoneCode. These take their defaults of false, an empty string and
    // null when Kotlin code builds the object without them. The key conditionalEnableFor fills
    // conditionalEnableForPgType, and idOrder defaults to 0.
    data class PaxInfo(
        @SerializedName("id")
        val id: Int,
        @SerializedName("idLabel")
        val idLabel: String?,
        @SerializedName("idfieldrule")
        val idFieldRule: String?,
        @SerializedName("idorder")
        val idOrder: Int = 0,
        @SerializedName("name")
        val name: String,
        @SerializedName("subtype")
        val subtype: String? = null,
        @SerializedName("type")
        val type: String,
        @SerializedName("validationError")
        val validationError: String? = null,
        @SerializedName("idWaterMark")
        val idWaterMark: String? = null,
        @SerializedName("values")
        val values: List<MpaxFieldAdditionalValues>?,
        @SerializedName("conditionalEnableFor")
        val conditionalEnableForPgType: String?,
        val isError: Boolean = false,
        val inputValue: String = "",
        val phoneCode: String? = null,
        @SerializedName("callOutErrorMsg")
        val callOutErrorMsg: String? = null
    ) {
        // Describes one selectable value of a field. The key sT fills subTitle. minAge and maxAge
        // are nullable, so either bound may be absent on its own. validationError is non-null
        // here, unlike in PaxInfo.
        data class MpaxFieldAdditionalValues(
            @SerializedName("id")
            val id: Int,
            @SerializedName("idLabel")
            val idLabel: String,
            @SerializedName("idfieldrule")
            val idFieldRule: String?,
            @SerializedName("name")
            val name: String,
            @SerializedName("sT")
            val subTitle: String?,
            @SerializedName("minAge")
            val minAge: Int?,
            @SerializedName("maxAge")
            val maxAge: Int?,
            @SerializedName("validationError")
            val validationError: String
        )
    }

    // The key isDynamicInsDesc is bound to insDesc and DisableInsurance to
    // insuranceVisibilityData, so the property names do not match the wire names. yesText and
    // noText default to null when not passed.
    data class InsuranceDetails(
        @SerializedName("cardId")
        val cardId: Int,
        @SerializedName("InsuranceDesc")
        val insuranceDesc: String?,
        @SerializedName("isDynamicInsDesc")
        val insDesc: Boolean,
        @SerializedName("insurancedata")
        val insurancedata: List<InsuranceDataPoko>,
        @SerializedName("IsInsurance")
        val isInsurance: Boolean,
        @SerializedName("priority")
        val priority: Int,
        @SerializedName("DisableInsurance")
        val insuranceVisibilityData: InsuranceVisibilityData?,
        @SerializedName("yesText")
        val yesText: String? = null,
        @SerializedName("noText")
        val noText: String? = null
    )

    // Combines card metadata (cardId, priority, createOrderLabel) with the definition of a single
    // input field (id, label, rule, type, subtype) in one flat object. Every property is non-null,
    // and its choices reuse PaxInfo.MpaxFieldAdditionalValues.
    data class InvoiceDetails(
        @SerializedName("cardId")
        val cardId: Int,
        @SerializedName("createOrderLabel")
        val createOrderLabel: String,
        @SerializedName("id")
        val id: Int,
        @SerializedName("idLabel")
        val idLabel: String,
        @SerializedName("idfieldrule")
        val idFieldRule: String,
        @SerializedName("subtype")
        val subType: String,
        @SerializedName("name")
        val name: String,
        @SerializedName("priority")
        val priority: Int,
        @SerializedName("type")
        val type: String,
        @SerializedName("validationError")
        val validationError: String,
        @SerializedName("values")
        val values: List<PaxInfo.MpaxFieldAdditionalValues>
    )

    // Is filled from the outer key RefundGuarentee, spelled that way in the JSON. cardId defaults
    // to 21 only when Kotlin code builds the object without it, while priority must always be
    // given.
    data class RefundGuaranteeData(
        @SerializedName("cardId")
        val cardId: Int = 21,
        @SerializedName("priority")
        val priority: Int
    )

    // The JSON key relationShip, with a capital S, fills relationship. Both values are plain
    // non-null Ints.
    data class CustInfoNonMandatoryFieldsData(
        @SerializedName("modality")
        val modality: Int,
        @SerializedName("relationShip")
        val relationship: Int
    )

    // SolarId is read as a Long rather than an Int. userCity and userState are nullable, so either
    // may be missing.
    data class CommonDetailsData(
        @SerializedName("cardId")
        val cardId: Int,
        @SerializedName("priority")
        val priority: Int,
        @SerializedName("SolarId")
        val solarId: Long,
        @SerializedName("userCity")
        val userCity: String?,
        @SerializedName("userState")
        val userState: String?
    )

    // Is the shared shape for most optional cards in the response. The key desc fills
    // optinMessage, and Amount is read as a String. defaultSelection is a nullable Boolean, so it
    // has three states: true, false or absent. communicationType has no @SerializedName.
    data class CustInfoGenericCardDetails(
        @SerializedName("cardId")
        val cardId: Int,
        @SerializedName("imgUrl")
        val imgUrl: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("subTitle")
        val subTitle: String?,
        @SerializedName("desc")
        val optinMessage: String?,
        @SerializedName("tncLink")
        val tncLink: String?,
        @SerializedName("Amount")
        val amount: String?,
        @SerializedName("defaultSelection")
        val defaultSelection: Boolean?,
        @SerializedName("priority")
        val priority: Int,
        val communicationType: String?
    )

    // isMandatory is a non-null flag. The nullable values list reuses MpaxFieldAdditionalValues,
    // the same choice type used by PaxInfo and InvoiceDetails.
    data class UserAddressInfoData(
        @SerializedName("cardId")
        val cardId: Int,
        @SerializedName("priority")
        val priority: Int,
        @SerializedName("isMandatory")
        val isMandatory: Boolean,
        @SerializedName("values")
        val values: List<PaxInfo.MpaxFieldAdditionalValues>?
    )
}

/*
 * Describes the JSON body of the customer-info response as nested Kotlin data classes, with
 * properties bound to JSON keys by Gson's @SerializedName. Renaming a property leaves the wire
 * format unchanged, but editing an annotation string changes which key is read. The top-level
 * class holds one property per card, and many cards share the generic card type. PaxInfo and
 * MpaxFieldAdditionalValues are reused by the contact, passenger, invoice and address sections,
 * and most card types carry a cardId and a priority.
 */
package com.lorralin.custinfo.data

import com.google.gson.annotations.SerializedName
import `in`.redbus.android.App
import `in`.redbus.android.data.objects.MPaxResponse
import `in`.redbus.android.data.objects.RTCValidations
import `in`.redbus.android.data.objects.insurance.InsuranceVisibilityData

/**
 * Sections typed Any? have no fixed shape, so callers must cast or re-parse them.
 * websiteTncDetails is the only card declared non-nullable, and insuranceSet and
 * isPriceGuaranteeDisplay are plain Booleans. Some names differ from their keys:
 * rTCValidationParams reads "rtcValidationParams", and loyaltyPassCustInfo reads
 * "LoyaltyPassDetails", whose capital letter must match exactly.
 */
data class CustInfoMpaxResponseBody(
    @SerializedName("OT_Banner")
    val OT_Banner: Any?,
    @SerializedName("addOnDetails")
    val addOnDetails: Any?,
    @SerializedName("boardingPassDetails")
    val boardingPassDetails: Any?,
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
    @SerializedName("whatsAppOptInDetails")
    val whatsAppOptInDetails: CustInfoGenericCardDetails?,
    @SerializedName("addOnHeaderDetails")
    val addOnHeaderDetails: CustInfoGenericCardDetails?,

    @field:SerializedName("LoyaltyPassDetails")
    val loyaltyPassCustInfo: CustInfoGenericCardDetails?,
    @field:SerializedName("UserAddressInfo")
    val userAddressInfo: UserAddressInfoData?,
    @field:SerializedName("commonDetails")
    val commonDetails: CommonDetailsData?,
    @field:SerializedName("nonMandatoryFields")
    val nonMandatoryFields: CustInfoNonMandatoryFieldsData?,
) {

    // The "SolarId" key starts with a capital letter, unlike the others, and is read as a Long;
    // userCity and userState may be null.
    data class CommonDetailsData(
        @field:SerializedName("cardId")
        val cardId: Int,
        @field:SerializedName("priority")
        val priority: Int,
        @field:SerializedName("SolarId")
        val solarId: Long,
        @field:SerializedName("userCity")
        val userCity: String?,
        @field:SerializedName("userState")
        val userState: String?
    )

    // contactInfo reuses PaxInfo, so contact inputs are described the same way as passenger
    // inputs. The phoneCode default, App.getDefaultCountryPhoneCode(), is evaluated only when this
    // constructor is called from Kotlin without that argument; otherwise the value comes from the
    // "phoneCode" key.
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
        @field:SerializedName("phoneCode")
        val phoneCode: String? = App.getDefaultCountryPhoneCode(),



        )

    // Shared shape for the opt-in and informational cards in the parent. The "desc" key lands in
    // optinMessage, and "Amount" lands in amount, which stays a String. defaultSelection is a
    // nullable Boolean, so null is distinct from false when choosing an initial state.
    data class CustInfoGenericCardDetails(
        @SerializedName("cardId")
        val cardId: Int,
        @SerializedName("imgUrl")
        val imgUrl: String?,
        @SerializedName("title")
        val title: String,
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
        val priority: Int

    )

    // The "relationShip" key keeps its capital S and is read into relationship; both values are
    // plain Ints.
    data class CustInfoNonMandatoryFieldsData (
        @field:SerializedName("modality")
        val modality: Int,
        @field:SerializedName("relationShip")
        val relationship: Int
    )

    // The "DisableInsurance" key is read into insuranceVisibilityData, and insurancedata holds
    // InsuranceDataPoko entries from the core entities package. yesText and noText default to null
    // when the constructor is called without them.
    data class InsuranceDetails(
        @SerializedName("cardId")
        val cardId: Int,
        @SerializedName("InsuranceDesc")
        val insuranceDesc: String?,
        @SerializedName("insurancedata")
        val insurancedata: List<com.lorralin.core.entities.common.custinfo.InsuranceDataPoko>,
        @SerializedName("IsInsurance")
        val isInsurance: Boolean,
        @SerializedName("priority")
        val priority: Int,
        @SerializedName("DisableInsurance")
        val insuranceVisibilityData: InsuranceVisibilityData?,
        @SerializedName("yesText")
        val yesText: String? = null,
        @SerializedName("noText")
        val noText: String? = null,

        )

    // Describes one invoice input in the same terms as PaxInfo, plus a create-order label. The
    // "idfieldrule" and "subtype" keys map to idFieldRule and subType, and values reuses
    // PaxInfo.MpaxFieldAdditionalValues.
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

    // The "passengerInfo" key fills passengerDetailsInputFieldList, with one PaxInfo per input on
    // the passenger card.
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

    // Describes one input: id, name and type identify it, and idFieldRule and validationError are
    // kept as raw strings. The "conditionalEnableFor" key is read into conditionalEnableForPgType.
    data class PaxInfo(
        @SerializedName("id")
        val id: Int,
        @SerializedName("idLabel")
        val idLabel: String?,
        @SerializedName("idfieldrule")
        val idFieldRule: String?,
        @SerializedName("name")
        val name: String,
        @SerializedName("subtype")
        val subtype: String? = null,
        @SerializedName("type")
        val type: String,
        @SerializedName("validationError")
        val validationError: String? = null,
        @SerializedName("values")
        val values: List<MpaxFieldAdditionalValues>?,
        @SerializedName("conditionalEnableFor")
        val conditionalEnableForPgType: String?
    ) {
        // Entries of a field's values list. Here idLabel, name and validationError are
        // non-nullable, unlike in PaxInfo, while idFieldRule may be null.
        data class MpaxFieldAdditionalValues(
            @SerializedName("id")
            val id: Int,
            @SerializedName("idLabel")
            val idLabel: String,
            @SerializedName("idfieldrule")
            val idFieldRule: String?,
            @SerializedName("name")
            val name: String,
            @SerializedName("validationError")
            val validationError: String
        )
    }

    // isMandatory is a plain Boolean, and values reuses the MpaxFieldAdditionalValues entry type
    // but is typed nullable.
    data class UserAddressInfoData(
        @field:SerializedName("cardId")
        val cardId: Int,
        @field:SerializedName("priority")
        val priority: Int,
        @field:SerializedName("isMandatory")
        val isMandatory: Boolean,
        @field:SerializedName("values")
        val values: List<PaxInfo.MpaxFieldAdditionalValues>?
    )
}

/*
 * Holds one insurance offer as a Gson-mapped data class, where each annotated property reads and
 * writes the JSON key named in its @SerializedName, while addonInsurance and isPurchased carry no
 * such annotation. As a data class, its equality, hashCode and copy cover every constructor
 * property.
 */
package `in`.redbus.android.data.objects

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.entities.common.custinfo.Benefits
import com.lorralin.core.entities.common.custinfo.InsuranceCta
import java.util.ArrayList

data class InsuranceData (
    @SerializedName("id") var id: String? = null,

    @SerializedName("MinAge") var minAge: String? = null,

    @SerializedName("MaxAge") var maxAge: String? = null,

    @Expose
    @SerializedName("cta") val cta: InsuranceCta? = null,

    @SerializedName("termsConditions") var tnc : String,

    @SerializedName("isAckoInsurance") var isAckoInsurance: Boolean = true,

    @SerializedName("insuranceTitleText") var insuranceTitleText : String ?= null,

    @SerializedName("ShortDetails")
    var ShortDetails : String ?= null,


    @SerializedName("ShortDetailsNew")
    var ShortDetailsNew: String? = null,

    @SerializedName("insuranceTitleLogo") var insuranceTitleLogo : String ?= null,
    @SerializedName("CompleteDetailsNew") var policyBenefits : ArrayList<Benefits> ?= null,
    @SerializedName("CompletedetailsNew") var insuranceBenefits : ArrayList<Benefits> ?= null,
    @Expose
    @SerializedName("optInAvailable") var optInAvailable: Boolean,
    @Expose
    @SerializedName("optIn") var optIn: Boolean,
    var addonInsurance: AddOnsData? = null,
    var isPurchased: Boolean = false,
    @SerializedName("NoPassengersInsured") var noPassengersInsured : Int ?= null,
    @SerializedName("passengersInsuredText")var passengersInsuredText : String ?= null,
    @SerializedName("policyNo") var policyNo : String ?= null,
    @SerializedName("Fare") var fare : Double ?= null,
    @SerializedName("MrpInFloat") var mrp : Double ?= null,
    @SerializedName("isInsuranceSelectionMandatory") var isInsuranceSelectionMandatory: Boolean = false,
    @SerializedName("insurancePositiveNudge") var insurancePositiveNudgeText: String ?= null,


    )

/*
 * Defines the Gson-mapped, Parcelable record for one add-on offered during booking, with its
 * identity, pricing, policy texts, ratings, images and insurance display details. JSON keys map
 * onto properties through the serialized names. Some properties are mutable vars that hold
 * selection state, such as the opt-in flags, unit and quantity counts, the purchased and disabled
 * flags and the local fare text. The same instance can therefore be parsed, changed as the user
 * picks add-ons, passed between Android components as a Parcel, and duplicated with deepCopy.
 */
package `in`.redbus.android.busBooking.custInfo.model

import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import `in`.redbus.android.data.objects.mytrips.ticketDetails.AddonCancellationPolicyData
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.entities.common.custinfo.JsonObjectParceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.WriteWith

/**
 * Parcelize generates the Parcel writing and reading for every constructor property, so each new
 * property must itself be parcelable. The extra JsonObject is not, so it goes through
 * JsonObjectParceler. Gson builds this class without calling its constructor, because the
 * constructor has no all-default form. As a result, a key missing from the JSON leaves the
 * property null, 0 or false even when it is declared non-null or has a Kotlin default. For
 * example, an absent isFirstAddonOfCategory stays null rather than DEFAULT. The properties with no
 * serialized name, such as isPurchased or totalFareLocal, are still read and written by Gson under
 * their own property names.
 */
@Parcelize
data class Datum(
    @SerializedName("uuid")
    val uuid: String,

    @SerializedName("type")
    val type: String?,

    @SerializedName("title")
    val title: String,

    @SerializedName("subtitle")
    val subtitle: String?,

    @SerializedName("description")
    val description: String?,

    @SerializedName("images")
    val images: List<AddonImage>?,

    @SerializedName("tags")
    val tags: String?,

    @SerializedName("expiryDate")
    val expiryDate: String?,

    @SerializedName("priority")
    val priority: Int,

    @SerializedName("minUnit")
    val minUnit: Int,

    @SerializedName("maxUnit")
    val maxUnit: Int,

    @SerializedName("cityID")
    val cityID: Int,

    @SerializedName("cityName")
    val cityName: String?,

    @SerializedName("tnc")
    val tnc: List<String>?,

    @SerializedName("thingsToCarry")
    val thingsToCarry: List<String>?,

    @SerializedName("inclusions")
    val inclusions: List<String>?,

    @SerializedName("exclusions")
    val exclusions: List<String>?,

    @SerializedName("howToRedeem")
    val howToRedeem: List<String>?,

    @SerializedName("starRating")
    val starRating: Double,

    @SerializedName("cancellationPolicy")
    val cancellationPolicy: String?,

    @SerializedName("extra")
    var extra: @WriteWith<JsonObjectParceler> JsonObject?,


    @SerializedName("date")
    val date: String?,


    @SerializedName("cancellationPolicyArray")
    val cancellationPolicyList: List<AddonCancellationPolicyData>?,

    @SerializedName("MrpInFloat")
    val mrp: Float?,


    @SerializedName("displayPriceInFloat")
    val displayPrice: Float = 0f,

    @SerializedName("configuredFor")
    val configuredFor: String?,

    @Expose
    @SerializedName("vendorType")
    val vendorType: String?,


    @Expose
    @SerializedName("isFreehold")
    val isFreehold: Boolean?,


    @Expose
    @SerializedName("cta")
    val cta: InsuranceCta?,


    @Expose
    @SerializedName("optInAvailable")
    var optInAvailable: Boolean,

    @Expose
    @SerializedName("optIn")
    var optIn: Boolean,

    @Expose
    @SerializedName("unitType")
    val unitType: String?,

    @Expose
    @SerializedName("created")
    val created: String?,

    @Expose
    @SerializedName("updated")
    val updated: String?,

    @Expose
    @SerializedName("showAsCard")
    var showAsCard: Boolean?,

    @Expose
    @SerializedName("unitAdded")
    var unitAdded: Int = 0,

    @Expose
    @SerializedName("extraParams")
    var extraParams: String? = null,

    @Expose
    @SerializedName("viewDetails")
    val viewDetails: ViewDetails? = null,

    @Expose
    @SerializedName("templateId")
    val templateId: Int,

    @SerializedName("knowMore")
    val knowMore: String,

    @SerializedName("TPPercentFare")
    val tpPercentFare: Float = 0f,

    @SerializedName("isSelectedDefault")
    val isSelectedDefault: Boolean,

    @SerializedName("TncLink")
    val tncLink: String?,

    var isAddonsDisable: Boolean = false,


    @SerializedName("insuranceTitleLogo")
    var insuranceTitleLogo: String? = null,

    @SerializedName("insuranceTitleText")
    var insuranceTitleText: String? = null,

    @SerializedName("isInsuranceSelectionMandatory")
    var isInsuranceSelectionMandatory: String? = null,

    @SerializedName("NoPassengersInsured")
    var noPassengersInsured: Int? = null,

    @SerializedName("passengersInsuredText")
    var passengersInsuredText: String? = null,

    var isPurchased: Boolean = false,

    @SerializedName("categories")
    val categoryIds: List<Int>? = null,

    @SerializedName("persuasion")
    val persuasionData: Persuasion? = null,

    var totalFareLocal: String? = null,

    @SerializedName("RatingTitle")
    val ratingTitle: String? = null,

    @SerializedName("RatingStars")
    val ratingStars: Float = 0f,

    @SerializedName("RatingSubTitle")
    val ratingSubTitle: String? = null,

    @SerializedName("CGPercentFare")
    val cGPercentFare: Float = 0f,

    @SerializedName("selectedQuantity")
    var selectedQuantity: Int = 0,

    @SerializedName("categoryNameBeta")
    var categoryNameBeta: String? = null,

    @SerializedName("isFirstAddonOfCategory")
    var isFirstAddonOfCategory: AddOnsData.ADDON_BACKGROUND_TYPE? = AddOnsData.ADDON_BACKGROUND_TYPE.DEFAULT,

    @SerializedName("thumbnailImage")
    val thumbnailImage: String? = null,

    @SerializedName("address")
    val address: List<String>? = null,

    @SerializedName("additionalInformation")
    val additionalInformation: List<String>? = null,

    @SerializedName("bookingPolicy")
    val bookingPolicy: List<String>? = null,

    @SerializedName("highlights")
    val highlights: List<String>? = null,

    @SerializedName("cancellationPolicyString")
    val cancellationPolicyString: List<String>? = null,

    @SerializedName("reschedulePolicy")
    val reschedulePolicy: List<String>? = null,

    @SerializedName("openingHours")
    val openingHours: List<OpeningHoursInfo>? = null,

    @SerializedName("iconImage")
    val textIconTagDetails: List<TextIconTagDetails>?
) : Parcelable {

    // Returns an independent copy by round-tripping through JSON. Every nested list, image, policy
    // entry and the extra object is rebuilt, so changing the copy's mutable state leaves the
    // original untouched, unlike the shallow data-class copy().
    fun deepCopy(): Datum {
        // A plain Gson instance ignores the Expose annotations, so it writes all non-transient
        // fields, including the local-only flags. Passing this.javaClass rebuilds the runtime
        // class of the instance. Fields that serialize to null are dropped by default and come
        // back as null, so the round trip keeps their values.
        return Gson().fromJson(Gson().toJson(this), this.javaClass)
    }
}

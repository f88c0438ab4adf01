/*
 * Holds one add-on as Gson parses it from JSON, with each field read from the key in its
 * @SerializedName, and passes it between Android components as a Parcelable that @Parcelize
 * generates. Most fields stay fixed after parsing. The var fields, such as optIn, unitAdded,
 * selectedQuantity and isPurchased, hold selection state that changes later. The extra JsonObject
 * can't be parcelled by default, so JsonObjectParceler writes it to the Parcel as a string and
 * reads it back. deepCopy makes an independent copy through a JSON round trip.
 */
package com.lorralin.core.entities.common.custinfo

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.common.postbooking.AddonCancellationPolicyData
import kotlinx.parcelize.Parceler
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue
import kotlinx.parcelize.WriteWith

@Parcelize
data class AddOnsData(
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
    @SerializedName("imagesV2")
    val imagesV2: List<AddonImage>?,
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
    // Parcelled as its JSON string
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
    @SerializedName("rapRefund")
    val rapRefund: Float?,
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
    @SerializedName("perzOptIn")
    val perzOptIn: Boolean = false,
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
    var isFirstAddonOfCategory: ADDON_BACKGROUND_TYPE? =  ADDON_BACKGROUND_TYPE.DEFAULT,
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
    val textIconTagDetails: List<TextIconTagDetails>?,
    @SerializedName("category")
    val category: String?,
    @SerializedName("currency")
    val currency: String?,
    @SerializedName("language")
    val language: String?,
    @SerializedName("maxRefundPercent")
    val maxRefundPercent: Int?,
    @SerializedName("mergeInsuranceCard")
    val mergeInsuranceCard: Boolean?,
    @SerializedName("JourneyType")
    val journeyType: String? = "",
    @SerializedName("isFreebie")
    val isFreebie: Boolean
) : Parcelable {
    // Gson reads and writes these by constant name, so the JSON must hold START, MIDDLE, END or
    // DEFAULT exactly. An unknown name leaves isFirstAddonOfCategory null. Renaming a constant
    // stops existing JSON from matching it.
    enum class ADDON_BACKGROUND_TYPE{
        START,
        MIDDLE,
        END,
        DEFAULT
    }
    // The JSON round trip rebuilds every nested list and object, including extra, whereas copy()
    // would share them with the original. It goes by the @SerializedName keys and ignores @Expose,
    // since it uses plain Gson(). It also skips the constructor as noted above. Each call creates
    // two Gson instances and reflects over every field.
    fun deepCopy(): AddOnsData = Gson().fromJson(Gson().toJson(this), AddOnsData::class.java)
}

/** Parcels a JsonObject as its JSON string (Parcel.writeValue can't write one); Datum uses it too. */
internal object JsonObjectParceler : Parceler<JsonObject?> {
    /**
     * Reads the single string that write stored in this field's slot. A null string means the
     * JsonObject was null and gives null back. Anything else is parsed, so the text {"a":1} comes
     * back as a JsonObject with member a.
     */
    override fun create(parcel: Parcel): JsonObject? =
        parcel.readString()?.let { Gson().fromJson(it, JsonObject::class.java) }

    override fun JsonObject?.write(parcel: Parcel, flags: Int) {
        // JsonObject.toString yields compact JSON text. For a null receiver, writeString stores a
        // null string, which readString returns as null, so null survives the round trip without a
        // separate flag.
        parcel.writeString(this?.toString())
    }
}

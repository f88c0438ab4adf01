package `in`.redbus.android.data.objects.velrenia.v3

import com.google.gson.annotations.SerializedName
import `in`.redbus.android.busBooking.velrenia.entities.response.ItemRule
import `in`.redbus.android.data.objects.MPaxResponse
import `in`.redbus.android.data.objects.mytrips.DiscountComponent

// List-valued ticket fields and the insurance data, held as constructor properties.
data class TicketDetailPoko(
    @SerializedName(value = "AdviceTips")
    private val adviceTips: List<String>?,
    @SerializedName(value = "Notes")
    private val notes: List<String>?,
    @SerializedName(value = "PassengerDetails")
    private val passengerDetails: List<PassengerDetailPoko>,
    @SerializedName(value = "Weather")
    private val weather: List<String>?,
    @SerializedName(value = "amenities")
    private val amenities: List<Int>?,
    @SerializedName(value = "customerPriceBreakUp")
    val customerPriceBreakUp: List<CustomerPriceBreakUpPoko>?,
    @SerializedName(value = "GemTips")
    private val gemTips: List<String>?,
    @SerializedName(value = "Addons")
    private val addons: List<AddonOrderDetailResponse>?,
    @SerializedName(value = "AddonIds")
    private val addonIds: List<String>?,
    @SerializedName(value = "velreNiaCards")
    private val velreNiaItemOrder: List<Int> = mutableListOf(),
    @SerializedName(value = "opft")
    val operatorFeatures: List<OperatorFeature>?,
    @SerializedName(value = "geoFenceDetails")
    private val customGeoPointList: List<CustomGeoPoint>?,
    @SerializedName(value = "items")
    val itemsRules: List<ItemRule>?,
    @SerializedName(value = "discountComponents")
    val discountComponent: List<DiscountComponent>?,
    @SerializedName(value = "Insurance")
    val insuranceData: MPaxResponse.insuranceData?,
    @SerializedName(value = "context_id")
    val garveVoContextIdList: List<String>?,
    @SerializedName(value = "ReportIssue")
    val reportIssue: List<String>?
)

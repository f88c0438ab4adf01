/*
 * Models the JSON body of a route filter response so Gson can map it into Kotlin objects.
 * RouteFilterResponse holds every filter group and nests PointItem lists, BusType, RtcInLineFilter
 * with its Info entries, and the two Filter implementations. Each @SerializedName sets the JSON
 * key a property is read from, so a Kotlin property can be renamed freely, but editing an
 * annotation string changes the expected payload. The types only hold data.
 */
package com.lorralin.core.entities.srp.filters

import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.srp.LMBFilter
import com.lorralin.core.entities.srp.routes.OipResponse

/**
 * Most groups are nullable because the response may omit them. campaignFilters and tupleFilters
 * are declared non-null, but Gson fills fields by reflection and does not enforce Kotlin
 * nullability, so a missing "CampaignFilters" or "TupleFilter" key can still leave them null.
 * Those two keys are capitalised, unlike the rest. singleSeatFilter is a map of maps, and
 * slotFilterList reuses the slot type from OipResponse.
 */
data class RouteFilterResponse(@SerializedName("bpList") val bpList: List<PointItem>?,
                               @SerializedName("dpList") val dpList: List<PointItem>?,
                               @SerializedName("routeAmenitiesList") val amenities: Map<String, String>?,
                               @SerializedName("routeTravelsList") val travels: Map<String, String>?,
                               @SerializedName("additionalFilters") val additionalFilters: Map<String, String>?,
                               @SerializedName("busTypeFilter") val busType: BusType?,
                               @SerializedName("slotFilterList") val slotFilterList: List<OipResponse.ShortRouteShuttleMeta.ShortRouteSlotInfoList>?,
                               @SerializedName("singleSeatFilter") val singleSeatFilter: Map<String, Map<String, String>>?,
                               @SerializedName("contextualFilters") val contextualFilters: Map<String, String>?,
                               @SerializedName("CampaignFilters") val campaignFilters: List<Filter.CampaignFilter>,
                               @SerializedName("TupleFilter") val tupleFilters: List<Filter.TuppleFilter>,
                               @SerializedName("inline") val mLMBFilter: LMBFilter?,
                               @SerializedName("opBusTypeFilter") val operatorBusType: Map<String, String>?,
                               @SerializedName("busCoachFilter") val coachBusType: Map<String, String>?,
                               @SerializedName("priceRangeFilter") val priceRangeFilter: List<String>?,
                               @SerializedName("rtcBusTypeList") val rtcBusType: Map<String, String>?,
                               @SerializedName("rtcInlineFilter") val rtcInlineFilter: Map<String, RtcInLineFilter>?) {

    // Used by both bpList and dpList, so drop points are also read from the bp-prefixed keys.
    // latLong stays a raw string and is not parsed here.
    data class PointItem(@SerializedName("bpName") val name: String,
                         @SerializedName("bpId") val id: Int,
                         @SerializedName("bpLatLong") val latLong: String,
                         @SerializedName("isVirtualBp") val isVirtualBp: Boolean)

    // Common shape of campaign and tuple entries, so callers can handle both lists through one
    // type. Gson reads the implementing classes' fields, not these interface getters. In those
    // classes only msg2 and msg3 are renamed, and every other property must match its JSON key
    // exactly, including the capitalised Type and ConfigValue.
    interface Filter {
        @get:SerializedName("Type")
        val Type : String
        @get:SerializedName("count")
        val count : Int
        @get:SerializedName("id")
        val id : Int
        @get:SerializedName("image")
        val image : String
        @get:SerializedName("image2")
        val image2 : String
        @get:SerializedName("msg")
        val msg : String
        @get:SerializedName("msg2")
        val detailmessage : String
        @get:SerializedName("msg3")
        val offermessage : String
        @get:SerializedName("opName")
        val opName : String
        @get:SerializedName("ConfigValue")
        val ConfigValue : Int
        @get:SerializedName("discountType")
        val discountType : Int
        @get:SerializedName("discountUnit")
        val discountUnit : Double
        @get:SerializedName("discount")
        val discount : Double



        /**
         * Entries of the "CampaignFilters" list. It has the same fields as TuppleFilter, so an
         * entry's class depends only on the list key it arrived under.
         */
        data class CampaignFilter(override val ConfigValue: Int,
                                  override val Type: String,
                                  override  val count: Int,
                                  override  val id: Int,
                                  override  val image: String,
                                  override  val image2: String,
                                  override  val msg: String,
                                  @SerializedName("msg2") override  val detailmessage: String,
                                  @SerializedName("msg3") override  val offermessage: String,
                                  override  val opName: String,
                                  override  val discountType: Int,
                                  override  val discountUnit: Double,
                                  override  val discount: Double) : Filter


        data class TuppleFilter(override val ConfigValue: Int,
                                override val Type: String,
                                override  val count: Int,
                                override  val id: Int,
                                override  val image: String,
                                override  val image2: String,
                                override  val msg: String,
                                @SerializedName("msg2") override val detailmessage: String,
                                @SerializedName("msg3") override  val offermessage: String,
                                override  val opName: String,
                                override  val discountType: Int,
                                override  val discountUnit: Double,
                                override  val discount: Double): Filter


    }

    // Groups bus-type options under the SEATER_SLEEPER and AC_NONAC keys, and either map is null
    // when its key is absent.
    data class BusType(@SerializedName("SEATER_SLEEPER") val seaterSleeper: Map<String, String>?,
                       @SerializedName("AC_NONAC") val acNonAc: Map<String, String>?)

    // Value type of the rtcInlineFilter map. The JSON keys keyOnPayload and pos are exposed as
    // filterType and position.
    data class RtcInLineFilter(@SerializedName("keyOnPayload") val filterType: String,
                               @SerializedName("pos") val position: List<Int>,
                               @SerializedName("info") val info: List<Info>)

    // One element of RtcInLineFilter.info. Its fields are non-null by type, but Gson does not
    // check this.
    data class Info(@SerializedName("text") val text: String,
                    @SerializedName("value") val value: Int,
                    @SerializedName("count") val count: Int)
}

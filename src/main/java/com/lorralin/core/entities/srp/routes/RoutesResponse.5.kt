package com.lorralin.core.entities.srp.routes

import com.google.gson.annotations.SerializedName

/**
 * RoutesResponse holds the nested Inventory data class, which carries
 * a bus route's inventory fields as they are read from the server response.
 */
class RoutesResponse{
  /**
   * Each field is read by Gson under its short key or any alternate key, so both response shapes
   * fill the same property. If one object carries both forms, Gson keeps the value it reads last.
   * Key matching is case-sensitive, so "Eta" matches but "eta" does not. That is why names like
   * "LocationSearchParams" list their lower-case form as an alternate. Because the class has no
   * no-argument constructor, Gson creates it without running the Kotlin constructor, so the
   * non-null types and defaults are not applied. An absent key leaves Int fields such as am or eta
   * at 0, Boolean fields at false, and nullable types at null. The persuasion map is a
   * LinkedHashMap, so its entries keep the order of the JSON keys.
   */
  data class Inventory(
    @SerializedName(
      value = "am",
      alternate = ["arrivalTimeMin"]
    )
    val am: Int,
    @SerializedName(
      value = "bt",
      alternate = ["busType"]
    )
    val busTravel: String,
    @SerializedName(
      value = "tpMsg",
      alternate = ["tupleMessage"]
    )
    val tupleMsg: String?,
    @SerializedName("src")
    val src: String?,
    @SerializedName("dst")
    val dst: String?,
    @SerializedName(
      value = "isEv",
      alternate = ["isElectricVehicle"]
    )
    val isEv: Boolean?,
    @SerializedName("prefBpName")
    val prefBpName:String?,
    @SerializedName("prefDpName")
    val prefDpName:String?,
    @SerializedName("fbc")
    val fbc: Int?,
    @SerializedName(
      value = "boReqParm",
      alternate = ["boReqParams"]
    )
    val boReqParm: List<BoReqParameters>?,
    @SerializedName(
      value = "LocationSearchParams",
      alternate = ["locationSearchParams"]
    )
    val locationSearchParams: LocationSearchParameters?,
    @SerializedName("Eta")
    val eta: Int,
    @SerializedName("viaRoutes")
    val viaRoutes: String?,
    @SerializedName("viaRt")
    val viaRoutesV2: String?,
    @SerializedName("vRtInfo")
    val vRTInfo: String?,
    @SerializedName(
      value = "viaBP",
      alternate = ["viaBp"]
    )
    val viaBp: String?,
    /*Boarding point name where service starts */
    @SerializedName("serviceStartingPoint")
    val serviceStartPoint: String?,
    @SerializedName("inTransit")
    val isInTransitEnabled:Boolean,
    @SerializedName("forcedSeats")
    val forcedSeats: String?,
    @SerializedName("busImageCount")
    val busImageCount: Int,
    @SerializedName(
      value = "viaroutecount",
      alternate = ["viaRouteCount"]
    )
    val viaRoutesCount: Int?,
    @SerializedName("persuasion")
    val persuasionValues: LinkedHashMap<String, PersuasionValue>?,
    @SerializedName("isLastBooked")
    val isLastBooked: Boolean,
    @SerializedName(
      value = "SoDist",
      alternate = ["isSocialDistanceSeat"]
    )
    val isSocialDistanceSeat: Boolean,
    @SerializedName(
      value = "SoDistBlockType",
      alternate = ["socialDistanceType"]
    )
    val socialDistanceType: String?,
    @SerializedName(
      value = "LastBusRating",
      alternate = ["lastBusRating"]
    )
    val lastBusRating: Float,
    @SerializedName("VehicleNo")
    val vehicleNo: String?,
    @SerializedName("DriverMobile")
    val driverMobile: String?,
    @SerializedName("DriverName")
    val mDriverName: String?,
    @SerializedName("CroNo")
    val mCroNo: String?,
    @SerializedName("CroName")
    val mCroName: String?,
    @SerializedName("LastUpdatedTime")
    val lastUpdatedTime: String?,
    @SerializedName("GpsQuality")
    val gpsQuality: String?,
    @SerializedName("LastBPCrossed")
    val lastBPCrossed: String?,
    @SerializedName("isRestStop")
    val isRestStop: Int,
    @SerializedName("rIsc")
    val risc: String?,
    @SerializedName("allowLadyNextToMale")
    val allowLadyNextToMale: Boolean,
    @SerializedName("allowLadiesToBookDoubleSeats")
    val allowLadiesToBookDoubleSeats: Boolean,
    @SerializedName("isSC")
    val isStageCarrier: Boolean,
    @SerializedName("ageParams")
    val ageParams: AgeParams?,
    @SerializedName("isConFeePerSeat")
    val cfLabelConfig: Boolean,
    @SerializedName("stageCarriage")
    val stageCarriage: StageCarriage?,
    @SerializedName("busLeft")
    val busLeft: Boolean,
    @SerializedName("bestPriceOffer")
    val bestPriceOffer: BestPriceOffer?,
    @SerializedName("hideSeatCount")
    val hideSeatCount: Boolean,
    @SerializedName("isMerge")
    val isMerge: Int?,
    @SerializedName(
      value = "BoCutoffTime",
      alternate = ["boCutOffTime"]
    )
    val boCutoffTime: Long?,
    @SerializedName("repeatSession")
    val repeatSession: RepeatSession?,
    @SerializedName("isPerzHandPickedInv")
    val isPerzHandPickedInv: Boolean = false,
    @SerializedName("ferryDetails")
    val ferryDetails: FerryDetails?,
    @SerializedName("layoverData")
    val layoverDataItems: List<LayoverDataItems>?,
    @SerializedName("connectedBusType")
    val connectedBusType : List<String>?
  )
}

/*
 * Translates location and route-search data between newer response entities and the legacy shapes,
 * as stateless functions on one object. getCityData and getLocation map Location to CityData and
 * back. getLegacyInventory and getLegacyMeta build legacy search entities by serializing the new
 * object with Gson and parsing that JSON as the legacy type, so fields with matching JSON names
 * carry over. They then set by hand the fields whose names or shapes differ. Calls share no state;
 * each takes its own Gson, defaulting to a fresh instance.
 */
package com.lorralin.core.utils

import com.google.gson.Gson
import com.lorralin.core.entities.common.CityData
import com.lorralin.core.entities.common.Location
import com.lorralin.core.entities.common.RequestType
import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.core.entities.srp.routes.RoutesResponse
import com.lorralin.core.entities.srp.search.AgeParams
import com.lorralin.core.entities.srp.search.BoReqParm
import com.lorralin.core.entities.srp.search.LayOverData
import com.lorralin.core.entities.srp.search.LocationSearchParams
import com.lorralin.core.entities.srp.search.P42
import com.lorralin.core.entities.srp.searchV3.BPGOffer
import com.lorralin.core.entities.srp.searchV3.SearchResponse

object LegacyMapper {
    fun getCityData(location: Location): CityData {
        // Only non-CITY locations can get the parent appended. A location "Airport" with parent
        // "Pune" shows as "Airport, Pune". One named "Airport, Pune", or whose name equals its
        // parent ignoring case, keeps its own name.
        val displayName = if (location.locationType != "CITY") {
            val parent = location.parentLocationName
            // A blank parent name counts as missing, the same as null.
            if (!parent.isNullOrBlank() &&
                !location.name.equals(location.parentLocationName, ignoreCase = true) &&
                !location.name.contains(",")
            ) {
                "${location.name}, ${location.parentLocationName}"
            } else {
                // Concatenating Parent Location Name to Name
                // if parent is not null
                // name and parent are not equal
                // name not contains , in it
                location.name
            }
        } else {
            location.name
        }
        // Id, display name, location type, parent id and parent name go in as constructor
        // arguments in that order, and type is assigned afterwards from location.getType().
        return CityData(
            location.id,
            displayName,
            location.locationType,
            location.parentLocation,
            location.parentLocationName
        ).apply { type = location.getType() }
    }

    /**
     * Converts a new-format Inventory (RoutesResponse.Inventory) to the legacy
     * SearchResponse.Inventory.
     *
     * Parent-level fields (sid, did, src, dst) are pulled from the
     * parent RoutesResponse passed in.
     */

    fun getLegacyInventory(
        inventoryResponse: RoutesResponse.Inventory,
        routesResponse: RoutesResponse,
        gson: Gson = Gson()
    ): SearchResponse.Inventory? {
        // The copy keeps every field, the four time fields included; it is what gets serialized
        // below and where zCafeFirstBpTime is read from.
        val inventory = inventoryResponse.copy(
            arrivalTime = inventoryResponse.arrivalTime,
            departureTime = inventoryResponse.departureTime,
            stdBpTime = inventoryResponse.stdBpTime,
            stdDpTime = inventoryResponse.stdDpTime,
        )
        // After this round trip, legacy fields whose serialized names match the new Inventory are
        // filled; the rest keep Gson's defaults until set by the numbered steps below.
        val legacy = gson.fromJson(
            gson.toJson(inventory),
            SearchResponse.Inventory::class.java
        )

        // ───── 1. flat → rt ─────────────────────────────────────────────────
        legacy.rt = SearchResponse.Rt().apply {
            Ct = inventoryResponse.ratingCount
            // A null totalRatings becomes 0f, while the rating count is copied as-is, null
            // included.
            totRt = inventoryResponse.totalRatings?.toFloat() ?: 0f
            // safetyRated is false for every converted inventory.
            safetyRated = false
        }

        // ───── 2. flat → bc ─────────────────────────────────────────────────
        legacy.bc = SearchResponse.Inventory.Bc(
            inventoryResponse.isAc,
            inventoryResponse.isNonAc,
            inventoryResponse.isSeater,
            inventoryResponse.isSleeper,
        )

        // ───── 3. flat → busInfo ────────────────────────────────────────────
        legacy.busInfo = SearchResponse.BusInfo().apply {
            setvNo(inventoryResponse.vehicleNumber)
        }

        // ───── 4. parent-level fields ───────────────────────────────────────
        legacy.sid = routesResponse.parentSrcCityId.toInt()
        legacy.did = routesResponse.parentDstCityId.toInt()
        legacy.nitroType = 0             // not present in new schema
        legacy.zCafeFirstBpTime = inventory.zCafeFirstBpTime
        // For fares [450.0, 600.0], minfr is 450.0 and maxfr 600.0. A null or empty list gives
        // minfr null but maxfr 0.0, because only maxfr has a fallback.
        legacy.minfr = inventoryResponse.fares?.minOrNull()
        legacy.maxfr = inventoryResponse.fares?.maxOrNull() ?: 0.0
        legacy.amenityCodeList = inventoryResponse.amenityCodeList ?: emptyList()
        legacy.src = routesResponse.parentSrcCityName
        legacy.dst = routesResponse.parentDstCityName
        legacy.standardDuration = inventoryResponse.journeyDuration

        // Only the value 2 marks a merged inventory; any other value gives false.
        legacy.isMerge = inventoryResponse.isMerge == 2

        // bEstPriceData is assigned only when bestPriceOffer is present; otherwise it keeps
        // whatever the JSON round trip produced.
        inventoryResponse.bestPriceOffer?.let {
            legacy.bEstPriceData =
                BPGOffer(isInv = it.isInv, isRb = it.isRb, seats = it.seatsAvlbl)
        }

        // ------ 5. busServiceDetails ----------------------------------------
        val svcDetails = P42().apply {
            rgb = 0          // not present in new schema
            restStopList = emptyList()      // not present in new schema

            /** bo req params */
            boReqParm = inventoryResponse.boReqParm?.map { param ->
                BoReqParm(
                    param.isBpDpSl,
                    param.isBpDpTb,
                    param.isSingleLadies,
                    param.isAvailSrCitizen,
                    param.isAvailCatCard,
                    param.reschedulePolicy,
                    param.layOverData?.let { layOver ->
                        LayOverData(
                            cityName = layOver.cityName ?: "",
                            bpName = layOver.bpName ?: "",
                            droppingTime = layOver.droppingTime ?: "",
                            boardingTime = layOver.boardingTime ?: "",
                            journeyTime = layOver.journeyTime ?: ""
                        )
                    }
                )
            }

            // locationSearchParams stays null when the source has none, and the five values pass
            // through in constructor order.
            locationSearchParams = inventoryResponse.locationSearchParams?.let {
                LocationSearchParams(
                    it.isExactMatch,
                    it.sourceBp,
                    it.destinationDp,
                    it.bpId,
                    it.dpId,
                )
            }
            // Eta, zeroCancellationFeeTime and, further down, rgb and rbProgram are fixed at 0 for
            // every converted inventory.
            Eta = 0
            zeroCancellationFeeTime = 0

            /** vehicle details */
            viaRoutes = inventoryResponse.viaRoutes
            viaRoutesV2 = inventoryResponse.viaRoutesV2
            vRTInfo = inventoryResponse.vRTInfo
            viaBP = inventoryResponse.viaBp
            serviceStartPoint = inventoryResponse.serviceStartPoint
            isInTransitEnabled = inventoryResponse.isInTransitEnabled
            // A null payAtBus is read as false.
            isPayAtBus = inventoryResponse.payAtBus ?: false
            forcedSeats = inventoryResponse.forcedSeats
            rbProgram = 0
            busImageCount = inventoryResponse.busImageCount
            viaRoutesCount = inventoryResponse.viaRoutesCount
            // Starts with an empty map, which keeps insertion order if entries are added later.
            mPersuasionValues = LinkedHashMap()

            /** sd attributes */
            isLastBooked = inventoryResponse.isLastBooked
            isSocialDistanceSeat = inventoryResponse.isSocialDistanceSeat
            socialDistanceType = inventoryResponse.socialDistanceType
            LastBusRating = inventoryResponse.lastBusRating
            vehicleNo = inventoryResponse.vehicleNo
            mDriverMobile = inventoryResponse.driverMobile
            mDriverName = inventoryResponse.mDriverName
            mCroNo = inventoryResponse.mCroNo
            mCroName = inventoryResponse.mCroName
            lastUpdatedTime = inventoryResponse.lastUpdatedTime
            gpsQuality = inventoryResponse.gpsQuality
            lastBPCrossed = inventoryResponse.lastBPCrossed
            restStopEnum = inventoryResponse.isRestStop
            risc = inventoryResponse.risc

            /** Child / Adult params for single age */
            ageParams = inventoryResponse.ageParams?.let {
                // Built only when the source carries ageParams; otherwise ageParams is null.
                AgeParams(
                    minChildAge = it.minChildAge,
                    maxChildAge = it.maxChildAge,
                    minAdultAge = it.minAdultAge,
                )
            }

            /** Flexi operator */
            isFlexiOp = inventoryResponse.isFlexiOperator

            allowLadyNextToMale = inventoryResponse.allowLadyNextToMale
            allowLadiesToBookDoubleSeats = inventoryResponse.allowLadiesToBookDoubleSeats
            isStageCarrier = inventoryResponse.isStageCarrier

            allowLadiesToBookDoubleSeats = inventoryResponse.allowLadiesToBookDoubleSeats
            allowLadyNextToMale = inventoryResponse.allowLadyNextToMale
        }

        // Assigned last, after every other legacy field, so the hand-built service details win
        // over the round trip.
        legacy.p42 = svcDetails
        return legacy
    }

    /**
     * Converts RouteMetaResponse to legacy SearchResponse.Meta.
     */
    fun getLegacyMeta(metaResponse: RouteMetaResponse?, gson: Gson = Gson()): SearchResponse.Meta? {
        // A null meta maps to a null legacy meta without touching Gson.
        if (metaResponse == null) {
            return null
        }
        // ratingCaliberList is cleared before serializing so the round trip never copies it. The
        // rating list is wrapped in RatingsObject just below.
        val legacy = gson.fromJson(
            gson.toJson(metaResponse.copy(
                ratingCaliberList = null
            )),
            SearchResponse.Meta::class.java
        )
        // The list comes from the original metaResponse, which the copy above left unchanged.
        legacy.ratingsObj = SearchResponse.RatingsObject(metaResponse.ratingCaliberList)
        return legacy
    }

    /**
     * The request type is always DESTINATION, whatever the input holds.
     */
    fun getLocation(cityData: CityData): Location {
        // Id, name and parent fields are carried over, and typePrefix is derived from
        // cityData.type through Location.getTypePrefix.
        return Location(
            id = cityData.cityId,
            name = cityData.name,
            locationType = cityData.locationType.name,
            parentLocation = cityData.parentLocationId,
            parentLocationName = cityData.parentLocationName,
            requestType = RequestType.DESTINATION,
            typePrefix = Location.getTypePrefix(cityData.type)
        )
    }
}

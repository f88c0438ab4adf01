/*
 * Turns package-search network responses into the screen entities for itineraries, cancellation
 * policies and bus details. The three mapToEntity overloads work independently and keep no state
 * between calls. Each one copies response fields into a fresh entity and fills gaps with empty
 * collections or fixed values. The itinerary mapper places each entry on a calendar day and clock
 * time. The bus mapper turns amenity ids into icon ids and names using the two arrays in the
 * companion object, which line up by position.
 */
package `in`.redbus.android.busBooking.search.packages.repository.mapper

import com.lorralin.core.entities.common.RouteBpDpResponse
import com.lorralin.core.entities.seat.CancelPolicyV2
import `in`.redbus.android.busBooking.search.packages.entity.ActivityItinerary
import `in`.redbus.android.busBooking.search.packages.entity.BaseItinerary
import `in`.redbus.android.busBooking.search.packages.entity.BusDetails
import `in`.redbus.android.busBooking.search.packages.entity.BusPoint
import `in`.redbus.android.busBooking.search.packages.entity.CancellationPolicy
import `in`.redbus.android.busBooking.search.packages.entity.FoodItinerary
import `in`.redbus.android.busBooking.search.packages.entity.ItineraryDetail
import `in`.redbus.android.busBooking.search.packages.entity.StayItinerary
import `in`.redbus.android.busBooking.search.packages.entity.TravelItinerary
import `in`.redbus.android.busBooking.search.packages.repository.model.BusDetail
import `in`.redbus.android.busBooking.search.packages.repository.model.ItineraryResponse
import `in`.redbus.android.data.objects.search.AmenityIconMap
import `in`.redbus.android.hotel.utils.HotelUtils
import `in`.redbus.android.util.DateUtils
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.LinkedList
import java.util.Locale

/**
 * Holds no fields of its own, so one instance can serve any number of calls; the only shared data
 * is the read-only amenity tables in the companion.
 */
class PackageMapper {
    /**
     * Returns null unless the response reports success and carries itineraryData. Otherwise it
     * returns one ItineraryDetail whose list holds, in input order, one entry for every detail
     * with a known tag, each dated on its day of the trip.
     */
    fun mapToEntity(
        dateOfJourney: String,
        sourceId: Int,
        destinationId: Int,
        routeId: Long,
        itineraryId: Int,
        itineraryResponse: ItineraryResponse,
    ): ItineraryDetail? =
        if (itineraryResponse.isSuccess && itineraryResponse.itineraryData != null) {
            // The list is created and attached here, before the loop, because every branch below
            // appends to whatever list the detail already holds.
            val itineraryDetail =
                ItineraryDetail().apply {
                    this.setItineraryId(itineraryId)
                    LinkedList<BaseItinerary>().also {
                        setItineraryList(it)
                    }
                }

            // The journey date is parsed once; each entry then copies it into its own Calendar and
            // moves forward from there.
            val dateOfJourneyToLong = Date(DateUtils.getDateAsLong(dateOfJourney, DateUtils.SDF_DD_MMM_YYY))
            // Each outer element of details is one day of the trip, and its index is the day
            // offset added below. details must be present whenever itineraryData is, because !!
            // throws otherwise.
            for ((index, detailsList) in itineraryResponse.itineraryData?.details!!.withIndex()) {
                for (it in detailsList) {

                    // The time arrives as a 24-hour number without a colon, so 930 means 09:30 and
                    // 1430 means 14:30. Anything shorter than three digits, such as 45, is padded
                    // with leading zeros, so 45 means 00:45.
                    var time = it.time.toString() + ""
                    // Single-digit values get three zeros, so 5 becomes 0005 and reads as 00:05.
                    if (time.length < 3) {
                        time = time.padStart(4, '0')
                    }
                    // A three-digit value has a one-digit hour, so 930 splits into hour 9 and
                    // minute 30, while 1430 splits into 14 and 30.
                    val minute: Int =
                        if (time.length > 3) {
                            Integer.parseInt(time.substring(2))
                        } else {
                            Integer.parseInt(time.substring(1))
                        }

                    val hour: Int
                    if (time.length > 3) {
                        hour = Integer.parseInt(time.substring(0, 2))
                    } else {
                        hour = Integer.parseInt(time.substring(0, 1))
                    }
                    val amPm: Int
                    if (hour < 12) {
                        amPm = 0
                    } else {
                        amPm = 1
                    } // 0=AM & 1=PM

                    // convert 24 hrs format into 12 hours format (Calendar.HOUR uses
                    // 12 hours format)
                    val hour12: Int = hour % 12

                    // Trace for 1430 on outer index 1: the date moves one day past the journey
                    // date, and hour12 is 14 % 12 = 2 with AM_PM 1, giving 2:30 PM on that day.
                    val calendar = Calendar.getInstance()
                    calendar.time = dateOfJourneyToLong
                    calendar.add(Calendar.DATE, index)
                    calendar[Calendar.HOUR] = hour12

                    calendar[Calendar.MINUTE] = minute

                    calendar[Calendar.AM_PM] = amPm
                    // A detail whose tag matches none of the four branches adds no entry, so it
                    // silently drops out of the itinerary.
                    when (it.tag) {
                        "activity" -> {
                            val activityItinerary = ActivityItinerary()
                            activityItinerary.title = it.data.activityType
                            activityItinerary.time = calendar.time
                            activityItinerary.activityDescription = it.description
                            activityItinerary.activityDetail = it.data.activityInclPackage
                            activityItinerary.activityTitle = it.title
                            itineraryDetail.getItineraryList().add(activityItinerary)
                        }

                        "travel" -> {
                            val travelItinerary = TravelItinerary()
                            // Any travelType other than onward, including an unexpected value, is
                            // treated as the return leg in both the title and isOnwardJourney.
                            travelItinerary.title = if (it.data.travelType.equals("onward")) "JOURNEY STARTS" else "RETURN BUS"
                            travelItinerary.time = calendar.time
                            travelItinerary.isOnwardJourney = it.data.travelType.equals("onward")
                            travelItinerary.dateOfJourney = calendar.time
                            travelItinerary.busTravels = it.data.boName
                            travelItinerary.busType = it.data.busType
                            travelItinerary.routeId = routeId
                            travelItinerary.sourceId = sourceId
                            travelItinerary.destinationId = destinationId
                            // The response carries no bus rating here, so travel entries always
                            // start with zero ratings and zero count.
                            travelItinerary.ratingCount = 0
                            travelItinerary.ratings = 0.0
                            travelItinerary.travelDescription = it.description
                            travelItinerary.travelDetail = it.title
                            itineraryDetail.itineraryList.add(travelItinerary)
                        }

                        "food" -> {
                            val foodItinerary = FoodItinerary()
                            foodItinerary.title = it.data.mealType
                            foodItinerary.time = calendar.time
                            foodItinerary.foodDescription = it.description
                            foodItinerary.foodTitle = it.title
                            foodItinerary.mealDescription = it.data.mealDesc
                            foodItinerary.serveType = it.data.mealServeType
                            itineraryDetail.itineraryList.add(foodItinerary)
                        }

                        "stay" -> {
                            // The title is always the fixed text HOTEL, whatever the room or hotel
                            // type.
                            val stayItinerary = StayItinerary()
                            stayItinerary.title = "HOTEL"
                            stayItinerary.time = calendar.time
                            stayItinerary.amenities = hashMapOf()
                            it.data.amenities?.let {
                                for (hotelAmenity in it) {
                                    // Amenities are keyed by their facility image, so two
                                    // amenities that share an image leave only the last one in the
                                    // map.
                                    stayItinerary.amenities[HotelUtils.getHotelFacilityImage(hotelAmenity)] =
                                        hotelAmenity
                                }
                            }
                            stayItinerary.hotelDescription = it.description
                            stayItinerary.hotelImages = hashMapOf()
                            it.data.images?.let {
                                for (imageData in it) {
                                    // Images are keyed by URL; a repeated URL keeps the title of
                                    // its last occurrence.
                                    stayItinerary.hotelImages[imageData.url] =
                                        imageData.title
                                }
                            }
                            stayItinerary.hotelName = it.data.hotelName
                            stayItinerary.hotelStar = it.data.star.toDouble()
                            stayItinerary.hotelType = it.data.roomType
                            stayItinerary.isHasAcRoom = it.data.hasAC
                            stayItinerary.isHasHotWater = it.data.hasHotWater
                            stayItinerary.ratingCount = it.data.reviewCount.toInt()
                            stayItinerary.ratings = it.data.userRating.toDouble()
                            itineraryDetail.itineraryList.add(stayItinerary)
                        }
                    }
                }
            }
            // Terms and dress code come from the response as a whole, not from any single day, so
            // they are set once after all entries are built.
            itineraryDetail.setTermsAndConditions(itineraryResponse.itineraryData!!.termsAndCondition)
            itineraryDetail.setDressCode(itineraryResponse.itineraryData!!.dressCode)
            itineraryDetail
        } else {
            null
        }

    /**
     * Builds a map from each policy duration to its charge. A missing list yields an empty map,
     * and a repeated duration keeps the charge listed last.
     */
    fun mapToEntity(response: CancelPolicyV2): CancellationPolicy {
        val cancelPolicy =
            CancellationPolicy().apply {
                this.policyToAmount = hashMapOf<String, String>()
            }
        response.cancelpolicylist?.forEach { policyList ->
            cancelPolicy.policyToAmount[policyList.duration] =
                policyList.chargeAssociated

        }
        return cancelPolicy
    }

    /**
     * Builds a BusDetails that always has non-null lists and maps. If busDetail or the
     * boarding/dropping response is null, the matching collections stay empty rather than the call
     * failing.
     */
    fun mapToEntity(
        dateOfJourney: String,
        operatorId: Int,
        busDetail: BusDetail?,
        boardingDroppingPoints: RouteBpDpResponse?,
    ): BusDetails =
        BusDetails().apply {
            // Boarding points keep the response order. Each bpFullTime must match yyyy-MM-dd
            // HH:mm:ss, or SimpleDateFormat.parse throws ParseException and the whole mapping
            // fails.
            boardingPoints =
                LinkedList<BusPoint>().also { points ->
                    boardingDroppingPoints?.bpLt?.forEach { point ->
                        points +=
                            BusPoint().apply {
                                landmarkName = point.vbpname
                                nearByArea = point.address
                                pointTime =
                                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(point.bpFullTime)
                            }
                    }
                }

            // Dropping points follow the same rules and format as the boarding points above.
            droppingPoints =
                LinkedList<BusPoint>().also { points ->
                    boardingDroppingPoints?.dpLt?.forEach { point ->
                        points +=
                            BusPoint().apply {
                                landmarkName = point.vbpname
                                nearByArea = point.address
                                pointTime =
                                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(point.bpFullTime)
                            }
                    }
                }

            // Each rest stop time is built by joining dateOfJourney and arrivalTime with a space.
            // Together they must form yyyy-MM-dd HH:mm:ss, so this overload needs the journey date
            // in that year-month-day form.
            restStops =
                LinkedList<BusPoint>().also { stops ->
                    busDetail?.p42?.restStopList?.forEach { stop ->
                        stops +=
                            BusPoint().apply {
                                landmarkName = stop.locationname
                                pointTime =
                                    SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse("$dateOfJourney ${stop.arrivalTime}")
                            }
                    }
                }

            // Image names are numbered from 1 to busImageCount. For example, a count of 2 with
            // operator 5 and butTypeId 7 gives base/5_7_1.png and base/5_7_2.png. A null busDetail
            // means a count of 0 and no images.
            busImages =
                ArrayList<String>().also { images ->
                    for (imageCount in 0 until (busDetail?.busImageCount ?: 0)) {
                        images += "${busDetail?.busImageBaseURL}/${operatorId}_${busDetail?.butTypeId}_${imageCount + 1}.png"
                    }
                }

            // The map is keyed by icon id, so amenities that resolve to the same icon keep only
            // the last name.
            busFacilities =
                HashMap<Int, String>().apply {
                    // The index chosen below equals the id's position in amenityIds. For example,
                    // id 40 uses index 39 and id 60 uses index 45, while any id outside the three
                    // ranges falls back to index 0, the empty name.
                    busDetail?.amnt?.forEach { id ->

                        put(
                            (AmenityIconMap.getInstance().getAmenityIconId(id)),
                            amenityNames[

                                // maps the amenity id to its index in amenityNames
                                when (id) {
                                    in 1..36 -> (id)
                                    in 38..44 -> id - 1
                                    in 59..61 -> id - 15
                                    else -> 0
                                },
                            ],
                        )
                    }
                }
        }

    companion object {
        /**
         * Every position here pairs with the same position in amenityIds, so both arrays must keep
         * 47 entries in matching order whenever one of them changes.
         */
        private val amenityNames = arrayOf(
            "", //0
            "WIFI", //1
            "Newspaper", //2
            "Headsets", //3
            "Water Bottle", //4
            "Blankets", //5
            "Snacks", //6
            "Charging Point", //7
            "Movie", //8
            "Reading Light", //9
            "Pillow", //10
            "Bathroom", //11
            "Personal TV", //12
            "Heater", //13
            "No Amenities", //14
            "Satellite",//15
            "Motorized calf support",//16
            "Food",//17
            "Massage chair",//18
            "Track My Bus",//19
            "Facial Tissues",//20
            "Soft drink",//21
            "Emergency exit",//22
            "Fire Extinguisher",//23
            "Hammer (to break glass)",//24
            "Bus Hostess",//25
            "CCTV",//26
            "Emergency Contact Number",//27
            "Meal",//28
            "Central TV",//29
            "Cup holder",//30
            "Music/MP3",//31
            "Reclining seat",//32
            "Safety belt",//33
            "Smoking room",//34
            "Toilet",//35
            "Wet Napkin",//36
            "Tour Guide",//37
            "On-Time Guarantee",//38
            "Wet Tissues",//39
            "AIR CONDITIONER",//40
            "DISPOSAL SEAT COVERS",//41
            "AIR FRESHNER",//42
            "24/7 Call center support", //43
            "Disposable Seat Covers", //44
            "Air Freshner", //45
            "24/7 Call center support" //46
        )

        /**
         * The ids skip 37 and 45 to 58. That gap is why the mapping above subtracts 1 for 38 to 44
         * and 15 for 59 to 61.
         */
        private val amenityIds = arrayOf(
            0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 13, 14, 15, 16, 17, 18, 19,
            20, 21, 22, 23, 24, 25, 26, 27, 28, 29, 30, 31, 32, 33, 34, 35, 36,
            38, 39, 40, 41, 42, 43, 44, 59, 60, 61
        )

        @JvmStatic
        val masterList: Array<String> get() = amenityNames

        /**
         * Callers pair masterListNumber and masterList by index to turn an amenity id into its
         * display name.
         */
        @JvmStatic
        val masterListNumber: Array<Int> get() = amenityIds
    }
}

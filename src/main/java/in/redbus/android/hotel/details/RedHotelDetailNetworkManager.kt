/*
 * Wraps each hotel-detail endpoint of RedHotelDetailApiService in an RxJava Single: hotel details,
 * policies, reviews, fare details, a driving route between two points, nearby points of interest,
 * alternative hotels and add-ons. Every method has the same shape: a patch lookup, then either a
 * locally built request or the patch's result. All local branches read the one apiService field
 * set at construction, and the class holds no other state between calls. The overloads share the
 * names a and b, so each lookup tells them apart only by the Class array it passes, which must
 * list the parameter types in declaration order.
 */
package `in`.redbus.android.hotel.details

import com.google.android.gms.maps.model.LatLng
import com.lorralin.core.utils.AppUrlUtil

import `in`.redbus.android.App
import `in`.redbus.android.hotel.di.HotelSubModule
import `in`.redbus.android.hotel.model.AddOnsResponse
import `in`.redbus.android.hotel.model.AlternateHotelResponse
import `in`.redbus.android.hotel.model.HotelDetailModel
import `in`.redbus.android.hotel.model.HotelFareDetailModel
import `in`.redbus.android.hotel.model.HotelPoliciesModel
import `in`.redbus.android.hotel.model.HotelReviewModel
import `in`.redbus.android.hotel.model.poi.HotelsPointOfInterest
import `in`.redbus.android.hotel.model.poi.POIPolyLineDetail
import `in`.redbus.android.util.L

import io.evdezo.pebbletracesdk.EvdezoCrashReporter
import io.evdezo.pebbletracesdk.annotations.EvdezoInclude
import io.evdezo.pebbletracesdk.codepatch.PatchJoinPoint
import io.reactivex.Single
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import javax.inject.Inject

import retrofit2.Response

/**
 * Each public method first asks EvdezoCrashReporter for a patch keyed by this class, the method
 * name and its parameter types. With no patch, or one whose callSuper() is true, the local request
 * is built; otherwise the patch's result is returned in its place.
 */
@EvdezoInclude
class RedHotelDetailNetworkManager @Inject
constructor(hotelDetailsApiService: RedHotelDetailApiService) {

    // Stored once and never reassigned, so every request built here goes through the same service
    // instance.
    private val apiService: RedHotelDetailApiService = hotelDetailsApiService

    init {
        // This runs after apiService is assigned, because Kotlin runs property initializers and
        // init blocks in declaration order. A fresh HotelSubModule is created for every manager
        // instance.
        App.getAppComponent().plus(HotelSubModule()).inject(this)
    }

    // Every argument is forwarded as one entry of a query map, so callers must already format the
    // dates and the child count and ages as the server expects.
    fun a(cityId: String, checkInDt: String, checkOutDt: String,
          srNum: String, roomCount: Int,
          childCount: String, childAge: String, hotelCode: String): Single<Response<HotelDetailModel>> {
        var hotelDetailModelSingle: Single<Response<HotelDetailModel>>
        // Int::class.javaPrimitiveType gives the primitive int class, which is how the non-null
        // Int parameter appears in the JVM signature. Passing the boxed Integer class would make
        // this key differ from the method's signature.
        val evdezoPatch = EvdezoCrashReporter.getPatch(RedHotelDetailNetworkManager::class.java,
                "a", *arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType!!,
                String::class.java, String::class.java, String::class.java))
        if (evdezoPatch == null || evdezoPatch.callSuper()) {
            // Keys are the server's parameter names. roomCount goes in as an Int and everything
            // else stays a String, so cityId "122" and roomCount 2 give CtId=122 and NR=2 among
            // the eight entries.
            val params = HashMap<String, Any>()
            params["CtId"] = cityId
            params["CkIn"] = checkInDt
            params["CkOut"] = checkOutDt
            params["SrNum"] = srNum
            params["NR"] = roomCount
            params["ChNum"] = childCount
            params["ChAge"] = childAge
            params["code"] = hotelCode
            // Work is subscribed on Schedulers.io() and results are delivered on the main thread,
            // so subscribers may update views directly. Every method here follows this rule.
            hotelDetailModelSingle = apiService.getHotelDetails(params)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        } else {
            // Arguments are handed to the patch in parameter order. Because of type erasure the
            // cast checks only that the result is a Single, and a null result from apply fails the
            // cast here.
            hotelDetailModelSingle = evdezoPatch.apply(PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(evdezoPatch.classForPatch).setMethod(evdezoPatch.methodForPatch)
                    .setTarget(this)
                    .setArguments(arrayOf<Any>(cityId, checkInDt, checkOutDt, srNum, roomCount, childCount, childAge, hotelCode))
                    .toPatchJoinPoint()) as Single<Response<HotelDetailModel>>
        }
        return hotelDetailModelSingle
    }

    // The caller's policy map is passed to the service unchanged, with no keys added or checked.
    // Its lookup key is Map::class.java, so it is told apart from b(Map) only by the method name.
    fun a(hotelPoliciesRequestParams: Map<String, String>): Single<Response<HotelPoliciesModel>> {
        var hotelPoliciesModelSingle: Single<Response<HotelPoliciesModel>>
        val evdezoPatch = EvdezoCrashReporter.getPatch(RedHotelDetailNetworkManager::class.java,
                "a", *arrayOf<Class<*>>(Map::class.java))
        if (evdezoPatch == null || evdezoPatch.callSuper()) {
            hotelPoliciesModelSingle = apiService.getHotelPolicies(hotelPoliciesRequestParams)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        } else {
            hotelPoliciesModelSingle = evdezoPatch.apply(PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(evdezoPatch.classForPatch).setMethod(evdezoPatch.methodForPatch)
                    .setTarget(this)
                    .setArguments(arrayOf<Any>(hotelPoliciesRequestParams))
                    .toPatchJoinPoint()) as Single<Response<HotelPoliciesModel>>
        }
        return hotelPoliciesModelSingle
    }

    // Its lookup key (one String) is the same as b(String)'s, so the two differ only by the name
    // passed.
    fun a(hotelCode: String): Single<Response<HotelReviewModel>> {
        var hotelReviewModelSingle: Single<Response<HotelReviewModel>>
        val evdezoPatch = EvdezoCrashReporter.getPatch(RedHotelDetailNetworkManager::class.java,
                "a", *arrayOf<Class<*>>(String::class.java))
        if (evdezoPatch == null || evdezoPatch.callSuper()) {
            hotelReviewModelSingle = apiService.getHotelReview(hotelCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        } else {
            hotelReviewModelSingle = evdezoPatch.apply(PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(evdezoPatch.classForPatch).setMethod(evdezoPatch.methodForPatch)
                    .setTarget(this).setArguments(arrayOf<Any>(hotelCode))
                    .toPatchJoinPoint()) as Single<Response<HotelReviewModel>>
        }
        return hotelReviewModelSingle
    }

    // The fare map is forwarded unchanged. Its values are typed Any, unlike the String-only
    // policies map.
    fun b(paramsMap: Map<String, Any>): Single<Response<HotelFareDetailModel>> {
        var hotelFareDetailModel: Single<Response<HotelFareDetailModel>>
        val evdezoPatch = EvdezoCrashReporter.getPatch(RedHotelDetailNetworkManager::class.java,
                "b", *arrayOf<Class<*>>(Map::class.java))
        if (evdezoPatch == null || evdezoPatch.callSuper()) {
            hotelFareDetailModel = apiService.getHotelFareDetails(paramsMap)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        } else {
            hotelFareDetailModel = evdezoPatch.apply(PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(evdezoPatch.classForPatch)
                    .setMethod(evdezoPatch.methodForPatch).setTarget(this)
                    .setArguments(arrayOf<Any>(paramsMap))
                    .toPatchJoinPoint()) as Single<Response<HotelFareDetailModel>>
        }
        return hotelFareDetailModel
    }

    // The request goes to a fixed absolute directions URL, passed in place of a relative path, and
    // it asks for driving mode with alternatives. The caller's key is forwarded unchanged.
    fun a(source: LatLng, destination: LatLng, key: String): Single<Response<POIPolyLineDetail>> {
        var poiPolyLineDetailSingle: Single<Response<POIPolyLineDetail>>
        val evdezoPatch = EvdezoCrashReporter.getPatch(RedHotelDetailNetworkManager::class.java,
                "a", *arrayOf<Class<*>>(LatLng::class.java, LatLng::class.java, String::class.java))
        if (evdezoPatch == null || evdezoPatch.callSuper()) {
            // %s formats each Double through its toString, so the default locale cannot change the
            // decimal separator; a point at 12.97, 77.59 becomes "12.97,77.59". The name
            // destination1 avoids shadowing the destination parameter, which the patch branch
            // still forwards as a LatLng.
            val origin = java.lang.String.format("%s,%s", source.latitude, source.longitude)
            val destination1 = java.lang.String.format("%s,%s", destination.latitude, destination.longitude)
            poiPolyLineDetailSingle = apiService.getRoute("https://maps.googleapis.com/maps/api/directions/json?mode=driving&alternatives=true", origin, destination1, key)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        } else {
            poiPolyLineDetailSingle = evdezoPatch.apply(PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(evdezoPatch.classForPatch).setMethod(evdezoPatch.methodForPatch)
                    .setTarget(this)
                    .setArguments(
                            arrayOf<Any>(source, destination, key))
                    .toPatchJoinPoint()) as Single<Response<POIPolyLineDetail>>
        }
        return poiPolyLineDetailSingle
    }

    fun a(latLng: LatLng, hotelCode: String): Single<Response<HotelsPointOfInterest>> {
        var hotelsPointOfInterestSingle: Single<Response<HotelsPointOfInterest>>
        val evdezoPatch = EvdezoCrashReporter.getPatch(RedHotelDetailNetworkManager::class.java,
                "a", *arrayOf<Class<*>>(LatLng::class.java, String::class.java))
        if (evdezoPatch == null || evdezoPatch.callSuper()) {
            // Longitude is passed before latitude here, so a change to this call or to
            // fetchHotelPOIData's parameter order must keep the two in step.
            hotelsPointOfInterestSingle = apiService.fetchHotelPOIData(hotelCode, latLng.longitude,
                    latLng.latitude)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        } else {
            hotelsPointOfInterestSingle = evdezoPatch.apply(PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(evdezoPatch.classForPatch)
                    .setMethod(evdezoPatch.methodForPatch).setTarget(this)
                    .setArguments(arrayOf<Any>(latLng, hotelCode))
                    .toPatchJoinPoint()) as Single<Response<HotelsPointOfInterest>>
        }
        return hotelsPointOfInterestSingle
    }

    fun b(hotelCode: String): Single<Response<AlternateHotelResponse>> {
        var alternateHotels: Single<Response<AlternateHotelResponse>>
        val evdezoPatch = EvdezoCrashReporter.getPatch(RedHotelDetailNetworkManager::class.java,
                "b", *arrayOf<Class<*>>(String::class.java))
        if (evdezoPatch == null || evdezoPatch.callSuper()) {
            // The hotel code is spliced into the path without encoding, and the base URL is joined
            // directly, so it must end with a slash. Code H1 gives
            // <base>hotels/api-static/v3/hotels/H1/alternatives.
            alternateHotels = apiService.getAlternateHotels(AppUrlUtil.getHotelsBaseUrl() + "hotels/api-static/v3/hotels/$hotelCode/alternatives")
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        } else {
            alternateHotels = evdezoPatch.apply(PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(evdezoPatch.classForPatch)
                    .setMethod(evdezoPatch.methodForPatch).setTarget(this)
                    .setArguments(arrayOf<Any>(hotelCode))
                    .toPatchJoinPoint()) as Single<Response<AlternateHotelResponse>>
        }
        return alternateHotels
    }

    // The patch key lists four Strings followed by primitive int, matching the order cityId,
    // hotelCode, checkInDt, checkOutDt, noOfRooms.
    fun a(cityId: String, hotelCode: String, checkInDt: String, checkOutDt: String, noOfRooms: Int): Single<Response<AddOnsResponse>> {
        var addOnsResponseSingle: Single<Response<AddOnsResponse>>
        val evdezoPatch = EvdezoCrashReporter.getPatch(RedHotelDetailNetworkManager::class.java,
                "a", *arrayOf<Class<*>>(String::class.java, String::class.java, String::class.java,
                String::class.java, Int::class.javaPrimitiveType!!))
        if (evdezoPatch == null || evdezoPatch.callSuper()) {
            // The query string is built by hand with no encoding, so the dates are inserted
            // exactly as given and must already be URL-safe. noOfRooms 2 appends &no_of_rooms=2 at
            // the end.
            val url = AppUrlUtil.getHotelsBaseUrl() + "cities/" + cityId + "/hotels/" + hotelCode + "/addons?check_in=" + checkInDt + "&check_out=" + checkOutDt + "&no_of_rooms=" + noOfRooms
            L.log(url)
            addOnsResponseSingle = apiService.getAddOns(url)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
        } else {
            addOnsResponseSingle = evdezoPatch.apply(PatchJoinPoint.PatchJoinPointBuilder()
                    .setClassOfMethod(evdezoPatch.classForPatch)
                    .setMethod(evdezoPatch.methodForPatch).setTarget(this)
                    .setArguments(arrayOf<Any>(cityId, hotelCode, checkInDt, checkOutDt, noOfRooms))
                    .toPatchJoinPoint()) as Single<Response<AddOnsResponse>>
        }
        return addOnsResponseSingle
    }

}

/*
 * Gson-mapped data classes describing the JSON payload for a vehicle detail screen: a top-level
 * response holding an optional campaign, route info, program image URL, shared image metadata and
 * a list of per-service VehicleItem entries, each of which nests its own policies, features,
 * nudges, banners and image metadata. Every property carries a @SerializedName whose string must
 * match the server key exactly and case-sensitively, so Kotlin names can be changed freely but the
 * annotation strings cannot. The only behaviour is VehicleItem.isPrimoBus, which scans the
 * deserialized program list.
 */
package com.lorralin.core.entities.seat.vehicle.details

import android.provider.MediaStore
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.srp.routes.RBPCampaignResponse

/**
 * Root object of the response; services is typed as a non-null list, while every other top-level
 * field is nullable and may be absent from the payload.
 */
data class VehicleDetailV2Response(
    @SerializedName("cmpg")
    val campaign: Campaign?,
    @SerializedName("vRoutesInfo")
    val busRouteInfo : ArrayList<String>?,
    @SerializedName("programsImageUrl")
    val programsImageUrl : String?,
    @SerializedName("busImagesMeta")
    val busImagesMeta: BusImagesMeta?,
    @SerializedName("services")
    val services : List<VehicleItem>,
){

    /**
     * Campaign block under the "cmpg" key. Its keys "Vld", "RTVld" and "CmpgList" start with
     * capitals, unlike most keys here, so they must be kept as written. The campaign detail
     * entries reuse the response type from the routes package instead of defining a local one.
     */
    data class Campaign(
        @Deprecated("Removed in V4")
        @SerializedName("seatCard")
        val seatCard: SeatCard? ,

        @SerializedName("dealCard")
        val dealCard: List<DealCard>?,
        @SerializedName("Vld")
        val isValid: Boolean?,
        @SerializedName("RTVld")
        val isValidRTO: Boolean?,
        @SerializedName("CmpgList")
        val campaignDetailsList: List<RBPCampaignResponse.RBPCampaignDetailResponse>?
    ){

        /**
         * One deal entry in the campaign; discountType and discountUnit are kept as raw numbers
         * from the JSON, and nothing in this class interprets them.
         */
        data class DealCard(
            @SerializedName("title")
            val title: String?,
            @SerializedName("displayText")
            val displayText: String?,
            @Deprecated("Removed in ")
            @SerializedName("tnc")
            val termsAndCondition: String?,
            @SerializedName("discountType")
            val discountType: Int?,
            @SerializedName("discountUnit")
            val discountUnit: Float?
        )

        /**
         * Marked deprecated with Kotlin's default WARNING level, so existing references still
         * compile and only produce warnings.
         */
        @Deprecated("Removed in V4")
        data class SeatCard(
            @SerializedName("tt")
            val tt: String?,
            @SerializedName("st")
            val st: String?,
            @SerializedName("btn")
            val btn: String?,
            @SerializedName("serviceId")
            val si: String?,
            @SerializedName("txt")
            val txt: String?
        )
    }

    /**
     * Promotional banner attached to a service. id is a non-nullable Int, so under Gson's
     * reflective mapping a missing "id" key leaves it at 0 rather than null.
     */
    data class Banner(
        @SerializedName("imgUrl")
        val imgUrl: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("subTitle")
        val subTitle: String?,
        @SerializedName("detail")
        val detail: String?,
        @SerializedName("btnTitle")
        val btnTitle: String?,
        @SerializedName("link")
        val link: String?,
        @SerializedName("id")
        val id: Int
    )

    /**
     * Image metadata for a bus, read from "srp_base" plus the "lst" list of per-category URL sets.
     * The same type is reused at the top level, inside each VehicleItem and twice inside
     * SafetyBusImg.
     */
    data class BusImagesMeta(
        @SerializedName("srp_base")
        val busImageBaseUrl: String,
        @SerializedName("lst")
        val busImageTypeList: List<BusImageType>?
    ) {

        /**
         * One image category with several URL variants; cat is the only non-null property, and
         * each URL may be independently missing.
         */
        data class BusImageType(
            @SerializedName("cat")
            val cat: String,
            @SerializedName("lUrl")
            val lUrl: String?,
            @SerializedName("dsUrl")
            val dsUrl: String?,
            @SerializedName("dlUrl")
            val dlUrl: String?,
            @SerializedName("msUrl")
            val msUrl: String?,
            @SerializedName("mlUrl")
            val mlUrl: String?
        )
    }

    /**
     * One flexible-charge row; it has the same three keys, "msg", "charges" and "tc", as RsPl, so
     * the same JSON shape maps to either class.
     */
    data class FlexibleChargesData (
        @SerializedName("msg")
        val msg : String,
        @SerializedName("charges")
        val charges : String,
        @SerializedName("tc")
        val tc : String
    )

    //bus details programs
    data class BusDetailPrograms (
        @SerializedName("Id")
        val id : Int?,
        @SerializedName("DisplayName")
        val title : String?,
        @SerializedName("Desc")
        val programDescription : String?
    )

    /**
     * Details of a single service in the services list. Defaults such as the nulls on
     * noOfSeatAvailable and journeyDuration apply only when Kotlin code calls the constructor.
     * Gson's reflective adapter does not call it for a class without a no-arg constructor, so a
     * missing key leaves the field at its JVM default. For example, a missing "totalRatings" key
     * gives 0.0f.
     */
    data class VehicleItem(
        @SerializedName("operatorName")
        val operatorName : String?,
        @SerializedName("p42")
        val param42: Param42?,
        @SerializedName("busType")
        val busType : String?,
        @SerializedName("programsList")
        val programsList: List<BusDetailPrograms>?,
        @Deprecated("Removed")
        @SerializedName("safetyBusImg")
        val safetyBusImg: SafetyBusImg?,
        @Deprecated("Removed")
        @SerializedName("sfData")
        val safetyData: SafetyData?,
        @SerializedName("features")
        val features: List<BusFeatures>?,
        @SerializedName("serviceNotes")
        val serviceNotes: ServiceNotes?,
        @SerializedName("banners")
        val banners: ArrayList<Banner>?,
        @SerializedName("flexibleChargesData")
        val flexibleChargesData: List<FlexibleChargesData>?,
        @Deprecated("Removed")
        @SerializedName("csPl")
        val cancellationNoPolicyText: String?,
        @Deprecated("Removed")
        @SerializedName("reschedulePl")
        val rescheduleNoPolicyText: String?,
        @SerializedName("flexiInformation")
        val flexibleData : FlexiData?,
        @SerializedName("recommendedFilter")
        val personalisedFilterData : PersonalisedFilterData?,
        @SerializedName("cancellationPolicy")
        val cp: String?,
        @SerializedName("rescheduleText")
        val reschedulePolicyText: String?,
        @SerializedName("featureCard")
        val featureCard: FeatureCard?,
        @SerializedName("nudge")
        val nudge: Nudge?,
        @SerializedName("eligibleNudges")
        val eligibleNudge: String?,
        @SerializedName("reschedulePolicy")
        val rsPl: ArrayList<RsPl>?,
        @SerializedName("operatorId")
        val operatorId: Int?,
        @SerializedName("standardBpFullTime")
        val bpTime: String?,
        @SerializedName("standardDpFullTime")
        val dpTime: String?,
        @SerializedName("totalRatings")
        val totalRatings: Float,
        @SerializedName("numberOfReviews")
        val numberOfReviews: String?,
        @SerializedName("availableSeats")
        val noOfSeatAvailable: Int? = null,
        @SerializedName("journeyDuration")
        val journeyDuration: Int? = null,
        @SerializedName("isEv")
        val isEv: Boolean?,
        @SerializedName("owner")
        val ownerName: String?,
        @SerializedName("operatorReview")
        val operatorReview: String?,

        @SerializedName("busImagesMeta")
        val busImagesMeta: BusImagesMeta?

    ) {
        // Reports whether this service belongs to the program titled exactly "Primo". A null or
        // empty programsList returns false.
        fun isPrimoBus(): Boolean {
            // The safe call skips the whole loop when the list is null; the loop returns at the
            // first match.
            programsList?.forEach {
                // The comparison is exact and case-sensitive, and a null title never matches. For
                // example, titles ["Plus", "Primo"] return true on the second entry, while
                // ["primo"] returns false.
                if(it.title == "Primo"){
                    return true
                }
            }
            // Reached only when the list is null, empty, or holds no entry titled "Primo".
            return false
        }
    }

    /**
     * Service notes pair a base URL with a list of policies; both are declared non-null, and
     * nothing here checks that the payload provides them.
     */
    data class ServiceNotes(
        @SerializedName("baseUrl")
        val baseUrl: String,
        @SerializedName("Policies")
        val policies: List<Policy>
    ){
        /**
         * A single policy, holding its id, title, list of text items and a PDF link, all read from
         * capitalised keys except "pdfUrl".
         */
        data class Policy(
            @SerializedName("Items")
            val items: List<String>,
            @SerializedName("PolicyId")
            val policyId: String,
            @SerializedName("PolicyTitle")
            val policyTitle: String,
            @SerializedName("pdfUrl")
            val pdfUrl: String
        )
    }

    /**
     * Nudge display data: image, title and colour strings kept exactly as sent, with no parsing in
     * this class.
     */
    data class Nudge(
        @SerializedName("imgURL")
        val imgUrl: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("bgColor")
        val bgColor: String?,
        @SerializedName("borderColor")
        val borderColor: String?
    )

    /**
     * Reschedule-policy row; VehicleItem holds these as an ArrayList under the "reschedulePolicy"
     * key.
     */
    data class RsPl(
        @SerializedName("msg")
        val msg : String,
        @SerializedName("charges")
        val charges : String,
        @SerializedName("tc")
        val tc : String
    )

    /**
     * Feature card wrapper whose only content is the pay-at-bus section under the lowercase key
     * "payatbus".
     */
    data class FeatureCard(
        @SerializedName("payatbus")
        val payAtBus: PayAtBus
    ) {
        /**
         * heading defaults to an empty string, but that default, like the defaults in
         * TestimonialItem, takes effect only when the constructor actually runs. images refers to
         * the outer Images class.
         */
        data class PayAtBus(
            @SerializedName("testimonial")
            val testimonial: List<TestimonialItem>?,
            @SerializedName("images")
            val images: Images?,
            @SerializedName("heading")
            val heading: String = "",
            @SerializedName("list")
            val list: List<String>?
        ) {
            /**
             * One testimonial shown in the pay-at-bus card; every field defaults to an empty
             * string and the trailing comma after the last parameter is valid Kotlin syntax.
             */
            data class TestimonialItem(
                @SerializedName("route")
                val route: String = "",
                @SerializedName("name")
                val name: String = "",
                @SerializedName("comment")
                val comment: String = "",
                @SerializedName("detail")
                val detail: String = "",
                @SerializedName("title")
                val title: String = "",
                @SerializedName("operator")
                val operator: String = "",
            )

        }

    }

    /**
     * Icon URLs for the pay-at-bus card, mapped from snake_case and camelCase keys alike.
     */
    data class Images(
        @SerializedName("head_icon")
        val headIcon: String?,
        @SerializedName("icon")
        val icon: String?,
        @SerializedName("whyPayatbusIcon")
        val whyPayAtbusIcon: String?,
        @SerializedName("list_icon_sec")
        val listIconSec: String?,
        @SerializedName("list_icon")
        val listIcon: String?
    )

    /**
     * A feature group holding a name, a description and its metric entries, all declared non-null.
     */
    data class BusFeatures(
        @SerializedName("name")
        val name : String,
        @SerializedName("desc")
        val desc : String,
        @SerializedName("metrics")
        val metrics : List<Metrics>
    ){
        /**
         * One metric inside a feature, read from capitalised keys "Id", "Title" and "Desc"; id is
         * a String here even though BusDetailPrograms uses an Int "Id".
         */
        data class Metrics(
            @SerializedName("Id")
            val id : String,
            @SerializedName("Title")
            val title : String,
            @SerializedName("Desc")
            val desc : String
        )
    }

    /**
     * Payload read from the "p42" key. restStopList is ArrayList<Any>, so with Gson's default
     * object handling its elements become generic maps, lists, strings or numbers rather than
     * typed objects.
     */
    data class Param42(
        @SerializedName("xpress")
        val xpress : Int?,
        @SerializedName("restStopList")
        val restStopList: ArrayList<Any>?,
        @SerializedName("isRestStop")
        val isRestStop : Int?,
        @SerializedName("BoCutoffTime")
        val boCutoffTime: Long? = null,
        @SerializedName("boReqParm")
        val busOperatorRequestParams : List<BusOperatorRequestParams>?
    ){
        /**
         * Operator request parameters for rescheduling: an availability flag, the policy text and
         * the service start time, which is kept as an unparsed string.
         */
        data class BusOperatorRequestParams(
            @SerializedName("isAvailReschedule")
            val isAvailReschedule: Boolean,
            @SerializedName("reschedulePolicy")
            val reschedulePolicy: String,
            @SerializedName("serviceStartTime")
            val serviceStartTime: String
        )

    }

    //Personalised Filter Data
    data class PersonalisedFilterData(
        @SerializedName("title")
        val title : String?,
        @SerializedName("description")
        val description : String?,
        @SerializedName("imageURL")
        val imageURL : String?,
        @SerializedName("subimageURL")
        val subImageURL : String?,
        @SerializedName("avgRating")
        val avgRating : String?,
        @SerializedName("totalRatings")
        val totalRatings : String?,
        @SerializedName("data")
        val data : List<RatingInfo>?,
    ){
        /**
         * One rating breakdown row; all three values, including centVal, are strings as sent, and
         * none is converted to a number here.
         */
        data class RatingInfo(
            @SerializedName("centVal")
            val centVal : String?,
            @SerializedName("title")
            val title : String?,
            @SerializedName("subTitle")
            val subTitle : String?,
        )
    }

    /**
     * Rating pair where the value is a nullable Float and the count is a String, read from the
     * short keys shown.
     */
    data class Ratings(
        @SerializedName("totRt")
        val ratingValue: Float?,
        @SerializedName("ct")
        val ratingCount: String?
    )

    /**
     * Flexi information under "flexiInformation"; titleText is the only non-null field, while the
     * sub-text list and image may be absent.
     */
    data class FlexiData(
        @SerializedName("tt")
        val titleText: String,
        @SerializedName("dt")
        val subTextList: List<String>?,
        @SerializedName("img")
        val titleImage: String?
    )
    /**
     * Safety block referenced by the deprecated VehicleItem.safetyData property; both of its parts
     * are optional.
     */
    data class SafetyData (
        @SerializedName("SD")
        val socialDistanceData : SocialDistanceData?,
        @SerializedName("measures")
        val safetyMeasures : SafetyMeasures?
    ){
        /**
         * Social-distance entry read from the "tt", "img" and "dt" keys.
         */
        data class SocialDistanceData (
            @SerializedName("tt")
            val title: String,
            @SerializedName("img")
            val image: String,
            @SerializedName("dt")
            val desc: String
        )

        /**
         * Safety measures hold a title, an image URL and a list of numbered description entries.
         */
        data class SafetyMeasures (
            @SerializedName("tt")
            val title: String,
            @SerializedName("dt")
            val descList: List<Desc>,
            @SerializedName("imgURL")
            val imgUrl: String
        ){
            data class Desc(
                @SerializedName("id")
                val id: Int,
                @SerializedName("tt")
                val title: String,
            )
        }
    }

    /**
     * Safety image data: "meta" maps to a string-to-string map, and "bT" and "global" both reuse
     * BusImagesMeta.
     */
    data class SafetyBusImg (
        @SerializedName("meta")
        val imageTextMap:Map<String, String>?,
        @SerializedName("bT")
        val busImageArray: BusImagesMeta?,
        @SerializedName("global")
        val busImageGlobalArray : BusImagesMeta?
    )
}

/*
 * Holds the vehicle detail payload that Gson builds from JSON, with each server key bound to a
 * Kotlin property through @SerializedName, so renaming a property is safe but changing an
 * annotation string changes the wire contract. The outer class gathers the sections (programs,
 * images, safety, features, policies, banners, campaign, cards, ratings) as nested data classes.
 * Only one member computes anything: a program check derived from programsList. Everything else is
 * an immutable value holder filled in one pass by the deserializer.
 */
package com.lorralin.core.entities.seat.vehicle.details

import android.provider.MediaStore
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.srp.routes.RBPCampaignResponse

/**
 * Almost every field is nullable because any section may be absent from the payload. The classes
 * here that have required constructor parameters get no no-arg constructor, so Gson allocates them
 * reflectively: Kotlin defaults such as noOfSeatAvailable = null are not applied by Gson, and
 * non-null types like ratings hold only if the server always sends that key.
 */
data class VehicleDetailResponse(
    @SerializedName("Tvs")
    val operatorName: String?,
    @SerializedName("programsList")
    val programsList: List<BusDetailPrograms>?,
    @SerializedName("programsImageUrl")
    val programsImageUrl: String?,
    @SerializedName("busImagesMeta")
    val busImagesMeta: BusImagesMeta?,
    @SerializedName("safetyBusImg")
    val safetyBusImg: SafetyBusImg?,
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
    @SerializedName("csPl")
    val cancellationNoPolicyText: String?,
    @SerializedName("reschedulePl")
    val rescheduleNoPolicyText: String?,
    @SerializedName("flx")
    val flexibleData: FlexiData?,
    @SerializedName("rfInfo")
    val personalisedFilterData: PersonalisedFilterData?,
    @SerializedName("cp")
    val cp : String?,
    @SerializedName("cmpg")
    val campaign: Campaign?,
    @SerializedName("RescheduleText")
    val reschedulePolicyText: String?,
    @SerializedName("featureCard")
    val featureCard: FeatureCard?,
    @SerializedName("nudge")
    val nudge: Nudge?,
    @SerializedName("eligibleNudges")
    val eligibleNudge: String?,
    @SerializedName("p42")
    val param42: Param42?,
    @SerializedName("rsPl")
    val rsPl: ArrayList<RsPl>?,
    @SerializedName("oid")
    val operatorId: Int?,
    @SerializedName("StdBpFullTime")
    val bpTime: String?,
    @SerializedName("StdDpFullTime")
    val dpTime: String?,
    @SerializedName("bt")
    val busType: String?,
    @SerializedName("rt")
    val ratings: Ratings,
    @SerializedName("nsa")
    val noOfSeatAvailable:Int? = null,
    @SerializedName("vRoutesInfo")
    val busRouteInfo:ArrayList<String>?,
    @SerializedName("journeyDuration")
    val journeyDuration:Int? = null,
    @SerializedName("isEv")
    val isEv:Boolean?,
    @SerializedName("owner")
     val ownerName:String?,
    @SerializedName("opReview")
    val operatorReview: String?
) {

    // Recomputed on each access. It is false when programsList is null or empty, and true as soon
    // as one entry's title equals "Primo" exactly. The comparison is case-sensitive and entries
    // with a null title never match.
    val isPrimoBus: Boolean
        get() = programsList?.any { it.title == "Primo" } ?: false

    // A single program entry. Its title (key "DisplayName") is the value isPrimoBus compares
    // against.
    data class BusDetailPrograms(
        @SerializedName("Id")
        val id: Int?,
        @SerializedName("DisplayName")
        val title: String?,
        @SerializedName("Desc")
        val programDescription: String?
    )

    // Also used for both image groups in SafetyBusImg, so a change to its fields alters three
    // sections of the payload at once. busImageBaseUrl is non-null in Kotlin, but Gson does not
    // check that when it fills the field.
    data class BusImagesMeta(
        @SerializedName("srp_base")
        val busImageBaseUrl: String,
        @SerializedName("lst")
        val busImageTypeList: List<BusImageType>?
    ) {
        /**
         * One image category: cat is the only non-null field, and each of the five URL variants
         * may be missing on its own.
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

    // Pairs a string-to-string text map with two image groups of the same BusImagesMeta shape,
    // read from keys "bT" and "global".
    data class SafetyBusImg(
        @SerializedName("meta")
        val imageTextMap: Map<String, String>?,
        @SerializedName("bT")
        val busImageArray: BusImagesMeta?,
        @SerializedName("global")
        val busImageGlobalArray: BusImagesMeta?

    )

    // Either subsection can be absent independently. Code that reads it must handle a SafetyData
    // whose two fields are both null.
    data class SafetyData(
        @SerializedName("SD")
        val socialDistanceData: SocialDistanceData?,
        @SerializedName("measures")
        val safetyMeasures: SafetyMeasures?
    ) {
        /**
         * The keys "tt" and "dt" recur across several nested types with different meanings and
         * types. Here "dt" is a list of Desc, while in SocialDistanceData it is a plain string.
         */
        data class SafetyMeasures(
            @SerializedName("tt")
            val title: String,
            @SerializedName("dt")
            val descList: List<Desc>,
            @SerializedName("imgURL")
            val imgUrl: String
        ) {
            /**
             * One item in the safety measures list: an integer id and its title text.
             */
            data class Desc(
                @SerializedName("id")
                val id: Int,
                @SerializedName("tt")
                val title: String
            )
        }

        data class SocialDistanceData(
            @SerializedName("tt")
            val title: String,
            @SerializedName("img")
            val image: String,
            @SerializedName("dt")
            val desc: String
        )
    }

    // A named feature group with a description and its metrics list, all declared non-null.
    data class BusFeatures(
        @SerializedName("name")
        val name: String,
        @SerializedName("desc")
        val desc: String,
        @SerializedName("metrics")
        val metrics: List<Metrics>
    ) {
        /**
         * Here id is a String, unlike the integer ids in BusDetailPrograms and Banner.
         */
        data class Metrics(
            @SerializedName("Id")
            val id: String,
            @SerializedName("Title")
            val title: String,
            @SerializedName("Desc")
            val desc: String
        )
    }

    // Policies hangs off a shared baseUrl that the server sends alongside them.
    data class ServiceNotes(
        @SerializedName("baseUrl")
        val baseUrl: String,
        @SerializedName("Policies")
        val policies: List<Policy>
    ) {
        /**
         * pdfUrl defaults to null, but that default only takes effect when Kotlin code calls the
         * constructor. When Gson builds the object and "PdfLink" is missing, the field stays null
         * by reflection anyway.
         */
        data class Policy(
            @SerializedName("Items")
            val items: List<String>,
            @SerializedName("PolicyId")
            val policyId: String,
            @SerializedName("PolicyTitle")
            val policyTitle: String,
            @SerializedName("PdfLink")
            val pdfUrl: String? = null
        )
    }

    // id is a non-null Int, so a banner missing "id" comes out of Gson as 0, not null. Every other
    // field is nullable.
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

    // Has the same three string keys (msg, charges, tc) as RsPl, but the two are separate types
    // and can't be assigned to each other.
    data class FlexibleChargesData(
        @SerializedName("msg")
        val msg: String,
        @SerializedName("charges")
        val charges: String,
        @SerializedName("tc")
        val tc: String
    )

    // The trailing comma after the last parameter is legal Kotlin syntax. The rating figures
    // arrive as strings, not numbers.
    data class PersonalisedFilterData(
        @SerializedName("title")
        val title: String?,
        @SerializedName("description")
        val description: String?,
        @SerializedName("imageURL")
        val imageURL: String?,
        @SerializedName("subimageURL")
        val subImageURL: String?,
        @SerializedName("avgRating")
        val avgRating: String?,
        @SerializedName("totalRatings")
        val totalRatings: String?,
        @SerializedName("data")
        val data: List<RatingInfo>?,
    ) {
        /**
         * centVal, title and subTitle are all optional strings per entry.
         */
        data class RatingInfo(
            @SerializedName("centVal")
            val centVal: String?,
            @SerializedName("title")
            val title: String?,
            @SerializedName("subTitle")
            val subTitle: String?
        )
    }

    // titleText is the only required field, while the subtext list and image are optional.
    data class FlexiData(
        @SerializedName("tt")
        val titleText: String,
        @SerializedName("dt")
        val subTextList: List<String>?,
        @SerializedName("img")
        val titleImage: String?
    )

    // campaignDetailsList reuses the detail type nested in RBPCampaignResponse, so any change to
    // that class also changes how this key parses. The keys "Vld" and "RTVld" map to two
    // independent nullable flags.
    data class Campaign(
        @SerializedName("seatCard")
        val seatCard: SeatCard?,
        @SerializedName("dealCard")
        val dealCard: List<DealCard>?,
        @SerializedName("Vld")
        val isValid: Boolean?,
        @SerializedName("RTVld")
        val isValidRTO: Boolean?,
        @SerializedName("CmpgList")
        val campaignDetailsList: List<RBPCampaignResponse.RBPCampaignDetailResponse>?
    ) {
        /**
         * discountType is an Int and discountUnit a Float; how the two combine is not defined
         * here.
         */
        data class DealCard(
            @SerializedName("title")
            val title: String?,
            @SerializedName("displayText")
            val displayText: String?,
            @SerializedName("tnc")
            val termsAndCondition: String?,
            @SerializedName("discountType")
            val discountType: Int?,
            @SerializedName("discountUnit")
            val discountUnit: Float?

        )

        /**
         * All five short-keyed fields are optional strings and keep the names of their JSON keys.
         */
        data class SeatCard(
            @SerializedName("tt")
            val tt: String?,
            @SerializedName("st")
            val st: String?,
            @SerializedName("btn")
            val btn: String?,
            @SerializedName("si")
            val si: String?,
            @SerializedName("txt")
            val txt: String?
        )
    }

    // payAtBus is non-null in Kotlin, but Gson can still leave it null if "payatbus" is missing.
    data class FeatureCard(
        @SerializedName("payatbus")
        val payAtBus: PayAtBus
    ) {
        /**
         * The default heading = "" is not applied when Gson deserializes this class, because it
         * has required parameters and so gets no no-arg constructor. A missing "heading" key can
         * leave the field null despite its type.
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
             * Every parameter has a default, so Kotlin generates a no-arg constructor. Gson uses
             * it, and missing keys keep their empty-string defaults, though an explicit JSON null
             * still overwrites them.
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
                val operator: String = ""
            )
        }
    }

    // Colors arrive as raw strings and are not parsed here.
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

    // restStopList is typed ArrayList<Any>, so Gson fills it with generic values: JSON objects
    // become maps, and numbers become Double, so 3 is read back as 3.0.
    data class Param42(
        @SerializedName("xpress")
        val xpress: Int?,
        @SerializedName("restStopList")
        val restStopList: ArrayList<Any>?,
        @SerializedName("isRestStop")
        val isRestStop: Int?,
        @SerializedName("BoCutoffTime")
        val boCutoffTime: Long? = null
    )

    // ratingValue is a Float, while ratingCount is kept as the raw string from key "ct".
    data class Ratings(
        @SerializedName("totRt")
        val ratingValue: Float?,
        @SerializedName("ct")
        val ratingCount: String?
    )

    // Icon URLs for the pay-at-bus card, all optional. It sits at the outer level even though
    // PayAtBus refers to it.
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

    // Read from key "rsPl" as a list. Each entry needs all three strings, although Gson won't
    // enforce that.
    data class RsPl(
        @SerializedName("msg")
        val msg: String,
        @SerializedName("charges")
        val charges: String,
        @SerializedName("tc")
        val tc: String
    )
}

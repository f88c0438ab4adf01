/*
 * Describes the vehicle detail JSON response as Kotlin data classes that Gson fills in. The outer
 * class holds one property per top-level key, and the nested classes model the objects found under
 * those keys. Gson matches keys by the @SerializedName strings, not by property names, so several
 * short keys such as sfData or csPl map to longer names. There is no logic or shared state here:
 * instances come out of one deserialization pass and have only read-only vals.
 */
package com.lorralin.common.entities.reqres.vehicledetail

import com.google.gson.annotations.SerializedName

/**
 * Every top-level property is nullable, so a key absent from the payload comes back as null rather
 * than failing. Renaming a Kotlin property is harmless, but editing an annotation string changes
 * which JSON key is read.
 */
data class VehicleDetailResponse(
    @SerializedName("programsList") val programsList: List<BusDetailPrograms>?,
    @SerializedName("programsImageUrl") val programsImageUrl: String?,
    @SerializedName("busImagesMeta") val busImagesMeta: BusImagesMeta?,
    @SerializedName("safetyBusImg") val safetyBusImg: SafetyBusImg?,
    @SerializedName("sfData") val safetyData: SafetyData?,
    @SerializedName("features") val features: List<BusFeatures>?,
    @SerializedName("serviceNotes") val serviceNotes: ServiceNotes?,
    @SerializedName("banners") val banners: ArrayList<Banner>?,
    @SerializedName("flexibleChargesData") val flexibleChargesData: List<FlexibleChargesData>?,
    @SerializedName("csPl") val cancellationNoPolicyText: String?,
    @SerializedName("reschedulePl") val rescheduleNoPolicyText: String?,
    @SerializedName("flx") val flexibleData: FlexiData?,
    @SerializedName("rfInfo") val personalisedFilterData: PersonalisedFilterData?,
    @SerializedName("cp") val cp: String?,
    @SerializedName("cmpg") val campaign: Campaign?,
    @SerializedName("RescheduleText") val reschedulePolicyText: String?,
    @SerializedName("featureCard") val featureCard: FeatureCard?,
    @SerializedName("nudge") val nudge: Nudge?,
    @SerializedName("eligibleNudges") val eligibleNudge: String?,
    @SerializedName("p42") val param42: Param42?,
    @SerializedName("rsPl") val rsPl: ArrayList<RsPl>?
) {


    data class BusDetailPrograms(
        @SerializedName("Id") val id: Int?,
        @SerializedName("DisplayName") val title: String?,
        @SerializedName("Desc") val programDescription: String?
    )

    /**
     * These fields are declared non-null, but Gson sets them by reflection without Kotlin's null
     * checks. A payload missing name, desc or metrics still leaves null in them.
     */
    data class BusFeatures(
        @SerializedName("name") val name: String,
        @SerializedName("desc") val desc: String,
        @SerializedName("metrics") val metrics: List<Metrics>
    ) {
        data class Metrics(
            @SerializedName("Id") val id: String,
            @SerializedName("Title") val title: String,
            @SerializedName("Desc") val desc: String
        )
    }

    /**
     * meta is read as a JSON object of string keys to string values, so the map holds whatever
     * keys the payload sends.
     */
    data class SafetyBusImg(
        @SerializedName("meta") val imageTextMap: Map<String, String>?,
        @SerializedName("bT") val busImageArray: BusImagesMeta?,
        @SerializedName("global") val busImageGlobalArray: BusImagesMeta?
    )

    /**
     * This class is reused for the top-level busImagesMeta and for both the bT and global entries
     * of SafetyBusImg, so a change here alters all three.
     */
    data class BusImagesMeta(
        @SerializedName("srp_base") val busImageBaseUrl: String,
        @SerializedName("lst") val busImageTypeList: List<BusImageType>?
    ) {
        data class BusImageType(
            @SerializedName("cat") val cat: String,
            @SerializedName("lUrl") val lUrl: String?,
            @SerializedName("msUrl") val msUrl: String?,
            @SerializedName("mlUrl") val mlUrl: String?
        )
    }

    data class SafetyData(
        @SerializedName("SD") val socialDistanceData: SocialDistanceData?,
        @SerializedName("measures") val safetyMeasures: SafetyMeasures?
    ) {
        data class SocialDistanceData(
            @SerializedName("tt") val title: String,
            @SerializedName("img") val image: String,
            @SerializedName("dt") val desc: String
        )

        data class SafetyMeasures(
            @SerializedName("tt") val title: String,
            @SerializedName("dt") val descList: List<Desc>,
            @SerializedName("imgURL") val imgUrl: String
        ) {
            /**
             * With no no-argument constructor, Gson leaves a missing id at the JVM int default, so
             * it reads as 0.
             */
            data class Desc(
                @SerializedName("id") val id: Int,
                @SerializedName("tt") val title: String
            )

        }
    }

    data class ServiceNotes(
        @SerializedName("baseUrl") val baseUrl: String,
        @SerializedName("Policies") val policies: List<Policy>
    ) {
        data class Policy(
            @SerializedName("Items") val items: List<String>,
            @SerializedName("PolicyId") val policyId: String,
            @SerializedName("PolicyTitle") val policyTitle: String
        )
    }

    /**
     * id is a primitive int, so a banner whose JSON lacks id gets 0, while each String field may
     * be null.
     */
    data class Banner(
        @SerializedName("imgUrl") val imgUrl: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("subTitle") val subTitle: String?,
        @SerializedName("detail") val detail: String?,
        @SerializedName("btnTitle") val btnTitle: String?,
        @SerializedName("link") val link: String?,
        @SerializedName("id") val id: Int
    )

    /**
     * It has the same three string fields as RsPl, but the two classes stay separate and are bound
     * to different top-level keys, flexibleChargesData and rsPl.
     */
    data class FlexibleChargesData(
        @SerializedName("msg") val msg: String,
        @SerializedName("charges") val charges: String,
        @SerializedName("tc") val tc: String
    )

    data class FlexiData(
        @SerializedName("tt") val titleText: String,
        @SerializedName("dt") val subTextList: List<String>?,
        @SerializedName("img") val titleImage: String?
    )

    /**
     * avgRating and totalRatings arrive as strings, so any arithmetic on them needs parsing by the
     * caller.
     */
    data class PersonalisedFilterData(
        @SerializedName("title") val title: String?,
        @SerializedName("description") val description: String?,
        @SerializedName("imageURL") val imageURL: String?,
        @SerializedName("subimageURL") val subImageURL: String?,
        @SerializedName("avgRating") val avgRating: String?,
        @SerializedName("totalRatings") val totalRatings: String?,
        @SerializedName("data") val data: List<RatingInfo>?
    ) {
        data class RatingInfo(
            @SerializedName("centVal") val centVal: String?,
            @SerializedName("title") val title: String?,
            @SerializedName("subTitle") val subTitle: String?
        )
    }

    data class Campaign(
        @SerializedName("seatCard") val seatCard: SeatCard?
    ) {
        data class SeatCard(
            @SerializedName("tt") val tt: String?,
            @SerializedName("st") val st: String?,
            @SerializedName("btn") val btn: String?,
            @SerializedName("si") val si: String?,
            @SerializedName("txt") val txt: String?
        )
    }

    data class FeatureCard(
        @SerializedName("payatbus") val payAtBus: PayAtBus
    ) {
        /**
         * Not every parameter has a default, so Kotlin generates no no-argument constructor and
         * Gson bypasses the constructor. A missing heading is then null, not the empty string.
         */
        data class PayAtBus(
            @SerializedName("testimonial") val testimonial: List<TestimonialItem>?,
            @SerializedName("images") val images: Images?,
            @SerializedName("heading") val heading: String = "",
            @SerializedName("list") val list: List<String>?
        ) {
            /**
             * All parameters have defaults, so Kotlin also emits a no-argument constructor, which
             * Gson calls. A missing key therefore keeps its empty-string default, though an
             * explicit JSON null still overwrites it.
             */
            data class TestimonialItem(
                @SerializedName("route") val route: String = "",
                @SerializedName("name") val name: String = "",
                @SerializedName("comment") val comment: String = "",
                @SerializedName("detail") val detail: String = "",
                @SerializedName("title") val title: String = "",
                @SerializedName("operator") val operator: String = ""
            )
        }
    }


    data class Nudge(
        @SerializedName("imgURL") val imgUrl: String?,
        @SerializedName("title") val title: String?,
        @SerializedName("bgColor") val bgColor: String?,
        @SerializedName("borderColor") val borderColor: String?,
    )

    /**
     * restStopList is typed Any, so Gson builds its elements with its generic adapter: objects
     * become maps, arrays become lists, and numbers become Double, so a 3 in the payload arrives
     * as 3.0. xpress and isRestStop are read as plain integers instead.
     */
    data class Param42(
        @SerializedName("xpress") val xpress: Int?,
        @SerializedName("restStopList") val restStopList: ArrayList<Any>?,
        @SerializedName("isRestStop") val isRestStop: Int?
    )

    /**
     * Images is declared at the outer level but is referenced only from
     * FeatureCard.PayAtBus.images.
     */
    data class Images(
        @SerializedName("head_icon") val headIcon: String?,
        @SerializedName("icon") val icon: String?,
        @SerializedName("whyPayatbusIcon") val whyPayAtbusIcon: String?,
        @SerializedName("list_icon_sec") val listIconSec: String?,
        @SerializedName("list_icon") val listIcon: String?
    )

    data class RsPl(
        @SerializedName("msg") val msg: String,
        @SerializedName("charges") val charges: String,
        @SerializedName("tc") val tc: String
    )
}

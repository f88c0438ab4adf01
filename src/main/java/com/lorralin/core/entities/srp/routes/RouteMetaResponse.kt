/*
 * Describes the metadata part of a bus route search response as plain Gson-mapped data classes
 * with no logic of their own. RouteMetaResponse holds route-level flags, counts and base URLs and
 * nests the other types. Sections break down into operator groups, and categories carry a count
 * and display payload. Packages and metro details share the Benefit type. Each property is bound
 * to a JSON key by SerializedName, and where an alternate is given, Gson accepts either key on
 * read but writes only the primary one. Gson fills fields by reflection, so a missing key leaves
 * primitives at zero or false and can leave non-null Kotlin references null.
 */
package com.lorralin.core.entities.srp.routes

import com.google.gson.annotations.SerializedName

/**
 * Int and Boolean fields fall to 0 or false when their key is absent, so a missing totalCount
 * reads as zero results. Several properties accept a short key or a longer alternate: for example,
 * busLOgoPath reads "blu" or "busLogoBaseUrl". When a payload holds both, Gson keeps whichever it
 * parses last.
 */
data class RouteMetaResponse(
    @SerializedName("totalCount") val totalCount: Int,
    @SerializedName("isSafetyCompliant") val isSafetyCompliant: Boolean,
    @SerializedName(value = "blu", alternate= ["busLogoBaseUrl"]) val busLOgoPath: String?,
    @SerializedName("sections") val sections: List<Section>?,
    @SerializedName("categories") val categories: List<Category>,
    @SerializedName(value = "BusImageBaseURL", alternate = ["busImageBaseUrl"]) val busImageBaseUrl: String?,
    @SerializedName(value = "PromoBannerHeader",alternate= ["promoBannerHeader"]) val promoHeaderText: String?,
    @SerializedName("ignoreRedDeal") val ignoreRedDeal: Int,
    @SerializedName("packages") val pilgrimagePackage: Package?,
    @Deprecated("Removed in v5")
    @SerializedName("packagesError") val packageError: String?,
    @SerializedName("isPerzSort") val isPerzSort: Boolean,
    @SerializedName("openTicket") val openTicket: OpenTicket?,
    @SerializedName("metroDetails") val airportTransfersDetails: MetroDetails?,
    @SerializedName(value = "BoardingPassMeta", alternate = ["boardingPassMeta"]) val boardingPassMetaData: BoardingPassMetaData?,
    @SerializedName("srcType") val srcType: String?,
    @SerializedName("dstType") val dstType: String?,
    @SerializedName("isShortRoute") val isShortRoute: Boolean,
    @SerializedName("isLongRoute") val isLongRoute: Boolean,
    @SerializedName(value = "booking", alternate = ["invFilterType"]) val bookingType : Int,
    @SerializedName("safetyRating") val safetyRating: String?,
    @SerializedName("safetyAmenities") val safetyAmenities: List<Int>?,
    @SerializedName("primoExp") val primoExp: Boolean,
    @SerializedName("flx") val flexiBusCount: Int,
    @SerializedName("overrideIconsForRedDeal") val overrideIconsForRedDeal: Boolean,
    @SerializedName("primoCount") val primoCount: Int,
    @SerializedName("nudge") val nudge: Nudge?,
    @SerializedName("isLMBFilterApplied") val isLMBFilterApplied: Boolean,
    @SerializedName(value = "pvbInv", alternate = ["pvbInventory"]) val previouslyViewedInventories: List<RoutesResponse.Inventory>?,
    @SerializedName("expType") val expTypeList: List<String>?,
    @SerializedName(value = "rCalibr", alternate = ["ratingCaliberList"]) val ratingCaliberList: List<Float>?,
    @SerializedName("isCurrencySwitch") val isCurrencySwitch: Boolean,
    @SerializedName(value = "ThumbnailBusImagesBaseUrl", alternate = ["busThumbnailBaseUrl"]) val busImageUrl: String?,
    @SerializedName("searchType") val searchType: Int,
    @SerializedName("isRedDealApplicable") val isRedDealApplicable: Boolean,
    @SerializedName("rfmAffinity") val rfmAffinity: String?,
    @SerializedName("partialOops") val partialOops: Int?,
    @SerializedName("isBtt") val isBttFlow: Boolean?,
    @SerializedName("shortRouteShuttleMeta") val shortRouteShuttleMeta: ShortRouteShuttleMeta?,
    @SerializedName("socialProofData") val socialProofData: HashMap<String, Long>?
){

    // One source-to-destination leg of the search, whose groups, when present, split its inventory
    // by operator. privateCount is private, so outside code sees only totalCount and publicCount.
    // The counts come straight from JSON, and nothing here checks that they add up.
    data class Section(
        @SerializedName(value = "src", alternate= ["sourceName"]) val src: String,
        @SerializedName(value = "dst", alternate = ["destinationName"]) val dst: String,
        @SerializedName("sectionId") val sectionId: Long,
        @Deprecated("Removed in v5")
        @SerializedName("dn") val dn: String,
        @SerializedName("groups") val groups: List<Group>?,
        @SerializedName("totalCount") val totalCount: Int,
        @SerializedName("publicCount") val publicCount: Int,
        @SerializedName("privateCount") private val privateCount: Int,
        @SerializedName("sectionInvCount") val sectionInventoriesCount: Int,
        @SerializedName("ReschedullableServiceCount")  val reschedulableServiceCount: Int,
        @SerializedName("safetyRating") val safetyRating: String?
    ) {
        /**
         * One operator's bucket within a section, identified by operatorId, read from "oId" or
         * "operatorId". minFr and averageFare hold the fares as sent, and groupExpandType is
         * passed through without interpretation here.
         */
        data class Group(
            @SerializedName(value = "oId", alternate = ["operatorId"]) val operatorId: Long,
            @SerializedName("count") val count: Int,
            @SerializedName(value = "dn", alternate = ["displayName"]) val displayName: String,
            @SerializedName(value = "minFr", alternate = ["minFare"]) val minFr: Double,
            @SerializedName("iconUrl") val iconUrl: String,
            @SerializedName("rtcBusTypeText") val rtcBusTypeText: String?,
            @SerializedName("averageFare") val averageFare: Double,
            @SerializedName("groupExpandType") val groupExpandType: Int
        )
    }

    // A category entry in which categoryJson is a nested JSON object parsed into CategoryJson, not
    // a raw string. A string in that slot would fail to parse.
    data class Category(
        @SerializedName("categoryType") val categoryType: String?,
        @SerializedName("categoryId") val categoryId: Int,
        @SerializedName("categoryJson") val categoryJson: CategoryJson?
    ){
        /**
         * Display payload for a category: a required count plus an optional image URL and text.
         */
        data class CategoryJson(
            @SerializedName("count") val count: Int,
            @SerializedName("imgUrl") val imgUrl: String?,
            @SerializedName("dynamicText") val dynamicText: String?
        )
    }

    // Holds the single otInvMessage string sent under the openTicket key.
    data class OpenTicket(
        @SerializedName("otInvMessage") val otInvMessage: String
    )

    // Read from the "metroDetails" key but exposed as airportTransfersDetails on the parent.
    // filterId and isFilterApplied mirror the same pair in Package.
    data class MetroDetails(
        @SerializedName("filterId") val filterId: Int,
        @SerializedName("isFilterApplied") val isFilterApplied: Boolean,
        @SerializedName("title") val title: String?,
        @SerializedName("subtitle") val subTitle: String?,
        @SerializedName("moreinfo") val moreDetails: MoreATDetails?
    ){
        /**
         * The JSON key "content" maps to contents, which reuses Benefit entries.
         */
        data class MoreATDetails(
            @SerializedName("title") val title: String?,
            @SerializedName("content") val contents: List<Benefit>
        )
    }

    // Boarding pass title, subtitle and fare, where fare reads 0.0 when its key is absent.
    data class BoardingPassMetaData(
        @SerializedName("title") val title: String?,
        @SerializedName("subtitle") val subTitle: String?,
        @SerializedName("fare") val fare: Double
    )

    // The "srpTitle" key lands in packageName, separate from the required name. The benefits
    // entries carry a priority that this class does not sort by.
    data class Package(
        @SerializedName("name") val name: String,
        @SerializedName("image") val image: String?,
        @SerializedName("startPrice") val startPrice: Int,
        @SerializedName("filterId") val filterId: Int,
        @SerializedName("isFilterApplied") val isFilterApplied: Boolean,
        @SerializedName("benefits") val benefits: List<Benefit>,
        @SerializedName("srpTitle") val packageName: String?
    )

    // A key/value pair with a priority, shared by Package.benefits and MoreATDetails.contents, so
    // changing it affects both.
    data class Benefit(
        @SerializedName("key") val key: Int,
        @SerializedName("value") val value: String,
        @SerializedName("priority") val priority : Int
    )

    // The JSON key is "imgURL" while the property is imgUrl, so renaming either side breaks the
    // mapping.
    data class Nudge(
        @SerializedName("imgURL") val imgUrl: String,
        @SerializedName("title") val title: String
    )

    // The "offerText" key fills offerDiscount, and isFallback reads false when absent.
    data class EligibleOffer(
        @SerializedName("offerCode") val offerCode: String?,
        @SerializedName("offerText") val offerDiscount: String?,
        @SerializedName("isFallback") val isFallback: Boolean
    )
}

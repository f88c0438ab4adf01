/*
 * Holds a JSON response, read by Gson, made of an overlay key, an interstitial list, personalized
 * filter data, an overlay, interstitial cards and short-route shuttle metadata, with each property
 * bound to its JSON key by @SerializedName. Every type here is a @Parcelize data class, so the
 * whole tree can be written to and rebuilt from an Android Parcel, for example inside a Bundle.
 * The code holds no logic: each nested class only mirrors a nested JSON object, and data moves one
 * way, from JSON into these classes.
 */
package com.lorralin.core.entities.srp.routes

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class OipResponse(
    @SerializedName("O")
    val overlayKey: String?,
    @SerializedName("I")
    val interstitialList: List<String>,
    @SerializedName("P")
    val personalizedData: PersonalizedData?,
    @SerializedName("overlay")
    val overlay: SearchOverlay?,
    @SerializedName("interstitial")
    val interstitialCards: List<InterstitialCard>,
    @SerializedName("ShortRouteShuttleMeta")
    val shortRouteShuttleMeta: ShortRouteShuttleMeta?
) : Parcelable {

    /**
     * Wraps the slot list in its own class because the JSON nests it under a
     * "shortRouteSlotInfoList" key inside the "ShortRouteShuttleMeta" object.
     */
    @Parcelize
    data class ShortRouteShuttleMeta(
        @SerializedName("shortRouteSlotInfoList")
        val shortRouteSlotInfoList: List<ShortRouteSlotInfoList>
    ) : Parcelable {

        /**
         * Despite its name, each instance is one slot entry, not a list; all three fields are
         * nullable, so any of them may be absent.
         */
        @Parcelize
        data class ShortRouteSlotInfoList(
            @SerializedName("slotId")
            val slotId: String?,
            @SerializedName("slotDisplay")
            val slotDisplay: String?,
            @SerializedName("slotServicesCount")
            val slotServicesCount: Int?
        ) : Parcelable
    }

    /**
     * The Int pos is non-null, so when the key is missing Gson leaves it at 0 rather than null.
     */
    @Parcelize
    data class InterstitialCard(
        @SerializedName("imgUrl")
        val imgUrl: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("subTitle")
        val subTitle: String?,
        @SerializedName("btnTitle")
        val btnTitle: String?,
        @SerializedName("pos")
        val pos: Int,
        @SerializedName("detail")
        val detail: String?,
        @SerializedName("link")
        val link: String?,
        @SerializedName("btnTitleNew")
        val btnTitleNew: String?
    ) : Parcelable

    /**
     * count is a plain Int and is left at 0 if absent, while details may be null as well as empty.
     */
    @Parcelize
    data class SearchOverlay(
        @SerializedName("imgUrl")
        val imgUrl: String?,
        @SerializedName("title")
        val title: String?,
        @SerializedName("subTitle")
        val subTitle: String?,
        @SerializedName("btnTitle")
        val btnTitle: String?,
        @SerializedName("count")
        val count: Int,
        @SerializedName("detail")
        val details: List<Detail>?
    ) : Parcelable {

        /**
         * One row of an overlay's detail list, pairing an image URL with its text.
         */
        @Parcelize
        data class Detail(
            @SerializedName("imgUrl")
            val imgUrl: String?,
            @SerializedName("text")
            val text: String?
        ) : Parcelable
    }

    /**
     * The three filter objects are read from the keys "IF_en", "CF_en" and "LB_en"; a missing
     * "isRIAvailable" key leaves the flag at false.
     */
    @Parcelize
    data class PersonalizedData(
        @SerializedName("IF_en")
        val inlineFilter: InlineFilter?,
        @SerializedName("CF_en")
        val recommendFilter: RecommendFilter?,
        @SerializedName("LB_en")
        val previouslyBookData: PersonalizedFilterResponse?,
        @SerializedName("isRIAvailable")
        val isRIAvailable: Boolean
    ) : Parcelable {

        /**
         * Each filter category is a separate OrderAndItem, and any of them may be null.
         */
        @Parcelize
        data class InlineFilter(
            @SerializedName("boardingPoints")
            val boardingPoints: OrderAndItem?,
            @SerializedName("busTypes")
            val busTypes: OrderAndItem?,
            @SerializedName("droppingPoints")
            val droppingPoints: OrderAndItem?,
            @SerializedName("operators")
            val operators: OrderAndItem?,
            @SerializedName("preferredDepartureDuration")
            val preferredDepartureDuration: OrderAndItem?
        ) : Parcelable {

            /**
             * The JSON key "sub_category" maps to subCategory; id defaults to 0 when absent.
             */
            @Parcelize
            data class Item(
                @SerializedName("title")
                val title: String?,
                @SerializedName("id")
                val id: Int,
                @SerializedName("sub_category")
                val subCategory: String?
            ) : Parcelable

            /**
             * Pairs an order number with the category's item list, which may be null.
             */
            @Parcelize
            data class OrderAndItem(
                @SerializedName("order")
                val order: Int,
                @SerializedName("items")
                val items: List<Item>?
            ) : Parcelable
        }

        /**
         * The key "iconBaseURL" maps to iconBaseUrl, so the casing differs between JSON and
         * Kotlin.
         */
        @Parcelize
        data class RecommendFilter(
            @SerializedName("title")
            val title: String?,
            @SerializedName("iconBaseURL")
            val iconBaseUrl: String?,
            @SerializedName("userType")
            val userType: String?,
            @SerializedName("contextFilterType")
            val contextFilterType: String?,
            @SerializedName("data")
            val data: List<ContextualFilter>?
        ) : Parcelable {

            /**
             * Unlike the sibling classes, all four fields are declared non-null.
             */
            @Parcelize
            data class ContextualFilter(
                @SerializedName("title")
                val title: String,
                @SerializedName("id")
                val id: Int,
                @SerializedName("type")
                val type: String,
                @SerializedName("icon")
                val icon: String
            ) : Parcelable
        }
    }
}

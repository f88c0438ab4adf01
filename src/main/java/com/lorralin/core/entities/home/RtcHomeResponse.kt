/*
 * Models the JSON of a home-screen response as a success flag plus a list of loosely typed
 * sections, along with a sealed family of typed section classes. A raw Section keeps its data
 * array as untyped values. The toRtcHomeSectionData extension re-encodes one Section with Gson and
 * decodes it as whichever section class the caller names, so every typed class reads the same id,
 * header, score and data keys. Callers first parse the whole response, then convert each Section
 * they recognise. Nothing here decides which class fits a given section.
 */
package com.lorralin.core.entities.home

import com.google.gson.Gson
import com.google.gson.annotations.SerializedName

/**
 * Converts a raw section into the typed class D by a JSON round trip instead of copying fields. D
 * must be reified because D::class.java is needed at runtime, and reified type parameters require
 * the function to be inline. Nothing checks that the section's id or header suit D: Gson binds
 * whichever keys match and leaves the rest unset.
 */
inline fun <reified D : RtcHomeResponse.RtcHomeSectionData> RtcHomeResponse.Section.toRtcHomeSectionData(
    gson: Gson
): D {
    // Serialising the whole Section writes the keys data, header, score and id, exactly the names
    // each typed section reads. Nested objects in items were parsed as generic maps, and writing
    // them back to JSON is what lets the second parse bind them to D's item classes. With Gson's
    // default settings a null items is omitted, so D.items then stays null despite its non-null
    // type.
    val json = gson.toJson(this)
    // Throws JsonSyntaxException if an element of data cannot be read as D's item type, for
    // example a non-numeric string where TopRouteItem expects its Int startingFare.
    return gson.fromJson(json, D::class.java)
}

/**
 * Top-level envelope in which the JSON key details is exposed as sections. The list keeps the
 * order of the JSON array; nothing here sorts it by score.
 */
data class RtcHomeResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("details")
    val sections: List<Section>
) {
    /**
     * Loose form of one section as first parsed. items is List<Any>? so that sections of any shape
     * parse into this one class; its elements are the generic values Gson builds for an unknown
     * type, and it is null when the data key is missing or null.
     */
    data class Section(
        @SerializedName("data")
        val items: List<Any>?,
        @SerializedName("header")
        val header: String,
        @SerializedName("score")
        val score: Int,
        @SerializedName("id")
        val id: Int
    )

    /**
     * Common shape of the typed sections, each built from a Section by toRtcHomeSectionData.
     * Because the interface is sealed, a when over it can be checked for exhaustiveness. In every
     * implementation title is read from the JSON key header, matching the name Section writes.
     */
    sealed interface RtcHomeSectionData {
        val id: Int
        val score: Int
        val title: String

        data class CustomerReviewsSection(
            @SerializedName("id")
            override val id: Int,
            @SerializedName("header")
            override val title: String,
            @SerializedName("score")
            override val score: Int,
            @SerializedName("data")
            val items: List<CustomerReviewItem>
        ) : RtcHomeSectionData {
            /**
             * Gson matches key names case-sensitively, so the capitalised Rating, Review and Route
             * must stay as written beside the lower-case customerName and dateOfRating. The rating
             * arrives as text, not as a number.
             */
            data class CustomerReviewItem(
                @SerializedName("customerName")
                val customerName: String,
                @SerializedName("dateOfRating")
                val dateOfRating: String,
                @SerializedName("Rating")
                val rating: String,
                @SerializedName("Review")
                val review: String,
                @SerializedName("Route")
                val route: String
            )
        }

        data class TopRoutesSection(
            @SerializedName("id")
            override val id: Int,
            @SerializedName("header")
            override val title: String,
            @SerializedName("score")
            override val score: Int,
            @SerializedName("data")
            val items: List<TopRouteItem>
        ) : RtcHomeSectionData {
            /**
             * Keys here are PascalCase, unlike the camelCase section keys. startingFare is the
             * only numeric field, so a non-numeric StartingFare value makes the whole conversion
             * fail.
             */
            data class TopRouteItem(
                @SerializedName("BtnText")
                val btnText: String,
                @SerializedName("DestinationId")
                val destinationId: String,
                @SerializedName("DestinationName")
                val destinationName: String,
                @SerializedName("SourceId")
                val sourceId: String,
                @SerializedName("SourceName")
                val sourceName: String,
                @SerializedName("StartingFare")
                val startingFare: Int
            )
        }

        data class BasicInfoSection(
            @SerializedName("id")
            override val id: Int,
            @SerializedName("header")
            override val title: String,
            @SerializedName("score")
            override val score: Int,
            @SerializedName("data")
            val items: List<BasicItem>
        ) : RtcHomeSectionData {
            /**
             * Each BasicItem has its own header, subHeader, button text and onClick value, and it
             * nests a second list of Item entries.
             */
            data class BasicItem(
                @SerializedName("btnText")
                val btnText: String,
                @SerializedName("header")
                val header: String,
                @SerializedName("items")
                val items: List<Item>,
                @SerializedName("onClick")
                val onClick: String,
                @SerializedName("subHeader")
                val subHeader: String
            ) {
                /**
                 * The JSON key rtcNameInVernac is exposed as rtcNameInVernacular; every other
                 * field keeps its key's name. serviceCount and rtcAggRating are strings, so
                 * callers must parse them if they need numbers.
                 */
                data class Item(
                    @SerializedName("busTypes")
                    val busTypes: String,
                    @SerializedName("disabled")
                    val disabled: Boolean,
                    @SerializedName("image")
                    val image: String,
                    @SerializedName("name")
                    val name: String,
                    @SerializedName("onClick")
                    val onClick: String,
                    @SerializedName("rtcAggRating")
                    val rtcAggRating: String,
                    @SerializedName("rtcId")
                    val rtcId: String,
                    @SerializedName("rtcNameInEnglish")
                    val rtcNameInEnglish: String,
                    @SerializedName("rtcNameInVernac")
                    val rtcNameInVernacular: String,
                    @SerializedName("rtcNudges")
                    val rtcNudges: List<RtcNudge>,
                    @SerializedName("serviceCount")
                    val serviceCount: String,
                    @SerializedName("title")
                    val title: String,
                    @SerializedName("trustMaker")
                    val trustMaker: String,
                    @SerializedName("webpImageUrl")
                    val webpImageUrl: String
                ) {
                    /**
                     * imageUrl and title are nullable, so a nudge may carry content alone.
                     */
                    data class RtcNudge(
                        @SerializedName("content")
                        val content: String,
                        @SerializedName("imageUrl")
                        val imageUrl: String?,
                        @SerializedName("title")
                        val title: String?
                    )
                }
            }
        }

        data class WhySection(
            @SerializedName("id")
            override val id: Int,
            @SerializedName("header")
            override val title: String,
            @SerializedName("score")
            override val score: Int,
            @SerializedName("data")
            val items: List<WhyItem>
        ) : RtcHomeSectionData {
            /**
             * This item uses the same three keys as RtcNudge, but here all of them are non-null.
             */
            data class WhyItem(
                @SerializedName("content")
                val content: String,
                @SerializedName("imageUrl")
                val imageUrl: String,
                @SerializedName("title")
                val title: String
            )
        }

        data class OffersSection(
            @SerializedName("id")
            override val id: Int,
            @SerializedName("header")
            override val title: String,
            @SerializedName("score")
            override val score: Int,
            @SerializedName("data")
            val items: List<OfferItem>
        ) : RtcHomeSectionData {
            /**
             * Keys are PascalCase. Flag-like fields such as DisplayOnlyOnPaymentPage,
             * IsDisplayOnlyOffer and TilesStatus, and all validity dates, are kept as strings. Id
             * is the only Int, and it is separate from the section id.
             */
            data class OfferItem(
                @SerializedName("BusinessUnit")
                val businessUnit: String,
                @SerializedName("ButtonActions")
                val buttonActions: String,
                @SerializedName("ButtonTitles")
                val buttonTitles: String,
                @SerializedName("CountryName")
                val countryName: String,
                @SerializedName("DetailsBody")
                val detailsBody: String,
                @SerializedName("DetailsTitle")
                val detailsTitle: String,
                @SerializedName("DisplayOnlyOnPaymentPage")
                val displayOnlyOnPaymentPage: String,
                @SerializedName("Footer")
                val footer: String,
                @SerializedName("Id")
                val id: Int,
                @SerializedName("IsDisplayOnlyOffer")
                val isDisplayOnlyOffer: String,
                @SerializedName("Language")
                val language: String,
                @SerializedName("OfferCode")
                val offerCode: String,
                @SerializedName("PaymentPageImageUrl")
                val paymentPageImageUrl: String,
                @SerializedName("PhoneImageUrl")
                val phoneImageUrl: String,
                @SerializedName("Region")
                val region: String,
                @SerializedName("SalesChannel")
                val salesChannel: String,
                @SerializedName("TabletImageUrl")
                val tabletImageUrl: String,
                @SerializedName("ThumbnailUrl")
                val thumbnailUrl: String,
                @SerializedName("TileDescription")
                val tileDescription: String,
                @SerializedName("TilesStatus")
                val tilesStatus: String,
                @SerializedName("Title")
                val title: String,
                @SerializedName("ValidityEndDateLocal")
                val validityEndDateLocal: String,
                @SerializedName("ValidityEndDateUTC")
                val validityEndDateUTC: String,
                @SerializedName("ValidityStartDateLocal")
                val validityStartDateLocal: String,
                @SerializedName("ValidityStartDateUTC")
                val validityStartDateUTC: String,
                @SerializedName("WebdirectUrl")
                val webdirectUrl: String,
                @SerializedName("WidescreenURL")
                val widescreenURL: String
            )
        }

        data class ConcessionSection(
            @SerializedName("id")
            override val id: Int,
            @SerializedName("header")
            override val title: String,
            @SerializedName("score")
            override val score: Int,
            @SerializedName("data")
            val items: List<ConcessionItem>
        ) : RtcHomeSectionData {
            /**
             * conditions is decoded as a list of strings, while every other field is a single
             * string.
             */
            data class ConcessionItem(
                @SerializedName("bgColour")
                val bgColour: String,
                @SerializedName("conditions")
                val conditions: List<String>,
                @SerializedName("concessionInfo")
                val concessionInfo: String,
                @SerializedName("detailText")
                val detailText: String,
                @SerializedName("logo")
                val logo: String,
                @SerializedName("title")
                val title: String
            )
        }

        data class HowToBookSection(
            @SerializedName("id")
            override val id: Int,
            @SerializedName("header")
            override val title: String,
            @SerializedName("score")
            override val score: Int,
            @SerializedName("data")
            val items: List<HowToBookItem>
        ) : RtcHomeSectionData {
            /**
             * Three keys are renamed: thumbnail becomes videoThumbnail, regionalLang becomes
             * regionalLanguageName (which may be null), and showRegLang becomes
             * showRegionalLanguageByDefault.
             */
            data class HowToBookItem(
                @SerializedName("howToBookVideo")
                val howToBookVideo: String,
                @SerializedName("thumbnail")
                val videoThumbnail: String,
                @SerializedName("regionalLang")
                val regionalLanguageName: String?,
                @SerializedName("showRegLang")
                val showRegionalLanguageByDefault: Boolean,
                @SerializedName("steps")
                val steps: List<Step>
            ) {
                /**
                 * Each step pairs English and regional text, contentEng with contentReg and
                 * titleEng with titleReg, and shares one image between them.
                 */
                data class Step(
                    @SerializedName("contentEng")
                    val contentEng: String,
                    @SerializedName("contentReg")
                    val contentReg: String,
                    @SerializedName("imageUrl")
                    val imageUrl: String,
                    @SerializedName("titleEng")
                    val titleEng: String,
                    @SerializedName("titleReg")
                    val titleReg: String
                )
            }
        }

        data class RegionalContentSection(
            @SerializedName("id")
            override val id: Int,
            @SerializedName("header")
            override val title: String,
            @SerializedName("score")
            override val score: Int,
            @SerializedName("data")
            val items: List<RegionalContent>
        ) : RtcHomeSectionData {
            /**
             * The JSON key is imageurl in lower case, unlike imageUrl elsewhere, while the
             * property keeps the camelCase name.
             */
            data class RegionalContent(
                @SerializedName("contentUrl")
                val contentUrl: String,
                @SerializedName("imageurl")
                val imageUrl: String,
                @SerializedName("tags")
                val tags: List<String>,
                @SerializedName("title")
                val title: String
            )
        }


        data class MoreAboutRtcSection(
            @SerializedName("id")
            override val id: Int,
            @SerializedName("header")
            override val title: String,
            @SerializedName("score")
            override val score: Int,
            @SerializedName("data")
            val items: List<MoreAboutItem>
        ) : RtcHomeSectionData {
            /**
             * Keys are PascalCase. Id is a String here, unlike the section's Int id, and Thumbnail
             * is a nested object with its own Url, Height and Width.
             */
            data class MoreAboutItem(
                @SerializedName("Id")
                val id: String,
                @SerializedName("Thumbnail")
                val thumbnail: Thumbnail,
                @SerializedName("Title")
                val title: String,
                @SerializedName("Url")
                val url: String
            ) {
                data class Thumbnail(
                    @SerializedName("Height")
                    val height: Int,
                    @SerializedName("Url")
                    val url: String,
                    @SerializedName("Width")
                    val width: Int
                )
            }
        }

        /**
         * This section has no item class: each element of data is decoded as a map from string
         * keys to lists of strings, so whatever key names the JSON carries are kept.
         */
        data class ImagesSection(
            @SerializedName("id")
            override val id: Int,
            @SerializedName("header")
            override val title: String,
            @SerializedName("score")
            override val score: Int,
            @SerializedName("data")
            val items: List<Map<String, List<String>>>
        ) : RtcHomeSectionData

    }
}

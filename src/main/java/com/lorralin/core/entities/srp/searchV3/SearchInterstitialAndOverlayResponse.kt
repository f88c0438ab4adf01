/*
 * Gson-mapped, Parcelable model of one search results response, built from the JSON keys named in
 * each SerializedName. Interstitial cards, overlays and deal cards arrive as string-keyed maps,
 * and the other sections arrive as optional nested objects. InterstitialCard's Style, Tint and
 * Action types are reused by Overlay, its Header and Content, and SrpBottomSheetPopUp. The only
 * logic is Overlay's parsing of its shown-count string and BoCard's equality by opId.
 */
package com.lorralin.core.entities.srp.searchV3

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.lorralin.core.entities.srp.LMBFilter
import com.lorralin.core.entities.srp.routes.OipResponse
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@Parcelize
data class SearchInterstitialAndOverlayResponse(
    @SerializedName("baseUrl") val baseUrl: String,
    @SerializedName("interstitialCard") val interstitialCardMap: HashMap<String, InterstitialCard>?,
    @SerializedName("overlay") val overlayMap: HashMap<String, Overlay>,
    @SerializedName("SL_en") val srpBottomSheetPopUp: SrpBottomSheetPopUp?,
    @SerializedName("cards") var cards: HashMap<String, Cards>?,
    @SerializedName(value = "srpOffers") val srpOffers: SrpCardOffers?,
    @SerializedName(value = "offerCard") val offerCard: OfferCardData?,
    @SerializedName(value = "inline") val inlineFilters: LMBFilter?,
    @SerializedName(value = "inlineFilter") val inlineSubFilter: InlineSubFilter?,
    @SerializedName(value = "auxiliaryCards") var auxiliaryCards: @RawValue HashMap<String, Any>?,
    @SerializedName(value = "topBoCards") val topBoCards: TopBoCards?,
    @SerializedName(value = "o_i_p") val oip: OipResponse?
) : Parcelable {

    /**
     * A list of deal cards under a single header string. Both fields may be null.
     */
    @Parcelize
    data class Cards(
        @SerializedName("cd") val dealsCards : List<Cd>?,
        @SerializedName("header")val dealsHeader: String?
    ) : Parcelable

    /**
     * Every field is a nullable var, so any key may be missing and callers must null-check each
     * field before use.
     */
    @Parcelize
    data class Cd(
        @SerializedName("id")   var id: Int?,
        @SerializedName("Type")   var type: String?,
        @SerializedName("img")   var img: String?,
        @SerializedName("img2")   var img2: String?,
        @SerializedName("img3")   var img3: String?,
        @SerializedName("cardType") var cardType: String?,
        @SerializedName("viewUrl") var viewUrl: String?,
        @SerializedName("clickUrl") var clickUrl: String?,
        @SerializedName("isRedDealCard") var isRedDealCard: Boolean?,
        @SerializedName("opName") var opName: String?,
        @SerializedName("discountType") var discountType: Int?,
        @SerializedName("discountUnit") var discountUnit: Double?,
    ): Parcelable


    /**
     * This type has no SerializedName, so its JSON keys, if it is parsed, are the property names
     * themselves. SrpTupleFilters groups these items in lists by a string key.
     */
    @Parcelize
    data class FilterCardItem(
        val pos: List<Int>,
        val filterType: String,
        val filterId: Int
    ) : Parcelable

    /**
     * One interstitial card, stored in interstitialCardMap under its map key. pos holds positions
     * as strings, and tag is declared non-null.
     */
    @Parcelize
    data class InterstitialCard(
        @SerializedName("iU") val imgUrl: String?,
        @SerializedName("t") val title: String?,
        @SerializedName("sT") val subTitle: String?,
        @SerializedName("cE") val canExpand: Boolean,
        @SerializedName("eD") val expandDefault: Boolean,
        @SerializedName("dM") val detailMsg: String?,
        @SerializedName("tag") val tag: String,
        @SerializedName("pos") val pos: List<String>,
        @SerializedName("skip") val skip: String?,
        @SerializedName("stl") val style: Style?,
        @SerializedName("tint") val tint: Tint?,
        @SerializedName("a") val action: Action?
    ) : Parcelable {
        @Parcelize
        data class Action(
            @SerializedName("dt") val displayText: String?,
            @SerializedName("t") val type: String,
            @SerializedName("S") val screenId: String?,
            @SerializedName("l") val link: String?,
            @SerializedName("stl") val style: Style?,
            @SerializedName("pa") val path: String?,
            @SerializedName("eX") val extra: @RawValue HashMap<String, Any>?,
            @SerializedName("fB") val filterBy: HashMap<String, String>?
        ) : Parcelable

        /**
         * Colours and gravity are kept as raw strings and are not parsed here.
         */
        @Parcelize
        data class Style(
            @SerializedName("bg") val bgColor: String?,
            @SerializedName("tc") val textColor: String?,
            @SerializedName("g") val gravity: String?
        ) : Parcelable

        @Parcelize
        data class Tint(
            @SerializedName("a") val assetColor: String?,
            @SerializedName("d") val dividerColor: String?
        ) : Parcelable
    }

    /**
     * The raw maxCount string is private. Callers read it only through maxShownCount.
     */
    @Parcelize
    data class Overlay(
        @SerializedName("mc") private val maxCount: String?,
        @SerializedName("n") val nextPriorityOverlay: String?,
        @SerializedName("fp") val fullPage: Boolean,
        @SerializedName("h") val header: Header?,
        @SerializedName("tag") val tag: String,
        @SerializedName("c") val content: Content?,
        @SerializedName("tint") val tint: InterstitialCard.Tint?,
        @SerializedName("a") val action: InterstitialCard.Action?,
        @SerializedName("isCF") val isCF: Boolean
    ) : Parcelable {

        /**
         * Parsed again on every read, because it is a getter and not a stored field.
         */
        val maxShownCount: Int
            get() {
                // Null or "" gives 0, and "5" gives 5. Any other non-numeric text, such as "5 " or
                // "x", makes toInt throw NumberFormatException.
                return if (maxCount.isNullOrEmpty()) 0 else maxCount.toInt()
            }

        /**
         * spanCount stays a string here and is not converted to a number.
         */
        @Parcelize
        data class Content(
            @SerializedName("d") val detail: List<Detail>?,
            @SerializedName("sC") val spanCount: String?,
            @SerializedName("t") val title: String?,
            @SerializedName("sT") val subTitle: String?,
            @SerializedName("oT") val optionalText: String?,
            @SerializedName("stl") val style: InterstitialCard.Style?
        ) : Parcelable {
            /**
             * text and subTitle are non-null in Kotlin, but Gson can still leave them null if
             * their keys are missing.
             */
            @Parcelize
            data class Detail(
                @SerializedName("i") val imgUrl: String?,
                @SerializedName("t") val text: String,
                @SerializedName("st") val subTitle: String
            ) : Parcelable
        }

        @Parcelize
        data class Header(
            @SerializedName("iU") val imgUrl: String?,
            @SerializedName("t") val title: String?,
            @SerializedName("sT") val subTitle: String?,
            @SerializedName("stl") val style: InterstitialCard.Style?
        ) : Parcelable
    }

    /**
     * This type is read from the "SL_en" key. cto has no SerializedName, so its JSON key is "cto".
     * Unlike Overlay's count, maxShowCount is read directly as an Int, and action is a list.
     */
    @Parcelize
    data class SrpBottomSheetPopUp(
        @SerializedName("iU"    ) val imgUrl        : String?,
        @SerializedName("t"     ) val title         : String?,
        @SerializedName("sT"    ) val subTitle      : String?,
        val cto               : Boolean,
        @SerializedName("mC"    ) val maxShowCount  : Int,
        @SerializedName("stl"   ) val style         : InterstitialCard.Style?,
        @SerializedName("a"     ) val action        :  List<InterstitialCard.Action>?


    ) : Parcelable

    /**
     * Positions and cards come as two separate lists, and nothing here checks that their sizes
     * match.
     */
    @Parcelize
    data class SrpCardOffers(
        @SerializedName("srpOfferCardPosition") val srpOfferCardPosition: List<Int>,
        @SerializedName("srpOfferCards") val srpOfferCards: List<SrpCardData>,
    ) : Parcelable

    @Parcelize
    data class OfferCardData(
        @SerializedName("t") var title: String,
        @SerializedName("sT") var subTitle: String,
        @SerializedName("oC") var offerCode: String,
        @SerializedName("pos") var pos: Int
    ) : Parcelable

    @Parcelize
    data class SrpCardData(
        @SerializedName("OfferCode") val offerCode: String,
        @SerializedName("IconURL") val iconURL: String,
        @SerializedName("Title") val title: String,
        @SerializedName("SubTitle") val subtitle: String,
        ) : Parcelable


    /**
     * Each field maps one "IF_" key to its own InlineFilterPos, and each may be null.
     */
    @Parcelize
    data class InlineSubFilter(
        @SerializedName("IF_BusType") var busType: InlineFilterPos?,
        @SerializedName("IF_BP") var bp: InlineFilterPos?,
        @SerializedName("IF_DP") var dp: InlineFilterPos?,
        @SerializedName("IF_PriceRange") var busPrice: InlineFilterPos?,

    ) : Parcelable

    /**
     * Positions are kept as strings in a mutable ArrayList.
     */
    @Parcelize
    data class InlineFilterPos(
        @SerializedName("pos") val pos: ArrayList<String>
    ) : Parcelable

    @Parcelize
    data class SrpTupleFilters(
        val srpTupleFilters: Map<String, List<FilterCardItem>>,
    ) : Parcelable

    /**
     * Tuple positions are Ints, while BO card positions are Longs.
     */
    @Parcelize
    data class Streaks(
        @SerializedName("tuplePos") val tuplePositions: List<Int>,
        @SerializedName("boCardPos") val boCardPositions: List<Long>,

        ) : Parcelable


    /**
     * Top operator cards, each carrying its own opId. The image base URL is stored separately from
     * the cards.
     */
    @Parcelize
    data class TopBoCards(
        @SerializedName("baseUrl") val baseUrl: String,
        @SerializedName("boCards") val boCards: ArrayList<BoCard>
    ) : Parcelable {
        /**
         * isSelected defaults to false and is a mutable var. It is also parcelled, so a card keeps
         * its selection when passed through a Bundle.
         */
        @Parcelize
        data class BoCard(
            @SerializedName("opId") val opId: Int,
            @SerializedName("opName") val opName: String,
            @SerializedName("minAmnt") val minAmnt: Float,
            @SerializedName("img") val img: String,
            var isSelected: Boolean = false,
        ) : Parcelable{
            /**
             * Two BoCards are equal when their opIds match, whatever their name, amount, image or
             * isSelected; for example, (7, "A", selected) equals (7, "B", not selected). Otherwise
             * the call falls back to Any's reference identity, because an explicit equals replaces
             * the one a data class would generate.
             */
            override fun equals(other: Any?): Boolean {
                if (other != null && other is BoCard && other.opId == this.opId) {
                    return true
                }
                return super.equals(other)
            }

            /**
             * Hashing on opId alone keeps hashCode consistent with equals, so sets and maps treat
             * cards with the same opId as one entry.
             */
            override fun hashCode(): Int {
                return opId.hashCode()
            }
        }
    }
}

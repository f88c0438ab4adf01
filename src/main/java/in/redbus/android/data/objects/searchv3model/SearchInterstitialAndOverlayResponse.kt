/*
 * Holds the search response that Gson parses into interstitial cards, overlays, a bottom-sheet
 * pop-up, deal cards and inline filters. The short JSON keys are mapped to readable property names
 * with SerializedName. Parcelize generates the Parcelable code for every class, so the whole tree
 * can be written to a Parcel and passed between Android components. Overlay, the pop-up and the
 * nested content types reuse InterstitialCard's Style, Tint and Action instead of defining their
 * own.
 */
package `in`.redbus.android.data.objects.searchv3model

import android.os.Parcelable

import com.google.gson.annotations.SerializedName

import kotlinx.android.parcel.Parcelize
import kotlinx.android.parcel.RawValue

/**
 * Interstitial cards, overlays and deal cards arrive as maps keyed by string, so callers look
 * entries up by key. The pop-up and inline filters are nullable and may be absent from the
 * response.
 */
@Parcelize
data class SearchInterstitialAndOverlayResponse(

    @SerializedName("baseUrl")
    val baseUrl: String,

    @SerializedName("interstitialCard")
    val interstitialCardMap: HashMap<String, InterstitialCard>,

    @SerializedName("overlay")
    val overlayMap: HashMap<String, Overlay>,

    @SerializedName("SL_en")
    val srpBottomSheetPopUp: SrpBottomSheetPopUp?,

    @SerializedName("cards")
    val cards : HashMap<String,Cards>?,

    @SerializedName("inline")
    val inlineFilters: LMBFilter?,
) :Parcelable{
    /**
     * The list in pos holds strings, not numbers, so any positional meaning is left to whoever
     * reads it. The canExpand and expandDefault flags are separate fields, so a card can have
     * either one set without the other.
     */
    @Parcelize
    data class InterstitialCard(

        @SerializedName("iU")
        val imgUrl: String?,

        @SerializedName("t")
        val title: String?,

        @SerializedName("sT")
        val subTitle: String?,

        @SerializedName("cE")
        val canExpand: Boolean,

        @SerializedName("eD")
        val expandDefault: Boolean,

        @SerializedName("dM")
        val detailMsg: String?,

        @SerializedName("tag")
        val tag: String,

        @SerializedName("pos")
        val pos: List<String>,

        @SerializedName("stl")
        val style: Style?,

        @SerializedName("tint")
        val tint: Tint?,

        @SerializedName("a")
        val action: Action?,

        ) :Parcelable {
        /**
         * Tint colours are kept as raw strings and are not parsed here, so format errors only show
         * up where they are used.
         */
        @Parcelize
        data class Tint(

            @SerializedName("a")
            val assetColor: String?,

            @SerializedName("d")
            val dividerColor: String?,
            ) :Parcelable
        @Parcelize
        data class Style(

            @SerializedName("bg")
            val bgColor: String?,

            @SerializedName("tc")
            val textColor: String?,

            @SerializedName("g")
            val gravity: String?,

            ) :Parcelable
        /**
         * Only type is non-null. Values in extra are marked RawValue, so Parcelize writes them
         * with Parcel.writeValue and they must be types a Parcel can hold at runtime. The filterBy
         * map holds plain string pairs.
         */
        @Parcelize
        data class Action(

            @SerializedName("dt")
            val displayText: String?,

            @SerializedName("t")
            val type: String,

            @SerializedName("S")
            val screenId: String?,

            @SerializedName("l")
            val link: String?,

            @SerializedName("stl")
            val style: Style?,

            @SerializedName("pa")
            val path: String?,

            @SerializedName("eX")
            val extra: HashMap<String, @RawValue Any?>?,

            @SerializedName("fB")
            val filterBy: HashMap<String, String>?,
        ) :Parcelable
    }

    /**
     * Tint and action reuse the InterstitialCard types, so the same colour and action handling
     * applies to overlays and cards. The maximum count stays private as the raw JSON string and is
     * exposed only through maxShownCount.
     */
    @Parcelize
    data class Overlay(

        @SerializedName("mc")
        private val maxCount: String?,

        @SerializedName("n")
        val nextPriorityOverlay: String?,

        @SerializedName("fp")
        val fullPage: Boolean,

        @SerializedName("h")
        val header: Header?,

        @SerializedName("tag")
        val tag: String,

        @SerializedName("c")
        val content: Content?,

        @SerializedName("tint")
        val tint: InterstitialCard.Tint?,

        @SerializedName("a")
        val action: InterstitialCard.Action?,

        @SerializedName("isCF")
        val isCF: Boolean

        ) :Parcelable {

        /**
         * Null or empty gives 0. Otherwise the string is parsed, so "3" gives 3, and a non-numeric
         * value such as "abc" throws NumberFormatException from toInt.
         */
        val maxShownCount: Int
            get() = if (maxCount.isNullOrEmpty()) 0 else maxCount.toInt()

        @Parcelize
        data class Header(

            @SerializedName("iU")
            val imgUrl: String?,

            @SerializedName("t")
            val title: String?,

            @SerializedName("sT")
            val subTitle: String?,

            @SerializedName("stl")
            val style: InterstitialCard.Style?,

            ) :Parcelable
        /**
         * The span count is a string, like the overlay's maximum count, and is passed through
         * unparsed.
         */
        @Parcelize
        data class Content(

            @SerializedName("d")
            val detail: List<Detail>?,

            @SerializedName("sC")
            val spanCount: String?,

            @SerializedName("t")
            val title: String?,

            @SerializedName("sT")
            val subTitle: String?,

            @SerializedName("oT")
            val optionalText: String?,

            @SerializedName("stl")
            val style: InterstitialCard.Style?,

            ) :Parcelable{
            /**
             * Text and subTitle are non-null, unlike imgUrl.
             */
            @Parcelize
            data class Detail(

                @SerializedName("i")
                val imgUrl: String?,

                @SerializedName("t")
                val text: String,

                @SerializedName("st")
                val subTitle: String,
                ) :Parcelable

        }
    }


    /**
     * The cto field has no SerializedName, so Gson reads it from the JSON key "cto". Unlike
     * Overlay, the maximum count is already an Int, and action is a list, so one pop-up can carry
     * several actions.
     */
    @Parcelize
    data class SrpBottomSheetPopUp(

        @SerializedName("iU")
        val imgUrl: String?,

        @SerializedName("t")
        val title: String?,

        @SerializedName("sT")
        val subTitle: String?,

        val cto: Boolean,

        @SerializedName("mC")
        val maxShowCount: Int,

        @SerializedName("stl")
        val style: InterstitialCard.Style?,

        @SerializedName("a")
        val action: List<InterstitialCard.Action>?,
    ) :Parcelable

    @Parcelize
    data class Cards(

        @SerializedName("cd")
        val dealsCards : List<Cd>?,

        @SerializedName("header")
        val dealsHeader : String?
    ): Parcelable

    /**
     * All fields are mutable vars, so a parsed deal card can be changed in place after parsing.
     */
    @Parcelize
    data class Cd(

        @SerializedName("id")
        var id : Int?,

        @SerializedName("Type")
        var type : String?,

        @SerializedName("img")
        var img : String?,

        @SerializedName("img2")
        var img2 : String? ,

        @SerializedName("img3")
        var img3 : String?
    ) : Parcelable

    /**
     * The defaults of 0 apply only when the constructor is called directly in Kotlin.
     */
    @Parcelize
    data class LMBFilter (

        @SerializedName("type")
        val filterType: Int = 0,

        @SerializedName("rO")
        val repeatOffset: Int = 0,

        @SerializedName("rL")
        val repeatLimit: Int = 0,

        @SerializedName("dt")
        val lmbFilterData: List<LMBFilterData>?,
    ) : Parcelable

    /**
     * The isSelected field has no SerializedName and is a var, so it maps to the key "isSelected"
     * and also serves as mutable selection state that can be toggled after parsing.
     */
    @Parcelize
    data class LMBFilterData(

        @SerializedName("id")
        var id: Int = 0,

        @SerializedName("dn")
        var name: String?,

        var isSelected : Boolean = false
    ) : Parcelable
}

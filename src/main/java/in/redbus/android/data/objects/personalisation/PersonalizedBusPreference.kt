/*
 * Models personalised cards whose JSON fields are bound by Gson's SerializedName names and which
 * are passed between Android components as Parcelables generated by kotlinx.parcelize. A
 * PersonalizedBusPreference holds a card header, a mutable score, a card id and a list of Data
 * items. Each Data item is one flat record whose fields serve many card kinds, with nested types
 * for passes, banners, sliders, videos, travel entries and wallet amounts. The companion object
 * supplies string card keys and numeric card ids for comparison with cardId and related values,
 * and Data.itemTypeCode maps the open-ticket flag onto one of two upcoming-trip codes.
 */
package `in`.redbus.android.data.objects.personalisation

import android.annotation.SuppressLint
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import `in`.redbus.android.data.objects.Offer
import kotlinx.parcelize.Parcelize
import kotlinx.parcelize.RawValue

@SuppressLint("ParcelCreator")
@Parcelize
data class PersonalizedBusPreference(
    @SerializedName("header") val cardName: String?,
    @SerializedName("score") var score: Int,
    @SerializedName("data") val data: ArrayList<Data>,
    @SerializedName("id") val cardId: Int
) : Parcelable {

    /**
     * Wraps one optional URL read from the JSON "video" object of a Data item.
     */
    @Parcelize
    data class Video(
        @SerializedName("youtubeUrl") val youtubeUrl: String?,
    ) : Parcelable

    /**
     * The three colour strings are nullable, while image, text and textColor are declared
     * non-null.
     */
    @Parcelize
    data class Slider(
        @SerializedName("bgColor") val bgColor: String?,
        @SerializedName("bgStartColor") val bgStartColor: String?,
        @SerializedName("bgEndColor") val bgEndColor: String?,
        @SerializedName("image") val image: String,
        @SerializedName("text") val text: String,
        @SerializedName("textColor") val textColor: String
    ) : Parcelable

    /**
     * The string keys identify card kinds, and the integer ids further down are a separate
     * numbering of cards.
     */
    companion object {

        const val UPCOMING_TRIPS = "UPCOMING_TRIPS"
        const val FEATURE_PROMOTION = "FEATURE_PROMOTION"
        const val RECENT_SEARCH = "RECENT_SEARCH"
        const val RECOMMENDED_BUS = "RECOMMENDED_BUS"
        const val RESTORE_SESSION = "RESTORE_SESSION"
        const val RESUME_BOOKING = "RESUME_BOOKING"
        const val WALLET = "WALLET"
        const val BOOK_RETURN = "BOOK_RETURN"
        const val CAMPAIGN_PROMOTION = "CAMPAIGN_PROMOTION"
        const val COUPON_PROMOTION = "COUPON_PROMOTION"
        const val TRUST_MARKER = "TRUST_MARKER"
        const val QUIZ_PROGRAM = "QUIZ_PROGRAM"
        const val MILESTONE_PROGRAM = "MILESTONE_PROGRAM"
        const val VOUCHER_REMAINDER = "VOUCHER_REMAINDER"
        const val REFERRAL_NOTIFICATION = "REFERRAL_NOTIFICATION"
        const val EMERGENCY_CARD = "EMERGENCY_CARD"
        const val EMERGENCY_WEB_CONTENT = "EMERGENCY_WEB_CONTENT"
        const val PENDING_BOOKING_NOTIFICATION = "PENDING_BOOKING_NOTIFICATION"
        const val PREVIOUSLY_VIEWED = "PREVIOUSLY_VIEWED"
        const val AD_TECH = "AD_TECH"
        const val OFFERS = "OFFERS"
        const val COVID_SAFETY_AUDIT = "COVID_SAFETY_AUDIT"
        const val REPEAT_BOOKING = "REPEAT_BOOKING"
        const val BUS_HIRE_TRIPS ="BUS_HIRE_TRIPS"
        const val BUS_PASS_PURCHASE ="BUS_PASS_PURCHASE"
        const val PROMO_VIDEO = "PROMO_VIDEO"

        /**
         * These are the only two values Data.itemTypeCode returns.
         */
        const val OPEN_TICKET_UPCOMING_TRIP = 0
        const val BUS_UPCOMING_TRIP = 1

        //card ID's
        const val RECOMMENDED_BUS_ID = 4
        /**
         * All card ids below are distinct, so a when over cardId matches at most one of them. They
         * are not in numeric order.
         */
        const val RESTORE_SESSION_ID = 5
        const val RESUME_BOOKING_ID = 7
        const val FEATURE_PROMOTION_ID = 2
        const val OFFERS_ID = 1
        const val CAMPAIGN_PROMOTIONAL_ID = 8
        const val RECENT_SEARCH_ID = 3
        const val BOOK_RETURN_ID = 21
        const val UPCOMING_TRIPS_ID = 20
        const val WALLET_ID = 22
        const val REPEAT_BOOKING_ID = 23
        const val COVID_SAFETY_AUDIT_ID = 24
        const val VOUCHER_REMAINDER_ID = 9
        const val REFERRAL_NOTIFICATION_ID = 10
        const val MILESTONE_PROGRAM_ID = 11
        const val EMERGENCY_CARD_ID = 12
        const val PENDING_BOOKING_NOTIFICATION_ID = 16
        const val COUPON_PROMOTIONAL_ID = 14
        const val EMERGENCY_WEB_CONTENT_ID = 15
        /**
         * This id pairs with the TRUST_MARKER key despite the differing name. QUIZ_PROGRAM and
         * AD_TECH have no id here, and BASIC_CLIENT_INFO_CARD_ID, GarveVo_ID and CATEGORIES_ID
         * have no string key.
         */
        const val PARTNER_TRUST_MARKER_ID = 57
        const val PROMO_VIDEO_ID = 58
        const val BASIC_CLIENT_INFO_CARD_ID = 500
        const val PREVIOUSLY_VIEWED_ID  = 29
        const val GarveVo_ID = 31
        const val BUS_HIRE_TRIPS_ID = 25
        const val BUS_PASS_PURCHASE_ID = 26
        const val CATEGORIES_ID = 200
    }

    @Parcelize
    data class Data(
        @SerializedName("boardingTime") val boardingTime: Long,
        @SerializedName("boardingPoint") val boardingPoint: String = "",
        @SerializedName("dateOfRealization") val expiryDate: Long?,
        @SerializedName("source") val source: String? = "",
        @SerializedName("destination") val destination: String? = "",
        @SerializedName("sourceId") val sourceId: Long,
        @SerializedName("destinationId") val destinationId: Long,
        @SerializedName("travelsName") val travels: String = "",
        @SerializedName("tin") val tin: String = "",
        @SerializedName("isOpenTicket") val isOpenTicket: Boolean,
        @SerializedName("uuid") val uuid: String?,
        @SerializedName("itemUuid") val itemUuid: String?,
        @SerializedName("display") val display: Boolean,
        @SerializedName("heroFeature") val heroFeature: Int,
        @SerializedName("passDetails") val passDetails: PassDetails?,
        @SerializedName("name") val name: String = "",
        @SerializedName("description") val desc: String = "",
        @SerializedName("image") val img: String = "",
        @SerializedName("id") val id: Int,
        @SerializedName("show") val show: Boolean,
        @SerializedName("verticalId") val verticalId: String = "",
        @SerializedName("redirectedLink") val redirectedLink: String = "",
        @SerializedName("path") val className: String?,
        @SerializedName("screenId") val screenId: String?,
        @SerializedName("templateId") val templateId:String?,
        @SerializedName("extra") val extra:HashMap<String,@RawValue Any>?,
        @SerializedName("filterBy")val filterBy:String?,
        @SerializedName("context_id") val contextId: List<String>?,

        @SerializedName("droppingPoint") val droppingPoint: String = "",
        val details: String,
        val terms: String?,
        val bus: String? = "",
        val acType: Int = -1,
        val seatType: Int = -1,
        val bp: String? = "",
        val bpId: Int = -1,
        val dp: String? = "",
        val dpId: Int = -1,
        val bpLocation: String? = "",
        val bpLocationId: Int = -1,
        val dpLocation: String? = "",
        val dpLocationId: Int = -1,


        @SerializedName("isRedDeal") val isRTO: Boolean,
        @SerializedName("expiry") val mRtoExpiry: Int = -1,
        @SerializedName("operatorName") val mRtoOperatorName: String = "",
        @SerializedName("operatorId") val mRtoOperatorId: Int = -1,
        @SerializedName("message") val message: String = "",

        @SerializedName("offerAbsolute") val offerAbsolute:Double? = 0.0,
        @SerializedName("offerPercent") val offerPercent:Double? = 0.0,
        @SerializedName("doj") val doj:Long = -1,
        @SerializedName("itemType") val itemType:String? = "",
        @SerializedName("header") val header:String? = "",
        @SerializedName("headerIcon") val headerIcon:String? = "",
        @SerializedName("offers") val WalletInfo: List<WalletInfo>,

        @SerializedName("title") val titleText:String = "",
        @SerializedName("score") val score:String = "",
        @SerializedName("imageUrl") val imageUrl:String? = "",
        @SerializedName("contentUrl")  val  contentUrl:String? = "",
        @SerializedName("loginRequired") val loginRequired :Boolean? = false,

        @SerializedName("vehicleType") val vehicleType: String?,
        @SerializedName("driverName") val driverName: String?,
        @SerializedName("cipherForRating") val cipherForRating: String?,
        @SerializedName("cipherForInTrip") val cipherForInTrip: String?,
        @SerializedName("status") val status: String?,
        @SerializedName("isOutstation")  val isOutstation: Boolean?,
        @SerializedName("isRoundTrip") val isRoundTrip: Boolean?,
        @SerializedName("MaxMindCityID") val approximateLocationId: String? = null,
        @SerializedName("City") val approximateLocationName : String? = null,
        @SerializedName("Source") val approximateLocationSourceName : String? = null,
        @SerializedName("SortOrder") val sortOrder: Int?,
        @SerializedName("SortType") val sortType: Int?,

        @SerializedName("btnText") val btnText:String,
        @SerializedName("count") val count:Int,
        @SerializedName("dateOfJourneyUnix") val dateOfJourneyUnix:Long,
        @SerializedName("banner") val banner:List<Banner>?,
        @SerializedName("video") val video:Video?,
        @SerializedName("slider") val slider:List<Slider>?,
        @SerializedName("items") val rtcTravelsList:List<RTCTravelDetails>?,

        //Upcoming Trips
        @SerializedName("rtoffer") val rtOffer: String?,
        @SerializedName("onwardtin")  val onwardTin: String?,
        @SerializedName("rtexpdate") val rtExpDate:Long

        ) : Offer(){

        // Derived from isOpenTicket on each read rather than parsed, for example true gives
        // OPEN_TICKET_UPCOMING_TRIP (0) and false gives BUS_UPCOMING_TRIP (1).
        val itemTypeCode: Int
            get() = if (!isOpenTicket) BUS_UPCOMING_TRIP else OPEN_TICKET_UPCOMING_TRIP
    }

    /**
     * availedCount is a var, so it can be updated in place while the other limits stay fixed. The
     * zero defaults apply only when the class is constructed from Kotlin.
     */
    @Parcelize
    data class PassDetails(
        @SerializedName("availedCount") var availedCount: Int = 0,
        @SerializedName("validationRule") val validationRule: Int = 0,
        @SerializedName("noOfTransactions") val noOfTransactions : Int = 0
    ) : Parcelable

    /**
     * Each element of a Data item's "banner" list. All three strings are declared non-null, though
     * a JSON object missing one of them can still produce a null through Gson.
     */
    @Parcelize
    data class Banner(
        @SerializedName("bgcolor") val bgColor:String,
        @SerializedName("text") val text:String,
        @SerializedName("textColor") val textColor:String
    ):Parcelable

    /**
     * These entries fill Data.rtcTravelsList from the JSON "items" array. image is a var, so it
     * can be replaced after parsing.
     */
    @Parcelize
    data class RTCTravelDetails(
        @SerializedName("image") var image: String = "",
        @SerializedName("name") val name: String = "",
        @SerializedName("onClick") val onClick: String = "",
        @SerializedName("title") val title: String = ""
    ) : Parcelable

    /**
     * These entries fill the Data property named WalletInfo from the JSON "offers" array, each
     * with two Long date values and a Float amount.
     */
    @Parcelize
    data class WalletInfo(
        @SerializedName("expirationDate") val expirationDate:Long,
        @SerializedName("creationDate") val creationDate:Long,
        @SerializedName("amount") val amount:Float
    ): Parcelable

}

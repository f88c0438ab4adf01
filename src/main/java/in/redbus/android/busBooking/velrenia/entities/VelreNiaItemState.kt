/*
 * Defines the cards of the trip screens as one sealed set of ViewState values, each holding the
 * data one card needs and read by an adapter that picks its view from type. Most kinds use their
 * own class name as id, so a map keyed by id holds at most one card of that kind.
 * GenericOneItemState, the add-on, alliance offer and booked add-on states take their id from
 * their data instead, so several of them can sit side by side. Objects hold no data and compare by
 * identity, while data classes compare by their constructor properties, which lets a diff see
 * whether a card with the same id has changed. The get()-only aliases and the body-declared vars
 * are not constructor properties, so equals, copy and toString ignore them.
 */
package `in`.redbus.android.busBooking.velrenia.entities

import android.graphics.drawable.Drawable
import android.text.Spannable
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.common.custinfo.AddOnsData
import com.lorralin.core.entities.common.custinfo.AddonsResponse
import com.lorralin.core.entities.common.custinfo.InsuranceDataPoko
import com.lorralin.core.entities.common.cancellation.CancellationPolicyForTicketResponse
import com.lorralin.core.entities.velrenia.AllianceOfferResponse
import com.lorralin.core.entities.velrenia.BoardingPassDetailsResponse
import com.lorralin.core.entities.velrenia.BoardingPointImagesPoko
import com.lorralin.core.entities.velrenia.CTAQuestionStateResponse
import com.lorralin.core.entities.velrenia.PartnerOfferDetails
import com.lorralin.core.entities.velrenia.RestStopsPoko
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.flywheelUtils.ViewState
import `in`.redbus.android.R
import `in`.redbus.android.busBooking.velrenia.data.journey.CoPassengerInfoItem
import `in`.redbus.android.hotel.view.tooltip.SimpleTooltip
import com.lorralin.core.entities.payment.reqres.KeyValue

/**
 * One card of the trip screens. id keys an item in the screen's item maps and in diffing; type is
 * the adapter's view type, one per card kind (the package screen uses 301-305).
 */
sealed class VelreNiaItemState(open val id: String, val type: Int) : ViewState {

    /**
     * A singleton with no fields: every use is the same instance, so two loading states are always
     * equal and a diff never sees a content change.
     */
    object LoadingItemState : VelreNiaItemState(LoadingItemState::class.java.name, 1)

    /**
     * phoneNumber is nullable, so the card can carry a message with no number; showBackground
     * takes part in equals like the text.
     */
    data class VelreNiaPhoneInstructionItemState(
        val message: String,
        val phoneNumber: String?,
        val showBackground: Boolean
    ) : VelreNiaItemState(VelreNiaPhoneInstructionItemState::class.java.name, 2)

    /**
     * showCancel is a nullable Boolean and so has three values (true, false, null), unlike the
     * other show flags. showProgressBar and currentRescheduleCharge default to false and null, so
     * callers may omit them. copy() builds a new instance whose simpleTooltip starts null, because
     * that var is not a constructor property.
     */
    data class HeaderActionItemState(
        val showCancel: Boolean?,
        val showReschedule: Boolean,
        val showShare: Boolean,
        val showStandAloneShare: Boolean,
        @ColorRes val tintColor: Int,
        val isRescheduleDataLoaded: Boolean,
        val showReschedulePromptOnCancel: String?,
        val rescheduleError: String?,
        val flexiInfoObject: CancellationPolicyForTicketResponse?,
        val showProgressBar: Boolean = false,
        val currentRescheduleCharge: String? = null
    ) : VelreNiaItemState(HeaderActionItemState::class.java.name, 3) {
        /**
         * The flexi info tooltip on screen, if any; kept outside equals.
         */
        var simpleTooltip: SimpleTooltip? = null
    }

    /**
     * A data-less object, so its only content is its fixed id and type.
     */
    object VelreNiaAddToCalendarItemState : VelreNiaItemState(VelreNiaAddToCalendarItemState::class.java.name, 4)

    /**
     * Groups the boarding and dropping card into the nested Header, Pickup, tracking bar, Vehicle
     * and PointDetail values below. Because its id is fixed, a new state for this card replaces
     * the old one in an id-keyed map rather than adding a second card.
     */
    data class VelreNiaBpDpItemState(
        val header: Header,
        val pickup: Pickup?,
        val vehicleTrackingProgressBarData: VehicleTrackingProgressBarData?,
        val showViewInMapButton: Boolean,
        val vehicle: Vehicle?,
        val pointDetail: PointDetail,
        val showBeforeJourneyInfo: Boolean,
        val errorMessage: String?,
        val showCallBPDPButton: Boolean,
        val reportIssueDetails: List<String>?,
        val gaTag: String?
    ) : VelreNiaItemState(VelreNiaBpDpItemState::class.java.name, 6) {

        /**
         * title is required and subTitle optional.
         */
        data class Header(val title: String, val subTitle: String?)

        data class Pickup(val title: String, val message: String)

        /**
         * startPoint and endPoint are required. stopsInBetween is text, not a count, and may be
         * null.
         */
        data class VehicleTrackingProgressBarData(
            val startPoint: Point,
            val endPoint: Point,
            val stopsInBetween: String?
        ) {
            /**
             * drawableId is a drawable resource id that the view resolves, not a loaded drawable.
             */
            data class Point(
                val id: String,
                val title: String,
                val name: String,
                val time: String,
                @DrawableRes val drawableId: Int
            )
        }

        /**
         * Both halves of each phone pair may be null, and the list itself may be null.
         * PointDetail's pairs, by contrast, are non-null.
         */
        data class Vehicle(
            val registrationNumber: String,
            val name: String,
            val phoneNumbers: List<Pair<String?, String?>>?
        )

        /**
         * Besides the display fields, it carries userName, orderUuid, tin and the current
         * feedbackState. latitudeLongitude, phoneNumbers and questionForCTAFeedback are nullable.
         */
        data class PointDetail(
            val title: String?,
            val timeData: TimeData,
            val name: String,
            val address: String?,
            val landmark: String?,
            val latitudeLongitude: Pair<Double, Double>?,
            val callButtonText: String,
            val phoneNumbers: List<Pair<String, String>>?,
            val viewDirectionFeedBackType: String?,
            val streetViewLink: String?,
            val userName: String,
            val orderUuid: String,
            val tin: String,
            val feedbackState: VelreNiaScreenState.FeedbackState,
            val questionForCTAFeedback: List<CTAQuestionStateResponse>?
        ) {
            /**
             * status and timeStatusHistory are nullable, while title and time are always present.
             */
            data class TimeData(
                val title: String,
                val time: String,
                val status: Status?,
                val timeStatusHistory: String?
            ) {
                /**
                 * textColor is a colour resource id (ColorRes), not a resolved colour int.
                 */
                data class Status(
                    val text: String,
                    @DrawableRes val drawableId: Int,
                    @ColorRes val textColor: Int
                )
            }
        }
    }

    /**
     * Wraps the server object as is, so equality of this state is that object's equality.
     */
    data class VelreNiaBoardingPointImagesItemState(
        val boardingPointImagesPoko: BoardingPointImagesPoko
    ) : VelreNiaItemState(VelreNiaBoardingPointImagesItemState::class.java.name, 7)

    /**
     * Wraps the group chat detail from the ticket as is. Two states are equal exactly when those
     * details are equal.
     */
    data class VelreNiaGroupChatEntryItemState(
        val groupChatDetailPoko: TicketDetailPoko.GroupChatDetailPoko
    ) : VelreNiaItemState(VelreNiaGroupChatEntryItemState::class.java.name, 8)

    /**
     * The return-trip offer. title is the discount text, subTitle the route; discountBadge is the
     * short form shown on the nudge (for example "-15%").
     */
    data class VelreNiaReturnTripRedDealItemState(
        val returnTripDiscount: String,
        val sourceDestination: String,
        val travelsName: String?,
        val offerValidity: String,
        val isNewCard: Boolean,
        val destination: String?,
        val source: String?,
        val discount: String,
        val discountBadge: String = "",
        val startDate: String,
        val endDate: String,
        val expiryDate: Long
    ) : VelreNiaItemState(VelreNiaReturnTripRedDealItemState::class.java.name, 9) {
        /**
         * These get()-only aliases are read from the constructor fields on each access and store
         * nothing. For example, copy(returnTripDiscount = "20% off") also changes what title
         * returns.
         */
        val title get() = returnTripDiscount
        val subTitle get() = sourceDestination
        val operatorName get() = travelsName
        val validity get() = offerValidity
        val sourceName get() = source
        val destinationName get() = destination
        /**
         * calendarDiscount reads discountBadge, so both names always give the same text.
         */
        val calendarDiscount get() = discountBadge
    }

    data class VelreNiaPrimoItemState(
        val primoTrip: TicketDetailPoko.PrimoVideo?
    ) : VelreNiaItemState(VelreNiaPrimoItemState::class.java.name, 10)

    object VelreNiaOnTimeGuaranteeItemState : VelreNiaItemState(VelreNiaOnTimeGuaranteeItemState::class.java.name, 11)

    /**
     * The wake-up flag and the optional phone number are both part of equals, so a change to
     * either one gives a different state.
     */
    data class VelreNiaWakeUpItemState(
        val phoneNumber: String?,
        val isWakeUpCallEnabled: Boolean
    ) : VelreNiaItemState(VelreNiaWakeUpItemState::class.java.name, 12)

    /**
     * Each amenity is a Triple of an Int and two Strings. showFeedback is part of equals, so
     * flipping it alone makes the state differ.
     */
    data class VelreNiaBusAmenitiesItemState(
        val amenities: List<Triple<Int, String, String>>,
        val showFeedback: Boolean
    ) : VelreNiaItemState(VelreNiaBusAmenitiesItemState::class.java.name, 13)

    /**
     * travelTips pairs one String with a String-to-String map.
     */
    data class VelreNiaTravelTipsItemState(
        val travelTips: Pair<String, Map<String, String>>
    ) : VelreNiaItemState(VelreNiaTravelTipsItemState::class.java.name, 14)

    /**
     * Each rest stop detail from the server is paired with a Boolean flag held next to it.
     */
    data class VelreNiaRestStopsItemState(
        val restStops: List<Pair<RestStopsPoko.RSDetailPoko, Boolean>>
    ) : VelreNiaItemState(VelreNiaRestStopsItemState::class.java.name, 15)

    data class VelreNiaInsuranceItemState(
        val insuranceText: String,
        val vendorIconUrl: String
    ) : VelreNiaItemState(VelreNiaInsuranceItemState::class.java.name, 16) {
        /**
         * message and logoImageUrl are read-only aliases of insuranceText and vendorIconUrl.
         */
        val message get() = insuranceText
        val logoImageUrl get() = vendorIconUrl
    }

    /**
     * The add-on card: its add-ons keyed by add-on id, in display order.
     */
    data class VelreNiaPostFunnelAddonsItemState(
        val title: String,
        val subTitle: String,
        val addonInsurance: AddOnsData?,
        val addOnResponse: AddonsResponse,
        val postFunnelAddonItemStates: LinkedHashMap<String, PostFunnelAddonItemState>
    ) : VelreNiaItemState(VelreNiaPostFunnelAddonsItemState::class.java.name, 17) {

        /**
         * Each add-on uses addonId as its id with type 170, so add-ons with different ids can
         * share one screen. selectedQuantity and imageIndex default to 0. Any bounds on them,
         * relative to minQuantity, maxQuantity or addonImageUrls, are kept by the code that copies
         * this state, not by the class.
         */
        data class PostFunnelAddonItemState(
            val addonId: String,
            val addonTitle: String,
            val addonSubtitle: String,
            val addonImageUrls: List<String>,
            val addonQuantity: List<String>,
            val addonPrice: Double,
            val minQuantity: Int,
            val maxQuantity: Int,
            val addOnType: String,
            val addonsCount: Int,
            val categoryId: List<String>?,
            val persuations: Any?,
            val selectedQuantity: Int = 0,
            val imageIndex: Int = 0
        ) : VelreNiaItemState(addonId, 170) {
            /**
             * These aliases rename the constructor fields for the view without storing anything.
             * For example, displayPrice returns addonPrice and size returns addonsCount.
             */
            val title get() = addonTitle
            val subTitle get() = addonSubtitle
            val images get() = addonImageUrls
            val tags get() = addonQuantity
            val displayPrice get() = addonPrice
            val minUnit get() = minQuantity
            val maxUnit get() = maxQuantity
            val unitType get() = addOnType
            val size get() = addonsCount
            /**
             * perzTags returns persuations typed Any?, so a reader has to check its type before
             * using it.
             */
            val perzTags get() = persuations
        }

        /**
         * This also takes addonId as its id, but with type 171. It can therefore share an id with
         * the add-on item of the same addonId, and only type tells the two apart. amount is
         * display text, not a number.
         */
        data class AddonProceedButtonItemState(
            val addonId: String,
            val title: String,
            val amount: String
        ) : VelreNiaItemState(addonId, 171)
    }

    /**
     * A data-less object with a fixed id and type.
     */
    object VelreNiaBeforeJourneyItemState : VelreNiaItemState(VelreNiaBeforeJourneyItemState::class.java.name, 18)

    /**
     * message is a Spannable, so styling travels with the text. The two claim links and
     * quickRefundState default to null, so callers pass them only when they have them.
     */
    data class VelreNiaModifiedCancelledItemState(
        val cancelledDate: String,
        val refundAmount: String?,
        val title: String,
        val message: Spannable,
        val ticketId: String?,
        val uuId: String?,
        val orderUuid: String?,
        val showRefundButton: Boolean,
        val travelPlanClaimRefundLink: String? = null,
        val coverGeniusClaimRefundLink: String? = null,
        val quickRefundState: QuickRefundState? = null
    ) : VelreNiaItemState(VelreNiaModifiedCancelledItemState::class.java.name, 19) {

        data class QuickRefundState(
            val title: Spannable?,
            val subTitle: String?,
            @ColorInt val subTitleColor: Int,
            @ColorInt val subTitleBackgroundColor: Int,
            val dividerDrawable: Drawable,
            val lottieFileUrl: String?,
            val arn: String?
        )
    }

    /**
     * title is the header (title, message); measures are (title, image url); guidelines are
     * (title, message, image url); footer is (image url, title).
     */
    data class VelreNiaSafetyPlusItemState(
        val title: Pair<String, String?>?,
        val temperature: TicketDetailPoko.Temperature?,
        val measuresSectionTitle: String,
        val measures: List<Pair<String, String>>?,
        val guidelinesSectionTitle: String?,
        val guidelines: List<Triple<String, String, String>>?,
        val footer: Pair<String, String>?
    ) : VelreNiaItemState(VelreNiaSafetyPlusItemState::class.java.name, 20)

    /**
     * distancingType is a plain Int and slImageUrl is optional. Every field is part of equals.
     */
    data class VelreNiaSocialDistanceItemState(
        val title: String,
        val imageUrl: String,
        val description: String,
        val distancingType: Int,
        val slImageUrl: String?
    ) : VelreNiaItemState(VelreNiaSocialDistanceItemState::class.java.name, 21)

    /**
     * Holds HTML source as a String. Turning it into styled text is left to whoever renders the
     * card.
     */
    data class VelreNiaMessageItemState(
        val htmlFormattedText: String
    ) : VelreNiaItemState(VelreNiaMessageItemState::class.java.name, 22)

    /**
     * All three fields are nullable, so the card can exist with any of them missing.
     */
    data class VelreNiaQrCodeRefInstructionsState(
        val terminalRefNo: String?,
        val terminalRefInstructionSet: String?,
        val qrCodeUrl: String?
    ) : VelreNiaItemState(VelreNiaQrCodeRefInstructionsState::class.java.name, 23)

    /**
     * A generic image, text and button card; itemId is its id, so each use keeps its own entry.
     */
    data class GenericOneItemState(
        val itemId: String,
        val title: String,
        val caption: String,
        val imageUrl: String?,
        val buttonText: String,
        val action: Action,
        @DrawableRes val drawableId: Int?,
        @ColorRes val titleTextColor: Int,
        @ColorRes val captionTextColor: Int,
        @ColorRes val buttonTextColor: Int,
        @ColorRes val backgroundColor: Int,
        @ColorRes val buttonBackgroundColor: Int
    ) : VelreNiaItemState(itemId, 24)

    /**
     * Ferry ticket header. ferryRoundTripInfo is set only for a round trip.
     */
    data class VelreNiaFerryHeaderItemState(
        val ferryRoundTripInfo: TicketDetailPoko.FerryReturnData?,
        val operatorName: String?,
        val sourceName: String?,
        val destinationName: String?,
        val dateTimeValue: String?,
        val onwardDpTravelTime: String,
        val returnDpTravelTime: String,
        val onwardTimeZoneDuration: String,
        val returnTimeZoneDuration: String,
        val seatNumbers: String?,
        val passengers: List<TicketDetailItemState.PassengerItemState>,
        val ticketNumber: String? = null,
        val pnr: String? = null,
        val fare: String? = null,
        val tripId: Any? = null,
        @ColorRes val backgroundColor: Int = R.color.primaryColor,
        val shouldReDrawElements: Boolean = false
    ) : VelreNiaItemState(VelreNiaFerryHeaderItemState::class.java.name, 25)

    /**
     * Holds the onward leg. isFerryRoundTrip is set here, while the return leg has its own state.
     */
    data class VelreNiaFerryOnwardBPDetailItemState(
        val onwardBpDetails: TicketDetailPoko.BPDetailsPoko,
        val isFerryRoundTrip: Boolean,
        val boContactNumber: String,
        val boardingPoint: String,
        val reportIssueDetails: List<String>?
    ) : VelreNiaItemState(VelreNiaFerryOnwardBPDetailItemState::class.java.name, 26)

    /**
     * The return leg has its own fixed id and type, separate from the onward card, so both can sit
     * in one id-keyed map at the same time.
     */
    data class VelreNiaFerryReturnBPDetailItemState(
        val returnBpDetails: TicketDetailPoko.BPDetailsPoko,
        val boContactNumber: String,
        val boardingPoint: String,
        val reportIssueDetails: List<String>?
    ) : VelreNiaItemState(VelreNiaFerryReturnBPDetailItemState::class.java.name, 27)

    /**
     * This and the next two package cards are data-less objects, so their content never changes.
     */
    object VelreNiaPackageRescheduleInfoItemState : VelreNiaItemState(VelreNiaPackageRescheduleInfoItemState::class.java.name, 28)

    object VelreNiaPackageSurveyLinkInfoItemState : VelreNiaItemState(VelreNiaPackageSurveyLinkInfoItemState::class.java.name, 29)

    object VelreNiaPackageMTicketInfoItemState : VelreNiaItemState(VelreNiaPackageMTicketInfoItemState::class.java.name, 30)

    /**
     * All four fields are non-null Strings.
     */
    data class VelreNiaPackageSendEmailSmsInfoItemState(
        val emailId: String,
        val mobileNumber: String,
        val ticketNumber: String,
        val busType: String
    ) : VelreNiaItemState(VelreNiaPackageSendEmailSmsInfoItemState::class.java.name, 31)

    /**
     * Email and mobile number are both required.
     */
    data class VelreNiaPackageBoardingPassInfoItemState(
        val email: String,
        val mobileNumber: String
    ) : VelreNiaItemState(VelreNiaPackageBoardingPassInfoItemState::class.java.name, 32)

    /**
     * Bus pass card. rides is the whole number of rides left, remainingRides its display text.
     */
    data class VelreNiaPassDetailsItemState(
        val rides: Int,
        val remainingRides: String,
        val validUntil: String,
        val validDate: String,
        val fId: String,
        val sourceId: String,
        val destinationId: String,
        val source: String,
        val destination: String,
        val booAgainRedirectionalLink: Boolean
    ) : VelreNiaItemState(VelreNiaPassDetailsItemState::class.java.name, 33) {
        // pendingTripsVal is the Int count and pendingTrips is the display text. For example,
        // rides = 3 and remainingRides = "3 rides left" give 3 and "3 rides left".
        val pendingTripsVal get() = rides
        val pendingTrips get() = remainingRides
        val validity get() = validUntil
        val validityString get() = validDate
        // buyBusPassAgain is a read-only alias of the Boolean booAgainRedirectionalLink.
        val buyBusPassAgain get() = booAgainRedirectionalLink
    }

    /**
     * The route ids and names sit next to the description and user name.
     */
    data class VelreNiaPassIntroCardItemState(
        val description: String,
        val userName: String,
        val sourceId: String,
        val destinationId: String,
        val source: String,
        val destination: String
    ) : VelreNiaItemState(VelreNiaPassIntroCardItemState::class.java.name, 34) {
        /**
         * name reads userName.
         */
        val name get() = userName
    }

    /**
     * Every field is nullable.
     */
    data class VelreNiaScratchCardItemState(
        val imgUrl: String?,
        val title: String?,
        val instructions: String?
    ) : VelreNiaItemState(VelreNiaScratchCardItemState::class.java.name, 35)

    /**
     * Flexi ticket card: the reschedule window and the call-patch request made for it.
     */
    data class VelreNiaFlexiCardItemState(
        val rescWindow: Int,
        val rescFromTime: String?,
        val rescFromDate: String?,
        val rescToTime: String?,
        val rescToDate: String?,
        val rescUpto: Int,
        val retry_limit: Int,
        val opContact: String,
        val mobileNumber: String,
        val phoneCodeList: List<String>,
        val defaultCountryPhoneCode: String?,
        val requestId: Long,
        val callPatchCalled: Boolean,
        val isFromMyTrips: Boolean,
        val userEnteredPhoneNo: String = "",
        val callInitiatedResponse: CallInitiatedResponse? = null,
        val showChangeNoLayout: Boolean = false,
        val showFeedbackScreen: VelreNiaAction.FlexiCardAction.ShowFeedbackInputScreenAction? = null
    ) : VelreNiaItemState(VelreNiaFlexiCardItemState::class.java.name, 36) {
        /**
         * userPhoneNo reads mobileNumber, the number the call back is requested for unless the
         * user enters another one.
         */
        val userPhoneNo get() = mobileNumber
        /**
         * phoneCountryCode returns the whole list of codes, not one code. defaultPhoneCode is the
         * single optional default.
         */
        val phoneCountryCode get() = phoneCodeList
        val defaultPhoneCode get() = defaultCountryPhoneCode

        /**
         * A call back was already requested for this ticket, so the card resumes waiting for it.
         */
        val shouldTryForResume get() = callPatchCalled

        /**
         * callStatus is required and errorMessage is optional.
         */
        data class CallInitiatedResponse(val callStatus: String, val errorMessage: String?)
    }

    /**
     * The tracking link state is nullable, so the card can exist before a link is known.
     */
    data class VelreNiaJourneyShareItemState(
        val vehicleTrackingLinkState: VelreNiaScreenState.VehicleTrackingLinkState?
    ) : VelreNiaItemState(VelreNiaJourneyShareItemState::class.java.name, 37)

    /**
     * operatorPhNumber and messageVendor are nullable; the other fields are required.
     */
    data class VelreNiaWhatsAppTicketDetailsItemState(
        val title: String,
        val imageURL: String,
        val customerPhNumber: String,
        val btnText: String,
        val shareText: String,
        val operatorPhNumber: String?,
        val ticketNo: String,
        val messageVendor: String?
    ) : VelreNiaItemState(VelreNiaWhatsAppTicketDetailsItemState::class.java.name, 38)

    /**
     * Its only field is showProgressBar, so toggling the spinner is the only content change this
     * card can have.
     */
    data class VelreNiaDownloadTicketItemState(
        val showProgressBar: Boolean
    ) : VelreNiaItemState(VelreNiaDownloadTicketItemState::class.java.name, 39)

    /**
     * Wraps the whole red TV content state, so any change inside it makes this state differ.
     */
    data class VelreNiaRedTvContentItemState(
        val redTvContentState: VelreNiaScreenState.RedTvContentState
    ) : VelreNiaItemState(VelreNiaRedTvContentItemState::class.java.name, 40) {
        /**
         * Forwards to the nested state on each read and is not stored here.
         */
        val videoItemStates get() = redTvContentState.videoItemStates
    }

    /**
     * isExpanded is part of equals, so expanding or collapsing the notes gives a different state
     * with the same id.
     */
    data class VelreNiaServiceNotesItemState(
        val serviceNotes: TicketDetailPoko.ServiceNotes,
        val isExpanded: Boolean,
        val businessUnit: BusinessUnit
    ) : VelreNiaItemState(VelreNiaServiceNotesItemState::class.java.name, 41)

    /**
     * Both URLs are required Strings.
     */
    data class VelreNiaStudentValidationState(
        val webUrl: String,
        val imageUrl: String
    ) : VelreNiaItemState(VelreNiaStudentValidationState::class.java.name, 42)

    /**
     * Each row pairs a StartItem with an EndItem.
     */
    data class VelreNiaRefundGuaranteeItemState(
        val title: String,
        val subTitle: String,
        val footerText: String,
        val buttonText: String,
        val items: List<Pair<StartItem, EndItem>>
    ) : VelreNiaItemState(VelreNiaRefundGuaranteeItemState::class.java.name, 43) {

        /**
         * active is a per-row Boolean stored with the text.
         */
        data class StartItem(val text: String, val active: Boolean)

        /**
         * strikeOffText is optional and sits next to text.
         */
        data class EndItem(val text: String, val strikeOffText: String?)
    }

    /**
     * isBPG marks a best-price ticket; discountAmount is the amount saved, when known.
     */
    data class VelreNiaDiscountFareInfoItemState(
        val isBPG: Boolean,
        val discountFareInfo: String,
        val discountAmount: Double?,
        val showBackground: Boolean
    ) : VelreNiaItemState(VelreNiaDiscountFareInfoItemState::class.java.name, 44)

    /**
     * Wraps the whole ticket, so equality compares that whole object.
     */
    data class VelreNiaRatedTripItemState(
        val ticket: TicketDetailPoko
    ) : VelreNiaItemState(VelreNiaRatedTripItemState::class.java.name, 45)

    /**
     * Only busType is required; the texts are nullable.
     */
    data class VelreNiaReferAndEarnCardItemState(
        val title: String?,
        val subTitle: String?,
        val ctaText: String?,
        val busType: String
    ) : VelreNiaItemState(VelreNiaReferAndEarnCardItemState::class.java.name, 46)

    /**
     * Offers are keyed by title, action and thumbnail, in server order.
     */
    data class VelreNiaAllianceOfferItemState(
        val allianceOfferResponse: AllianceOfferResponse,
        val allianceOffersList: LinkedHashMap<String, AllianceOfferItemState>
    ) : VelreNiaItemState(VelreNiaAllianceOfferItemState::class.java.name, 47) {

        /**
         * An offer takes its title as id; size is the number of offers in the card.
         */
        data class AllianceOfferItemState(
            val title: String,
            val img: String?,
            val thumbnailImg: String?,
            val subtitle: String?,
            val buttonAction: String?,
            val tncLink: String?,
            val buttonText: String?,
            val description: LinkedHashMap<String, List<String?>?>?,
            val size: Int
        ) : VelreNiaItemState(title, 470)
    }

    /**
     * Holds a list of context id Strings.
     */
    data class VelreNiaGarveVoItemState(
        val contextId: List<String>
    ) : VelreNiaItemState(VelreNiaGarveVoItemState::class.java.name, 48)

    /**
     * offerMessage and offerCode are nullable; the rest are required.
     */
    data class VelreNiaReturnTripItemState(
        val title: String,
        val source: String,
        val destination: String,
        val offerMessage: String?,
        val imageURL: String,
        val btnText: String,
        val offerCode: String?
    ) : VelreNiaItemState(VelreNiaReturnTripItemState::class.java.name, 49)

    /**
     * A data-less object with its own type, so it adds an entry without any content.
     */
    object VelreNiaReturnTripDummySpacer : VelreNiaItemState(VelreNiaReturnTripDummySpacer::class.java.name, 50)

    /**
     * dest and src below read destinationLocation and sourceLocation.
     */
    data class VelreNiaReturnTripInfoState(
        val destinationLocation: String,
        val sourceLocation: String
    ) : VelreNiaItemState(VelreNiaReturnTripInfoState::class.java.name, 51) {
        val dest get() = destinationLocation
        val src get() = sourceLocation
    }

    /**
     * coPassengerItems is a nullable ArrayList. Its mutable contents take part in equals through
     * the list's own equals.
     */
    data class VelreNiaTicketDetailsCoPassengerItemState(
        val sectionheading: String,
        val imageurl: String,
        val busNumber: String,
        val buttonText: String,
        val coPassengerItems: ArrayList<CoPassengerInfoItem>?
    ) : VelreNiaItemState(VelreNiaTicketDetailsCoPassengerItemState::class.java.name, 52) {
        /**
         * title and imageURL are read-only aliases of sectionheading and imageurl.
         */
        val title get() = sectionheading
        val imageURL get() = imageurl
        val primaryPassengerMobileNumber get() = busNumber
        val coPassengerInfoItemList get() = coPassengerItems
    }

    data class VelreNiaBusGameZopItemState(
        val gameUrl: String,
        val imageUrl: String
    ) : VelreNiaItemState(VelreNiaBusGameZopItemState::class.java.name, 53)

    /**
     * isGoogleWalletAvailable is a nullable Boolean, so it has three values. bpDetails and
     * dpDetails are required, while boardingPassDetails and terminalTicketNumber may be null.
     */
    data class VelreNiaGoogleWalletItemState(
        val isGoogleWalletAvailable: Boolean?,
        val ticketNo: String,
        val uuid: String,
        val boardingPassDetails: BoardingPassDetailsResponse?,
        val terminalTicketNumber: String?,
        val passengerDetails: List<TicketDetailPoko.PassengerDetailPoko>,
        val bpDetails: TicketDetailPoko.BPDetailsPoko,
        val dpDetails: TicketDetailPoko.BPDetailsPoko,
        val travelsName: String,
        val sourceCityName: String?,
        val destinationCityName: String?
    ) : VelreNiaItemState(VelreNiaGoogleWalletItemState::class.java.name, 54)

    /**
     * Holds the partner offers as a plain List in the order given.
     */
    data class VelreNiaPartnerOffersItemState(
        val title: String,
        val subTitle: String,
        val partnerOffers: List<PartnerOfferDetails.PartnerOffer>
    ) : VelreNiaItemState(VelreNiaPartnerOffersItemState::class.java.name, 55)

    /**
     * Holds a title and the list of meal info entries from the ticket.
     */
    data class VelreNiaMealInfoItemState(
        val title: String,
        val mealInfo: List<TicketDetailPoko.MealInfo>
    ) : VelreNiaItemState(VelreNiaMealInfoItemState::class.java.name, 56)

    /**
     * loading sits next to the two Boolean flags, so the state can hold a loading value and then
     * be copied with the results.
     */
    data class VelreNiaRescheduleRefundDetailsItemState(
        val loading: Boolean,
        val isReschedulable: Boolean,
        val isRefundable: Boolean,
        val ticketNo: String,
        val emailId: String
    ) : VelreNiaItemState(VelreNiaRescheduleRefundDetailsItemState::class.java.name, 57)

    /**
     * fromInsurance defaults to false, so a card built without it is not the refund guarantee
     * flow.
     */
    data class VelreNiaRefundableUpgradeItemState(
        val title: String?,
        val description: String?,
        val ticketNo: String,
        val emailId: String,
        val fromInsurance: Boolean = false
    ) : VelreNiaItemState(VelreNiaRefundableUpgradeItemState::class.java.name, 58) {
        /**
         * The card built from an assurance add-on is the refund guarantee one.
         */
        fun isRefundGuaranteeFlow() = fromInsurance
    }

    /**
     * insuranceData and addonInsurance share a type, and both are nullable.
     */
    data class VelreNiaInsuranceCardItemState(
        val title: String,
        val insuranceData: InsuranceDataPoko?,
        val addonInsurance: InsuranceDataPoko?
    ) : VelreNiaItemState(VelreNiaInsuranceCardItemState::class.java.name, 59)

    /**
     * The cancel/reschedule call-out. cancelPolicyMsg is the current refund slot, when known.
     */
    data class VelreNiaCancelCalloutItemState(
        val isCancelable: Boolean,
        val isReschedule: Boolean,
        val reason: String?,
        val showRescheduleInfo: Boolean,
        val cancelPolicyMsg: String?,
        val dateChange: String?,
        val refundStatusMsg: String,
        val ticketNo: String?,
        val emailId: String?,
        val showReschedulePromptOnCancel: String? = null
    ) : VelreNiaItemState(VelreNiaCancelCalloutItemState::class.java.name, 60) {
        /**
         * These aliases store nothing. For example, isRescheduleDataLoaded returns
         * showRescheduleInfo and cancellationErrorMessage returns refundStatusMsg.
         */
        val isCancel get() = isCancelable
        val isRescheduleDataLoaded get() = showRescheduleInfo
        val cancelMessage get() = cancelPolicyMsg
        val rescheduleMessage get() = dateChange
        val cancellationErrorMessage get() = refundStatusMsg
        val tin get() = ticketNo
    }

    /**
     * Wraps the cross-sell content state from the screen state.
     */
    data class VelreNiaTTDCrossSellCardItemState(
        val ttdCrossSellData: VelreNiaScreenState.TTDCrossSellContentState
    ) : VelreNiaItemState(VelreNiaTTDCrossSellCardItemState::class.java.name, 61)

    /**
     * A data-less object with a fixed id and type.
     */
    object VelreNiaTTDQuizCardItemState : VelreNiaItemState(VelreNiaTTDQuizCardItemState::class.java.name, 62)

    /**
     * title and subTitle are both required.
     */
    data class VelreNiaTravelProtectionItemState(
        val title: String,
        val subTitle: String
    ) : VelreNiaItemState(VelreNiaTravelProtectionItemState::class.java.name, 63)

    /**
     * isCoverGenius defaults to false, so callers pass it only for that flow.
     */
    data class VelreNiaTravelProtectionRefundClaimItemState(
        val ticketId: String,
        val isCoverGenius: Boolean = false
    ) : VelreNiaItemState(VelreNiaTravelProtectionRefundClaimItemState::class.java.name, 64) {
        /**
         * tin and isCoverGeniusFlow read ticketId and isCoverGenius.
         */
        val tin get() = ticketId
        val isCoverGeniusFlow get() = isCoverGenius
    }

    /**
     * isBubbleTrackerEnabled is the card's only content.
     */
    data class VelreNiaBubbleTrackerItemState(
        val isBubbleTrackerEnabled: Boolean
    ) : VelreNiaItemState(VelreNiaBubbleTrackerItemState::class.java.name, 65)

    /**
     * Despite its name, boardingPassUrl holds a BoardingPassDetailsResponse, not a URL String.
     * showBoardingPassOptions is the only non-null field.
     */
    data class VelreNiaBoardingPassDetailsItemState(
        val boardingPassUrl: BoardingPassDetailsResponse?,
        val boardingPassStatus: String?,
        val terminalTicketNumber: String?,
        val passengers: List<TicketDetailPoko.PassengerDetailPoko>?,
        val emailId: String?,
        val bpDetail: TicketDetailPoko.BPDetailsPoko?,
        val showBoardingPassOptions: Boolean
    ) : VelreNiaItemState(VelreNiaBoardingPassDetailsItemState::class.java.name, 66) {
        /**
         * boardingPassDetailsResponse returns the same object as boardingPassUrl.
         */
        val boardingPassDetailsResponse get() = boardingPassUrl
        val boardingPassDetailsStatus get() = boardingPassStatus
        val passengerDetails get() = passengers
    }

    /**
     * The ticket card of the ticket detail screen.
     */
    data class TicketDetailItemState(
        val dateOfJourney: String,
        val dayOfJourney: String,
        val travelsName: String,
        val busType: String,
        val startTime: String?,
        val startTimeAmPm: String,
        val endTime: String?,
        val endTimeAmPm: String,
        val travelDuration: String,
        val startLocation: String,
        val endLocation: String,
        val boardingLocation: String,
        val droppingLocation: String,
        val seatNumbers: String,
        val passengers: List<PassengerItemState>,
        val ticketNumber: String,
        val pnr: String?,
        val qrCodeUrl: String?,
        val fare: String,
        val tripId: Any?,
        @ColorRes val backgroundColor: Int,
        val showInsuranceDetails: Boolean,
        val isFreeDateChange: Boolean,
        val isRescheduled: Boolean,
        val convenienceFee: Float?,
        val layoverInfo: LayOverItemState?,
        val pickupLocation: String?,
        val dropLocation: String?,
        val shouldReDrawElements: Boolean = false
    ) : VelreNiaItemState(TicketDetailItemState::class.java.name, 70) {

        /**
         * Implements ViewState but is not a VelreNiaItemState, so it has no id or type. It appears
         * only inside the ticket and ferry header cards. position defaults to 0 and the QR fields
         * to null.
         */
        data class PassengerItemState(
            val seatId: String,
            val name: String,
            val busQRCodeURL: String? = null,
            val terminalQRCodeURL: String? = null,
            val connectingServiceQrList: List<TicketDetailPoko.PassengerDetailPoko.ConnectingServiceQr>? = null,
            val position: Int = 0
        ) : ViewState {
            /**
             * These aliases read the stored QR fields unchanged.
             */
            val busQRCodes get() = busQRCodeURL
            val terminalQRCodes get() = terminalQRCodeURL
            val connectingServiceQrs get() = connectingServiceQrList
        }

        /**
         * layoverBoardingDate and layoverBoardingDay are required; the other layover fields are
         * nullable.
         */
        data class LayOverItemState(
            val journeyDuration: String?,
            val layoverCityName: String?,
            val boardingTime: String?,
            val droppingTime: String?,
            val layoverBoardingDate: String,
            val layoverBoardingDay: String
        )
    }

    /**
     * Each cancelled passenger is a pair of a String and an optional String.
     */
    data class TicketDetailCancelledPassengersItemState(
        val title: String,
        val passengers: List<Pair<String, String?>>
    ) : VelreNiaItemState(TicketDetailCancelledPassengersItemState::class.java.name, 71)

    /**
     * showProgressBar defaults to false and is part of equals.
     */
    data class TicketDetailAddonsHeaderItemState(
        val title: String,
        val isAddonRefundable: Boolean,
        val showProgressBar: Boolean = false
    ) : VelreNiaItemState(TicketDetailAddonsHeaderItemState::class.java.name, 72)

    /**
     * One booked add-on. id is the order item id; addonStatus is the status text and its colour.
     */
    data class TicketDetailAddonItemState(
        override val id: String,
        val title: String,
        val subTitle: String?,
        val pax: String?,
        val tinNo: String?,
        val pnr: String?,
        val addonStatus: Pair<String, Int>?,
        val failureMessage: String?,
        val isPnrClickable: Boolean,
        val isCancellationEnabled: Boolean,
        val insuranceData: InsuranceDataPoko?,
        val onCancelAction: ((String, String, Boolean) -> Unit)? = null
    ) : VelreNiaItemState(id, 73) {
        /**
         * These aliases store nothing. bookingId returns the same id the base class uses for
         * keying. onCancelAction is a constructor property, so it also takes part in equals.
         */
        val description get() = subTitle
        val quantity get() = pax
        val bookingId get() = id
        val ticketNo get() = tinNo
        val pnrs get() = pnr
        val orderStateAndTextColor get() = addonStatus
        val errorMessage get() = failureMessage
        val showConfirmationIcon get() = isPnrClickable
        val showCancelButton get() = isCancellationEnabled
    }

    /**
     * Package (pilgrimage) trip summary with its fare breakup.
     */
    data class VelreNiaPackageInfoAndBreakupItemState(
        val passengerNumber: String,
        val ticketNumber: String,
        val senderName: String,
        val senderSubTitle: String,
        val nights: String,
        val days: String,
        val firstCity: String,
        val secondCity: String,
        val thirdCity: String,
        val startDate: String,
        val secondDate: String,
        val thirdDate: String,
        val bpTime: String,
        val dpTime: String,
        val bpLocation: String,
        val dpLocation: String,
        val totalFare: Double,
        val fareBreakup: List<KeyValue>
    ) : VelreNiaItemState(VelreNiaPackageInfoAndBreakupItemState::class.java.name, 301) {
        /**
         * The aliases name the first, second and third cities and dates by role. firstCity is
         * sourceCity, secondCity is packageCity and thirdCity is destCity, while secondDate and
         * thirdDate become packageDate and endDate.
         */
        val tin get() = ticketNumber
        val packageName get() = senderName
        val travelsName get() = senderSubTitle
        val sourceCity get() = firstCity
        val packageCity get() = secondCity
        val destCity get() = thirdCity
        val packageDate get() = secondDate
        val endDate get() = thirdDate
        val boardingTime get() = bpTime
        val droppingTime get() = dpTime
        /**
         * totalAmountPaid returns the raw Double totalFare, without formatting.
         */
        val totalAmountPaid get() = totalFare
    }

    /**
     * A data-less object with type 302.
     */
    object VelreNiaPackageInfoState : VelreNiaItemState(VelreNiaPackageInfoState::class.java.name, 302)

    /**
     * As an object, this is one instance for the whole process, so every screen that shows it
     * shares detailsClickCallback and the last assignment wins.
     */
    object VelreNiaPackageDetailState : VelreNiaItemState(VelreNiaPackageDetailState::class.java.name, 303) {
        /**
         * Defaults to a no-op, so a click before any assignment does nothing. The object keeps the
         * assigned lambda, and whatever it captures, for as long as the object lives.
         */
        var detailsClickCallback: () -> Unit = {}
    }

    /**
     * onLiveTrackingClick is a constructor property, so it takes part in equals. Lambdas are
     * generally compared by reference, so a newly created one makes the state differ even when
     * checked is unchanged.
     */
    data class VelreNiaPackageBusTrackingItemState(
        val checked: Boolean,
        val shouldDisplayLiveTrackingAction: Boolean = false,
        val onLiveTrackingClick: (() -> Unit)? = null
    ) : VelreNiaItemState(VelreNiaPackageBusTrackingItemState::class.java.name, 304)

    /**
     * A data-less object with type 305.
     */
    object VelreNiaRedBuddyItemState : VelreNiaItemState(VelreNiaRedBuddyItemState::class.java.name, 305)
}

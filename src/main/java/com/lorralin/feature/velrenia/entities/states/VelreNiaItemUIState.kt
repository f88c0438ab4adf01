/*
 * Defines the closed set of item states a list screen can show. Each subclass passes an id and an
 * integer view type to the sealed base, and holds only the data its item needs. Many subclasses
 * take their id from their own class name, so every instance of that subclass shares one id.
 * GenericOneItemUIState and AllianceOfferItemUIState take their id from their data instead.
 * Several subclasses also declare their view type as a companion constant, so callers can match a
 * type without an instance; where the base is given a literal, that literal must be kept equal to
 * the constant.
 */
package com.lorralin.feature.velrenia.entities.states

import com.lorralin.core.entities.velrenia.AllianceOfferResponse
import com.lorralin.core.utils.flywheelUtils.ViewState
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.custinfo.Benefits
import com.lorralin.core.entities.livetracking.VehicleLocationUpdateResponseV2
import com.lorralin.core.utils.CLASS_NAME
import java.util.ArrayList
import kotlin.Pair
import android.graphics.drawable.Drawable
import android.text.Spannable
import androidx.annotation.ColorInt
import com.belvalix.rubi.common.gems.snackbars.SnackBarType
import com.lorralin.core.entities.velrenia.PartnerOfferDetails
import com.lorralin.core.entities.ugc.tripFeedback.UgcReviewCardResponse
import com.belvalix.rubi.common.gems.redtv.RedTvDataProperties
import com.lorralin.core.entities.velrenia.RestStopsPoko
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import com.alrovex.flywheel.Action

/**
 * id names the item and type selects its view; both are read-only and set once by each subclass's
 * call to this constructor. Types are not unique across subclasses: 1 and 3 each appear twice in
 * this hierarchy.
 */
sealed class VelreNiaItemUIState(val id: String, val type: Int): ViewState {

    /**
     * A singleton with no data, so every use is the same instance with the same class-name id and
     * type 41.
     */
    object WidgetViewItemUIState : VelreNiaItemUIState(WidgetViewItemUIState::class.java.name, 41)

    /**
     * Wraps the header's load progress. Because the id is the class name, every header item shares
     * one id no matter which state it holds.
     */
    data class VelreNiaHeaderItemUIState(val state: HeaderState): VelreNiaItemUIState(VelreNiaHeaderItemUIState::class.java.name,365) {
        /**
         * Loading, Loaded and Failed are the only header states, so a when over HeaderState is
         * exhaustive without an else branch.
         */
        sealed class HeaderState{
            object Loading: HeaderState()
            /**
             * Loaded is a plain class, not a data class. Two Loaded values with equal data are
             * equal only when they are the same instance, and that also decides equality of the
             * enclosing header item.
             */
            class Loaded(val data: VelreNiaHeaderData): HeaderState()
            class Failed(val message: String): HeaderState()
        }
    }

    /**
     * Type 1 here is the same value that LoadingItemUIState passes at the end of this hierarchy.
     */
    object VelreNiaLoadingStateItemUIState: VelreNiaItemUIState(  VelreNiaLoadingStateItemUIState::class.java.name,1)
    /**
     * Type 3 here is also the value that HeaderActionItemUIState passes.
     */
    object VelreNiaEmptyStateItemUIState: VelreNiaItemUIState(  VelreNiaEmptyStateItemUIState::class.java.name,3)
    object VelreNiaAddToCalendarItemUIState : VelreNiaItemUIState(VelreNiaAddToCalendarItemUIState::class.java.name,4)
    data class VelreNiaErrorStateItemUIState(val message: String): VelreNiaItemUIState( VelreNiaErrorStateItemUIState::class.java.name,5)
    /**
     * The id is the class name, so two instances with different contextId lists share an id while
     * still comparing unequal as data classes.
     */
    data class VelreNiaGarveVoItemUIState(val contextId: List<String>): VelreNiaItemUIState( VelreNiaGarveVoItemUIState::class.java.name,666)

    /**
     * allianceOffersList is a LinkedHashMap, so iterating it yields offers in the order their keys
     * were first inserted. Putting an existing key again replaces the value but keeps the key's
     * original position.
     */
    data class VelreNiaAllianceOfferItemUIState(val allianceOfferResponse: AllianceOfferResponse, val allianceOffersList: LinkedHashMap<String, AllianceOfferItemUIState>):
        VelreNiaItemUIState(VelreNiaAllianceOfferItemUIState::class.java.name,47){
        /**
         * Each offer entry is itself an item state whose id is its title, so two offers with the
         * same title get the same id. Its type, 470, differs from the parent's 47. size is stored
         * as passed and is not derived from the other fields here.
         */
        data class AllianceOfferItemUIState(
            val title: String,
            val img: String?,
            val thumbnailImg: String?,
            val subtitle: String?,
            val buttonAction: String?,
            val tncLink: String?,
            val buttonText: String?,
            val description: HashMap<String, List<String>>?,
            val size: Int,
        ): VelreNiaItemUIState(title, 470)
    }

    /**
     * Every field is nullable, so a banner with no image, text or link is still a valid instance.
     */
    data class VelreNiaBannerItemUIState(val image: String?, val title: String?, val description: String?, val buttonText: String?, val redirectionUrl: String?): VelreNiaItemUIState(
        VelreNiaBannerItemUIState::class.java.name, 30)

    /**
     * Unlike most items, the view type is a constructor parameter that defaults to 27. A caller
     * passing another itemType changes which view the item maps to, while its id stays the class
     * name. isBpSection and showBpFeedbackCta are false when omitted.
     */
    data class VelreNiaBpDpDetailsItemUIState(
        val itemType: Int = 27,
        val title: String,
        val bpDpDetails: TicketDetailPoko.BPDetailsPoko,
        val showCallBPDPButton: Boolean,
        val isBpSection: Boolean = false,
        val boContact: String,
        val tin: String,
        val orderUuid: String,
        val username: String,
        val showBpFeedbackCta: Boolean = false
    ) : VelreNiaItemUIState(VelreNiaBpDpDetailsItemUIState::class.java.name,itemType)



    /**
     * Uses type 87. backgroundColor is a list of strings rather than a single value. mainText,
     * subText, latLong and city may be null; the other fields may not.
     */
    data class VelreNiaCrossSellBottomFixedBanner(
        val lob : String,
        val mainText : String?,
        val subText : String?,
        val imageType : String,
        val imageUrl : String,
        val deepLink : String,
        val backgroundColor : List<String>,
        val latLong : String?,
        val locationIdentifier : String,
        val city : String?
    ) : VelreNiaItemUIState(VelreNiaCrossSellBottomFixedBanner::class.java.name, 87)

    /**
     * The type argument resolves to the companion constant 38 below, so the base type and
     * VelreNiaDiscountFareInfoItemUIState.type cannot drift apart.
     */
    data class VelreNiaDiscountFareInfoItemUIState(
        val discountFareInfo: String,
        val showBackground: Boolean,
    ) : VelreNiaItemUIState(VelreNiaDiscountFareInfoItemUIState::class.java.name, type) {

        companion object {
            const val type = 38
        }
    }

    /**
     * The id comes from CLASS_NAME called on an empty lambda rather than on this class.
     * policyBenefits may be null, which the type keeps distinct from an empty list.
     */
    data class VelreNiaInsuranceItemUIState(
        val title: String,
        val subTitle: String,
        val imageUrl: String,
        val policyBenefits: ArrayList<Benefits>?
    ) : VelreNiaItemUIState({}.CLASS_NAME, 18)

    data class VelreNiaMessageItemUIState(
        val htmlFormattedText: String
    ) : VelreNiaItemUIState({}.CLASS_NAME, 22)

    /**
     * The view type is the companion constant 39. Toggling showProgressBar yields a new instance
     * that is unequal to the old one but has the same id and type.
     */
    data class VelreNiaDownloadTicketItemUIState(
        val showProgressBar: Boolean
    ) : VelreNiaItemUIState({}.CLASS_NAME, type) {
        companion object {
            const val type = 39
        }
    }

    /**
     * The type comes from the companion constant 8, so the constructor and external type checks
     * share one value.
     */
    data class VelreNiaGroupChatEntryItemUIState(
        val groupChatDetailPoko: TicketDetailPoko.GroupChatDetailPoko
    ) : VelreNiaItemUIState({}.CLASS_NAME, type) {
        companion object {
            const val type = 8
        }
    }

    /**
     * vehicleTrackingDetails, vehicleNo and tabs may each be null, while boContact and travelsName
     * are required. Each tab is a pair of strings.
     */
    data class VelreNiaLiveTrackingItemUIState(
        val vehicleTrackingDetails: VehicleLocationUpdateResponseV2?,
        val boContact: String,
        val vehicleNo: String?,
        val travelsName : String,
        val tabs: List<Pair<String, String>>?,
        val selectedTabIndex: Int
    ) : VelreNiaItemUIState({}.CLASS_NAME, 26)

    /**
     * message is a Spannable, so it carries styling spans, not just plain text. Both claim links
     * and quickRefundState default to null. The type is taken explicitly from Companion.type,
     * which is 19.
     */
    data class VelreNiaModifiedCancelledItemUIState(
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
        val quickRefundState : QuickRefundState? = null
    ) : VelreNiaItemUIState(VelreNiaModifiedCancelledItemUIState::javaClass.CLASS_NAME, Companion.type) {
        companion object {
            const val type = 19
        }
        // The colours here are marked @ColorInt, meaning resolved colour values, unlike the
        // @ColorRes resource IDs in GenericOneItemUIState. title, lottieFileUrl and arn may be
        // null, but dividerDrawable may not.
        data class QuickRefundState(
            val title: Spannable?,
            val subTitle: String,
            @ColorInt val subTitleColor: Int,
            @ColorInt val subTitleBackgroundColor: Int,
            val dividerDrawable : Drawable,
            val lottieFileUrl : String?,
            val arn : String?
        )
    }

    object VelreNiaOnTimeGuaranteeItemUIState : VelreNiaItemUIState(VelreNiaOnTimeGuaranteeItemUIState::javaClass.CLASS_NAME, 11)

    /**
     * A singleton with type 91, so all no-internet items are the same instance.
     */
    object VelreNiaNoInternetUiState : VelreNiaItemUIState(VelreNiaNoInternetUiState::javaClass.CLASS_NAME, 91)

    /**
     * icon is typed Any?, so its kind is not fixed by this class. changeState defaults to false,
     * and snackType must always be given.
     */
    data class VelreNiaNudgeUiState(
        val message: String,
        val icon: Any?,
         val changeState: Boolean = false,
        val snackType: SnackBarType
    ) : VelreNiaItemUIState(VelreNiaNudgeUiState::javaClass.CLASS_NAME, 79) {
    }

    /**
     * Named arguments pass the class-name id and type 55 to the base.
     */
    data class VelreNiaPartnerOffersItemUIState(
        val title: String,
        val subTitle: String,
        val partnerOffers: List<PartnerOfferDetails.PartnerOffer>
    ) : VelreNiaItemUIState(
        id = VelreNiaPartnerOffersItemUIState::class.java.name,
        type = 55,
    )

    /**
     * Both fields may be null, so an instance can be built with no video and no travels name.
     */
    data class VelreNiaPrimoItemUIState(
        val primoTrip: TicketDetailPoko.PrimoVideo?,
        val travelsName: String?
    ) : VelreNiaItemUIState(
        id = VelreNiaPrimoItemUIState::class.java.name,
        type = 10,
    )

    /**
     * The base receives the literal 45, while the companion declares 45 separately. Changing one
     * without the other makes them disagree.
     */
    data class VelreNiaRatedTripItemUIState(val tripReviewDetails: UgcReviewCardResponse) :
        VelreNiaItemUIState(
            id = VelreNiaRatedTripItemUIState::class.java.name,
            type = 45,
        ) {
        companion object {
            const val type = 45
        }
    }

    object VelreNiaRedBuddyItemUIState :
        VelreNiaItemUIState(
            id = VelreNiaRedBuddyItemUIState::class.java.name,
            type = 305,
        )

    object VelreNiaPackageSurveyLinkInfoItemUIState :
        VelreNiaItemUIState(
            id = VelreNiaPackageSurveyLinkInfoItemUIState::class.java.name,
            type = 29,
        )

    /**
     * All three contact fields are required non-null strings, with type 31.
     */
    data class VelreNiaPackageSendEmailSmsInfoItemUIState(
        val emailId: String,
        val phoneNumber: String,
        val ticket: String
    ) : VelreNiaItemUIState(
        id = VelreNiaPackageSendEmailSmsInfoItemUIState::class.java.name,
        type = 31,
    )

    /**
     * The literal 2 passed to the base must be kept equal to the companion constant 2.
     */
    data class VelreNiaPhoneInstructionItemUIState(
        val message: String,
        val phoneNumber: String,
        val showBackground: Boolean,
    ) : VelreNiaItemUIState(
        id = VelreNiaPhoneInstructionItemUIState::class.java.name,
        type = 2,
    ) {
        companion object {
            const val type = 2
        }
    }

    object VelreNiaRedPassItemUIState :
        VelreNiaItemUIState(
            id = VelreNiaRedPassItemUIState::class.java.name,
            type = 28,
        )

    /**
     * The literal 40 passed to the base mirrors the companion constant, and the id comes from
     * CLASS_NAME on an empty lambda.
     */
    data class VelreNiaRedTvContentItemUIState(
        val redTvContentState: RedTvDataProperties,
    ) : VelreNiaItemUIState({}.CLASS_NAME, 40) {
        companion object {
            const val type = 40
        }
    }

    /**
     * Each element of items pairs one StartItem with one EndItem. The base type 43 repeats the
     * companion constant.
     */
    data class VelreNiaRefundGuaranteeItemUIState(
            val title: String,
            val subTitle: String,
            val footerText: String,
            val buttonText: String,
            val items: List<Pair<StartItem, EndItem>>
        ) : VelreNiaItemUIState({}.CLASS_NAME, 43) {

            companion object {
                const val type = 43
            }

            data class StartItem(
                val text: String,
                val active: Boolean
            )

            // strikeOffText may be null, unlike text, so an end item can omit it.
            data class EndItem(
                val text: String,
                val strikeOffText: String?
            )
        }


    /**
     * Each rest-stop detail is paired with a Boolean. The base type 15 repeats the companion
     * constant.
     */
    data class VelreNiaRestStopsItemUIState(
        val restStops: List<Pair<RestStopsPoko.RSDetailPoko, Boolean>>
        ) : VelreNiaItemUIState({}.CLASS_NAME, 15) {
            companion object {
                const val type = 15
            }
        }

    /**
     * offerMessage and offerCode may be null; all other fields, including imageURL and btnText,
     * are required.
     */
    data class VelreNiaReturnTripItemUIState(
            val title: String,
            val source: String,
            val destination: String,
            val offerMessage: String?,
            val imageURL: String,
            val btnText: String,
            val offerCode: String?
        ) : VelreNiaItemUIState({}.CLASS_NAME, 49)

    /**
     * The id comes from CLASS_NAME on the constructor reference, and the type from the companion
     * constant 9.
     */
    data class VelreNiaReturnTripRedDealItemUIState(
        val source: String,
        val destination: String,
        val travelsName: String,
        val offerMsg: String,
        val validityMsg: String
    ) : VelreNiaItemUIState(::VelreNiaReturnTripRedDealItemUIState.CLASS_NAME, type) {
        companion object {
            const val type = 9
        }
    }

    /**
     * Every field except measuresSectionTitle is nullable. The title and footer are string pairs,
     * and each guideline is a triple of strings.
     */
    data class VelreNiaSafetyPlusItemUIState(
        val title: Pair<String, String>?,
        val temperature: TicketDetailPoko.Temperature?,
        val measuresSectionTitle: String,
        val measures: List<Pair<String, String>>?,
        val guidelinesSectionTitle: String?,
        val guidelines: List<Triple<String, String, String>>?,
        val footer: Pair<String, String>?
    ) : VelreNiaItemUIState(::VelreNiaSafetyPlusItemUIState.CLASS_NAME, 20)

    /**
     * All fields are required. expiryHours and dateOfIssue are stored as raw numbers, and no
     * expiry is computed in this class.
     */
    data class VelreNiaRtoItemUIState(
        val headerCollapsed: String,
        val header: String,
        val subHeader: String,
        val offerCodeString: String,
        val title: String,
        val subTitle: String,
        val buttonCtaText: String,
        val isScratched: Boolean,
        val expiryHours: Int,
        val dateOfIssue: Long
    ) : VelreNiaItemUIState(::VelreNiaRtoItemUIState.CLASS_NAME, 82)

    object VelreNiaWomenHelplineItemUIState : VelreNiaItemUIState(VelreNiaWomenHelplineItemUIState::class.java.name, 77)

    /**
     * All three fields are nullable, with type 35.
     */
    data class VelreNiaScratchCardItemUIState(
        val imgUrl: String?,
        val title: String?,
        val instructions: String?
    ) : VelreNiaItemUIState(VelreNiaScratchCardItemUIState::class.java.name, 35)

    /**
     * The id comes from CLASS_NAME on ::javaClass rather than on this class's own reference. The
     * type 42 is repeated in the companion.
     */
    data class VelreNiaStudentValidationUIState(
        val webUrl: String,
        val imageUrl: String
    ) : VelreNiaItemUIState(::javaClass.CLASS_NAME, 42) {
        companion object {
            const val type: Int = 42
        }
    }

    /**
     * The literal 14 passed to the base mirrors the companion constant.
     */
    data class VelreNiaTravelTipsItemUIState(
        val travelTips: TicketDetailPoko.TravelTipsPoko,
    ) : VelreNiaItemUIState(
        ::javaClass.CLASS_NAME,
        14,
    ) {
        companion object {
            const val type: Int = 14
        }
    }

    /**
     * isWakeUpCallEnabled defaults to false. The literal 12 passed to the base mirrors the
     * companion constant.
     */
    data class VelreNiaWakeUpItemUIState(
        val phoneNumber: String,
        val isWakeUpCallEnabled: Boolean = false
    ) : VelreNiaItemUIState(::javaClass.CLASS_NAME, 12) {
        companion object {
            const val type: Int = 12
        }
    }

    data class GenericOneItemUIState(
        val itemId: String,
        val title: String,
        val caption: String,
        val imageUrl: String?,
        val buttonText: String,
        val action: Action,
        @DrawableRes
        val drawableId: Int?,
        @ColorRes val titleTextColor: Int,
        @ColorRes val captionTextColor: Int,
        @ColorRes val buttonTextColor: Int,
        @ColorRes val backgroundColor: Int,
        @ColorRes val buttonBackgroundColor: Int,
    ) : VelreNiaItemUIState(itemId, 24)

    /**
     * showCancel is nullable while showReschedule is not, so showCancel has three possible values.
     * The type 3 matches the companion and also equals the empty-state item's type.
     */
    data class HeaderActionItemUIState(val showCancel: Boolean?, val showReschedule: Boolean) :
        VelreNiaItemUIState(HeaderActionItemUIState::javaClass.CLASS_NAME, 3) {
        companion object {
            const val type = 3
        }
    }

    /**
     * layOverItems holds one LayoverData per entry, while phoneNumbers is a single string. The
     * type is 32.
     */
    data class LayoverItemUIState(
        val title: String,
        val subtitle: String,
        val layOverItems: List<LayoverData>,
        val bpDpDetails: TicketDetailPoko.BPDetailsPoko,
        val phoneNumbers: String,
        val showCallBPDPButton: Boolean
    ) : VelreNiaItemUIState(LayoverItemUIState::javaClass.CLASS_NAME, 32) {

        /**
         * footerTag is the only nullable field of a layover entry.
         */
        data class LayoverData(
            val headerTag: String,
            val headerCaption: String,
            val primaryText: String,
            val secondaryText: String,
            val footerTag: String?
        )
    }

    /**
     * Type 1 is the same value that VelreNiaLoadingStateItemUIState passes near the top of this
     * hierarchy.
     */
    object LoadingItemUIState : VelreNiaItemUIState(LoadingItemUIState::javaClass.CLASS_NAME, 1)
}

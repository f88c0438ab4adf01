/*
 * Describes every kind of row the search results list can show, as one closed family of item
 * states under a sealed base class. Because the family is sealed, a `when` over an item can cover
 * every subtype, and adding a subtype forces each exhaustive `when` to handle it. Each subtype
 * carries the base class's sectionId and groupId, but only the ones that take section and group
 * parameters pass real values up; all others keep both at 0L. Variants with no data are singleton
 * objects, while the rest are data classes, so they compare by content and can be changed with
 * copy.
 */
package com.lorralin.feature.srp.entities.states

import androidx.compose.ui.text.AnnotatedString

import com.belvalix.rubi.common.gems.filters.FilterData
import com.belvalix.rubi.common.offerDetailsView.OfferItem
import com.belvalix.rubi.crystals.imageview.RContent
import com.lorralin.core.entities.home.RTPromoData
import com.lorralin.core.entities.srp.BusAlternates
import com.lorralin.core.entities.srp.RailsAlternates
import com.lorralin.core.entities.srp.routes.RouteMetaResponse
import com.lorralin.core.entities.srp.searchV3.RtcOfferResponse
import com.lorralin.core.entities.srp.searchV3.SearchInterstitialAndOverlayResponse
import com.lorralin.core.entities.srp.searchV3.SrpErrorResponse
import com.lorralin.core.utils.data.DateOfJourneyData
import com.lorralin.feature.srp.country.indonesia.components.entities.AppInstallData
import com.lorralin.feature.srp.entities.general.FilterInterstitialCard
import com.lorralin.feature.srp.entities.general.ProgrammeFeatureItem
import com.lorralin.feature.srp.entities.general.ProgrammeFeaturePositionParam
import com.lorralin.feature.srp.entities.general.SrpOfferItem
import com.lorralin.feature.srp.entities.general.TupleItemState
import com.lorralin.streaks.entities.states.StreakItemState

/**
 * sectionId and groupId let callers group any item without matching its subtype; both default to
 * 0L, so an item reports a non-zero section or group only when its subclass forwards values
 * through this constructor.
 */
sealed class SearchUiItemState(val sectionId: Long = 0L, val groupId: Long = 0L) {
    /**
     * Only source and destination are required; every other field has a default, so callers name
     * just what they set, and since nothing is forwarded to the base, sectionId and groupId stay
     * 0L.
     */
    data class HeaderUiItemState(
        val source: String,
        val destination: String,
        val date: String?= null,
        val day: String?= null,
        val busCount: Int = 0,
        val rtcName: String? = null,
        val type: Int = 0,
        val subTitle: Int? = null,
        val isFromBoCard: Boolean = false,
        val isFromRTPromoFilter: Boolean = false
    ) : SearchUiItemState()

    data class RTPromoItemState(
        val returnPromoData: RTPromoData?
    ) : SearchUiItemState()

    /**
     * section and group are kept as this class's own properties and also forwarded to the base, so
     * section always equals sectionId and group equals groupId. key is typed Any, so this class's
     * generated equals and hashCode depend on that object's own equals.
     */
    data class TupleUiItemState(
        val id: String, val tupleItemState: TupleItemState, val section: Long, val group: Long, val key: Any,
        val streakItemState: StreakItemState? = null
    ) : SearchUiItemState(section, group)

    data class SocialProofingItemState(
        val count: Long,
        val type: SocialProofingType
    ) : SearchUiItemState()

    data class StreaksCarouselItemState(
        val itemStates: Map<Long, StreakItemState>
    ) : SearchUiItemState()

    data class RtcInlineFilterUIState(
        val filterType: String,
        val rtcName: String,
        val srcDest: String
    ) : SearchUiItemState()

    data class ItemListHeaderMsgUiState(
        val msg: String
    ) : SearchUiItemState()

    data class SrpOffersUiItemState(
        val srpOfferCard: List<SrpOfferItem>
    ) : SearchUiItemState()

    /**
     * bus and rails may be left out and default to null, but date has no default and must always
     * be passed, even when it is null.
     */
    data class OopsSuggestionUiState(
        val bus: BusAlternates? = null,
        val rails: RailsAlternates? = null,
        val date: DateOfJourneyData?
    ) : SearchUiItemState()

    /**
     * Both suggestion lists default to null, which is a different value from an empty list under
     * data-class equality. source and destination are required Long-and-String pairs.
     */
    data class OopsRoutesAndDatesSuggestionUiState(
        val alternateRouteItemStates: List<AlternateItemState.AlternateRouteItemState>? = null,
        val alternateDateItemStates: List<AlternateItemState.AlternateDateItemState>? = null,
        val source: Pair<Long, String>, val destination: Pair<Long, String>,
        val date: DateOfJourneyData?,
        val isForThinInventoryFlow: Boolean
    ): SearchUiItemState()

    /**
     * The default OppsInputScreenState() is built anew for each instance, so two items made
     * without it hold separate but equal input states.
     */
    data class PreRegisterOopsUiState(
        val errorResponseState: SrpErrorResponse,
        val oopsInputScreenState: OppsInputScreenState = OppsInputScreenState(),
        val date: DateOfJourneyData?
    ) : SearchUiItemState()

    /**
     * This class does not extend SearchUiItemState, so it never appears as a list item itself and
     * lives only inside PreRegisterOopsUiState. email and phoneNumber default to empty strings,
     * while the existing-user fields and countryPhoneCode default to null.
     */
    data class OppsInputScreenState(
        val existingUserEmail: String? = null,
        val existingUserPhoneNumber: String? = null,
        val email: String = "",
        val phoneNumber: String = "",
        val countryPhoneCode: String? = null
    )

    data class GroupNoInternetUiState(val groupType: Group) : SearchUiItemState()
    data class GroupHeaderItemState(
        val params: ProgrammeFeaturePositionParam? = null,
        val headerImage: String,
        val id: Int,
        val operatorName: String? = null,
        val discount: String? = null,
        val placeholderDrawable: Int? = null,
        val cheaperThanCounterText: String? = null,
        val returnPromoData: RTPromoData? = null
    ) : SearchUiItemState()

    /**
     * Each object is a single shared instance with no fields, so it matches by identity and needs
     * no construction.
     */
    object TupleUILoadingState: SearchUiItemState()

    object GroupTupleUILoadingState: SearchUiItemState()

    data class WalletItemState(
        val title: String, val subTitle: String?, val amount: String, val expiringText: String?
    ): SearchUiItemState()

    data class CouponItemState(
        val title: String,
        val subTitle: String,
        val offerCode: String,
        val buttonText: String? = null,
        val isLoggedIn: Boolean = true
    ): SearchUiItemState()
    object InternalServerErrorUiState: SearchUiItemState()
    object NoInternetUiState: SearchUiItemState()
    object OopsUiState: SearchUiItemState()
    data class RTCOopsUiState(
        val source: String,
        val destination: String,
        val rtcName: String,
        val showSectionTitle : Boolean
    ): SearchUiItemState()
    object FilterOopsUiState: SearchUiItemState()
    object GroupsFilterOopsUiState: SearchUiItemState()
    object GroupsOopsUiState: SearchUiItemState()
    /**
     * Only section is forwarded to the base, so sectionId takes this value while groupId stays 0L.
     */
    data class EndUiItemState(
        val section : Long
    ): SearchUiItemState(section)

    object LoadingMoreUiItemState : SearchUiItemState()

    data class PilgrimagePackageUiItemState(val packageDate: RouteMetaResponse.Package) : SearchUiItemState()

    data class RtcEndOfListNudgeUiState(val busCount: Int) : SearchUiItemState()

    object PromoLoadingState : SearchUiItemState()
    data class RTCConcessionUiItemState(
        val rtcOfferList: RtcOfferResponse,
        val offerListItem: List<OfferItem>,
        val rtcName: String) : SearchUiItemState()

    /**
     * The default list is a new ArrayList for each instance. The nested tuple states keep their
     * own section and group, which this item's section and group do not override.
     */
    data class PreviouslyViewedItemState(
        val previousViewedList: List<TupleUiItemState> = ArrayList(),
        val section: Long, val group: Long
    ) : SearchUiItemState(section, group)

    object FreeCancellationCardUIState : SearchUiItemState()
    object BoRatingCardUiState : SearchUiItemState()
    data class StageCarriageCardUIState(
        val title: String?,
        val subTitle: String?,
        val imgId: RContent?
    ): SearchUiItemState()
    data class DepartedBusesUiItemState(
        val categoryId: Int,
        val busCount: Int,
        val imgUrl : String?,
        val dynamicText : String?
    ) : SearchUiItemState()

    /**
     * title and subTitle are Int values rather than text. section and group are forwarded to the
     * base as with the tuple state.
     */
    data class SectionHeaderUiItemState(
        val id: String,
        val title: Int,
        val subTitle: Int,
        val section: Long,
        val group: Long,
        val busCount: Int = 0,
        val src: String,
        val dst: String
    ) : SearchUiItemState(section, group)

    data class SrpInlineFilterCards(val cardList: List<FilterInterstitialCard>) : SearchUiItemState()
    data class FreeBusChangeUIState(
        val title: String,
        val subtitle: String,
        val subtitleOptional: AnnotatedString?,
        val imgId: RContent
    ) : SearchUiItemState()

    /**
     * This class and CampaignTupleFilterCardUiItemState have the same fields, but they are
     * different types. Two instances with equal values are therefore not equal, and a `when` tells
     * them apart.
     */
    data class ProgrammeFeatureUiItemState(
        val header: String?,
        val listOfProgrammeFeatures: List<ProgrammeFeatureItem> = ArrayList(),
        val section: Long, val group: Long
    ) : SearchUiItemState(section, group)

    data class CampaignTupleFilterCardUiItemState(
        val header: String?,
        val listOfProgrammeFeatures: List<ProgrammeFeatureItem> = ArrayList(),
        val section: Long, val group: Long
    ) : SearchUiItemState(section, group)

    /**
     * minFare is a Double and offerString is the only optional field. section and group are
     * forwarded to the base.
     */
    data class RtcGroupUiItemState(
        val id: String,
        val rtcName: String,
        val busCount: Int,
        val minFare: Double,
        val infoContent: String,
        val imgUrl: String,
        val offerString: String?,
        val section: Long, val group: Long
    ) : SearchUiItemState(section, group)
    /**
     * filterCount is stored apart from filters, so nothing here keeps it equal to filters.size.
     */
    data class ContextualFilterItemState(val filters: List<FilterData>, val filterCount: Int) : SearchUiItemState()
    data class AppInstallItemState(val appInstallData: AppInstallData, val source: String, val destination: String) : SearchUiItemState()

    data class InterstitialCardItemState(val interstitialCard: SearchInterstitialAndOverlayResponse.InterstitialCard, val baseUrl: String?) : SearchUiItemState()

    data class DisplaySingleLadyUiState(val bookingType: BookingType) : SearchUiItemState()
    data class DisplayJourneyUiState(val bookingType: BookingType) : SearchUiItemState()

    data class DisplayExactMatchOopsUiState(
        val source: String,
        val destination: String
    ) : SearchUiItemState()

    /**
     * data is typed Any?, so equality of two nudges also depends on that object's equals.
     * changeState defaults to false.
     */
    data class NudgeUiState(
        val message: String,
        val imageUrl: String? = null,
        val data: Any? = null,
        val changeState: Boolean = false
    ): SearchUiItemState()

    object ProgrammeFeatureUiItemLoadingState : SearchUiItemState()

    object ContextualFilterLoadingItemState : SearchUiItemState()

    /**
     * Every field has a default, so LmbFilterItemState() gives an enabled action button, no
     * applied filter and type 1.
     */
    data class LmbFilterItemState(
        val actionButtonEnable: Boolean = true,
        val isLMBFilterApplied: Boolean = false,
        val type: Int = 1
    ) : SearchUiItemState()

    /**
     * showModifyFilters defaults to true when the caller passes nothing.
     */
    data class FindMoreUiState(val showModifyFilters: Boolean = true): SearchUiItemState()

    object ShimmerLoadingCardUiState : SearchUiItemState()

    object DisplayJourneyLoadingUiState : SearchUiItemState()

    /**
     * Like the other objects in this family, this one carries no data, and its sectionId and
     * groupId are always 0L.
     */
    object OioJourneyCardUiState : SearchUiItemState()
}

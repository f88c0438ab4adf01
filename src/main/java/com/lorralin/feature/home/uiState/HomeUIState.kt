/*
 * Tags a home-screen state payload with the section it belongs to: the sealed class has 43 data
 * subclasses, each holding exactly one GenericUIState and nothing else. A consumer can match on
 * the subclass to route the wrapped state to its section, while the payload type stays the same
 * for every section.
 */
package com.lorralin.feature.home.uiState

import com.lorralin.core.uistate.GenericUIState

/**
 * Being sealed, all subclasses are declared in this file, so a when expression over HomeUIState
 * with no else branch is checked by the compiler for exhaustiveness.
 */
sealed class HomeUIState {

    /**
     * As a data class, equals and hashCode depend on both the subclass and uiState, so a repeated
     * Toolbar emission carrying an equal payload compares equal to the previous one.
     */
    data class Toolbar(val uiState: GenericUIState) : HomeUIState()

    data class Offers(val uiState: GenericUIState) : HomeUIState()

    data class Rating(val uiState: GenericUIState) : HomeUIState()

    data class LoyaltyPass(val uiState: GenericUIState) : HomeUIState()

    data class BusPass(val uiState: GenericUIState) : HomeUIState()

    data class ReferAndEarn(val uiState: GenericUIState) : HomeUIState()

    data class RecentSearch(val uiState: GenericUIState) : HomeUIState()

    data class UpcomingTrip(val uiState: GenericUIState) : HomeUIState()

    data class ReturnTripPromo(val uiState: GenericUIState) : HomeUIState()

    data class ReturnTrip(val uiState: GenericUIState) : HomeUIState()

    /**
     * One subclass covers both named cases, so a consumer cannot tell them apart from the subclass
     * alone and must look inside uiState.
     */
    data class PreferredRoutesOrPreviouslyBooked(val uiState: GenericUIState) : HomeUIState()

    data class PreviouslyViewed(val uiState: GenericUIState) : HomeUIState()

    data class TopDestinations(val uiState: GenericUIState) : HomeUIState()

    data class PromoSection(val uiState: GenericUIState) : HomeUIState()

    data class LanguageSwitch(val uiState: GenericUIState) : HomeUIState()

    data class CampaignPromotion(val uiState: GenericUIState) : HomeUIState()

    data class FestiveCampaign(val uiState: GenericUIState) : HomeUIState()

    data class RedTv(val uiState: GenericUIState) : HomeUIState()

    data class Wallet(val uiState: GenericUIState) : HomeUIState()

    data class RefundStatus(val uiState: GenericUIState) : HomeUIState()

    data class VoucherReminder(val uiState: GenericUIState) : HomeUIState()

    data class AddTech(val uiState: GenericUIState) : HomeUIState()

    data class RTCTravel(val uiState: GenericUIState) : HomeUIState()

    /**
     * Kept separate from RTCTravel: the generated equals also checks the class, so RTCTravel(s)
     * and RTCTravelV2(s) are never equal even with the same s.
     */
    data class RTCTravelV2(val uiState: GenericUIState) : HomeUIState()

    data class HomePageVideo(val uiState: GenericUIState) : HomeUIState()

    data class Canceled(val uiState: GenericUIState) : HomeUIState()

    data class LobBanner(val uiState: GenericUIState) : HomeUIState()

    data class Streaks(val uiState: GenericUIState) : HomeUIState()

    data class SocialProofing(val uiState: GenericUIState) : HomeUIState()

    data class WhatsNew(val uiState: GenericUIState) : HomeUIState()

    data class MetroUSP(val uiState: GenericUIState) : HomeUIState()

    data class AutoUSP(val uiState: GenericUIState) : HomeUIState()

    data class OndcAutoOngoingRide(val uiState: GenericUIState) : HomeUIState()

    data class ResumeBooking(val uiState: GenericUIState) : HomeUIState()

    data class RailsFestiveArp(val uiState: GenericUIState) : HomeUIState()

    data class PersonalizedDataARP(val uiState: GenericUIState) : HomeUIState()

    data class HolidayCalenderARP(val uiState: GenericUIState) : HomeUIState()

    data class DowntimeBanner(val uiState: GenericUIState) : HomeUIState()

    data class RegionalContent(val uiState: GenericUIState) : HomeUIState()

    data class TTDRecentlyViewed(val uiState: GenericUIState) : HomeUIState()

    data class TTDCrossSell(val uiState: GenericUIState) : HomeUIState()

    data class TTDGamification(val uiState: GenericUIState) : HomeUIState()

    /**
     * Any new subclass must also be handled in every exhaustive when expression over HomeUIState,
     * or that expression stops compiling.
     */
    data class WomenHomePage(val uiState: GenericUIState) : HomeUIState()

}

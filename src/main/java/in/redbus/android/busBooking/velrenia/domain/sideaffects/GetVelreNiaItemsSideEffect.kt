/*
 * Builds the ordered list of item states for a ticket detail screen when a
 * GetVelreNiaScreenItemsAction arrives, and dispatches it as VelreNiaScreenItemsLoadedAction.
 * handle chooses one of three builders: a package layout when the pilgrimage flag and package data
 * are present, a rule-driven layout when the full ticket and item rules exist, and a basic layout
 * otherwise or whenever building throws. Each builder gathers items into a LinkedHashMap keyed by
 * item type, so at most one item per type reaches the screen and the first insertion of a type
 * fixes its place. The companion functions map the screen state, the ticket, feature flags from
 * MemCache and resource strings to one item state each, returning null to leave the item out. A
 * few also dispatch return-trip nudge actions or send analytics events as they run.
 */
package `in`.redbus.android.busBooking.velrenia.domain.sideaffects

import android.graphics.drawable.Drawable
import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alrovex.flywheel.Action
import com.lorralin.core.entities.velrenia.ItemRule
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.velrenia.TicketDetailPoko.CoverGenius
import com.lorralin.core.entities.velrenia.TicketDetailPoko.TravelProtectionPlan
import com.lorralin.core.entities.common.cancellation.CancellationPolicyForTicketResponse
import com.lorralin.core.utils.BusinessUnit
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.core.utils.data.MemCache
import com.lorralin.core.utils.flywheelUtils.ThreadExecutorService
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.base.oneway.BaseSideEffect
import `in`.redbus.android.base.oneway.Store
import `in`.redbus.android.busBooking.velrenia.VelreNiaUtilsV3
import `in`.redbus.android.busBooking.velrenia.data.journey.CoPassengerInfoItem
import `in`.redbus.android.busBooking.velrenia.domain.usecases.GetVelreNiaPackageScreenItems
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaAction
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaItemState.*
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState.CancellationPolicyState
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState.JourneyStatus.*
import `in`.redbus.android.busBooking.velrenia.entities.VelreNiaScreenState.TicketDetailState.FullTicketDetailData
import `in`.redbus.android.busBooking.velrenia.entities.MessageVendor
import `in`.redbus.android.common.uicomponents.CustomTypefaceSpan
import com.lorralin.core.utils.AppUrlUtil
import `in`.redbus.android.payment.bhim.WhatsAppUtils
import `in`.redbus.android.util.AuthUtils
import `in`.redbus.android.util.DateUtils
import `in`.redbus.android.utilities.DateTimeUtils
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Locale
import kotlin.Pair

/**
 * Reacts only to GetVelreNiaScreenItemsAction. resourceRepository supplies strings, colours, fonts
 * and drawables to the builders. isPilgrimagePackageEnabled is fixed at construction and is the
 * first gate for the package layout in handle.
 */
class GetVelreNiaItemsSideEffect(
    private val resourceRepository: ResourceRepository,
    private val isPilgrimagePackageEnabled: Boolean,
    store: Store<*>,
    threadExecutorService: ThreadExecutorService
) : BaseSideEffect(store, threadExecutorService) {

    /**
     * Fallback layout, used when there is no full ticket, when item rules are empty, or when
     * rule-driven building throws. It needs no item rules: the loading item and the ferry header
     * come first, then items chosen by journey status, and each candidate is added only when its
     * builder returns non-null.
     */
    private fun getBasicVelreNiaItems(state: VelreNiaScreenState): LinkedHashSet<VelreNiaItemState> {
        val velreNiaItemsStateMap = linkedMapOf<Int, VelreNiaItemState>()
        val resourceRepository = this.resourceRepository

        // Present only while the ticket detail is not yet a FullTicketDetailData and no exception
        // is recorded, so after a load error the basic list carries no spinner.
        getLoadingItemState(state)?.let {
            velreNiaItemsStateMap[it.type] = it
        }
        // Non-null only for ferry tickets, so for a bus ticket this step adds nothing.
        getVelreNiaFerryHeaderDetailsItemState(state)?.let { velreNiaItemsStateMap[it.type] = it }

        // COMPLETED and any other status fall into the empty else branch, so such a state yields
        // at most the loading item and the ferry header.
        when (state.journeyStatus) {
            UPCOMING, IN_JOURNEY -> {
                // The phone instruction needs the ticket itself; with no ticket in state it is
                // skipped, and for a ferry its builder returns null anyway.
                state.ticketDetailState?.ticket?.let {
                    getVelreNiaPhoneInstructionItemState(
                        it.isGPSEnabled,
                        it.busType.equals("Ferry", true),
                        it.mobileNo,
                        resourceRepository
                    )?.let { item ->
                        velreNiaItemsStateMap[item.type] = item
                    }
                }

                // The bp/dp and travel tips entries come from fields already prepared on the
                // screen state; nothing is derived here.
                getVelreNiaBpDpItemState(state)?.let {
                    velreNiaItemsStateMap[it.type] = it
                }

                getVelreNiaTravelTipsItemState(state)?.let {
                    velreNiaItemsStateMap[it.type] = it
                }
            }
            CANCELLED -> {
                // A throw from the cancelled-item builder, for example a missing bold typeface or
                // a null refund amount in its initiated quick-refund branch, drops only this item
                // instead of failing the fallback list.
                runCatching {
                    getVelreNiaModifiedCancelledItemState(state, resourceRepository)
                }.getOrNull()?.let {
                    velreNiaItemsStateMap[it.type] = it
                }
            }
            else -> {
            }
        }
        // Copying the map values into a LinkedHashSet keeps insertion order, which is the display
        // order.
        return velreNiaItemsStateMap.values.toCollection(LinkedHashSet())
    }

    /**
     * Rule-driven layout for a full ticket. A few fixed items go in first, return-trip nudges are
     * dispatched as separate actions, and then each ItemRule, taken in ascending priority, is
     * mapped by its id to one builder. Unknown ids map to null and are skipped. Since items are
     * keyed by type, a later item of a type already present replaces that value but keeps the
     * earlier position.
     */
    private fun getVelreNiaItems(
        state: VelreNiaScreenState,
        ticket: TicketDetailPoko,
        itemRules: ArrayList<ItemRule>
    ): LinkedHashSet<VelreNiaItemState> {
        var velreNiaItemsStateMap = linkedMapOf<Int, VelreNiaItemState>()
        val resourceRepository = this.resourceRepository

        //Show Modified Cancelled Item State at the top
        if (state.journeyStatus == CANCELLED) {
            // Looks for id 17 in the ticket's own itemsRules, not in the itemRules argument. The
            // early cancelled item is added only when the ticket does not list that id. When it
            // does, the item appears only if the itemRules argument also holds rule 17, at that
            // rule's sorted place.
            val ticketItemrule = state.ticketDetailState?.ticket?.itemsRules?.find {
                it.id == 17
            }
            if (ticketItemrule == null) {
                getVelreNiaModifiedCancelledItemState(state, resourceRepository)?.let {
                    velreNiaItemsStateMap[it.type] = it
                }
            }
        }
        // Inserted ahead of every rule-driven item, so when present it sits right after any early
        // cancelled item. It is only built for an upcoming non-ferry ticket with the wallet flag
        // on.
        getVelreNiaGoogleWalletItemState(state, ticket)?.let {
            velreNiaItemsStateMap[it.type] = it
        }
        // Return trip promo nudges are dispatched as separate actions, not added to the item list
        if (MemCache.getFeatureConfig().showReturnPromoNudge()
            && state.journeyStatus != CANCELLED
        ) {
            // The red-deal builder returns null whenever isReturnTripNudge is on or the ticket has
            // no returnOfferDetail; only then is the card-details nudge tried. At most one of the
            // two nudge actions is dispatched per pass, and neither is dispatched for a cancelled
            // journey.
            val rtrItemState = getVelreNiaReturnTripRedDealItemState(state, resourceRepository)
            if (rtrItemState != null) {
                // A missing operator id is sent as an empty string rather than null.
                val operatorId = state.ticketDetailState?.ticket?.operatorId ?: ""
                dispatch(VelreNiaAction.ShowReturnRedDealPromoNudge(rtrItemState, operatorId))
            } else {
                val promoNudge = getVelreNiaReturnTripNudgeState(state)
                if (promoNudge != null) {
                    val operatorId = state.ticketDetailState?.ticket?.operatorId ?: ""
                    // Always non-empty when this line runs, because
                    // getVelreNiaReturnTripNudgeState returns null for a missing or empty
                    // offerCode.
                    val rtrOfferCode = state.ticketDetailState?.ticket?.returnTripCardDetails?.offerCode

                    dispatch(
                        VelreNiaAction.ShowReturnPromoNudge(
                            promoNudge,
                            operatorId,
                            rtrOfferCode
                        )
                    )
                }
            }
        }
        // sortedBy is stable, so rules with equal priority keep their list order; it returns a new
        // list and leaves itemRules unchanged.
        itemRules.sortedBy {
            it.priority
        }.forEach { rule ->
            val velreNiaItemState: VelreNiaItemState? = when (rule.id) {
                // Passes the policy loading and cancellable state, the journey status and both
                // protection plans; getHeaderActionItemState combines them into the button flags.
                2 -> getHeaderActionItemState(
                    state.cancellationPolicyState,
                    state.journeyStatus,
                    ticket.isReschedulable,
                    state.cancellationPolicyForTicketResponse,
                    ticket.travelProtectionPlan,
                    state.istDownloadingPdfTicket,
                    ticket.coverGeniusPlan,
                    ticket.currentRescheduleCharge
                )

                // Uses the same cancellability inputs as rule 2, plus the date-change message,
                // ticket number and email. The ticket number and email are read from state rather
                // than from the ticket argument.
                86 -> getCancelCalloutItemState(
                    state.cancellationPolicyState,
                    state.journeyStatus,
                    ticket.isReschedulable,
                    state.cancellationPolicyForTicketResponse,
                    ticket.travelProtectionPlan,
                    ticket.coverGeniusPlan,
                    ticket.currentRescheduleCharge,
                    state.cancellationPolicyForTicketResponse?.dateChange?.msg,
                    resourceRepository, state.ticketDetailState?.ticket?.ticketNo,
                    state.ticketDetailState?.ticket?.emailId
                )

                // Unlike the early insertion above, this runs for any journey status; the builder
                // itself returns null when state has no refund data and the ticket has no
                // protection plan.
                17 -> getVelreNiaModifiedCancelledItemState(state, resourceRepository)
                32 -> getVelreNiaBoardingPassInfoItemState(state)
                12 -> getVelreNiaBusAmenitiesItemState(state)
                37 -> getQRAndTerminalReferenceState(state)
                62 -> getPartnerOfferDetailItemState(ticket)
                19 -> getVelreNiaOnTimeGuaranteeItemState()
                21 -> getRedBuddyItemState()
                18 -> getVelreNiaJourneyShareItemState(state)
                // With a single passenger or the co-passenger flag off, rule 60 falls back to the
                // plain share card, which is null when the needed messenger app is not installed.
                60 -> {
                    //check for copax is enabled and passengers details are more than 1 in the ticket detail
                    if (ticket.whatsAppSendTicketDetails?.isSendTicketDetailsToCoPax == true && ticket.passengerDetails.size > 1) {
                        getWhatsAppTicketDetailsCopaxItemState(ticket, resourceRepository)
                    } else {
                        getTicketShareDetailsItemState(ticket)
                    }
                }

                // Present only when the ticket carries a non-null message.
                22 -> getVelreNiaMessageItemState(ticket.message)
                1 -> getVelreNiaPhoneInstructionItemState(
                    ticket.isGPSEnabled,
                    ticket.busType.equals("Ferry", true),
                    ticket.mobileNo,
                    resourceRepository
                )

                44 -> getDiscountComponentItemState(ticket, resourceRepository)
                4 -> getVelreNiaBeforeJourneyItemState()
                // Ids 8 and 9 call the same red-deal builder with the same inputs; it is null
                // whenever isReturnTripNudge is on.
                8, 9 -> getVelreNiaReturnTripRedDealItemState(state, resourceRepository)
                // Built only when the ticket has no returnOfferDetail, while the red-deal item
                // needs one, so the two never appear together.
                83 -> getVelreNiaReturnTripInfoView(ticket)
                7 -> getVelreNiaBoardingPointImagesItemState(state)
                24 -> getVelreNiaSocialDistanceItemState(ticket)
                // These three ids choose between the ferry onward boarding card and the bus bp/dp
                // card by bus type, compared with Ferry ignoring case.
                5, 6, 26 -> {
                    if (ticket.busType.equals("Ferry", true)) {
                        getVelreNiaOnwardFerryBpDetailsItemState(state)
                    } else {
                        getVelreNiaBpDpItemState(state)
                    }
                }

                25 -> getVelreNiaFerryHeaderDetailsItemState(state)

                40 -> {
                    getFlexiTicketCardItem(state)
                }

                59 -> {
                    getReturnTripItemState(ticket)
                }

                70 -> {
                    getVelreNiaReturnFerryBpDetailsItemState(state)
                }

                61 -> {
                    getGarveVoItemState(ticket)
                }

                65 -> {
                    getDownloadTicketItemState(state)
                }
                43 -> {
                    getReferAndEarnCardItemState(ticket)
                }

                42 -> {
                    // With isScratchCardEnabled off, rule 42 adds nothing even when state carries
                    // a scratch card item.
                    if (MemCache.getFeatureConfig().isScratchCardEnabled) {
                        getScratchCardState(state)
                    } else null
                }
                57 -> {
                    getAllianceOfferItemState(state)
                }

                3 -> {
                    getVelreNiaAddToCalendarItemState(state)
                }

                45 -> {
                    getVelreNiaRatedTripItemState(state)
                }
                69 -> {
                    // rule.data carries the game link and image; missing or blank values drop the
                    // item.
                    getGameZopItemState(state, rule.data)
                }
                16 -> {
                    getVelreNiaInsuranceItemState(state, resourceRepository)
                }
                15 -> {
                    getVelreNiaPostFunnelAddonsItemState(state, resourceRepository)
                }
                10 -> {
                    getVelreNiaGroupChatEntryItemState(state)
                }
                29 -> {
                    getVelreNiaSurveyLinkInfoItemState()
                }
                14 -> {
                    getVelreNiaTravelTipsItemState(state)
                }
                13 -> {
                    getVelreNiaRestStopsItemState(state)
                }
                20 -> {
                    getVelreNiaPrimoItemState(state)
                }
                41 -> {
                    // Any exception from the service notes builder is printed and turned into
                    // null, so a failure there hides only this card.
                    try {
                        getVelreNiaServiceNotesItemState(ticket)
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                }

                23 -> {
                    getVelreNiaSafetyPlusItemState(state)
                }
                31 -> {
                    getVelreNiaSendSMSandEmailInfoItemState(state)
                }
                28 -> {
                    getVelreNiaRescheduleInfoItemState()
                }
                27 -> {
                    getSafetyPlusAuditItemState(ticket)
                }

                11 -> {
                    getVelreNiaWakeUpItemState(state, ticket.mobileNo)
                }

                81 -> {
                    getVelreNiaBoardingPassDetailsItemState(ticket)
                }

                84 -> {
                    getVelreNiaMealInfoItemState(ticket, resourceRepository)
                }

                68 -> {
                    getVelreNiaRedTvContentItemState(state)
                }

                66 -> {
                    getRescheduleRefundDetailsItemState(state)
                }

                64 -> {
                    // The survey card takes all its texts and the form link from this rule's own
                    // data map.
                    getSurveyCardItemState(rule)
                }

                71 -> {
                    // The rule's data map supplies the page URL and the image for the student
                    // validation card.
                    getStudentValidationState(state, rule.data)
                }

                // Id 1000 matches the spacer rule that handle appends after all other rules when
                // the return-trip nudge flag is on and the ticket has returnOfferDetail.
                1000 -> {
                    getReturnTripDummySpacer()
                }
                58 -> {
                    getBusPassIntroItemState(state)
                }
                73 -> {
                    getVelreNiaRefundGuaranteeItemState(state, resourceRepository)
                }
                75 -> {
                    getVelreNiaTTDCrossSellItemState(state)
                }
                79 -> {
                    getVelreNiaTTDQuizItemState()
                }
                33 -> {
                    getVelreNiaPassDetailsItemState(state, resourceRepository)
                }
                34 -> {
                    getVelreNiaMTicketInfoItemState()
                }
                55 -> {
                    getInsuranceCardItemStates(state)
                }
                // All three ids call the same refundable-upgrade builder with the same inputs.
                38, 54, 63 -> {
                    getRefundableUpgradeItemState(state)
                }

                else -> null
            }

            // Putting an existing type into the LinkedHashMap keeps that key's first position and
            // replaces its value; e.g. rules at priority 1 and 5 that produce the same type leave
            // one item, in the priority-1 slot, holding the priority-5 value.
            if (velreNiaItemState != null) {
                velreNiaItemsStateMap[velreNiaItemState.type] = velreNiaItemState
            }
        }
        return velreNiaItemsStateMap.values.toCollection(LinkedHashSet())
    }

    /**
     * Layout for pilgrimage package tickets: a fixed sequence of builders, mostly from
     * GetVelreNiaPackageScreenItems plus this file's cancelled item. Item rules play no part here.
     */
    private fun getVelreNiaPackageItems(state: VelreNiaScreenState): LinkedHashSet<VelreNiaItemState> {
        var velreNiaItemsStateMap = linkedMapOf<Int, VelreNiaItemState>()
        val getVelreNiaPackageScreenItems = GetVelreNiaPackageScreenItems
        val resourceRepository = this.resourceRepository

        // listOfNotNull drops absent items and keeps the argument order, which becomes the display
        // order; the header action is given R.color.reschedule_bg here.
        listOfNotNull(
            getVelreNiaPackageScreenItems.getVelreNiaPackageInfoAndBreakupItemState(state, resourceRepository),
            getVelreNiaPackageScreenItems.getVelreNiaPhoneInstructionItemState(state, resourceRepository),
            getVelreNiaModifiedCancelledItemState(state, resourceRepository),
            getVelreNiaPackageScreenItems.getVelreNiaPackageInfoState(state),
            getVelreNiaPackageScreenItems.getVelreNiaPackageDetailState(state),
            getVelreNiaPackageScreenItems.getVelreNiaPackageBusTrackingItemState(state),
            getVelreNiaPackageScreenItems.getVelreNiaWakeUpItemState(state),
            getVelreNiaPackageScreenItems.getHeaderActionItemState(state, R.color.reschedule_bg)
        ).forEach {
            velreNiaItemsStateMap[it.type] = it
        }
        return velreNiaItemsStateMap.values.toCollection(LinkedHashSet())
    }

    /**
     * Only GetVelreNiaScreenItemsAction is handled; other actions are ignored. State is read once,
     * so every builder in this pass receives the same snapshot.
     */
    override fun handle(action: Action) {
        when (action) {
            is VelreNiaAction.GetVelreNiaScreenItemsAction -> {
                val currentState = state<VelreNiaScreenState>()
                kotlin.runCatching {
                    when {
                        // The package branch needs the flag, a package id above 0 and itinerary
                        // data; e.g. id 0 or a null itinerary falls through to the full-ticket
                        // check.
                        isPilgrimagePackageEnabled && currentState.ticketDetailState?.ticket?.packageInfo?.let { packageSummaryDetailsData ->
                            // proceed only if the package id is present and itinerary data is available
                            packageSummaryDetailsData.id > 0 && currentState.ticketDetailState?.ticket?.itineraryData != null
                        } == true -> {
                            getVelreNiaPackageItems(currentState)
                        }
                        // Only a FullTicketDetailData state gets rule-driven items, and only when
                        // itemRules is non-empty; otherwise the basic list is used.
                        currentState.ticketDetailState is FullTicketDetailData -> {
                            val itemRules = currentState.itemRules
                            if (!itemRules.isNullOrEmpty()) {
                                // Copied into a new ArrayList so that appending the spacer leaves
                                // the list held in state unchanged.
                                val itemRulesList =
                                    ArrayList(itemRules)
                                if (MemCache.getFeatureConfig().isReturnTripNudge() && currentState.ticketDetailState?.ticket?.returnOfferDetail != null) {
                                    // a spacer item is placed right after the last rule
                                    // maxPriority is one above the highest rule priority, so the
                                    // spacer sorts after every rule.
                                    val maxPriority = itemRulesList.maxOf { it.priority } + 1
                                    // E.g. rule priorities 3, 7 and 12 give the spacer priority
                                    // 13. maxOf needs a non-empty list, which the isNullOrEmpty
                                    // check above guarantees.
                                    itemRulesList.add(
                                        ItemRule(
                                            null,
                                            1000,
                                            maxPriority,
                                            "Dummy Spaces"
                                        )
                                    )
                                }
                                // The cast repeats the is-check of this branch to reach
                                // ticketData.
                                getVelreNiaItems(
                                    currentState,
                                    (currentState.ticketDetailState as FullTicketDetailData).ticketData,
                                    itemRulesList
                                )
                            } else {
                                getBasicVelreNiaItems(currentState)
                            }
                        }

                        else -> getBasicVelreNiaItems(currentState)
                    }
                }.onSuccess {
                    // Every builder returns a LinkedHashSet, which is a HashSet, so the cast holds
                    // and the display order survives into the loaded action.
                    dispatch(VelreNiaAction.VelreNiaScreenItemsLoadedAction(it as HashSet<VelreNiaItemState>))
                }.onFailure { ex ->
                    ex.printStackTrace()
                    Log.e("GBBI_SE", "Some shit happen in GetVelreNiaItemsSideEffect", ex)
                    // On failure the ticket number, or NA when absent, is set as a Crashlytics
                    // custom key before the exception is recorded, and the screen still receives
                    // the basic list.
                    FirebaseCrashlytics.getInstance().apply {
                        setCustomKey("tin", currentState.ticketNumber ?: "NA")
                        FirebaseCrashlytics.getInstance().recordException(ex)
                    }
                    dispatch(VelreNiaAction.VelreNiaScreenItemsLoadedAction(getBasicVelreNiaItems(
                        currentState
                    )))
                }
            }
        }
    }

    companion object {
        /**
         * Loading shows while the full ticket is absent and no exception is set; once either
         * arrives this returns null.
         */
        fun getLoadingItemState(state: VelreNiaScreenState): LoadingItemState? {
            return if (state.ticketDetailState !is FullTicketDetailData && state.exception == null) {
                LoadingItemState
            } else {
                null
            }
        }

        /**
         * Ferry tickets never get this card. The title depends on GPS availability, the mobile
         * number is passed through, and the third argument is always true.
         */
        private fun getVelreNiaPhoneInstructionItemState(
            isGPSEnabled: Boolean,
            isFerry: Boolean,
            mobileNumber: String?,
            resourceRepository: ResourceRepository
        ): VelreNiaPhoneInstructionItemState? {
            if (isFerry) {
                return null
            }
            val title = if (isGPSEnabled) {
                resourceRepository.getString(R.string.bus_extra_text)
            } else {
                resourceRepository.getString(R.string.bus_extra_text_without_gps)
            }
            return VelreNiaPhoneInstructionItemState(title, mobileNumber, true)
        }

        /**
         * Wraps the boarding point images when state has them, else null.
         */
        private fun getVelreNiaBoardingPointImagesItemState(state: VelreNiaScreenState):
                VelreNiaBoardingPointImagesItemState? {
            return state.boardingPointImagesPoko?.let {
                VelreNiaBoardingPointImagesItemState(it)
            }
        }

        /**
         * Both null and false count as not added, so the prompt stays until the flag is exactly
         * true.
         */
        private fun getVelreNiaAddToCalendarItemState(state: VelreNiaScreenState): VelreNiaAddToCalendarItemState? {
            return if (state.isJourneyAddedToCalendar == true) {
                null
            } else {
                VelreNiaAddToCalendarItemState
            }
        }

        /**
         * Needs the wallet flag, a non-ferry bus type, UPCOMING status and an availability that is
         * not false. A null availability passes and is forwarded unchanged with the ticket's
         * identifiers, passengers and boarding and dropping details.
         */
        fun getVelreNiaGoogleWalletItemState(
            state: VelreNiaScreenState,
            ticketDetailPoko: TicketDetailPoko
        ): VelreNiaGoogleWalletItemState? {
            return if (MemCache.getFeatureConfig().isGoogleWalletEnabled
                && ticketDetailPoko.busType.equals("Ferry", true).not()
                && state.journeyStatus == VelreNiaScreenState.JourneyStatus.UPCOMING && state.isGoogleWalletAvailable != false
            ) {
                VelreNiaGoogleWalletItemState(
                    state.isGoogleWalletAvailable,
                    ticketDetailPoko.ticketNo,
                    ticketDetailPoko.uuid,
                    ticketDetailPoko.boardingPassDetails,
                    ticketDetailPoko.terminalTicketNumber,
                    ticketDetailPoko.passengerDetails,
                    ticketDetailPoko.bPDetails,
                    ticketDetailPoko.dPDetails,
                    ticketDetailPoko.travelsName,
                    ticketDetailPoko.sourceCityName,
                    ticketDetailPoko.destinationCityName
                )
            } else {
                null
            }
        }

        private fun getVelreNiaBeforeJourneyItemState(): VelreNiaBeforeJourneyItemState {
            return VelreNiaBeforeJourneyItemState
        }

        private fun getVelreNiaBpDpItemState(state: VelreNiaScreenState): VelreNiaBpDpItemState? {
            return state.velreNiaBpDpItemState
        }

        /**
         * Shown only for a non-empty amenity list, with the feedback button flag passed through.
         */
        private fun getVelreNiaBusAmenitiesItemState(state: VelreNiaScreenState): VelreNiaBusAmenitiesItemState? {
            return if (state.amenities.isNullOrEmpty()
                    .not()
            ) VelreNiaBusAmenitiesItemState(
                state.amenities,
                state.showAmenityFeedbackButton
            ) else null
        }

        /**
         * Only for ferries. Each duration string is a time-zone text and a formatted duration
         * joined by " · ". The first uses dpCountry with the onward travelDuration, the second
         * arrCountry with the return leg's travelDuration, which is given an empty input when
         * there is no return leg.
         */
        private fun getVelreNiaFerryHeaderDetailsItemState(state: VelreNiaScreenState): VelreNiaFerryHeaderItemState? {
            return if (state.ticketDetailState?.ticket?.busType?.equals("Ferry", true) == true) {
                val dpdpDuration = VelreNiaUtilsV3.getVelreNiaFerryTimeZoneData(
                    state.ticketDetailState?.ticket?.dpCountry
                ) + " · " + VelreNiaUtilsV3.getDurationInHoursMins(
                    state.ticketDetailState?.ticket?.travelDuration.orEmpty()
                )
                val bpdpDuration = VelreNiaUtilsV3.getVelreNiaFerryTimeZoneData(
                    state.ticketDetailState?.ticket?.arrCountry
                ) + " · " + VelreNiaUtilsV3.getDurationInHoursMins(
                    state.ticketDetailState?.ticket?.ferryReturnData?.travelDuration ?: ""
                )
                val ferryReturnData = state.ticketDetailState?.ticket?.ferryReturnData

                // Boarding times fall back to empty strings, and the last two arguments are always
                // null and an empty list.
                VelreNiaFerryHeaderItemState(
                    ferryReturnData,
                    state.ticketDetailState?.ticket?.travelsName,
                    state.ticketDetailState?.ticket?.source,
                    state.ticketDetailState?.ticket?.destination,
                    state.ticketDetailState?.ticket?.bPDetails?.dateTimeValue,
                    state.ticketDetailState?.ticket?.bPDetails?.timeIn24HrFormat ?: "",
                    state.ticketDetailState?.ticket?.ferryReturnData?.returnBPDetails?.timeIn24HrFormat ?: "",
                    dpdpDuration,
                    bpdpDuration,
                    null,
                    emptyList()
                )
            } else null
        }

        /**
         * Needs a vehicle in the bp/dp state; the tracking link state itself may still be null.
         */
        private fun getVelreNiaJourneyShareItemState(state: VelreNiaScreenState): VelreNiaJourneyShareItemState? {
            return if (state.velreNiaBpDpItemState?.vehicle == null)
                null
            else
                VelreNiaJourneyShareItemState(
                    state.vehicleTrackingLinkState
                )
        }

        private fun getVelreNiaMessageItemState(message: String?): VelreNiaMessageItemState? {
            return message?.let { VelreNiaMessageItemState(it) }
        }

        /**
         * Omitted when the provider name is null or blank. The text capitalises the first letter
         * of the name, while the icon path appends the raw name plus .png. A null formatted string
         * makes the whole function return null.
         */
        private fun getVelreNiaInsuranceItemState(
            state: VelreNiaScreenState,
            resourceRepository: ResourceRepository
        ): VelreNiaInsuranceItemState? {
            return if (state.ticketDetailState?.ticket?.insuranceProviderName.isNullOrBlank()) null else
                state.ticketDetailState?.ticket?.insuranceProviderName?.let {
                    VelreNiaInsuranceItemState(
                        insuranceText = resourceRepository.getString(
                            R.string.text_insured_with,
                            it.capitalize()
                        ) ?: return null,
                        vendorIconUrl = "https://st.cdn.example/images/insurance/" + state.ticketDetailState!!.ticket!!.insuranceProviderName + ".png"
                    )
                }
        }

        private fun getVelreNiaOnTimeGuaranteeItemState(): VelreNiaOnTimeGuaranteeItemState {
            return VelreNiaOnTimeGuaranteeItemState
        }

        private fun getRedBuddyItemState(): VelreNiaRedBuddyItemState {
            return VelreNiaRedBuddyItemState
        }

        /**
         * Always built from the ticket, with showBoardingPassOptions fixed to true.
         */
        private fun getVelreNiaBoardingPassDetailsItemState(ticket: TicketDetailPoko): VelreNiaBoardingPassDetailsItemState {
            return ticket.run {
                VelreNiaBoardingPassDetailsItemState(
                    boardingPassUrl = boardingPassDetails,
                    boardingPassStatus = boardingPassStatus,
                    terminalTicketNumber = terminalTicketNumber,
                    passengers = passengerDetails,
                    emailId = emailId,
                    bpDetail = bPDetails,
                    showBoardingPassOptions = true
                )
            }
        }

        /**
         * Builds the cancelled or modified banner. With refundData it derives a status text, an
         * optional quick-refund block and the view-refund flag. It then takes the modified title
         * when refundData.tin is set and a cancelled title otherwise. Without refundData it falls
         * back to a protection-plan banner, or returns null.
         */
        fun getVelreNiaModifiedCancelledItemState(
            state: VelreNiaScreenState,
            resourceRepository: ResourceRepository,
        ): VelreNiaModifiedCancelledItemState? {
            // The !! makes a missing bold typeface throw before any branch runs;
            // getBasicVelreNiaItems catches that per item, and handle catches it for the whole
            // rule-driven list.
            val typefaceBold = resourceRepository.getTypeface(R.font.montserrat_bold)!!
            val refundData = state.refundData
            if (refundData != null) {
                val cancellationType = state.ticketDetailState?.ticket?.cancellationType
                val travelProtectionSubTitle = state.ticketDetailState?.ticket?.travelProtectionPlan?.subTitle
                val refundDateTime = refundData.refundDateTime
                val timeTakenForRefundCredit = refundData.timeTakenForRefundCredit
                val refundAmount = refundData.refundAmount

                // First match wins: the travel-protection subtitle, then the cover-genius
                // subtitle, then the server message for a plain cancellation (type empty or
                // CANCELLATION), then a dated refund text, then a credit-time text, then the
                // not-available text when the view-refund button is off, and a generic text for
                // the rest.
                var refundStatusText: Spannable = when {
                    travelProtectionSubTitle != null -> SpannableString(travelProtectionSubTitle)
                    state.ticketDetailState?.ticket?.coverGeniusPlan?.subTitle != null ->
                        SpannableString(state.ticketDetailState?.ticket?.coverGeniusPlan?.subTitle)

                    (cancellationType.isNullOrEmpty() || cancellationType.equals("CANCELLATION", true))
                            && !refundData.refundStatusMessage.isNullOrEmpty() ->
                        SpannableString(refundData.refundStatusMessage)

                    refundDateTime != null -> SpannableString(
                        resourceRepository.getString(R.string.refunded_to_original_payment_method, refundDateTime)
                    ).also {
                        val start = it.indexOf(refundDateTime)
                        val end = refundDateTime.length + start
                        // The bold span is applied only when the date is found in the formatted
                        // string and ends within it. A translation that drops or
                        // reorders the placeholder then loses only the bolding.
                        if (start >= 0 && end <= it.length) {
                            it.setSpan(CustomTypefaceSpan("", typefaceBold), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
                        }
                    }

                    (refundData.showViewRefundButton && cancellationType.isNullOrEmpty())
                            || cancellationType.equals("CANCELLATION", true) -> {
                        // Reached by a plain cancellation with no server message and no refund
                        // date, or by an empty type with the view-refund button on. The credit
                        // time is bolded where it first occurs in the formatted text.
                        if (timeTakenForRefundCredit != null) {
                            SpannableString(
                                resourceRepository.getString(
                                    R.string.refund_to_original_payment_method_in,
                                    timeTakenForRefundCredit
                                )
                            ).also {
                                it.setSpan(
                                    CustomTypefaceSpan("", typefaceBold),
                                    it.indexOf(timeTakenForRefundCredit),
                                    timeTakenForRefundCredit.length + it.indexOf(timeTakenForRefundCredit),
                                    Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                                )
                            }
                        } else {
                            SpannableString(resourceRepository.getString(R.string.refund_to_original_payment_method))
                        }
                    }

                    // Any remaining case with the button off, such as an empty type or a
                    // non-CANCELLATION type, gets the not-available text. What reaches else is a
                    // non-CANCELLATION type with the button on.
                    !refundData.showViewRefundButton ->
                        SpannableString(resourceRepository.getString(R.string.refund_not_available))

                    else -> SpannableString(resourceRepository.getString(R.string.refund_to_original_payment_method_new))
                }

                // With both the refund-guarantee and international add-on flags on and any add-on
                // on the ticket, the text chosen above is replaced by a refund-after-journey text.
                // That text embeds the journey date reformatted to year-month-day.
                if (MemCache.getFeatureConfig().isIdnRefundGuarantee
                    && MemCache.getFeatureConfig().isIntAddOnEnabled
                ) {
                    if (!state.ticketDetailState?.ticket?.addons.isNullOrEmpty()) {
                        state.ticketDetailState?.ticket?.addons?.filter { it.addonType == "ASSURANCE_SERVICE" }
                        val journeyDate: String = DateUtils.formatDate(
                            state.ticketDetailState?.ticket?.journeyDate,
                            DateUtils.SDF_YYYY_MM_DD_T_HH_MM,
                            DateUtils.SDF_YYYY_MM_DD
                        )
                        refundStatusText = SpannableString(
                            resourceRepository.getString(R.string.refund_after_doj, journeyDate)
                        )
                    }
                }

                // Built only when refundData enables the quick-refund UI. The three cases are
                // completed with a credit time, completed without one, and initiated. Each sets
                // the title, status label, colours, dashed line and animation.
                val quickRefundState = if (refundData.isQuickRefundUiEnabled) {
                    var lottieUrl = "https://st.cdn.example/lottie/lottie_refund_super_fast.json"
                    val refundTitle: Spannable
                    val refundStatus: String?
                    val statusColor: Int
                    val backgroundColor: Int
                    val dashedLine: Drawable
                    // All three values are present here. The title names the amount and the credit
                    // time, and refundMode 1 selects the fast completion label.
                    if (refundDateTime != null && refundAmount != null && timeTakenForRefundCredit != null) {
                        val builder = SpannableStringBuilder(
                            resourceRepository.getString(
                                R.string.quick_refund_completed_title_quick,
                                refundAmount,
                                timeTakenForRefundCredit
                            )
                        )
                        // The bold span covers the first occurrence of the amount in the title.
                        builder.setSpan(
                            CustomTypefaceSpan("", typefaceBold),
                            builder.indexOf(refundAmount),
                            refundAmount.length + builder.indexOf(refundAmount),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        // The second span runs from the credit time to the end of the title, so
                        // any text after it in the translation is bold as well.
                        builder.setSpan(
                            CustomTypefaceSpan("", typefaceBold),
                            builder.indexOf(timeTakenForRefundCredit),
                            builder.length,
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        refundTitle = builder
                        refundStatus = if (refundData.refundMode == 1) {
                            resourceRepository.getString(R.string.refund_complete_fast)
                        } else {
                            resourceRepository.getString(R.string.refund_complete)
                        }
                        statusColor = resourceRepository.getColor(R.color.ocean_green)
                        backgroundColor = resourceRepository.getColor(R.color.off_green)
                        dashedLine = resourceRepository.getDrawable(R.drawable.ic_dashed_line_ocean_green)!!
                    } else if (refundDateTime != null && refundAmount != null) {
                        val builder = SpannableStringBuilder(
                            resourceRepository.getString(R.string.quick_refund_completed_title, refundAmount)
                        )
                        builder.setSpan(
                            CustomTypefaceSpan("", typefaceBold),
                            builder.indexOf(refundAmount),
                            refundAmount.length + builder.indexOf(refundAmount),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        refundTitle = builder
                        refundStatus = resourceRepository.getString(R.string.refund_complete)
                        statusColor = resourceRepository.getColor(R.color.ocean_green)
                        backgroundColor = resourceRepository.getColor(R.color.off_green)
                        dashedLine = resourceRepository.getDrawable(R.drawable.ic_dashed_line_ocean_green)!!
                    } else {
                        // Refund not completed yet. A known credit time also overwrites
                        // refundStatusText, so the banner text below changes in this branch.
                        timeTakenForRefundCredit?.let {
                            val timeTakenText = SpannableString(
                                resourceRepository.getString(R.string.refund_to_original_payment_method_in, it)
                            )
                            timeTakenText.setSpan(
                                CustomTypefaceSpan("", typefaceBold),
                                timeTakenText.indexOf(it),
                                it.length + timeTakenText.indexOf(it),
                                Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                            )
                            refundStatusText = timeTakenText
                        }
                        // This branch requires refundAmount; a null throws, which
                        // getBasicVelreNiaItems turns into a missing item and handle turns into
                        // the basic list.
                        val initiatedAmount = refundAmount!!
                        val initiatedText = SpannableString(
                            resourceRepository.getString(R.string.quick_refund_initiated_title, initiatedAmount)
                        )
                        initiatedText.setSpan(
                            CustomTypefaceSpan("", typefaceBold),
                            initiatedText.indexOf(initiatedAmount),
                            initiatedAmount.length + initiatedText.indexOf(initiatedAmount),
                            Spanned.SPAN_EXCLUSIVE_INCLUSIVE
                        )
                        refundTitle = initiatedText
                        refundStatus = resourceRepository.getString(R.string.refund_initiated)
                        statusColor = resourceRepository.getColor(R.color.color_E68600)
                        backgroundColor = resourceRepository.getColor(R.color.off_white)
                        dashedLine = resourceRepository.getDrawable(R.drawable.ic_dashed_line_ocean_amber)!!
                        // The initiated state uses amber colours and a different animation; the
                        // two completed states keep the initial one.
                        lottieUrl = "https://st.cdn.example/lottie/lottie_refund.json"
                    }
                    VelreNiaModifiedCancelledItemState.QuickRefundState(
                        refundTitle,
                        refundStatus,
                        statusColor,
                        backgroundColor,
                        dashedLine,
                        lottieUrl,
                        refundData.arn
                    )
                } else {
                    null
                }

                // View refund is offered only with a ticket present, no travel-protect or
                // cover-genius refund text, and the server button flag on.
                val showViewRefund = state.ticketDetailState?.ticket != null
                        && refundData.travelProtectRefundText == null
                        && refundData.coverGeniusRefundText == null
                        && refundData.showViewRefundButton
                val tppRefundClaimLink = state.ticketDetailState?.ticket?.travelProtectionPlan?.tPPRefundClaimLink
                val cgRefundClaimLink = state.ticketDetailState?.ticket?.coverGeniusPlan?.cGRefundClaimLink

                // A tin in refundData marks a modified ticket. The banner then takes the modified
                // title and carries tin, uuId and orderUuid, which are null in the cancelled form.
                return if (refundData.tin != null) {
                    VelreNiaModifiedCancelledItemState(
                        refundData.cancelledDate,
                        refundData.refundAmount,
                        resourceRepository.getString(R.string.ticket_has_been_modified),
                        refundStatusText,
                        refundData.tin,
                        refundData.uuId,
                        refundData.orderUuid,
                        showViewRefund,
                        tppRefundClaimLink,
                        cgRefundClaimLink,
                        quickRefundState
                    )
                } else {
                    // Non-plain cancellation types get the new-message title, in a ferry variant
                    // when busType equals the FERRY business unit name ignoring case; plain or
                    // empty types get the standard cancelled title.
                    val title = if (!cancellationType.isNullOrEmpty()
                        && !cancellationType.equals("CANCELLATION", true)
                    ) {
                        resourceRepository.getString(
                            if (state.ticketDetailState?.ticket?.busType.equals(BusinessUnit.FERRY.name, true)) {
                                R.string.ticket_has_been_cancelled_new_msg_ferry
                            } else {
                                R.string.ticket_has_been_cancelled_new_msg
                            }
                        )
                    } else {
                        resourceRepository.getString(R.string.ticket_has_been_cancelled)
                    }
                    VelreNiaModifiedCancelledItemState(
                        refundData.cancelledDate,
                        refundData.refundAmount,
                        title,
                        refundStatusText,
                        null,
                        null,
                        null,
                        showViewRefund,
                        tppRefundClaimLink,
                        cgRefundClaimLink,
                        quickRefundState
                    )
                }
            }

            // Without refundData a banner is still built for tickets with a travel protection or
            // cover-genius plan, in that order of precedence; other tickets get null. The
            // cancelled date uses the cancellation time, or a fixed default when it is null, and
            // the amount is the formatted total paid.
            val ticket = state.ticketDetailState?.ticket
            return when {
                ticket?.travelProtectionPlan != null -> {
                    val cancelledDate = DateTimeUtils.getDate(
                        ticket.cancellationInitiatedTime ?: "2020-01-01 00:00:00",
                        pattern = "yyyy-MM-dd HH:mm:ss"
                    )
                    // The travel-protection banner shows the plan subtitle and its claim link,
                    // with view refund off.
                    VelreNiaModifiedCancelledItemState(
                        cancelledDate,
                        CurrencyUtils.getFormattedFareWithCurrencySymbol(ticket.totalAmountPaid.toDouble()),
                        resourceRepository.getString(R.string.ticket_has_been_cancelled),
                        SpannableString(ticket.travelProtectionPlan?.subTitle ?: ""),
                        null,
                        null,
                        null,
                        false,
                        ticket.travelProtectionPlan?.tPPRefundClaimLink
                    )
                }

                ticket?.coverGeniusPlan != null -> {
                    val cancelledDate = DateTimeUtils.getDate(
                        ticket.cancellationInitiatedTime ?: "2020-01-01 00:00:00",
                        pattern = "yyyy-MM-dd HH:mm:ss"
                    )
                    // The cover-genius banner shows a fixed message and puts its claim link in the
                    // slot after the travel-protection link, which stays null.
                    VelreNiaModifiedCancelledItemState(
                        cancelledDate,
                        CurrencyUtils.getFormattedFareWithCurrencySymbol(ticket.totalAmountPaid.toDouble()),
                        resourceRepository.getString(R.string.ticket_has_been_cancelled),
                        SpannableString(resourceRepository.getString(R.string.cg_ticket_cancelled_msg)),
                        null,
                        null,
                        null,
                        false,
                        null,
                        ticket.coverGeniusPlan?.cGRefundClaimLink
                    )
                }

                else -> null
            }
        }

        /**
         * Null without service notes or when their policies are null or empty. The business unit
         * is FERRY when the bus type upper-cases to FERRY, and BUS otherwise.
         */
        private fun getVelreNiaServiceNotesItemState(ticket: TicketDetailPoko): VelreNiaServiceNotesItemState? {
            val serviceNotes = ticket.serviceNotes ?: return null
            if (serviceNotes.policies.isNullOrEmpty()) return null
            return VelreNiaServiceNotesItemState(
                serviceNotes,
                false,
                if (ticket.busType.uppercase() == "FERRY") BusinessUnit.FERRY else BusinessUnit.BUS
            )
        }

        /**
         * Shown when any of the QR URL, terminal reference number or instruction set is non-empty;
         * null only when all three are null or empty.
         */
        private fun getQRAndTerminalReferenceState(state: VelreNiaScreenState): VelreNiaQrCodeRefInstructionsState? {
            val ticket = state.ticketDetailState?.ticket ?: return null
            val qrCodeUrl = ticket.qrCodeUrl
            return if (qrCodeUrl.isNullOrEmpty() && ticket.terminalRefNo.isNullOrEmpty() && ticket.terminalRefInstructionSet.isNullOrEmpty())
                return null
            else VelreNiaQrCodeRefInstructionsState(
                ticket.terminalRefNo,
                ticket.terminalRefInstructionSet,
                ticket.qrCodeUrl
            )
        }

        /**
         * Needs non-empty meal info; the title embeds the ticket's travelsName.
         */
        private fun getVelreNiaMealInfoItemState(
            ticket: TicketDetailPoko,
            resourceRepository: ResourceRepository
        ): VelreNiaMealInfoItemState? {
            val mealInfo = ticket.mealInfo
            return if (mealInfo.isNullOrEmpty()) null else VelreNiaMealInfoItemState(
                resourceRepository.getString(R.string.meal_title_text, ticket.travelsName),
                mealInfo
            )
        }

        private fun getVelreNiaRedTvContentItemState(state: VelreNiaScreenState): VelreNiaRedTvContentItemState? {
            return state.redTvContentState?.let {
                VelreNiaRedTvContentItemState(it)
            }
        }

        /**
         * Needs both a ticket and rescheduleRefundDetails. The loading flag comes from the
         * reschedule policy state and is false when that state is null.
         */
        private fun getRescheduleRefundDetailsItemState(state: VelreNiaScreenState): VelreNiaRescheduleRefundDetailsItemState? {
            val ticket = state.ticketDetailState?.ticket ?: return null
            val rescheduleRefundDetails =
                ticket.rescheduleRefundDetails ?: return null
            val isLoading = state.cancellationPolicyRescheduleState?.loading ?: false
            return VelreNiaRescheduleRefundDetailsItemState(
                isLoading,
                rescheduleRefundDetails.isReschedulable,
                rescheduleRefundDetails.isRefundable,
                ticket.ticketNo,
                ticket.emailId
            )
        }

        /**
         * Texts come from the rule's data map by key. A missing key becomes the text "null"
         * through toString, and the image value gets .png appended. The button opens a web view
         * with the form URL and submission intent.
         */
        private fun getSurveyCardItemState(
            rule: ItemRule,
        ): GenericOneItemState? {
            val data = rule.data ?: return null
            return GenericOneItemState(
                "Survey_form",
                data["title"].toString(),
                data["description"].toString(),
                data["image"].toString() + ".png",
                data["btn"].toString(),
                VelreNiaAction.OpenWebViewV2ScreenAction(
                    data["formUrl"].toString(),
                    data["formSubmissionIntent"].toString(),
                    "Survey_form"
                ),
                null,
                R.color.charcoal_grey,
                R.color.charcoal_grey,
                R.color.white,
                R.color.floral_white,
                R.color.dusky_blue
            )
        }

        /**
         * Return-trip nudge built from returnTripCardDetails. It needs a non-empty offerCode, an
         * integer offerPercent and an eligibleUpTo above 0. E.g. offerPercent "15" with
         * eligibleUpTo "7" gives rate "15%", badge "-15%", and a window from one day to seven days
         * after the journey date.
         */
        private fun getVelreNiaReturnTripNudgeState(state: VelreNiaScreenState): VelreNiaReturnTripRedDealItemState? {
            val returnTripCardDetails = state.ticketDetailState?.ticket?.returnTripCardDetails ?: return null
            if (returnTripCardDetails.offerCode.isNullOrEmpty()){
                return null
            }
            if (returnTripCardDetails.offerPercent?.toIntOrNull() == null){
                return null
            }
            if (returnTripCardDetails.eligibleUpTo?.toIntOrNull()?.let { it > 0 } != true){
                return null
            }
            try {
                val pattern = "yyyy-MM-dd'T'HH:mm"
                val simpleDateFormat = SimpleDateFormat(pattern, Locale.ENGLISH)
                val journeyDate = state.ticketDetailState?.ticket?.journeyDate
                val longJourneyDate = DateUtils.getDateAsLong(journeyDate, simpleDateFormat)
                val startDate: String =
                    DateUtils.convertEpoch(
                        DateUtils.addDays(
                            longJourneyDate / 1000,
                            1
                        ), "dd MMM yyyy"
                    )
                // The journey time is divided by 1000 before days are added, and
                // returnTripTillEpoch is multiplied back by 1000 for the last argument, so that
                // value uses the same unit as getDateAsLong.
                val returnTripTillEpoch = DateUtils.addDays(
                    longJourneyDate / 1000,
                    returnTripCardDetails.eligibleUpTo?.toIntOrNull() ?: 1
                )
                val endDate: String = DateUtils.convertEpoch(returnTripTillEpoch, "dd MMM yyyy")
                val travelsName = state.ticketDetailState?.ticket?.travelsName
                val isRTRNewCard = MemCache.getFeatureConfig().isRtrNewCard
                val destinationCity = state.ticketDetailState?.ticket?.destination
                val sourceCity = state.ticketDetailState?.ticket?.source
                val discountRate = returnTripCardDetails.offerPercent + "%"
                val discountType = "-" + returnTripCardDetails.offerPercent + "%"
                // The first, second and fourth text fields stay empty; unlike the red-deal
                // builder, this one sets no discount sentence, route or validity line.
                return VelreNiaReturnTripRedDealItemState(
                    "",
                    "",
                    travelsName,
                    "",
                    isRTRNewCard,
                    destinationCity,
                    sourceCity,
                    discountRate,
                    discountType,
                    startDate,
                    endDate,
                    returnTripTillEpoch * 1000
                )
            } catch (e: Exception) {
                // A date parse or conversion failure anywhere above hides the nudge instead of
                // failing the pass.
                e.printStackTrace()
                return null
            }
        }

        /**
         * Reads the ticket through !!, so it needs a ticket in state; it copies email, mobile
         * number, ticket number and bus type into the card.
         */
        private fun getVelreNiaSendSMSandEmailInfoItemState(
            state: VelreNiaScreenState
        ): VelreNiaPackageSendEmailSmsInfoItemState {
            return state.ticketDetailState!!.ticket!!.run {
                VelreNiaPackageSendEmailSmsInfoItemState(
                    emailId = emailId,
                    mobileNumber = mobileNo,
                    ticketNumber = ticketNo,
                    busType = busType
                )
            }
        }

        private fun getVelreNiaSurveyLinkInfoItemState(
        ): VelreNiaPackageSurveyLinkInfoItemState {
            return VelreNiaPackageSurveyLinkInfoItemState
        }

        private fun getVelreNiaRescheduleInfoItemState(
        ): VelreNiaPackageRescheduleInfoItemState {
            return VelreNiaPackageRescheduleInfoItemState
        }

        /**
         * Present only when the ticket has safetyPlusAudit. The image path gets .png, and the
         * button dispatches OpenSafetyPlusAuditScreenAction.
         */
        private fun getSafetyPlusAuditItemState(
            ticket: TicketDetailPoko
        ): GenericOneItemState? {
            return ticket.safetyPlusAudit?.run {
                GenericOneItemState(
                    "safetyPlusAudit",
                    title, caption, "$imageUrl.png", buttonText,
                    VelreNiaAction.OpenSafetyPlusAuditScreenAction, null,
                    R.color.charcoal_grey, R.color.charcoal_grey,
                    R.color.white, R.color.floral_white, R.color.dusky_blue
                )
            }
        }

        private fun getVelreNiaSafetyPlusItemState(state: VelreNiaScreenState): VelreNiaSafetyPlusItemState? {
            return state.velreNiaSafetyPlusItemState
        }

        /**
         * Needs post-funnel add-on state. Its item states are copied into a new LinkedHashMap, so
         * the card holds its own map in the same order.
         */
        private fun getVelreNiaPostFunnelAddonsItemState(
            state: VelreNiaScreenState,
            resourceRepository: ResourceRepository
        ): VelreNiaPostFunnelAddonsItemState? {
            return state.addonState?.postFunnelAddonState?.let {
                VelreNiaPostFunnelAddonsItemState(
                    resourceRepository.getString(R.string.additional_services),
                    resourceRepository.getString(R.string.check_out_addons),
                    it.addonInsurance,
                    it.response,
                    LinkedHashMap(it.postFunnelAddonItemStates)
                )
            }
        }

        private fun getVelreNiaTTDCrossSellItemState(state: VelreNiaScreenState): VelreNiaTTDCrossSellCardItemState? {
            return state.ttdCrossSellData?.let {
                VelreNiaTTDCrossSellCardItemState(it)
            }
        }

        private fun getVelreNiaTTDQuizItemState(): VelreNiaTTDQuizCardItemState {
            return VelreNiaTTDQuizCardItemState
        }

        /**
         * travelTips is a pair; the item is shown only when its second element is non-empty.
         */
        private fun getVelreNiaTravelTipsItemState(state: VelreNiaScreenState): VelreNiaTravelTipsItemState? {
            return state.travelTips?.let {
                if (it.second.isNotEmpty())
                    VelreNiaTravelTipsItemState(it)
                else null
            }
        }

        private fun getVelreNiaRestStopsItemState(state: VelreNiaScreenState): VelreNiaRestStopsItemState? {
            return state.restStops?.let {
                VelreNiaRestStopsItemState(it)
            }
        }

        /**
         * Shown only when lastMessages is non-null and non-empty; a null list yields null through
         * the safe call.
         */
        private fun getVelreNiaGroupChatEntryItemState(state: VelreNiaScreenState): VelreNiaGroupChatEntryItemState? {
            return state.ticketDetailState?.ticket?.groupChatDetails?.let { groupChatDetailsPoko ->
                groupChatDetailsPoko.lastMessages?.isEmpty()?.let {
                    if (it) null else
                        VelreNiaGroupChatEntryItemState(groupChatDetailsPoko)
                }
            }
        }

        /**
         * Always non-null, so rule 20 always adds this item, even when primoTrip is null.
         */
        private fun getVelreNiaPrimoItemState(state: VelreNiaScreenState): VelreNiaPrimoItemState {
            return VelreNiaPrimoItemState(state.primoTrip)
        }

        /**
         * Needs socialDistance on the ticket; its image path gets .png and SLImageURL comes from
         * the ticket.
         */
        private fun getVelreNiaSocialDistanceItemState(ticket: TicketDetailPoko): VelreNiaSocialDistanceItemState? {
            return ticket.socialDistance?.let {
                VelreNiaSocialDistanceItemState(
                    it.title,
                    "${it.imageUrl}.png",
                    it.description,
                    it.type,
                    ticket.SLImageURL
                )
            }
        }

        private fun getScratchCardState(state: VelreNiaScreenState): VelreNiaScratchCardItemState? {
            return state.velreNiaScratchCardItemState
        }

        /**
         * The card's type text is BUSPASS for a ticket with busPassInfo and BUS otherwise; without
         * referAndEarnDetails the card is null.
         */
        private fun getReferAndEarnCardItemState(
            ticket: TicketDetailPoko
        ): VelreNiaReferAndEarnCardItemState? {
            val busType = if (ticket.busPassInfo != null) "BUSPASS" else "BUS"
            return ticket.referAndEarnDetails?.run {
                VelreNiaReferAndEarnCardItemState(
                    referAndEarnTitle,
                    referAndEarnSubTitle,
                    ctaText, busType
                )
            }
        }

        /**
         * Hidden when wakeUpCallStatus is -1, when state has no wakeUpItemData, or when the bp/dp
         * state carries an error message. The return inside run exits the whole function.
         */
        private fun getVelreNiaWakeUpItemState(state: VelreNiaScreenState, phoneNumber: String?): VelreNiaWakeUpItemState? {
            val ticketStatus = state.ticketDetailState?.ticket?.wakeUpCallStatus
            if (ticketStatus == -1)
                return null
            return state.wakeUpItemData?.run {
                if (state.velreNiaBpDpItemState?.errorMessage != null)
                    return null
                VelreNiaWakeUpItemState(
                    phoneNumber ,
                    isWakeUpCallEnabled
                )
            }
        }

        /**
         * Needs the show flag, the rule's data map and a first passenger. webUrl falls back to
         * AppUrlUtil.WEB_STUDENT_VALIDATION, while an image entry is mandatory. Both values are
         * cast to String, so a value of another type throws.
         */
        private fun getStudentValidationState(
            state: VelreNiaScreenState,
            offerItem: Map<String, Any?>?
        ): VelreNiaStudentValidationState? {
            val ticket = state.ticketDetailState?.ticket?.passengerDetails?.firstOrNull()
            if (!state.showStudentValidationItem || offerItem == null || ticket == null) return null
            val webUrl = if (offerItem.containsKey("webUrl")) {
                offerItem["webUrl"] as String
            } else {
                AppUrlUtil.WEB_STUDENT_VALIDATION
            }
            if (!offerItem.containsKey("image")) return null
            val image = offerItem["image"] as String
            // The first passenger's name is URL-encoded as UTF-8. Age, channel=app and the current
            // user type are appended as query parameters.
            val url =
                "${webUrl}?name=${URLEncoder.encode("${ticket.name}", "UTF-8")}&age=${ticket.age}&channel=app&userType=${AuthUtils.getUserType()}"
            return VelreNiaStudentValidationState(url, image)
        }

        /**
         * Needs COMPLETED status, a rated trip and the feedback flag; if a ticket is then missing,
         * the function returns null.
         */
        private fun getVelreNiaRatedTripItemState(state: VelreNiaScreenState): VelreNiaRatedTripItemState? {
            return if (state.journeyStatus == VelreNiaScreenState.JourneyStatus.COMPLETED
                && state.isTripRated
                && MemCache.getFeatureConfig().isVelreNiaTripFeedbackEnabled
            ) {
                VelreNiaRatedTripItemState(
                    state.ticketDetailState?.ticket ?: return null
                )
            } else null
        }

        private fun getReturnTripDummySpacer(): VelreNiaReturnTripDummySpacer {
            return VelreNiaReturnTripDummySpacer
        }

        /**
         * Source and destination come from the ticket and the rest from returnTripCardDetails;
         * null when those details are absent.
         */
        private fun getReturnTripItemState(
            ticket: TicketDetailPoko
        ): VelreNiaReturnTripItemState? {
            return ticket.returnTripCardDetails?.run {
                VelreNiaReturnTripItemState(
                    title, ticket.source, ticket.destination,
                    offerMessage, imgURL, btnTxt, offerCode
                )
            }
        }

        private fun getGarveVoItemState(
            ticket: TicketDetailPoko
        ): VelreNiaGarveVoItemState? {
            return ticket.garveVoContextIdList?.let {
                VelreNiaGarveVoItemState(it)
            }
        }

        private fun getPartnerOfferDetailItemState(ticket: TicketDetailPoko): VelreNiaPartnerOffersItemState? {
            return ticket.partnerOfferDetails?.run {
                VelreNiaPartnerOffersItemState(sectionHeader, sectionMessage, partnerOffers)
            }
        }

        /**
         * Always present; its only input is the PDF view flag.
         */
        private fun getDownloadTicketItemState(
            state: VelreNiaScreenState
        ): VelreNiaDownloadTicketItemState {
            return VelreNiaDownloadTicketItemState(
                state.isDownloadAndViewPDFTicket
            )
        }

        /**
         * The second argument tells the card whether a return leg exists.
         */
        private fun getVelreNiaOnwardFerryBpDetailsItemState(
            state: VelreNiaScreenState
        ): VelreNiaFerryOnwardBPDetailItemState? {
            return state.ticketDetailState?.ticket?.run {
                VelreNiaFerryOnwardBPDetailItemState(
                    bPDetails,
                    ferryReturnData != null,
                    boContact, boardingPoint, reportIssue
                )
            }
        }

        /**
         * Needs return-leg boarding details. Contact, boarding point and report-issue data are the
         * same ones the onward card uses.
         */
        private fun getVelreNiaReturnFerryBpDetailsItemState(
            state: VelreNiaScreenState
        ): VelreNiaFerryReturnBPDetailItemState? {
            return state.ticketDetailState?.ticket?.run {
                ferryReturnData?.returnBPDetails?.let {
                    VelreNiaFerryReturnBPDetailItemState(it, boContact, boardingPoint, reportIssue)
                }
            }
        }

        private fun getFlexiTicketCardItem(state: VelreNiaScreenState): VelreNiaFlexiCardItemState? {
            return state.velreNiaFlexiCardItemState
        }

        /**
         * Telegram is checked when messageVendor names it ignoring case, and WhatsApp otherwise.
         * If the app is not installed, the card is hidden.
         */
        private fun getTicketShareDetailsItemState(ticket: TicketDetailPoko): VelreNiaWhatsAppTicketDetailsItemState? {
            val whatsAppSendTicketDetails = ticket.whatsAppSendTicketDetails ?: return null
            val isMessengerInstalled = if (whatsAppSendTicketDetails.messageVendor.equals(
                    MessageVendor.TELEGRAM.vendorName,
                    true
                )
            ) {
                VelreNiaUtilsV3.isTelegramInstalled()
            } else {
                WhatsAppUtils.isWhatsAppInstalled()
            }
            if (!isMessengerInstalled) return null
            return ticket.whatsAppSendTicketDetails?.let {
                // The #TIN# token in shareText is replaced with the ticket number, and the
                // ticket's own mobileNo is passed alongside the vendor's number.
                VelreNiaWhatsAppTicketDetailsItemState(
                    it.title,
                    it.whatsAppImageUrl,
                    ticket.mobileNo,
                    it.buttonText,
                    it.shareText.replace("#TIN#", ticket.ticketNo),
                    it.mobileNumber,
                    ticket.ticketNo,
                    it.messageVendor
                )
            }
        }

        /**
         * One row per passenger in ticket order. Only the first row is flagged true by the index 0
         * test, and busNumber is filled from ticket.mobileNo.
         */
        private fun getWhatsAppTicketDetailsCopaxItemState(
            ticket: TicketDetailPoko,
            resourceRepository: ResourceRepository
        ): VelreNiaTicketDetailsCoPassengerItemState? {
            return ticket.whatsAppSendTicketDetails?.let {
                val passengerDetails = ticket.passengerDetails

                val title = resourceRepository.getString(R.string.send_booking_details_all)
                VelreNiaTicketDetailsCoPassengerItemState(
                    sectionheading = title,
                    imageurl = it.whatsAppImageUrl,
                    busNumber = ticket.mobileNo,
                    buttonText = it.buttonText,
                    coPassengerItems = ArrayList<CoPassengerInfoItem>().apply {
                        passengerDetails.forEachIndexed { index, it ->
                            this.add(
                                CoPassengerInfoItem(
                                    index == 0,
                                    it.name,
                                    it.seatNumber,
                                    it.genderAcronym
                                )
                            )
                        }
                    }
                )
            }

        }

        /**
         * Reads the keys Url and image. A missing key gives null and a non-string value throws on
         * the cast. A null or blank result hides the card.
         */
        private fun getGameZopItemState(
            state: VelreNiaScreenState,
            offerItem: Map<String, Any?>?
        ): VelreNiaBusGameZopItemState? {
            if (offerItem == null) return null
            val gameUrl = if (offerItem.containsKey("Url")) offerItem["Url"] as String else null
            val image = if (offerItem.containsKey("image")) offerItem["image"] as String else null
            return if (gameUrl.isNullOrBlank() || image.isNullOrBlank())
                return null
            else
                VelreNiaBusGameZopItemState(gameUrl, image)
        }

        /**
         * Null when offers is null or empty. Null entries are skipped, and every built entry
         * records the full offers size, nulls included.
         */
        private fun getAllianceOfferItemState(state: VelreNiaScreenState):VelreNiaAllianceOfferItemState?{
            return state.allianceOfferData?.run {
                if (offers.isNullOrEmpty()) return null
                var offersData =arrayListOf<VelreNiaAllianceOfferItemState.AllianceOfferItemState>()
                offers?.filterNotNull()?.forEach { data ->
                    offersData.add(
                        VelreNiaAllianceOfferItemState.AllianceOfferItemState(
                            data.title ?: "",
                            data.img + ".png",
                            data.thumbnailImg + ".png",
                            data.subtitle,
                            data.buttonAction,
                            data.tncLink,
                            data.buttonText,
                            data.description,
                            offers?.size?:0
                        )
                    )
                }
                // Entries are keyed by title, buttonAction and thumbnailImg joined together.
                // Entries with the same key collapse to the last one, at the position where that
                // key first appeared.
                VelreNiaAllianceOfferItemState(
                    this,
                    LinkedHashMap(offersData.associateBy { it.title + it.buttonAction + it.thumbnailImg })
                )
            }
        }

        /**
         * Precedence is the travel-protection plan, then the cover-genius plan, then any add-on.
         * The add-on case leaves title and description empty and sets fromInsurance.
         */
        private fun getRefundableUpgradeItemState(state: VelreNiaScreenState): VelreNiaRefundableUpgradeItemState? {
            val ticket = state.ticketDetailState?.ticket ?: return null
            val travelProtectionPlan = ticket.travelProtectionPlan
            val coverGeniusPlan = ticket.coverGeniusPlan
            val addons = ticket.addons

            return when{
                travelProtectionPlan != null -> VelreNiaRefundableUpgradeItemState(
                    title = travelProtectionPlan.title,
                    description = travelProtectionPlan.subTitle,
                    ticketNo = ticket.ticketNo,
                    emailId = ticket.emailId
                )
                coverGeniusPlan != null -> VelreNiaRefundableUpgradeItemState(
                    title = coverGeniusPlan.title,
                    description = coverGeniusPlan.subTitle,
                    ticketNo = ticket.ticketNo,
                    emailId = ticket.emailId
                )
                addons!=null && addons.isNotEmpty() -> {
                    ticket.addons?.filter { it.addonType == "ASSURANCE_SERVICE" }
                    VelreNiaRefundableUpgradeItemState(
                        title = "",
                        description = "",
                        ticketNo = ticket.ticketNo,
                        emailId = ticket.emailId,
                        fromInsurance = true
                    )
                }
                else -> null
            }
        }

        /**
         * One start/end pair per cancellation policy slot, in list order. Each pairs the duration
         * and current-slot flag with the charge and struck-off price; null without a policy list.
         */
        private fun getVelreNiaRefundGuaranteeItemState(
            state: VelreNiaScreenState,
            resourceRepository: ResourceRepository
        ): VelreNiaRefundGuaranteeItemState? {
            val cancelPolicyList =
                state.cancellationPolicyForTicketResponse?.cancelPolicyList ?: return null
            val refundSlots = cancelPolicyList.map {
                Pair(
                    VelreNiaRefundGuaranteeItemState.StartItem(it.duration, it.currentSlot),
                    VelreNiaRefundGuaranteeItemState.EndItem(it.chargeAssociated, it.strikeOffPrice)
                )
            }
            return VelreNiaRefundGuaranteeItemState(
                resourceRepository.getString(R.string.refund_guarantee_active),
                resourceRepository.getString(R.string.cancellation_fee_waiver_will_be_pre_applied),
                resourceRepository.getString(R.string.cancellation_charges_are_per_passenger_basis),
                resourceRepository.getString(R.string.termscond),
                refundSlots
            )
        }

        /**
         * Shown when either the ticket or its first add-on has insuranceData. Both are passed,
         * either may be null, and the first argument is an empty string.
         */
        private fun getInsuranceCardItemStates(state: VelreNiaScreenState): VelreNiaInsuranceCardItemState? {
            val ticket = state.ticketDetailState?.ticket
            if (ticket?.insuranceData == null && ticket?.addons?.firstOrNull()?.insuranceData == null) {
                return null
            }
            return VelreNiaInsuranceCardItemState(
                "",
                ticket!!.insuranceData,
                ticket.addons?.firstOrNull()?.insuranceData
            )
        }

        /**
         * Best-price tickets always get an item: the saving title with the summed discount when
         * the sum is above zero, else the best-price title with 0.0. Other tickets get a discount
         * title only for a positive sum, else null. E.g. components of 50 and 30 give 80.0; a
         * non-best-price text then shows "80.0" with the first component's currency type.
         */
        private fun getDiscountComponentItemState(
            ticket: TicketDetailPoko,
            resourceRepository: ResourceRepository
        ): VelreNiaDiscountFareInfoItemState? {
            if (ticket.isBestPrice == true) {
                var title = resourceRepository.getString(R.string.you_got_bp)
                var savedAmount = 0.0
                if (!ticket.discountComponent.isNullOrEmpty()) {
                    var totalDiscount = 0.0
                    for (component in ticket.discountComponent!!) {
                        totalDiscount += component.value.amount
                    }
                    if (totalDiscount > 0.0) {
                        title = resourceRepository.getString(R.string.bp_saving)
                        savedAmount = totalDiscount
                    } else {
                        title = resourceRepository.getString(R.string.you_got_bp)
                    }
                }
                return VelreNiaDiscountFareInfoItemState(true, title, savedAmount, true)
            }
            if (!ticket.discountComponent.isNullOrEmpty()) {
                var totalDiscount = 0.0
                for (component in ticket.discountComponent!!) {
                    totalDiscount += component.value.amount
                }
                if (totalDiscount > 0.0) {
                    val title = resourceRepository.getString(
                        R.string.discount_fare,
                        totalDiscount.toString(),
                        ticket.discountComponent!![0].value.currencyType
                    )
                    return VelreNiaDiscountFareInfoItemState(false, title, null, true)
                }
            }
            return null
        }

        /**
         * Needs a ticket with a non-null emailId; a missing one throws, and handle then falls back
         * to the basic list.
         */
        private fun getVelreNiaBoardingPassInfoItemState(state: VelreNiaScreenState): VelreNiaPackageBoardingPassInfoItemState {
            val emailId = state.ticketDetailState?.ticket?.emailId
            return VelreNiaPackageBoardingPassInfoItemState(
                emailId!!,
                state.ticketDetailState!!.ticket!!.mobileNo
            )
        }

        /**
         * Builds the bus pass card and sends two analytics events each time it runs, so every
         * rebuild that includes rule 33 reports them again.
         */
        private fun getVelreNiaPassDetailsItemState(
            state: VelreNiaScreenState,
            resourceRepository: ResourceRepository
        ): VelreNiaPassDetailsItemState? {
            val ticketDetailData = state.ticketDetailState?.ticket ?: return null
            val busPass = ticketDetailData.busPassInfo ?: return null
            // pendingTrips is converted with toInt, selects the plural form and is also its format
            // argument; e.g. 3 gives a three-rides-left text.
            val pendingTrips = busPass.pendingTrips.toInt()
            val trips = resourceRepository.getQuantityString(
                R.plurals.no_rides_left,
                pendingTrips, pendingTrips
            )
            val outputDateFormat = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
            // Validity is parsed as month/day/year with a 12-hour clock and shown as day, short
            // month and year.
            val inputDateFormat = SimpleDateFormat("MM/dd/yyyy hh:mm:ss a", Locale.ENGLISH)
            val date = DateUtils.formatDate(busPass.validity, inputDateFormat, outputDateFormat)
            val validity = resourceRepository.getString(R.string.pass_valid_till, date)
            //send GA event here on navigating to thank you page
           RBAnalyticsEventDispatcher.getInstance().getBusPassGaEvents().sendBusPassEventOnNavigatingToThankYouPage(
                rideCount = pendingTrips.toString(),
                validity = busPass.validity,
                travelsName = ticketDetailData.travelsName,
                sourceName = ticketDetailData.source,
                destName = ticketDetailData.destination)
            // send analytics for pass in funnel thank-you/launch screen event
            RBAnalyticsEventDispatcher.getInstance().getBusPassNordaliaScreenEvents().passInFunnelThankYouLaunchScreenEvent(ticketDetailData)
            // rides holds the raw count, while validUntil keeps the unformatted validity string
            // next to the formatted validDate.
            return VelreNiaPassDetailsItemState(
                rides = pendingTrips,
                remainingRides = trips,
                validUntil = busPass.validity,
                validDate = validity,
                fId = ticketDetailData.orderId,
                sourceId = ticketDetailData.sourceId,
                destinationId = ticketDetailData.destinationId,
                source = ticketDetailData.source,
                destination = ticketDetailData.destination,
                booAgainRedirectionalLink = busPass.buyBusPassAgain,
            )
        }

        private fun getVelreNiaMTicketInfoItemState(): VelreNiaPackageMTicketInfoItemState {
            return VelreNiaPackageMTicketInfoItemState
        }

        /**
         * Needs crossSellBusPassDetails; the description and booking customer name default to
         * empty strings.
         */
        private fun getBusPassIntroItemState(state: VelreNiaScreenState): VelreNiaPassIntroCardItemState? {
            val ticket = state.ticketDetailState?.ticket ?: return null
            val busPassDetailsData = ticket.crossSellBusPassDetails ?: return null
            val description = busPassDetailsData.description ?: ""
            val userName = ticket.bookingCustomerDetails?.name ?: ""
            return VelreNiaPassIntroCardItemState(
                description = description,
                userName = userName,
                sourceId = ticket.sourceId,
                destinationId = ticket.destinationId,
                source = ticket.source,
                destination = ticket.destination
            )
        }

        /**
         * isCancelable has three values: null while the policy loads, or when the ticket is not
         * cancellable but the journey is upcoming; true or false otherwise. The other flags are
         * derived from it and from the journey status.
         */
        private fun getHeaderActionItemState(
            cancellationPolicyState: CancellationPolicyState,
            journeyStatus: VelreNiaScreenState.JourneyStatus,
            isReschedulable: Boolean,
            cancellationPolicyForTicketResponse: CancellationPolicyForTicketResponse?,
            travelProtectionPlan: TravelProtectionPlan?,
            istDownloadingPdfTicket: Boolean,
            coverGeniusPlan: CoverGenius?,
            currentRescheduleCharge: String?,
        ): HeaderActionItemState {
            val isCancelable = when {
                cancellationPolicyState.loading -> null
                // A protection plan widens the window to COMPLETED; e.g. cancellable with a travel
                // protection plan and COMPLETED gives true, and without a plan gives false.
                cancellationPolicyState.isTicketCancellable == true -> (travelProtectionPlan != null || coverGeniusPlan != null)
                    .let { showRefundStatusToConsumer ->
                        if (showRefundStatusToConsumer) {
                            journeyStatus == UPCOMING || journeyStatus == COMPLETED
                        } else {
                            journeyStatus == UPCOMING
                        }
                    }

                // Non-upcoming tickets that are not cancellable, and an unknown cancellable flag,
                // fall to false.
                cancellationPolicyState.isTicketCancellable == false && journeyStatus == UPCOMING -> null
                else -> false
            }
            val isReschedule = journeyStatus == UPCOMING && isReschedulable
            // null counts as showable. E.g. loading with IN_JOURNEY gives true, while a COMPLETED
            // journey also needs a protection plan.
            val showCancelPolicy = ((isCancelable == null || isCancelable) || isReschedule).let {
                it && (journeyStatus == UPCOMING || journeyStatus == IN_JOURNEY ||
                        ((travelProtectionPlan != null || coverGeniusPlan != null) && journeyStatus == COMPLETED))
            }
            // Needs a definite false, no reschedule and an upcoming or in-journey ticket. E.g.
            // cancellable, no plan and IN_JOURNEY make isCancelable false, and this flag true.
            val isReschedulePurchased = (isCancelable != null && !isCancelable && !isReschedule).let {
                it && (journeyStatus == UPCOMING || journeyStatus == IN_JOURNEY)
            }
            // The colour is fixed to colorBlue, reschedule info is shown when the response has a
            // reschedule block, and the seventh argument is always null.
            return HeaderActionItemState(
                isCancelable,
                isReschedule,
                showCancelPolicy,
                isReschedulePurchased,
                R.color.colorBlue,
                cancellationPolicyForTicketResponse?.reschedule != null,
                null,
                cancellationPolicyForTicketResponse?.rescheduleError,
                cancellationPolicyForTicketResponse,
                istDownloadingPdfTicket,
                currentRescheduleCharge
            )
        }

        /**
         * Repeats the header's isCancelable rules, then turns null into false for the callout.
         */
        private fun getCancelCalloutItemState(
            cancellationPolicyState: CancellationPolicyState,
            journeyStatus: VelreNiaScreenState.JourneyStatus,
            isReschedulable: Boolean,
            cancellationPolicyForTicketResponse: CancellationPolicyForTicketResponse?,
            travelProtectionPlan: TravelProtectionPlan?,
            coverGeniusPlan: CoverGenius?,
            currentRescheduleCharge: String?,
            dateChangeMessage: String?,
            resourceRepository: ResourceRepository,
            ticketNo: String?,
            emailId: String?
        ): VelreNiaCancelCalloutItemState {
            val isCancelable = when {
                cancellationPolicyState.loading -> null
                cancellationPolicyState.isTicketCancellable == true -> (travelProtectionPlan != null || coverGeniusPlan != null)
                    .let { showRefundStatusToConsumer ->
                        if (showRefundStatusToConsumer) {
                            journeyStatus == UPCOMING || journeyStatus == COMPLETED
                        } else {
                            journeyStatus == UPCOMING
                        }
                    }

                cancellationPolicyState.isTicketCancellable == false && journeyStatus == UPCOMING -> null
                else -> false
            }
            val isReschedule = journeyStatus == UPCOMING && isReschedulable
            // refundStatusMsg uses the policy exception's message when there is one, and the
            // cannot-be-cancelled text otherwise.
            return VelreNiaCancelCalloutItemState(
                isCancelable = isCancelable ?: false,
                isReschedule = isReschedule,
                reason = currentRescheduleCharge,
                showRescheduleInfo = cancellationPolicyForTicketResponse?.reschedule != null,
                cancelPolicyMsg = cancellationPolicyForTicketResponse?.cancelPolicyList?.find { cancelPolicy -> cancelPolicy.currentSlot }
                    ?.let { cancelPolicy ->
                        val tillExpiry = cancelPolicy.currentSlotExpiry
                        val refundPercent = cancelPolicy.refundPercentage
                        // The policy message needs the current slot's expiry and refund
                        // percentage, and a non-empty formatted expiry; any missing piece gives
                        // null.
                        if (tillExpiry.isNullOrEmpty() || refundPercent.isNullOrEmpty()) return@let null
                        val refundTillExpiry = DateUtils.getTimeDayAndMonth(
                            cancelPolicy.currentSlotExpiry,
                            DateUtils.YYYY_MM_DD_T_HH_MM_SS
                        )
                        if (refundTillExpiry.isNullOrEmpty()) return@let null
                        // The expiry is formatted a second time to fill the text.
                        return@let resourceRepository.getString(
                            R.string.cancel_policy_text,
                            DateUtils.getTimeDayAndMonth(
                                cancelPolicy.currentSlotExpiry,
                                DateUtils.YYYY_MM_DD_T_HH_MM_SS
                            ),
                            (cancelPolicy.refundPercentage).toString()
                        )
                    },
                dateChange = dateChangeMessage,
                refundStatusMsg = cancellationPolicyState.exception?.message
                    ?: resourceRepository.getString(R.string.this_ticket_cannot_be_cancelled),
                ticketNo = ticketNo,
                emailId = emailId

            )
        }

        /**
         * Shown only when the ticket has no returnOfferDetail, carrying source and destination.
         */
        private fun getVelreNiaReturnTripInfoView(ticket: TicketDetailPoko): VelreNiaReturnTripInfoState? {
            return if (ticket.returnOfferDetail == null) {
                VelreNiaReturnTripInfoState(
                    destinationLocation = ticket.destination,
                    sourceLocation = ticket.source
                )
            } else {
                null
            }
        }

        /**
         * Needs a ticket with returnOfferDetail and the nudge flag off. Each date field is parsed
         * in its own try, so a bad date empties only that field, or gives 0L for the expiry value.
         */
        private fun getVelreNiaReturnTripRedDealItemState(
            state: VelreNiaScreenState,
            resourceRepository: ResourceRepository
        ): VelreNiaReturnTripRedDealItemState? {
            val ticket = state.ticketDetailState?.ticket ?: return null
            val returnOfferDetail = ticket.returnOfferDetail ?: return null
            // With the flag on, getVelreNiaItems dispatches the card-details nudge instead.
            if (MemCache.getFeatureConfig().isReturnTripNudge()) {
                return null
            }

            // 1 is a percentage discount, 2 is a flat discount
            val discountType = when (returnOfferDetail.rTODiscountType) {
                1 -> resourceRepository.getString(
                    R.string.return_trip_discount, "${returnOfferDetail.rTOOffer}%"
                )
                2 -> {
                    val currencyId = CurrencyUtils.getCurrencySymbol()
                    resourceRepository.getString(
                        R.string.return_trip_discount,
                        "$currencyId ${returnOfferDetail.rTOOffer}"
                    )
                }
                else -> ""
            }
            // E.g. type 1 with rTOOffer "20" gives "20%"; type 2 gives the currency symbol, a
            // space and "20"; other types give an empty string.
            val discountRate = when (returnOfferDetail.rTODiscountType) {
                1 -> "${returnOfferDetail.rTOOffer}%"
                2 -> "${CurrencyUtils.getCurrencySymbol()} ${returnOfferDetail.rTOOffer}"
                else -> ""
            }
            // Flat badges are shortened by integer division: 2500 gives "-2k" and 999 gives
            // "-999". A fractional 1500.7 is truncated to 1500 and gives "-1k", and an unparseable
            // amount gives an empty badge.
            val discountBadge = when (returnOfferDetail.rTODiscountType) {
                1 -> "-${returnOfferDetail.rTOOffer}%"
                2 -> returnOfferDetail.rTOOffer?.toDoubleOrNull()?.let {
                    val flatAmount = it.toLong()
                    if (flatAmount >= 1000L) "-${flatAmount / 1000}k" else "-$flatAmount"
                } ?: ""
                else -> ""
            }
            // The route runs from destination to source, the reverse of the onward trip, joined by
            // an arrow.
            val route = "${ticket.destination} \u2794 ${ticket.source}"
            val offerValidity = try {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
                resourceRepository.getString(
                    R.string.return_trip_offer_validity,
                    DateTimeUtils.getDate(
                        returnOfferDetail.returnOfferExpiry,
                        pattern = simpleDateFormat.toPattern()
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            // The start date is one day after the journey date, with the same arithmetic as the
            // nudge builder.
            val startDate: String = try {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
                val date = DateUtils.getDateAsLong(ticket.journeyDate, simpleDateFormat)
                DateUtils.convertEpoch(DateUtils.addDays(date / 1000, 1), "dd MMM yyyy")
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            // The end date is the offer expiry reformatted to day, short month and year, and stays
            // empty on failure.
            var endDate = ""
            try {
                val inputPattern = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
                val outputPattern = SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH)
                endDate = DateTimeUtils.getDate(
                    returnOfferDetail.returnOfferExpiry ?: "",
                    inputPattern.toPattern(),
                    outputPattern.toPattern()
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
            val offerExpiry = try {
                val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm", Locale.ENGLISH)
                DateUtils.getDateAsLong(returnOfferDetail.returnOfferExpiry, simpleDateFormat)
            } catch (e: Exception) {
                e.printStackTrace()
                0L
            }
            // Fills the same state as getVelreNiaReturnTripNudgeState, in the same argument order,
            // but with the discount sentence, route and validity set.
            return VelreNiaReturnTripRedDealItemState(
                discountType,
                route,
                ticket.travelsName,
                offerValidity,
                MemCache.getFeatureConfig().isRtrNewCard,
                ticket.destination,
                ticket.source,
                discountRate,
                discountBadge,
                startDate,
                endDate,
                offerExpiry
            )
        }
    }
}

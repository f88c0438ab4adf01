/*
 * Turns the screen state into an ordered set of item UI states each time a
 * GetVelreNiaScreenItemsAction arrives, and dispatches the result as a
 * VelreNiaScreenItemsLoadedAction. The init block collects action/state pairs and passes them to
 * handleActions. handleActions uses buildTicketItems when full ticket data and item rules are
 * present, and buildDefaultItems otherwise or after an exception. Both builders fill a linked map
 * keyed by item type from the companion object's builder functions, each of which returns null to
 * leave its item out. dispatchItems then moves items of types 2, 3 and 4 into a separate
 * top-header set, derives tab labels from the remaining item classes, and dispatches everything in
 * one action.
 */
package com.lorralin.feature.velrenia.domain.sideeffects

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.alrovex.flywheel.Action
import com.alrovex.flywheel.StateReserve
import com.alrovex.flywheel.attachments.DispatcherProvider
import com.alrovex.flywheel.attachments.SideEffect
import com.belvalix.rubi.crystals.imageview.RContent
import com.belvalix.rubi.ions.ui.theme.color.RColor
import com.lorralin.core.base.flywheel.ResourceRepository
import com.lorralin.core.entities.velrenia.ItemRule
import com.lorralin.core.entities.velrenia.TicketDetailPoko
import com.lorralin.core.entities.common.custinfo.Benefits
import com.lorralin.core.utils.AuthUtil
import com.lorralin.core.utils.DateUtils
import com.lorralin.core.utils.currency.CurrencyUtils
import com.lorralin.feature.velrenia.R
import com.lorralin.feature.velrenia.entities.actions.VelreNiaAction
import com.lorralin.feature.velrenia.entities.states.VelreNiaItemUIState
import com.lorralin.feature.velrenia.entities.states.VelreNiaScreenState
import com.lorralin.feature.velrenia.utilities.VelreNiaUtilsV3
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import java.net.URLEncoder

/**
 * Builds the bus buddy item list from state on each GetVelreNiaScreenItemsAction and dispatches it
 * together with the quickly animated items and the header labels.
 */
class GetVelreNiaItemsSideEffect(
    private val resourceRepository: ResourceRepository,
    stateReserve: StateReserve<VelreNiaScreenState>,
    dispatchers: DispatcherProvider
) : SideEffect<VelreNiaScreenState>(stateReserve, dispatchers) {

    /**
     * The collector is launched with UNDISPATCHED start, so it begins running at once in the
     * thread that constructs the side effect, up to its first suspension, instead of being queued
     * on a dispatcher first. Each emitted pair carries an action together with the state it was
     * paired with. collect handles one pair fully before taking the next, so item builds run one
     * after another in emission order.
     */
    init {
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            actionStates.collect { pair ->
                handleActions(pair.action, pair.state)
            }
        }
    }

    /**
     * Runs synchronously inside the collector, so time spent in any builder, including the
     * calendar builder's blocking wait, delays the handling of later actions. Both builders return
     * a LinkedHashSet, and dispatchItems later mutates that set.
     */
    private fun handleActions(
        action: Action,
        state: VelreNiaScreenState
    ) {
        // Only GetVelreNiaScreenItemsAction is handled, and every other action is ignored here.
        when (action) {
            is VelreNiaAction.GetVelreNiaScreenItemsAction -> {
                // runCatching wraps only the building step. An exception thrown by any companion
                // builder, such as a failed cast of rule data or a failed non-null assertion, ends
                // up in the failure branch below instead of stopping the collector.
                val result = runCatching {
                    val ticketDetailState = state.ticketDetailState
                    val itemsRules = state.itemRules

                    // Rule-driven items need full ticket data. While ticketDetailState is null or
                    // in any other state, the default list is built even if rules are already
                    // present. For example, a partially loaded ticket with ten rules still gets
                    // the defaults.
                    if ((ticketDetailState !is VelreNiaScreenState.TicketDetailState.FullTicketDetailData)) {
                        buildDefaultItems(state)
                    } else if (itemsRules.isNullOrEmpty()) {
                        // A null or empty rule list also falls back to the defaults, so a fully
                        // loaded ticket without rules still shows its boarding, tips and buddy
                        // items.
                        buildDefaultItems(state)
                    } else {
                        // The negated type check above smart-casts ticketDetailState to
                        // FullTicketDetailData here, which gives direct access to ticketData.
                        // itemsRules is known to be non-empty at this point.
                        buildTicketItems(state, ticketDetailState.ticketData, itemsRules)
                    }
                }

                // exceptionOrNull is checked first, so the getOrThrow call in the success branch
                // only runs when a value is present and cannot throw.
                val exception = result.exceptionOrNull()
                when {
                    exception == null -> dispatchItems(result.getOrThrow())

                    else -> {
                        exception.printStackTrace()
                        // The custom key is set before recordException so that this report carries
                        // it. When ticketNumber is null, the key holds "NA".
                        FirebaseCrashlytics.getInstance()
                            .setCustomKey("tin", state.ticketNumber ?: "NA")
                        FirebaseCrashlytics.getInstance().recordException(exception)
                        // After a failure the screen still receives the fallback list, built from
                        // the same state, instead of no items at all.
                        dispatchItems(buildDefaultItems(state))
                    }
                }
            }

            else -> {}
        }
    }

    /**
     * Walks the rules by ascending priority and maps each rule id to one builder. A null result
     * adds nothing. Items are stored in a linked map keyed by their type, so output order follows
     * the first insertion of each type, and a later item of the same type replaces the value but
     * keeps the earlier slot. Example: rules (priority 1, id 2), (priority 2, id 5) and (priority
     * 3, id 99) give the header action item, then the boarding item. Id 99 reaches the else branch
     * and adds nothing.
     */
    private fun buildTicketItems(
        state: VelreNiaScreenState,
        ticketData: TicketDetailPoko,
        itemsRules: List<ItemRule>
    ): LinkedHashSet<VelreNiaItemUIState> {
        val tempUIStatesMap = linkedMapOf<Int, VelreNiaItemUIState>()
        // sortedBy is a stable sort and returns a new list, so rules that share a priority keep
        // their incoming order, and the rule list in state is left unchanged.
        itemsRules
            .sortedBy { it.priority }
            .forEach { itemRule ->
                val stateToAdd: VelreNiaItemUIState? = when (itemRule.id) {
                    // Rule 1 reads GPS and mobile number straight from ticketData. The phone
                    // builder's return type is non-null, so this rule always yields an item.
                    1 -> {
                        getVelreNiaPhoneInstructionItemState(
                            isGPSEnabled = ticketData.isGPSEnabled,
                            mobileNo = ticketData.mobileNo,
                            resourceRepository = resourceRepository,
                        )
                    }

                    // Cancellation and journey status come from the screen state, while
                    // reschedulability comes from the loaded ticket.
                    2 -> {
                        getHeaderActionItemState(
                            state.cancellationPolicyState, state.journeyStatus,
                            ticketData.isReschedulable,

                            )
                    }

                    // When the journey is already in the calendar, this call blocks for two
                    // seconds before returning null, which delays the whole list.
                    3 -> {
                        getVelreNiaAddToCalendarItemState(state = state)
                    }

                    // Rules 5 and 6 both produce VelreNiaBpDpDetailsItemUIState. dispatchItems
                    // tells them apart by isBpSection when it picks tab labels.
                    5 -> {
                        getBoardingPointItemState(
                            state = state,
                            resourceRepository = resourceRepository
                        )
                    }

                    6 -> {
                        getDroppingPointItemState(
                            state = state,
                            resourceRepository = resourceRepository
                        )
                    }

                    // Branch order inside this when does not affect output order, which comes only
                    // from rule priority. The live tracking builder reads rule 26's data from the
                    // ticket's own itemsRules, not from the list being walked here.
                    26 -> {
                        getVelreNiaLiveTrackingItemState(
                            state
                        )
                    }

                    // Rules 8 and 9 call the same builder with the same arguments, so they produce
                    // equal items. When both rules are present, the second replaces the first
                    // under the same type key, in the slot of whichever came first.
                    8 -> {
                        getVelreNiaReturnTripRedDealItemState(
                            state = state,
                            ticket = ticketData,
                            resourceRepository = resourceRepository
                        )
                    }

                    9 -> {
                        getVelreNiaReturnTripRedDealItemState(
                            state = state,
                            ticket = ticketData,
                            resourceRepository = resourceRepository
                        )
                    }

                    // Yields an item only when the ticket's group chat has at least one last
                    // message.
                    10 -> {
                        getVelreNiaGroupChatEntryItemState(state)
                    }

                    // The phone number comes from the ticket, while the wake-up data and the
                    // status checked come from state.
                    11 -> {
                        getVelreNiaWakeUpItemState(
                            state = state,
                            mobileNo = ticketData.mobileNo
                        )
                    }

                    // Ids 14 and 13 appear out of numeric order. As above, this does not change
                    // output order.
                    14 -> {
                        getVelreNiaTravelTipsItemState(state)
                    }

                    13 -> {
                        getVelreNiaRestStopsItemState(state)
                    }

                    // Returns null when neither the ticket nor its first addon carries insurance
                    // data.
                    16 -> {
                        getVelreNiaInsuranceItemState(
                            state = state,
                            resourceRepository = resourceRepository
                        )
                    }

                    // Rules 19, 21, 29, 74 and 77 return fixed objects, so their items appear
                    // whenever the rule exists, whatever the ticket holds.
                    19 -> {
                        getVelreNiaOnTimeGuaranteeItemState()
                    }

                    // The Primo builder never returns null, even when primoTrip or travelsName is
                    // null.
                    20 -> {
                        getVelreNiaPrimoItemState(state)
                    }

                    21 -> {
                        getRedBuddyItemState()
                    }

                    // A null ticket message adds nothing.
                    22 -> {
                        getVelreNiaMessageItemState(ticketData.message)
                    }

                    29 -> {
                        getVelreNiaSurveyLinkInfoItemState()
                    }

                    // This builder asserts that ticket detail and ticket exist. Under this branch
                    // full data is already present, and any failure there sends the whole list to
                    // the fallback.
                    31 -> {
                        getVelreNiaSendSMSandEmailInfoItemState(state)
                    }

                    45 -> {
                        getVelreNiaRatedTripItemState(state)
                    }

                    // Yields an item only when the summed discount amounts are greater than zero.
                    44 -> {
                        getDiscountComponentItemState(
                            ticketData = ticketData,
                            resourceRepository = resourceRepository
                        )
                    }

                    // Yields an item only when state holds alliance offer data with a non-empty
                    // offers list.
                    57 -> {
                        getAllianceOfferItemState(state)
                    }

                    59 -> {
                        getReturnTripItemState(ticketData)
                    }

                    61 -> {
                        getGarveVoItemState(ticketData)
                    }

                    62 -> {
                        getPartnerOfferDetailItemState(ticketData)
                    }

                    // The survey item reads data from the current rule, while the banner and
                    // cross-sell builders search state.itemRules again by their card ids.
                    64 -> {
                        getSurveyCardItemState(itemRule)
                    }

                    68 -> {
                        getVelreNiaRedTvContentItemState(state)
                    }

                    // The student item also needs the showStudentValidationItem flag, a passenger
                    // and an image key in the rule data.
                    71 -> {
                        getStudentValidationState(
                            state = state,
                            data = itemRule.data
                        )
                    }

                    // Needs a cancellation policy list in the ticket's cancellation response. Each
                    // policy entry becomes one row pair.
                    73 -> {
                        getVelreNiaRefundGuaranteeItemState(
                            state = state,
                            resourceRepository = resourceRepository
                        )
                    }

                    74 -> {
                        getRedPassItemState()
                    }

                    // The banner builder does not use this rule's data. It looks up the
                    // BANNER_CARD_ID rule in state.itemRules and returns null when that rule or
                    // its data is missing.
                    78 -> {
                        getBannerItemState(state = state)
                    }

                    77 -> {
                        getWomenHelplineItemState()
                    }

                    // Needs layover items on the ticket. The journey status decides which point's
                    // details the item carries.
                    88 -> {
                        getLayoverItemUIState(
                            ticketData = ticketData,
                            resourceRepository = resourceRepository,
                            journeyStatus = state.journeyStatus
                        )
                    }

                    // A non-constant branch is compared by equality just like the literal ids. If
                    // its value equals an id matched by an earlier branch, that earlier branch
                    // wins.
                    VelreNiaUtilsV3.VelreNiaCardID.CROSS_SELL_CARD_ID.id -> {
                        getCrossSellBottomBannerItemState(
                            rules = state.itemRules,
                            bpGeo = state.ticketDetailState?.ticket?.bPDetails?.latLang,
                            dpGeo = state.ticketDetailState?.ticket?.dPDetails?.latLang,
                            source = state.ticketDetailState?.ticket?.source,
                            destination = state.ticketDetailState?.ticket?.destination
                        )
                    }


                    else -> null
                }
                // Keyed by type, so at most one item per type survives. A later duplicate replaces
                // the stored value without moving it.
                stateToAdd?.let { tempUIStatesMap[it.type] = it }
            }
        // The new LinkedHashSet keeps the map's value order. It is returned as a fresh set that
        // dispatchItems can mutate freely.
        return LinkedHashSet(tempUIStatesMap.values)
    }

    /**
     * Used while full ticket data is missing, when rules are empty, and after a build failure.
     * Insertion order is loading, phone instruction, boarding, dropping, travel tips, then buddy.
     * Example: IN_JOURNEY with a partial ticket and no tips gives loading, phone, boarding,
     * dropping and buddy. A COMPLETED journey gives at most loading and buddy.
     */
    private fun buildDefaultItems(state: VelreNiaScreenState): LinkedHashSet<VelreNiaItemUIState> {
        val tempUIStatesMap = linkedMapOf<Int, VelreNiaItemUIState>()
        // loading item is shown until the full ticket data loads, unless an error occurred
        getLoadingItemState(state)
            ?.let { tempUIStatesMap[it.type] = it }

        // Journey items are added only for the UPCOMING and IN_JOURNEY statuses. Every other
        // status skips this whole block.
        if (state.journeyStatus == VelreNiaScreenState.JourneyStatus.UPCOMING || state.journeyStatus == VelreNiaScreenState.JourneyStatus.IN_JOURNEY) {
            // Unlike rule 1, the phone instruction here depends on a ticket object being present,
            // because GPS and mobile number are read from it.
            state.ticketDetailState?.ticket?.let {
                getVelreNiaPhoneInstructionItemState(
                    isGPSEnabled = it.isGPSEnabled,
                    mobileNo = it.mobileNo,
                    resourceRepository = resourceRepository,
                )?.let { tempUIStatesMap[it.type] = it }

            }

            // The boarding builder returns null by itself when there is no ticket, so no extra
            // check is needed here.
            getBoardingPointItemState(
                state = state,
                resourceRepository = resourceRepository
            )?.let { tempUIStatesMap[it.type] = it }

            // The dropping point is added only while the journey is in progress. An upcoming
            // journey shows boarding only.
            if (state.journeyStatus == VelreNiaScreenState.JourneyStatus.IN_JOURNEY) {
                getDroppingPointItemState(
                    state = state,
                    resourceRepository = resourceRepository
                )?.let { tempUIStatesMap[it.type] = it }
            }

            // Added only when the ticket has a non-empty list of tips.
            getVelreNiaTravelTipsItemState(state)?.let { tempUIStatesMap[it.type] = it }
        }


        // The buddy builder returns a non-null object, so this call adds the buddy item, last in
        // order unless an earlier item already holds its type.
        getRedBuddyItemState().let { tempUIStatesMap[it.type] = it }

        return LinkedHashSet(tempUIStatesMap.values)
    }

    /**
     * Runs in three steps: take out the top-header types, derive tab labels from the remaining
     * items by class, then dispatch one action. The passed set is modified in place.
     */
    private fun dispatchItems(items: HashSet<VelreNiaItemUIState>) {
        // Collected first and removed afterwards, so the set is not modified while forEach is
        // still iterating over it.
        val quicklyPopperItems = mutableListOf<VelreNiaItemUIState>()
        items.forEach {
            when (it.type) {
                // Types 2, 3 and 4 go to the top-header set. Every other type stays in the item
                // list.
                4, 3, 2 -> {
                    quicklyPopperItems.add(it)
                }
            }
        }
        // Removed items appear only in topHeaderItems. Example: a set holding items of types 2 and
        // 3 plus a boarding item and the buddy item leaves two top items and two list items.
        items.removeAll(quicklyPopperItems.toSet())

        // Keys are tab labels and values are always null. Insertion order gives tab order, and a
        // repeated label keeps its first position. For example, both return trip item classes map
        // to return_trip_txt1, so they produce one tab.
        val headerLabelSet = LinkedHashMap<String, RContent?>()
        // This label is inserted before any item is examined, so it is the first tab on every
        // dispatch, even when no item adds a label.
        headerLabelSet[resourceRepository.getString(R.string.ticket_details_header_pab)] = null
        // BP and DP share one UI state; isBpSection tells them apart
        items.forEach {
            when (it) {
                is VelreNiaItemUIState.VelreNiaBpDpDetailsItemUIState -> {
                    // A boarding section adds two labels, boarding point followed by bus details.
                    // A dropping section adds one. With both present, the tab order follows
                    // whichever item came first.
                    if (it.isBpSection) {
                        headerLabelSet[resourceRepository.getString(R.string.boarding_point_msg)] =
                            null
                        headerLabelSet[resourceRepository.getString(R.string.bus_details_txt)] =
                            null
                    } else {
                        headerLabelSet[resourceRepository.getString(R.string.drop_point_title)] =
                            null
                    }
                }

                is VelreNiaItemUIState.VelreNiaReturnTripRedDealItemUIState -> {

                    headerLabelSet[resourceRepository.getString(R.string.return_trip_txt1)] =
                        null
                }

                is VelreNiaItemUIState.VelreNiaRestStopsItemUIState -> {
                    headerLabelSet[resourceRepository.getString(R.string.rest_stop_details)] =
                        null
                }

                is VelreNiaItemUIState.VelreNiaStudentValidationUIState -> {
                    headerLabelSet[resourceRepository.getString(R.string.student_discount_title)] =
                        null
                }

                is VelreNiaItemUIState.VelreNiaInsuranceItemUIState -> {
                    headerLabelSet[resourceRepository.getString(R.string.rap_title)] =
                        null
                }

                is VelreNiaItemUIState.VelreNiaWakeUpItemUIState -> {
                    headerLabelSet[resourceRepository.getString(R.string.wake_up_msg)] =
                        null
                }

                is VelreNiaItemUIState.VelreNiaPrimoItemUIState -> {
                    headerLabelSet[resourceRepository.getString(R.string.prime_txt)] =
                        null
                }

                is VelreNiaItemUIState.VelreNiaRedPassItemUIState -> {
                    headerLabelSet[resourceRepository.getString(R.string.redPass_title)] =
                        null
                }

                is VelreNiaItemUIState.VelreNiaReturnTripItemUIState -> {
                    headerLabelSet[resourceRepository.getString(R.string.return_trip_txt1)] =
                        null
                }

                is VelreNiaItemUIState.VelreNiaRedBuddyItemUIState -> {
                    headerLabelSet[resourceRepository.getString(R.string.chat_with_redbuddy_title)] =
                        null
                }

                is VelreNiaItemUIState.VelreNiaGarveVoItemUIState -> {
                    headerLabelSet[resourceRepository.getString(R.string.exclusive_partner_txt)] =
                        null
                }

                is VelreNiaItemUIState.VelreNiaTravelTipsItemUIState -> {
                    headerLabelSet[resourceRepository.getString(R.string.travel_tips_title)] =
                        null
                }

                is VelreNiaItemUIState.VelreNiaRedTvContentItemUIState -> {
                    headerLabelSet[resourceRepository.getString(R.string.popular_text_msg)] = null
                }

                is VelreNiaItemUIState.VelreNiaLiveTrackingItemUIState -> {
                    headerLabelSet[resourceRepository.getString(R.string.tracking_txt)] =
                        null
                }

                is VelreNiaItemUIState.VelreNiaRatedTripItemUIState -> {
                    headerLabelSet[resourceRepository.getString(R.string.rated_trip_msg)] =
                        null
                }

                is VelreNiaItemUIState.VelreNiaRefundGuaranteeItemUIState -> {
                    headerLabelSet[resourceRepository.getString(R.string.refund_guarantee_active)] =
                        null
                }

                is VelreNiaItemUIState.VelreNiaBannerItemUIState -> {
                    // The banner's own buttonText becomes its tab label, and the resource string
                    // is used only when buttonText is null.
                    headerLabelSet[it.buttonText
                        ?: resourceRepository.getString(R.string.book_auto_ride_title)] =
                        null
                }

                is VelreNiaItemUIState.VelreNiaWomenHelplineItemUIState -> {
                    headerLabelSet[resourceRepository.getString(R.string.priority_women_helpline)] =
                        null
                }

                is VelreNiaItemUIState.LayoverItemUIState -> {
                    headerLabelSet[resourceRepository.getString(R.string.layover_details_title)] =
                        null
                }

                else -> {}
            }
        }

        // Sends the remaining items, the header items as their own set and the ordered labels as
        // tabItems, all in a single action.
        dispatch(
            VelreNiaAction.VelreNiaScreenItemsLoadedAction(
                items = items,
                topHeaderItems = quicklyPopperItems.toSet(),
                tabItems = headerLabelSet as Map<String, RContent>
            )
        )

    }


    /**
     * Item builders that hold no state of their own. Each one reads the state, ticket, rule or
     * repository passed to it and returns an item or null.
     */
    companion object {

        /**
         * Finds the CROSS_SELL_CARD_ID rule in the given list and returns null when the rule or
         * its data is missing. Text fields are taken from the rule data, and the location and city
         * are chosen by locationIdentifier.
         */
        private fun getCrossSellBottomBannerItemState(
            rules: List<ItemRule>?,
            bpGeo: String?,
            dpGeo: String?,
            source: String?,
            destination: String?
        ): VelreNiaItemUIState.VelreNiaCrossSellBottomFixedBanner? {
            val itemData = rules?.find { it.id == VelreNiaUtilsV3.VelreNiaCardID.CROSS_SELL_CARD_ID.id }
            val data = itemData?.data
            data ?: return null
            // toString on a missing key yields the text "null" here and for lob, imageType,
            // imageUrl and deepLink. Only mainText and subText use a safe call and stay null.
            val locationIdentifier: String = data["locationIdentifier"].toString()
            val lob: String = data["lob"].toString()
            val maintext: String? = data["mainText"]?.toString()
            val subtext: String? = data["subText"]?.toString()
            val imageType: String = data["imageType"].toString()
            val imageURL: String = data["imageUrl"].toString()
            val deeplink: String = data["deepLink"].toString()
            // When backgroundColor cannot be turned into a list, a one-entry list with a fixed
            // color string is used.
            val backgroundColor: List<String> = VelreNiaUtilsV3.convertAnyToList(data["backgroundColor"])
                ?: listOf("#FEDE92")
            // Only the exact value "BP" selects the boarding geo and the source city. Any other
            // value, including the text "null" from a missing key, selects the dropping geo and
            // the destination. Example: "DP" gives dpGeo and destination.
            val sourcegeo = if (locationIdentifier == "BP") bpGeo else dpGeo
            val sourcecity = if (locationIdentifier == "BP") source else destination

            return VelreNiaItemUIState.VelreNiaCrossSellBottomFixedBanner(
                lob = lob,
                mainText = maintext,
                subText = subtext,
                imageType = imageType,
                imageUrl = imageURL,
                deepLink = deeplink,
                backgroundColor = backgroundColor,
                latLong = sourcegeo,
                locationIdentifier = locationIdentifier,
                city = sourcecity
            )

        }

        /**
         * The result is null unless a banner rule with data exists. Missing keys give the text
         * "null" through toString(), except buttonText, which stays null when its key is missing.
         */
        private fun getBannerItemState(
            state: VelreNiaScreenState,
        ) = state.itemRules?.find { it.id == VelreNiaUtilsV3.VelreNiaCardID.BANNER_CARD_ID.id }?.data?.let { rules ->
            VelreNiaItemUIState.VelreNiaBannerItemUIState(
                image = rules["image"].toString(),
                title = rules["title"].toString(),
                description = rules["description"].toString(),
                buttonText = rules["cardButtonText"]?.toString(),
                redirectionUrl = rules["redirectionUrl"].toString(),
            )
        }

        /**
         * Returns a fixed object, so the helpline item carries no data and depends only on its
         * rule being present.
         */
        private fun getWomenHelplineItemState() = VelreNiaItemUIState.VelreNiaWomenHelplineItemUIState

        // Shown for a completed trip that has been rated and whose review card has loaded.
        private fun getVelreNiaRatedTripItemState(state: VelreNiaScreenState) =
            state.tripRatedReviewDetails?.takeIf {
                // All three conditions must hold: review details loaded, journey COMPLETED and
                // isTripRated true. Otherwise the result is null.
                state.journeyStatus == VelreNiaScreenState.JourneyStatus.COMPLETED && state.isTripRated
            }?.let { VelreNiaItemUIState.VelreNiaRatedTripItemUIState(it) }

        /**
         * Returns null when alliance data is absent or its offers list is null or empty. Otherwise
         * it wraps the raw response with a de-duplicated map of offer UI states.
         */
        private fun getAllianceOfferItemState(
            state: VelreNiaScreenState
        ): VelreNiaItemUIState.VelreNiaAllianceOfferItemUIState? {
            return state.allianceOfferData?.let { allianceOfferData ->
                    allianceOfferData.takeUnless { it.offers.isNullOrEmpty() }?.let {
                    val imageUrl = allianceOfferData.imgURL
                    // Null offers are dropped, but size counts the raw list. Example: three
                    // offers, one of them null, give two UI states that each report size 3.
                    val listOffer = allianceOfferData.offers?.filterNotNull()?.map { notNullOffers ->
                        VelreNiaItemUIState.VelreNiaAllianceOfferItemUIState.AllianceOfferItemUIState(
                            title = notNullOffers.title.orEmpty(),
                            img = "${notNullOffers.img}.png",
                            thumbnailImg = "${notNullOffers.thumbnailImg}.png",
                            subtitle = notNullOffers.subtitle,
                            buttonAction = notNullOffers.buttonAction,
                            tncLink = notNullOffers.tncLink,
                            buttonText = notNullOffers.buttonText,
                            description = notNullOffers.description as HashMap<String, List<String>>?,
                            size = allianceOfferData.offers?.size ?: 0
                        )
                    }

                    // The key joins title, buttonAction and thumbnailImg. Two offers with equal
                    // values for all three collapse into one entry, which holds the later offer in
                    // the earlier one's position.
                    val uniqueOfferItemsMap =
                        LinkedHashMap<String, VelreNiaItemUIState.VelreNiaAllianceOfferItemUIState.AllianceOfferItemUIState>().apply {
                            listOffer?.forEach {
                                val offerId = "${it.title}${it.buttonAction}${it.thumbnailImg}"
                                this[offerId] = it
                            }
                        }

                    VelreNiaItemUIState.VelreNiaAllianceOfferItemUIState(
                        allianceOfferResponse = allianceOfferData,
                        allianceOffersList = uniqueOfferItemsMap
                    )
                }
            }
        }

        /**
         * Returns null only when the ticket has no context id list. An empty list still yields an
         * item.
         */
        private fun getGarveVoItemState(ticketData: TicketDetailPoko): VelreNiaItemUIState.VelreNiaGarveVoItemUIState? {
            return ticketData.garveVoContextIdList?.let { list ->
                VelreNiaItemUIState.VelreNiaGarveVoItemUIState(
                    contextId = list
                )
            }
        }

        /**
         * Builds the student validation item only when the item is triggered, the rule has data
         * and the ticket has a first passenger. It returns null without an image key.
         */
        private fun getStudentValidationState(
            state: VelreNiaScreenState,
            data: Map<String, Any>?
        ): VelreNiaItemUIState.VelreNiaStudentValidationUIState? {
            val itemTriggered = state.showStudentValidationItem
            val passengerData =
                state.ticketDetailState?.ticket?.passengerDetails?.firstOrNull()

            return if (itemTriggered && data != null && passengerData != null) {
                // A present webUrl value is cast to String. When the key is missing, a fixed
                // fallback address is used.
                val webUrl =
                    if (data.containsKey("webUrl")) {
                        data["webUrl"] as String
                    } else {
                        "https://mobile.example/studentValidation"
                    }
                // The passenger name is URL-encoded as UTF-8 form data, so spaces become plus
                // signs. Example: name "A B", age 20 gives ?name=A+B&age=20&channel=app&userType=
                // followed by AuthUtil's user type.
                val url = "$webUrl?name=${URLEncoder.encode(passengerData.name.toString(), "UTF-8")}&age=${passengerData.age}&channel=app&userType=${AuthUtil.getUserType()}"
                val backgroundImage =
                    if (data.containsKey("image")) {
                        data["image"] as String
                    } else null

                // An image is required. Without the image key the result is null, even when all
                // earlier conditions hold.
                if (backgroundImage != null) {
                    VelreNiaItemUIState.VelreNiaStudentValidationUIState(
                        webUrl = url, imageUrl = backgroundImage
                    )
                } else null

            } else null
        }

        private fun getRedPassItemState() = VelreNiaItemUIState.VelreNiaRedPassItemUIState

        /**
         * Needs wake-up data in state and returns null when the ticket's wakeUpCallStatus is -1. A
         * missing ticket gives a null status, which does not equal -1, so the item is still built
         * when wake-up data exists.
         */
        private fun getVelreNiaWakeUpItemState(
            state: VelreNiaScreenState,
            mobileNo: String?
        ): VelreNiaItemUIState.VelreNiaWakeUpItemUIState? {
            val isWakeUpExpired = state.ticketDetailState?.ticket?.wakeUpCallStatus == -1
            val item = state.wakeUpItemData
            return if (!isWakeUpExpired && item != null) {
                VelreNiaItemUIState.VelreNiaWakeUpItemUIState(
                    phoneNumber = mobileNo.orEmpty(),
                    isWakeUpCallEnabled = item.isWakeUpCallEnabled,
                )
            } else null
        }

        /**
         * Builds the insurance item from the ticket's insurance data or, failing that, from the
         * first addon's. Each path fills the title, subtitle, logo and benefits in its own way.
         */
        private fun getVelreNiaInsuranceItemState(
            state: VelreNiaScreenState,
            resourceRepository: ResourceRepository
        ): VelreNiaItemUIState.VelreNiaInsuranceItemUIState? {
            val insuranceId: String
            val title: String
            val message: String
            var benefitsList: ArrayList<Benefits>?
            val ticketInfo = state.ticketDetailState?.ticket
            // Ticket-level insuranceData wins, and the first addon's data is used only without it.
            // An empty addons list gives no item.
            if (ticketInfo?.insuranceData == null && ticketInfo?.addons?.getOrNull(0)?.insuranceData == null) {
                return null
            } else {
                if (ticketInfo.insuranceData != null) {
                    // Example: noPassengersInsured 2 gives "2 " plus the plural form chosen for 2,
                    // then " insured".
                    val passengerText = "${ticketInfo.insuranceData!!.noPassengersInsured} " + resourceRepository.getQuantityString(
                        R.plurals.passenger_txt, ticketInfo.insuranceData!!.noPassengersInsured
                    ) + " insured"
                    insuranceId = ticketInfo.insuranceData?.insuranceTitleText ?: ""
                    title = passengerText
                    message = ticketInfo.insuranceData?.insuranceTitleLogo.orEmpty()
                    benefitsList = ticketInfo.insuranceData?.insuranceBenefits
                } else {
                    // The addon path uses the same text and appends a newline with "Policy No - "
                    // and the policy number, or an empty number when none is set. Benefits come
                    // from policyBenifits instead of insuranceBenefits.
                    val passengerText =
                        "${ticketInfo.addons?.get(0)?.insuranceData!!.noPassengersInsured} ${
                            resourceRepository.getQuantityString(
                                R.plurals.passenger_txt,
                                ticketInfo.addons?.get(0)?.insuranceData!!.noPassengersInsured
                            )
                        }" + " insured" + "\n" + "Policy No - ${ticketInfo.addons?.get(0)?.insuranceData?.policyNo.orEmpty()}"
                    insuranceId = ticketInfo.addons?.get(0)?.insuranceData?.insuranceTitleText ?: ""
                    title = passengerText
                    message =
                        ticketInfo.addons?.getOrNull(0)?.insuranceData?.insuranceTitleLogo.orEmpty()
                    benefitsList =
                        ticketInfo.addons?.getOrNull(0)?.insuranceData?.policyBenifits
                }
                // Local names shift roles here: insuranceId fills title, the passenger text in
                // title fills subTitle, and the logo in message fills imageUrl.
                return VelreNiaItemUIState.VelreNiaInsuranceItemUIState(
                    title = insuranceId,
                    subTitle = title,
                    imageUrl = message,
                    policyBenefits = benefitsList
                )

            }

        }


        /**
         * Returns the calendar item only when isJourneyAddedToCalendar is not true, so both false
         * and null show it. runBlocking holds the calling thread, which here is the collector's,
         * for the whole delay before returning null.
         */
        private fun getVelreNiaAddToCalendarItemState(state: VelreNiaScreenState): VelreNiaItemUIState.VelreNiaAddToCalendarItemUIState? {
            return if (state.isJourneyAddedToCalendar == true) {
                // journey already added: wait 2s, then leave the calendar item out
                runBlocking {
                    delay(2000)
                }
                null
            } else {
                VelreNiaItemUIState.VelreNiaAddToCalendarItemUIState
            }
        }


       /**
        * Returns null without a ticket. enabledTins comes from the ticket's own rule 26 data, and
        * a missing list or one of the wrong type becomes null through the safe cast.
        */
       private fun getVelreNiaLiveTrackingItemState(
            state: VelreNiaScreenState,
        ): VelreNiaItemUIState.VelreNiaLiveTrackingItemUIState? {

            return state.ticketDetailState?.ticket?.let {
                val a = it.itemsRules?.find { itemRule -> itemRule.id == 26 }
                    ?.data?.get("enabledTins") as? List<String>

                val ticketInfo = it.ticketsInfo
                // Keeps only ticketsInfo entries whose ticketNo is in enabledTins. When
                // enabledTins is null, nothing matches and the list is empty.
                val listOfTicket = ticketInfo?.filter { data ->
                    a?.contains(data.ticketNo) ?: false
                } as ArrayList<TicketDetailPoko.TicketsInfo>?
                val ticketMapList = if (state.isConnectingService && listOfTicket != null) {
                    // Tabs are built only for a connecting service, each as the ticket number
                    // paired with "source -> destination".
                    listOfTicket.map { t ->
                        Pair(t.ticketNo.orEmpty(), "${t.source} -> ${t.destination}")
                    } as ArrayList<Pair<String, String>>
                } else null

                // The index is looked up in the tab list, and is 0 when the selected tin is not
                // there. It is also 0 whenever fewer than two tickets are listed, nothing is
                // selected, or enabledTins is null.
                val tripInfoPosition =
                    if (ticketMapList.isNullOrEmpty() || ticketMapList.size <= 1 || state.currentSelectedLiveTrackingTin == null || a == null) 0
                    else ticketMapList.indexOfFirst { p -> p.first == state.currentSelectedLiveTrackingTin }.coerceAtLeast(0)

                // Example: tabs [(T1, ..), (T2, ..)] with T2 selected give index 1. With T9
                // selected, indexOfFirst returns -1 and the index is coerced to 0. A single tab
                // gives tabs null.
                return VelreNiaItemUIState.VelreNiaLiveTrackingItemUIState(
                    vehicleTrackingDetails = state.vehicleLocationUpdatesResponse,
                    boContact = it.boContact,
                    vehicleNo = it.vehicleNo,
                    travelsName = it.travelsName,
                    tabs = if (ticketMapList.isNullOrEmpty() || ticketMapList.size <= 1) null
                    else ticketMapList,
                    selectedTabIndex = tripInfoPosition
                )
            }
        }


        /**
         * Returns null without a ticket. Otherwise it builds the boarding section with itemType
         * 271 and isBpSection true, and showBpFeedbackCta becomes false when state leaves it null.
         */
        private fun getBoardingPointItemState(
            state: VelreNiaScreenState,
            resourceRepository: ResourceRepository
        ): VelreNiaItemUIState.VelreNiaBpDpDetailsItemUIState? {
            return state.ticketDetailState?.ticket?.let {
                VelreNiaItemUIState.VelreNiaBpDpDetailsItemUIState(
                    itemType = 271,
                    title = resourceRepository.getString(com.lorralin.feature.velrenia.R.string.boarding_point_msg),
                    bpDpDetails = it.bPDetails,
                    showCallBPDPButton = VelreNiaUtilsV3.isCallBPDPButtonEnabled(it.itemsRules),
                    isBpSection = true,
                    boContact = it.boContact,
                    tin = it.ticketNo,
                    orderUuid = it.orderUuid,
                    username = it.name,
                    showBpFeedbackCta = state.showBpFeedbackCta ?: false,
                )
            }
        }

        /**
         * Mirrors the boarding builder but uses itemType 272, the dropping details and isBpSection
         * false. The call button rule is read from the same ticket rules.
         */
        private fun getDroppingPointItemState(
            state: VelreNiaScreenState,
            resourceRepository: ResourceRepository
        ): VelreNiaItemUIState.VelreNiaBpDpDetailsItemUIState? {
            return state.ticketDetailState?.ticket?.let {
                VelreNiaItemUIState.VelreNiaBpDpDetailsItemUIState(
                    itemType = 272,
                    title = resourceRepository.getString(R.string.drop_point_title),
                    bpDpDetails = it.dPDetails,
                    showCallBPDPButton = VelreNiaUtilsV3.isCallBPDPButtonEnabled(it.itemsRules),
                    isBpSection = false,
                    boContact = it.boContact,
                    tin = it.ticketNo,
                    orderUuid = it.orderUuid,
                    username = it.name,
                    showBpFeedbackCta = state.showBpFeedbackCta ?: false,
                )
            }
        }


        /**
         * Returns null when layoverDataItems is null or yields no rows. The point details are the
         * dropping point while IN_JOURNEY, and the boarding point for every other status.
         */
        private fun getLayoverItemUIState(
            ticketData: TicketDetailPoko,
            resourceRepository: ResourceRepository,
            journeyStatus: VelreNiaScreenState.JourneyStatus
        ): VelreNiaItemUIState.LayoverItemUIState? {
            return if (ticketData.layoverDataItems != null) {
                val layoverData = ArrayList<VelreNiaItemUIState.LayoverItemUIState.LayoverData>()
                val pavilion = when {
                    journeyStatus == VelreNiaScreenState.JourneyStatus.UPCOMING -> { ticketData.bPDetails }
                    journeyStatus == VelreNiaScreenState.JourneyStatus.IN_JOURNEY -> { ticketData.dPDetails }
                    else -> { ticketData.bPDetails }
                }

                // Each layover item adds two rows in order: the boarding row, with a commute
                // footer only when hasTransport is set, then the dropping row without a footer.
                // Example: two layover items give four rows.
                ticketData.layoverDataItems?.forEach { item ->
                    layoverData.add(
                        VelreNiaItemUIState.LayoverItemUIState.LayoverData(
                            headerTag = DateUtils.formatDate(
                                item.boardingTime, DateUtils.SDF_YYYY_MM_DD_T_HH_MM, DateUtils.SDF_HH_MM_FORMAT
                            ) + " · " + DateUtils.formatDate(
                                item.boardingTime, DateUtils.SDF_YYYY_MM_DD_T_HH_MM, DateUtils.SDF_EEE_DD_MMM
                            ),
                            headerCaption = "",
                            primaryText = item.layoverBp.name,
                            secondaryText = item.layoverBp.address,
                            footerTag = if (item.hasTransport) resourceRepository.getString(com.lorralin.core.ui.R.string.commute_provided_text)
                            else null,
                        )
                    )
                    layoverData.add(
                        VelreNiaItemUIState.LayoverItemUIState.LayoverData(
                            headerTag = DateUtils.formatDate(
                                item.droppingTime,
                                DateUtils.SDF_YYYY_MM_DD_T_HH_MM,
                                DateUtils.SDF_HH_MM_FORMAT
                            ) + " · " + DateUtils.formatDate(
                                item.droppingTime, DateUtils.SDF_YYYY_MM_DD_T_HH_MM, DateUtils.SDF_EEE_DD_MMM
                            ),
                            headerCaption = "",
                            primaryText = item.layoverDp.name,
                            secondaryText = item.layoverDp.address,
                            footerTag = null,
                        )
                    )
                }
                if (layoverData.isEmpty()) return null
                // The subtitle joins the first ticketsInfo destination with the first layover's
                // journeyTime in minutes, formatted by the utility. A missing journey time formats
                // 0.
                return VelreNiaItemUIState.LayoverItemUIState(
                    title = resourceRepository.getString(R.string.layover_details_title),
                    subtitle = resourceRepository.getString(
                        com.lorralin.core.utils.R.string.layover_time, "${ticketData.ticketsInfo?.firstOrNull()?.destination} · " + VelreNiaUtilsV3.formatMinutesToHoursAndMinutes(
                            ticketData.layoverDataItems?.firstOrNull()?.journeyTime?.toInt() ?: 0
                        )
                        ),
                    layOverItems = layoverData,
                    bpDpDetails = pavilion,
                    phoneNumbers = ticketData.boContact,
                    showCallBPDPButton = VelreNiaUtilsV3.isCallBPDPButtonEnabled(ticketData.itemsRules),
                )
            } else null
        }

        /**
         * Decides the cancel action as a tri-state value and reschedulability as a boolean. It
         * returns null unless cancellability is known or the journey is in progress.
         */
        private fun getHeaderActionItemState(
            cancellationPolicyState: VelreNiaScreenState.CancellationPolicyState,
            journeyStatus: VelreNiaScreenState.JourneyStatus,
            isReschedulable : Boolean
        ): VelreNiaItemUIState.HeaderActionItemUIState? {
            // Loading gives null. Cancellable with UPCOMING gives true, and cancellable with any
            // other status gives false. Not cancellable with UPCOMING gives null. Every remaining
            // case, including unknown cancellability, gives false.
            val ticketCancelAction = if (cancellationPolicyState.loading) {
                null
            } else if (cancellationPolicyState.isTicketCancellable == true) {
                journeyStatus == VelreNiaScreenState.JourneyStatus.UPCOMING
            } else if (cancellationPolicyState.isTicketCancellable == false && journeyStatus == VelreNiaScreenState.JourneyStatus.UPCOMING) {
                null
            } else {
                false
            }


            // This local shadows the parameter. It is true only for an UPCOMING journey whose
            // ticket is reschedulable.
            val isReschedulable = journeyStatus == VelreNiaScreenState.JourneyStatus.UPCOMING && isReschedulable


            // Example: cancellability still null while IN_JOURNEY gives an item with cancel action
            // false. The same null while UPCOMING gives no item.
            return if (cancellationPolicyState.isTicketCancellable != null || journeyStatus == VelreNiaScreenState.JourneyStatus.IN_JOURNEY)
                VelreNiaItemUIState.HeaderActionItemUIState(
                    ticketCancelAction,
                    isReschedulable,
                ) else null
        }

        private fun getVelreNiaRestStopsItemState(
            state: VelreNiaScreenState
        ): VelreNiaItemUIState.VelreNiaRestStopsItemUIState? {

            return state.restStops?.let { VelreNiaItemUIState.VelreNiaRestStopsItemUIState(it) }
        }

        /**
         * Needs a non-empty tips list. The whole travelTips object is then passed on, not only its
         * tips.
         */
        private fun getVelreNiaTravelTipsItemState(state: VelreNiaScreenState): VelreNiaItemUIState.VelreNiaTravelTipsItemUIState? {
            return if (state.ticketDetailState?.ticket?.travelTips?.tips.isNullOrEmpty().not()) {
                state.ticketDetailState?.ticket?.travelTips?.let {
                    VelreNiaItemUIState.VelreNiaTravelTipsItemUIState(
                        travelTips = it
                    )
                }
            } else null
        }

        private fun getRedBuddyItemState() = VelreNiaItemUIState.VelreNiaRedBuddyItemUIState
        private fun getVelreNiaPhoneInstructionItemState(
            isGPSEnabled: Boolean,
            mobileNo: String?,
            resourceRepository: ResourceRepository
        ): VelreNiaItemUIState.VelreNiaPhoneInstructionItemUIState {
            // The message text depends on GPS: one string with GPS and another without. A null
            // mobile number becomes an empty string.
            return VelreNiaItemUIState.VelreNiaPhoneInstructionItemUIState(
                message = if (isGPSEnabled) resourceRepository.getString(com.lorralin.feature.velrenia.R.string.bus_extra_text)
                else resourceRepository.getString(com.lorralin.feature.velrenia.R.string.bus_extra_text_without_gps),
                phoneNumber = mobileNo.orEmpty(),
                showBackground = true
            )
        }

        private fun getVelreNiaOnTimeGuaranteeItemState() =
            VelreNiaItemUIState.VelreNiaOnTimeGuaranteeItemUIState

        /**
         * Returns null when the ticket carries no message.
         */
        private fun getVelreNiaMessageItemState(message: String?): VelreNiaItemUIState.VelreNiaMessageItemUIState? {
            return message?.let { VelreNiaItemUIState.VelreNiaMessageItemUIState(it) }
        }

        /**
         * Sums every discount amount as a double and returns an item only when the total is above
         * zero. Example: amounts 50 and 25.5 give "75.5", formatted with the first entry's
         * currencyType. Amounts summing to 0 give null.
         */
        private fun getDiscountComponentItemState(
            ticketData: TicketDetailPoko,
            resourceRepository: ResourceRepository
        ): VelreNiaItemUIState.VelreNiaDiscountFareInfoItemUIState? {
            val discountComponent = ticketData.discountComponent
            var sumOfDiscounts = 0.0

            if (discountComponent.isNullOrEmpty().not()) {
                discountComponent?.forEach {
                    sumOfDiscounts += it.value.amount.toDouble()
                }

                return if (sumOfDiscounts > 0) {
                    VelreNiaItemUIState.VelreNiaDiscountFareInfoItemUIState(
                        discountFareInfo = resourceRepository.getString(
                            com.lorralin.feature.velrenia.R.string.discount_fare, sumOfDiscounts.toString(), discountComponent!![0].value.currencyType
                        ), showBackground = true
                    )
                } else null
            } else {
                return null
            }
        }

        /**
         * The Primo item is returned even when primoTrip is null, so rule 20 always yields an
         * item.
         */
        private fun getVelreNiaPrimoItemState(state: VelreNiaScreenState): VelreNiaItemUIState.VelreNiaPrimoItemUIState {
            val userPrimeData = state.primoTrip
            val travelsName = state.ticketDetailState?.ticket?.travelsName
            return VelreNiaItemUIState.VelreNiaPrimoItemUIState(
                primoTrip = userPrimeData, travelsName = travelsName
            )
        }

        /**
         * Returns null when the state's ticket has no return offer. The offer detail comes from
         * the state ticket, while source, destination, travels name and journey date come from the
         * ticket passed in.
         */
        private fun getVelreNiaReturnTripRedDealItemState(
            state: VelreNiaScreenState,
            ticket: TicketDetailPoko,
            resourceRepository: ResourceRepository
        ): VelreNiaItemUIState.VelreNiaReturnTripRedDealItemUIState? {
            return state.ticketDetailState?.ticket?.returnOfferDetail?.let { item ->
                val rtoOffer = when (item.rTODiscountType) {
                    1 -> resourceRepository.getString(
                        com.lorralin.feature.velrenia.R.string.return_trip_offer_msg,
                        "${item.rTOOffer}%"
                    )

                    2 -> resourceRepository.getString(
                        com.lorralin.feature.velrenia.R.string.return_trip_offer_msg,
                        "${CurrencyUtils.getCurrencySymbol()} ${item.rTOOffer}"
                    )

                    else -> ""
                }

                // A date that fails to parse is logged and replaced with an empty string, so the
                // disclaimer is still built with an empty date.
                val returnTripAvailableTillDate =
                    try {
                        DateUtils.getDateStringInFormattedForm(
                            item.returnOfferExpiry, "dd MMM yyyy"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }

                val ticketJourneyDate =
                    try {
                        DateUtils.getDateStringInFormattedForm(
                            ticket.journeyDate, "dd MMM yyyy"
                        )
                    } catch (e: Exception) {
                        e.printStackTrace()
                        ""
                    }

                // The disclaimer string takes the offer expiry first and the journey date second,
                // both formatted as "dd MMM yyyy".
                val disclaimer = resourceRepository.getString(
                    com.lorralin.feature.velrenia.R.string.book_by_date_for_travelling_after_date,
                    returnTripAvailableTillDate,
                    ticketJourneyDate
                )

                VelreNiaItemUIState.VelreNiaReturnTripRedDealItemUIState(
                    source = ticket.source,
                    destination = ticket.destination,
                    travelsName = ticket.travelsName,
                    offerMsg = rtoOffer,
                    validityMsg = disclaimer,
                )
            }
        }

        /**
         * Returns null when no content state has loaded.
         */
        private fun getVelreNiaRedTvContentItemState(state: VelreNiaScreenState): VelreNiaItemUIState.VelreNiaRedTvContentItemUIState? {
            return state.redTvContentState?.let {
                VelreNiaItemUIState.VelreNiaRedTvContentItemUIState(redTvContentState = it)
            }
        }


        private fun getVelreNiaRefundGuaranteeItemState(
            state: VelreNiaScreenState,
            resourceRepository: ResourceRepository
        ): VelreNiaItemUIState.VelreNiaRefundGuaranteeItemUIState? {
           return state.cancellationPolicyForTicketResponse?.cancelPolicyList?.let { cancelPolicyList ->
                VelreNiaItemUIState.VelreNiaRefundGuaranteeItemUIState(
                    title = resourceRepository.getString(com.lorralin.feature.velrenia.R.string.refund_guarantee_active),
                    subTitle = resourceRepository.getString(com.lorralin.feature.velrenia.R.string.cancellation_fee_waiver_will_be_pre_applied),
                    footerText = resourceRepository.getString(com.lorralin.feature.velrenia.R.string.cancellation_charges_are_per_passenger_basis),
                    buttonText = resourceRepository.getString(com.lorralin.feature.velrenia.R.string.termscond),
                    items = cancelPolicyList.map {
                        // Each cancel policy entry becomes one pair: on the left its duration and
                        // whether it is the current slot, on the right its charge and
                        // struck-through price.
                        VelreNiaItemUIState.VelreNiaRefundGuaranteeItemUIState.StartItem(
                            text = it.duration,
                            active = it.currentSlot
                        ) to VelreNiaItemUIState.VelreNiaRefundGuaranteeItemUIState.EndItem(
                            text = it.chargeAssociated, strikeOffText = it.strikeOffPrice
                        )
                    })
            }
        }

        /**
         * Reads email, phone and ticket number through non-null assertions, so a missing ticket
         * detail or ticket throws here instead of returning null.
         */
        private fun getVelreNiaSendSMSandEmailInfoItemState(state: VelreNiaScreenState): VelreNiaItemUIState.VelreNiaPackageSendEmailSmsInfoItemUIState {

            return VelreNiaItemUIState.VelreNiaPackageSendEmailSmsInfoItemUIState(
                emailId = state.ticketDetailState!!.ticket!!.emailId,
                phoneNumber = state.ticketDetailState!!.ticket!!.mobileNo,
                ticket = state.ticketDetailState!!.ticket!!.ticketNo
            )

        }

        private fun getVelreNiaSurveyLinkInfoItemState(): VelreNiaItemUIState.VelreNiaPackageSurveyLinkInfoItemUIState {

            return VelreNiaItemUIState.VelreNiaPackageSurveyLinkInfoItemUIState

        }


        /**
         * Yields an item only when lastMessages is non-empty. In that case groupChatDetails cannot
         * be null, so the assertion holds.
         */
        private fun getVelreNiaGroupChatEntryItemState(state: VelreNiaScreenState): VelreNiaItemUIState.VelreNiaGroupChatEntryItemUIState? {
            val groupChatDetails = state.ticketDetailState?.ticket?.groupChatDetails

            return when {
                groupChatDetails?.lastMessages.isNullOrEmpty().not() -> VelreNiaItemUIState.VelreNiaGroupChatEntryItemUIState(
                    groupChatDetailPoko = groupChatDetails!!
                )

                else -> null
            }
        }

        /**
         * Returns null when the ticket has no return trip card. Source and destination come from
         * the ticket, and the rest comes from the card.
         */
        private fun getReturnTripItemState(
            ticketData: TicketDetailPoko
        ): VelreNiaItemUIState.VelreNiaReturnTripItemUIState? {
            return ticketData.returnTripCardDetails?.let { item ->
                VelreNiaItemUIState.VelreNiaReturnTripItemUIState(
                    title = item.title,
                    source = ticketData.source,
                    destination = ticketData.destination,
                    offerMessage = item.offerMessage,
                    imageURL = item.imgURL,
                    btnText = item.btnTxt,
                    offerCode = item.offerCode
                )
            }
        }

        /**
         * Returns the loading item until full ticket data arrives, unless state holds an
         * exception. Example: partial data and no exception show loading, while partial data with
         * an exception shows nothing.
         */
        fun getLoadingItemState(state: VelreNiaScreenState): VelreNiaItemUIState.LoadingItemUIState? =
            if (state.ticketDetailState is VelreNiaScreenState.TicketDetailState.FullTicketDetailData || state.exception != null) null
            else VelreNiaItemUIState.LoadingItemUIState


        /**
         * Returns null when the ticket has no partner offer details. Section header and message
         * become the title and subtitle.
         */
        private fun getPartnerOfferDetailItemState(ticketData: TicketDetailPoko): VelreNiaItemUIState.VelreNiaPartnerOffersItemUIState? {
            return ticketData.partnerOfferDetails?.let {
                VelreNiaItemUIState.VelreNiaPartnerOffersItemUIState(
                    title = it.sectionHeader,
                    subTitle = it.sectionMessage,
                    partnerOffers = it.partnerOffers
                )
            }
        }

        /**
         * Builds a generic item from the survey rule's own data and returns null when that data is
         * absent. Missing keys become the text "null" through toString.
         */
        private fun getSurveyCardItemState(itemRule: ItemRule): VelreNiaItemUIState.GenericOneItemUIState? {
            val itemData = itemRule.data
            // Every color field receives the same enum ordinal, so the text, button and background
            // colors all use PRIMARY.
            val primaryColor = RColor.PRIMARY
            // The id "Survey_form" is used both as the item id and as the last argument of the web
            // view action, whose first two arguments are the form URL and the submission intent.
            return itemData?.let { data ->
                VelreNiaItemUIState.GenericOneItemUIState(
                    itemId = "Survey_form",
                    title = data["title"].toString(),
                    caption = data["description"].toString(),
                    imageUrl = "${data["image"]}.png",
                    buttonText = data["btn"].toString(),
                    action = VelreNiaAction.OpenWebViewV2ScreenAction(
                        data["formUrl"].toString(),
                        data["formSubmissionIntent"].toString(),
                        "Survey_form",
                    ),
                    drawableId = null,
                    titleTextColor = primaryColor.ordinal,
                    captionTextColor = primaryColor.ordinal,
                    buttonTextColor = primaryColor.ordinal,
                    backgroundColor = primaryColor.ordinal,
                    buttonBackgroundColor = primaryColor.ordinal
                )
            }
        }

    }
}

/*
 * Turns the stored payment-instrument responses into per-section domain states and UI states, then
 * dispatches both back as actions. The init block collects each action together with the state it
 * came with. A refresh action or a UI-state update action each launch their own coroutine. Both
 * paths build a map of section id to PaymentSectionState, add a ZeroState placeholder section
 * under key -1, derive UI section states from the map without that placeholder, and dispatch both
 * maps in one action. Only the refresh path also checks section 76 for instrument 311 and, when it
 * is there, dispatches an extra view-all update first.
 */
package com.lorralin.redpay.foundationv2.domain.sideeffects.instruments

import android.content.Context
import com.lorralin.redpay.foundationv2.base.RedPayServices
import com.lorralin.redpay.foundationv2.base.RedPaySideEffect
import com.lorralin.redpay.foundationv2.domain.creators.PaymentDataCreator
import com.lorralin.redpay.foundationv2.domain.creators.PaymentUiStateCreator
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction.PaymentItemsLoadedAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction.RefreshOnlyPaymentInstrumentAction
import com.lorralin.redpay.foundationv2.entities.actions.RedPayPaymentInstrumentAction.UpdateUiStateOfPaymentInstrument
import com.lorralin.redpay.foundationv2.entities.data.Card
import com.lorralin.redpay.foundationv2.entities.data.PaymentSectionData
import com.lorralin.redpay.foundationv2.entities.states.PaymentInstrumentState
import com.lorralin.redpay.foundationv2.entities.states.PaymentInstrumentState.GenericState
import com.lorralin.redpay.foundationv2.entities.states.PaymentInstrumentState.SavedCardState
import com.lorralin.redpay.foundationv2.entities.states.PaymentInstrumentState.SavedUPIState
import com.lorralin.redpay.foundationv2.entities.states.PaymentInstrumentState.ZeroState
import com.lorralin.redpay.foundationv2.entities.states.PaymentSectionState
import com.lorralin.redpay.foundationv2.entities.states.PaymentSectionUiState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState.OrderState
import com.lorralin.redpay.foundationv2.entities.states.RedPayState.PaymentInstrumentsState
import com.lorralin.redpay.foundationv2.repository.ResourceRepository
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch

/**
 * Side effect driven by two instrument actions. The context, country code, currency code and
 * customer id go only into generic instrument states, built for preferred plain instruments and
 * for sections without custom handling. The resource repository also goes into every UI state and
 * UI section.
 */
class GetPaymentInstrumentStatesSideEffect(
    private val context: Context,
    private val countryIsoCode: String,
    private val currencyCode: String,
    private val resourceRepository: ResourceRepository,
    redPayServices: RedPayServices
) : RedPaySideEffect(redPayServices) {
    override val TAG: String = "RED_PAY_SE_GPIS"

    init {
        scope.launch {
            // Each emission pairs an action with a state snapshot, and both handlers read from
            // that snapshot. Each handler only launches a new coroutine and returns, so a slow
            // build does not hold up later emissions.
            actionStates.collect {
                when (it.action) {
                    is RedPayPaymentInstrumentAction.RefreshPaymentInstrumentStatesAction -> {
                        // A null isRefreshOnlyPaymentInstruments compares unequal to true and
                        // counts as false, so the full PaymentItemsLoadedAction path is taken.
                        handle(
                            paymentInstrumentsState = it.state.paymentInstrumentsState,
                            isRefreshOnlyPaymentInstruments = (it.action as RedPayPaymentInstrumentAction.RefreshPaymentInstrumentStatesAction).isRefreshOnlyPaymentInstruments == true,
                            payLessState = it.state.orderState,
                        )
                    }
                    is UpdateUiStateOfPaymentInstrument -> updatePaymentInstrumentUiState(
                        paymentInstrumentsState = it.state.paymentInstrumentsState,
                        payLessState = it.state.orderState
                    )
                    else -> {
                        // nothing to do here
                    }
                }

            }
        }
    }

    /**
     * Returns null when there is no general response or it has no section list. Otherwise each
     * remaining section gets its section data once, and a branch on sectionId chooses where its
     * instruments come from: saved cards for 77, the preferred list for 81, saved UPIs for 112,
     * and the section's own instrument list for any other id. A branch that yields no instruments
     * returns null, and mapNotNull drops that section, so no empty section reaches the result.
     */
    private fun getPaymentSectionStates(
        paymentInstrumentsState: PaymentInstrumentsState,
        payLessState: OrderState?
    ): Map<Int, PaymentSectionState>? {
        // Null whenever the user-specific response is missing. Every read of it below tolerates
        // null, so missing user data only empties sections 77, 81 and 112 and does not stop the
        // general sections from being built.
        val preferredInstruments = paymentInstrumentsState
            .userSpecificPaymentInstrumentsState
            .userSpecificPaymentInstrumentsResponse?.preferredInstruments

        // A map keyed by VPA string, as the lookup with each preferred item's savedVpa shows. Its
        // values give the order of section 112.
        val savedUPIItems = paymentInstrumentsState
            .userSpecificPaymentInstrumentsState
            .userSpecificPaymentInstrumentsResponse?.savedUPIs
            ?.userUPIs

        // A map keyed by card token, as the preferred-card lookup shows. Its values give the order
        // of section 77.
        val savedCardItems = paymentInstrumentsState
            .userSpecificPaymentInstrumentsState
            .userSpecificPaymentInstrumentsResponse?.savedCards
            ?.savedCards

        val paymentInstrumentsResponse = paymentInstrumentsState
            .generalPaymentInstrumentsState
            .paymentInstrumentsResponse

        // An absent value becomes empty here, so Card.getCard never receives null for it.
        val regexData = paymentInstrumentsState
            .generalPaymentInstrumentsState
            .regexData.orEmpty()

        // Passed as customerId only to generic instrument states.
        val kredivoCustomerId = paymentInstrumentsState
            .userSpecificPaymentInstrumentsState
            .userSpecificPaymentInstrumentsResponse?.kredivoCustomerId

        // Sections keep the response order, because associateBy collects into an insertion-ordered
        // map. The selected pair given to getPaymentSectionData falls back to (0, 0) when nothing
        // is selected, while the instrument builders below fall back to (-1, -1), or to -1 and 0
        // for saved UPIs.
        return paymentInstrumentsResponse?.instrumentSections?.filterNot {
            // sections 79 and 80 get no state here
            it.sectionId == 79 || it.sectionId == 80
        }?.let { sectionWeHandledGeneric ->
            val sectionStates = sectionWeHandledGeneric.mapNotNull { sectionResponse ->
                PaymentDataCreator.getPaymentSectionData(
                    sectionResponse = sectionResponse,
                    paymentInstrumentsResponse = paymentInstrumentsResponse,
                    isSectionOverride = paymentInstrumentsResponse.isSectionOverride,
                    selectedPaymentSectionAndInstrumentID = (paymentInstrumentsState.selectedPaymentSectionState?.sectionId
                        ?: 0) to (paymentInstrumentsState
                        .selectedPaymentSectionState?.selectedPaymentInstrumentState?.instrumentId
                        ?: 0)
                ).let { paymentSectionData ->
                    when (sectionResponse.sectionId) {
                        // saved cards
                        77 -> savedCardItems?.values?.map { savedCard ->
                            val paymentInstrumentCard = Card.getCard(
                                cardNumber = savedCard.cardBin,
                                brand = savedCard.cardBrand,
                                regexData = regexData
                            )
                            // Each card is copied with isDisabled taken from section 77's data, so
                            // a disabled section disables every card in it. The card's brand
                            // information comes from matching its BIN against regexData.
                            val paymentInstrumentData = PaymentDataCreator.getPaymentInstrumentData(
                                instrumentResponse = savedCard.copy(isDisabled = paymentSectionData.isSectionDisabled),
                                card = paymentInstrumentCard,
                                paymentSectionData = paymentSectionData,
                                paymentInstrumentsResponse = paymentInstrumentsResponse,
                                sectionId = sectionResponse.sectionId,
                                selectedPaymentSectionAndInstrumentID = (paymentInstrumentsState
                                    .selectedPaymentSectionState?.sectionId ?: -1) to (paymentInstrumentsState
                                    .selectedPaymentSectionState?.selectedPaymentInstrumentState?.instrumentId ?: -1),
                                orderState = payLessState
                            )
                            // Every card starts with tokenization consent set to the response's
                            // defaultTokenization value.
                            SavedCardState(
                                instrumentData = paymentInstrumentData,
                                savedCard = savedCard,
                                card = paymentInstrumentCard,
                                isTokenizationConsentGiven = paymentInstrumentsResponse.defaultTokenization
                            )
                        }.let {
                            // A null savedCardItems makes the whole chain null, and isNullOrEmpty
                            // turns both that case and an empty map into a dropped section.
                            if (!it.isNullOrEmpty()) {
                                // totalInstrumentCount is the number of cards built. States are
                                // keyed by their id, and associateBy keeps only the last state for
                                // a repeated key.
                                PaymentSectionState(
                                    paymentSectionData = paymentSectionData.copy(
                                        totalInstrumentCount = it.size
                                    ),
                                    paymentInstrumentStates = it.associateBy { savedCardState -> savedCardState.id }
                                )
                            } else {
                                null
                            }
                        }
                        // preferred instruments: saved cards, saved VPAs and plain instruments
                        81 -> mutableListOf<PaymentInstrumentState>().apply {
                            // Preferred items are added in three passes: saved cards, then VPAs,
                            // then plain instruments. Order within a type follows
                            // preferredInstruments, but the types are grouped. Example: preferred
                            // [Instrument A, SavedCard B, SavedVpa C] ends up in the order B, C,
                            // A.
                            preferredInstruments?.filter { it.type == "SavedCard" }
                                ?.map { it.data }?.mapNotNull {
                                    // A preferred card with no token, or whose token is not among
                                    // the saved cards, is skipped, like missing VPAs below.
                                    val savedCard = it.cardToken?.let { token -> savedCardItems?.get(token) }
                                        ?: return@mapNotNull null
                                    val paymentInstrumentCard = Card.getCard(
                                        cardNumber = savedCard.cardBin,
                                        brand = savedCard.cardBrand,
                                        regexData = regexData
                                    )
                                    // A preferred card is built under sectionId 77 with
                                    // preferredSectionId 81. It is disabled when section 81 is
                                    // disabled or when the selected section id is -1, the same key
                                    // handle uses for the ZeroState placeholder section.
                                    val paymentInstrumentData = PaymentDataCreator.getPaymentInstrumentData(
                                        instrumentResponse = savedCard.copy(
                                            isDisabled = paymentSectionData.isSectionDisabled
                                                    || paymentInstrumentsState.selectedPaymentSectionState?.sectionId == -1
                                        ),
                                        card = paymentInstrumentCard,
                                        paymentSectionData = paymentSectionData,
                                        paymentInstrumentsResponse = paymentInstrumentsResponse,
                                        sectionId = 77,
                                        preferredSectionId = sectionResponse.sectionId,
                                        selectedPaymentSectionAndInstrumentID = (paymentInstrumentsState
                                            .selectedPaymentSectionState?.sectionId ?: -1) to (paymentInstrumentsState
                                            .selectedPaymentSectionState?.selectedPaymentInstrumentState?.instrumentId ?: -1),
                                        orderState = payLessState
                                    )
                                    SavedCardState(
                                        instrumentData = paymentInstrumentData,
                                        savedCard = savedCard,
                                        card = paymentInstrumentCard,
                                        isTokenizationConsentGiven = paymentInstrumentsResponse.defaultTokenization
                                    )
                                }?.forEach { add(it) }

                            preferredInstruments?.filter { it.type == "SavedVpa" }
                                ?.map { it.data }?.mapNotNull {
                                    // A VPA that is absent from savedUPIItems, or any VPA when
                                    // that map is null, yields null and is skipped by mapNotNull.
                                    val savedUpi = savedUPIItems?.get(it.savedVpa)
                                    // Unlike cards and plain instruments, a VPA is disabled only
                                    // by its section and not by a -1 selection. It is built with
                                    // the saved UPI's own sectionId and isFromPreferred set, and
                                    // the selected instrument is matched by uniqueID, with 0 as
                                    // the fallback.
                                    savedUpi?.copy(isDisabled = paymentSectionData.isSectionDisabled)?.let { upiInfo ->
                                        PaymentDataCreator
                                            .getPaymentInstrumentData(
                                                instrumentResponse = upiInfo,
                                                paymentSectionData = paymentSectionData,
                                                isFromPreferred = true,
                                                paymentInstrumentsResponse = paymentInstrumentsResponse,
                                                sectionId = savedUpi.sectionId,
                                                preferredSectionId = sectionResponse.sectionId,
                                                selectedPaymentSectionAndInstrumentID = (paymentInstrumentsState
                                                    .selectedPaymentSectionState?.sectionId ?: -1) to (paymentInstrumentsState
                                                    .selectedPaymentSectionState?.selectedPaymentInstrumentState?.uniqueID ?: 0),
                                                orderState = payLessState
                                            )
                                    }?.let { paymentInstrumentData ->
                                        SavedUPIState(
                                            instrumentData = paymentInstrumentData,
                                            savedUpi = savedUpi
                                        )
                                    }
                                }?.forEach {
                                    add(it)
                                }

                            // Plain preferred instruments are never skipped: map, not mapNotNull,
                            // turns each one into a GenericState. Its wallet status is looked up
                            // by instrumentId.
                            preferredInstruments?.filter { it.type == "Instrument" }
                                ?.map { it.data }?.map {
                                    GenericState(
                                        PaymentDataCreator.getPaymentInstrumentData(
                                            instrumentResponse = it.copy(
                                                isDisabled = paymentSectionData.isSectionDisabled
                                                        || paymentInstrumentsState.selectedPaymentSectionState?.sectionId == -1),
                                            paymentSectionData = paymentSectionData,
                                            paymentInstrumentsResponse = paymentInstrumentsResponse,
                                            sectionId = sectionResponse.sectionId,
                                            customerId = kredivoCustomerId,
                                            currencyCode = currencyCode,
                                            resourceRepository = resourceRepository,
                                            countryIsoCode = countryIsoCode,
                                            context = context,
                                            selectedPaymentSectionAndInstrumentID = (paymentInstrumentsState
                                                .selectedPaymentSectionState?.sectionId ?: -1) to (paymentInstrumentsState
                                                .selectedPaymentSectionState?.selectedPaymentInstrumentState?.instrumentId ?: -1),
                                            walletResponse = paymentInstrumentsState
                                                .walletState.walletStatusItems[it.instrumentId],
                                            orderState = payLessState
                                        )
                                    )
                                }?.forEach { add(it) }
                        }.let {
                            // Empty only when all three passes added nothing, and then section 81
                            // is dropped.
                            if (it.isNotEmpty()) {
                                // totalInstrumentCount counts all preferred items built across the
                                // three passes.
                                PaymentSectionState(
                                    paymentSectionData = paymentSectionData.copy(
                                        totalInstrumentCount = it.size
                                    ),
                                    paymentInstrumentStates = it.associateBy { instrumentState ->
                                        if (instrumentState is SavedUPIState) {
                                            // Saved UPI states are keyed by the uniqueID of their
                                            // built data, and cards and generic states by id. Two
                                            // VPAs without a uniqueID would both fall on key 0,
                                            // and only the last one would remain.
                                            instrumentState.paymentInstrumentData.uniqueID ?: 0
                                        } else {
                                            instrumentState.id
                                        }
                                    }
                                )
                            } else {
                                null
                            }
                        }
                        // saved UPI ids
                        112 -> savedUPIItems?.values?.map { savedUpi ->
                            val paymentInstrumentData = PaymentDataCreator.getPaymentInstrumentData(
                                instrumentResponse = savedUpi.copy(
                                    isDisabled = paymentSectionData.isSectionDisabled
                                ),
                                paymentSectionData = paymentSectionData,
                                paymentInstrumentsResponse = paymentInstrumentsResponse,
                                sectionId = sectionResponse.sectionId,
                                selectedPaymentSectionAndInstrumentID = (paymentInstrumentsState
                                    .selectedPaymentSectionState?.sectionId ?: -1) to (paymentInstrumentsState
                                    .selectedPaymentSectionState?.selectedPaymentInstrumentState?.uniqueID ?: 0),
                                orderState = payLessState
                            )
                            // The selection pair for these states uses uniqueID with 0 as the
                            // fallback, not instrumentId.
                            SavedUPIState(
                                instrumentData = paymentInstrumentData,
                                savedUpi = savedUpi
                            )
                        }.let {
                            // The same null-or-empty rule as section 77 decides whether section
                            // 112 exists.
                            if (!it.isNullOrEmpty()) {
                                // The key is the hash code of the saved UPI id, or 0 when the id
                                // is null. This matches the uniqueID that
                                // getPaymentSectionUiStates computes with upiId.hashCode(), where
                                // a null id also hashes to 0.
                                PaymentSectionState(
                                    paymentSectionData = paymentSectionData.copy(
                                        totalInstrumentCount = it.size
                                    ),
                                    paymentInstrumentStates = it.associateBy { savedUpiState ->
                                        savedUpiState.savedUpi?.savedUpiID?.hashCode() ?: 0
                                    }
                                )
                            } else {
                                null
                            }
                        }
                        // sections without custom handling get generic instrument states
                        else -> sectionResponse.instrumentList.map { instrumentResponse ->
                            GenericState(
                                PaymentDataCreator.getPaymentInstrumentData(
                                    instrumentResponse = instrumentResponse,
                                    paymentSectionData = paymentSectionData,
                                    paymentInstrumentsResponse = paymentInstrumentsResponse,
                                    sectionId = sectionResponse.sectionId,
                                    customerId = kredivoCustomerId,
                                    currencyCode = currencyCode,
                                    resourceRepository = resourceRepository,
                                    countryIsoCode = countryIsoCode,
                                    context = context,
                                    selectedPaymentSectionAndInstrumentID = (paymentInstrumentsState
                                        .selectedPaymentSectionState?.sectionId ?: -1) to (paymentInstrumentsState
                                        .selectedPaymentSectionState?.selectedPaymentInstrumentState?.instrumentId ?: -1),
                                    walletResponse = paymentInstrumentsState
                                        .walletState.walletStatusItems[instrumentResponse.instrumentId],
                                    orderState = payLessState
                                )
                            )
                        }.let {
                            // Unlike the custom branches, this one leaves totalInstrumentCount as
                            // getPaymentSectionData set it.
                            if (it.isNotEmpty()) {
                                PaymentSectionState(
                                    paymentSectionData = paymentSectionData,
                                    paymentInstrumentStates = it.associateBy { genericState -> genericState.id }
                                )
                            } else {
                                null
                            }
                        }
                    }
                }
            }.associateBy { it.sectionId }
            // Only sections that produced a state appear as keys. A section id repeated in the
            // response keeps the state built last.
            sectionStates
        }
    }

    /**
     * Builds one UI section per domain section. Instrument data comes from paymentItems, and the
     * wallet, SDK, user eligibility and card eligibility lookups come from the same argument. The
     * selected section and instrument, however, are read from state(), the store's state at the
     * time this runs, not from the argument.
     */
    private fun getPaymentSectionUiStates(
        paymentInstrumentsState: PaymentInstrumentsState
    ): Set<PaymentSectionUiState> {
        // Throws when paymentItems is null. Both callers pass a copy whose paymentItems is the map
        // they have just built.
        val paymentItems = paymentInstrumentsState.paymentItems!!
        // The wallet, SDK and user eligibility lookups are all keyed by each instrument state's
        // id.
        val walletStatusItems = paymentInstrumentsState.walletState.walletStatusItems
        val sdkStatusItems = paymentInstrumentsState.sdkStatusItems
        val userEligibilityCheckItems = paymentInstrumentsState.userEligibilityCheckItems
        // Keyed by card token and used for saved cards in sections 77 and 81.
        val cardEligibilityCheckItems =
            paymentInstrumentsState.noOtpEligibilityCheckState.cardEligibilityCheckDataItems
        // Iterates in the map's order, so UI sections come out in the same order as the domain
        // sections.
        val sectionStates = paymentItems.map { entry ->
            val sectionId = entry.key
            val sectionState = entry.value
            when (sectionId) {
                // Only SavedCardState entries are used. Any other state type in section 77 is
                // ignored.
                77 -> sectionState.paymentInstrumentStates.values
                    .filterIsInstance<SavedCardState>().map { savedCardState ->
                        PaymentUiStateCreator.getPaymentInstrumentUiState(
                            sectionId = sectionId,
                            paymentInstrumentData = savedCardState.paymentInstrumentData,
                            savedCard = savedCardState.savedCard,
                            card = savedCardState.card,
                            cardEligibilityCheckData = cardEligibilityCheckItems[savedCardState.savedCard.cardToken],
                            resourceRepository = resourceRepository
                        )
                    }.let {
                        // A section with no card UI states produces no UI section and is removed
                        // at the end.
                        if (it.isNotEmpty()) {
                            PaymentUiStateCreator.getPaymentSectionUiState(
                                sectionId = sectionId,
                                paymentSectionData = sectionState.paymentSectionData,
                                instruments = it,
                                resourceRepository = resourceRepository
                            )
                        } else {
                            null
                        }
                    }
                // Each entry is dispatched on its runtime type. Cards get card eligibility by
                // token, saved UPIs get uniqueID and a selection matched by uniqueID, and
                // everything else takes the generic call with the selection matched by
                // instrumentId. The creator may return null, and mapNotNull drops such
                // instruments.
                81 -> sectionState.paymentInstrumentStates.values.mapNotNull { paymentInstrumentState ->
                    if (paymentInstrumentState is SavedCardState) {
                        return@mapNotNull PaymentUiStateCreator.getPaymentInstrumentUiState(
                            sectionId = sectionId,
                            paymentInstrumentData = paymentInstrumentState.paymentInstrumentData,
                            savedCard = paymentInstrumentState.savedCard,
                            card = paymentInstrumentState.card,
                            cardEligibilityCheckData = cardEligibilityCheckItems[paymentInstrumentState.savedCard.cardToken],
                            resourceRepository = resourceRepository
                        )
                    } else if (paymentInstrumentState is SavedUPIState) {
                        // This is the uniqueID set when the domain state was built, which is also
                        // this state's key in the section 81 map.
                        val upiHashCode = paymentInstrumentState.paymentInstrumentData.uniqueID
                        return@mapNotNull PaymentUiStateCreator.getPaymentInstrumentUiState(
                            sectionId = sectionId,
                            uniqueID = upiHashCode,
                            isSavedUPI = true,
                            paymentInstrumentData = paymentInstrumentState.paymentInstrumentData,
                            sdkStatus = sdkStatusItems[paymentInstrumentState.id],
                            walletStatus = walletStatusItems[paymentInstrumentState.id],
                            selectedPaymentSectionAndInstrumentID = (state().paymentInstrumentsState
                                .selectedPaymentSectionState?.sectionId ?: -1) to
                                    (state().paymentInstrumentsState
                                        .selectedPaymentSectionState
                                        ?.selectedPaymentInstrumentState?.uniqueID ?: -1),
                            selectedPaymentSectionAndInstrumentUniqueID = state().paymentInstrumentsState
                                .selectedPaymentSectionState?.selectedPaymentInstrumentState?.uniqueID,
                            userEligibility = userEligibilityCheckItems[paymentInstrumentState.id],
                            resourceRepository = resourceRepository
                        )
                    }
                    // Reached by every state that is neither SavedCardState nor SavedUPIState,
                    // GenericState included.
                    return@mapNotNull PaymentUiStateCreator.getPaymentInstrumentUiState(
                        sectionId = sectionId,
                        paymentInstrumentData = paymentInstrumentState.paymentInstrumentData,
                        sdkStatus = sdkStatusItems[paymentInstrumentState.id],
                        walletStatus = walletStatusItems[paymentInstrumentState.id],
                        selectedPaymentSectionAndInstrumentID = (state().paymentInstrumentsState
                            .selectedPaymentSectionState?.sectionId ?: -1) to
                                (state().paymentInstrumentsState
                                    .selectedPaymentSectionState
                                    ?.selectedPaymentInstrumentState?.instrumentId ?: -1),
                        selectedPaymentSectionAndInstrumentUniqueID = state().paymentInstrumentsState
                            .selectedPaymentSectionState?.selectedPaymentInstrumentState?.uniqueID,
                        userEligibility = userEligibilityCheckItems[paymentInstrumentState.id],
                        resourceRepository = resourceRepository
                    )
                }.let {
                    // The section survives only if at least one instrument produced a UI state.
                    if (it.isNotEmpty()) {
                        PaymentUiStateCreator.getPaymentSectionUiState(
                            sectionId = sectionId,
                            paymentSectionData = sectionState.paymentSectionData,
                            instruments = it,
                            resourceRepository = resourceRepository
                        )
                    } else {
                        null
                    }
                }
                // The selection is matched on uniqueID, with -1 when nothing is selected, whereas
                // the domain build for section 112 fell back to 0.
                112 -> sectionState.paymentInstrumentStates.values
                    .filterIsInstance<SavedUPIState>().mapNotNull { savedUpiState ->
                        val upiId = savedUpiState.savedUpi?.savedUpiID
                        // uniqueID is the hash of the UPI id, 0 for a null id, so it equals this
                        // state's key in the section 112 map. The raw id is passed as userVPA.
                        PaymentUiStateCreator.getPaymentInstrumentUiState(
                            sectionId = sectionId,
                            uniqueID = upiId.hashCode(),
                            isSavedUPI = true,
                            userVPA = upiId,
                            paymentInstrumentData = savedUpiState.paymentInstrumentData,
                            sdkStatus = sdkStatusItems[savedUpiState.id],
                            walletStatus = walletStatusItems[savedUpiState.id],
                            selectedPaymentSectionAndInstrumentID = (state().paymentInstrumentsState
                                .selectedPaymentSectionState?.sectionId ?: -1) to
                                    (state().paymentInstrumentsState
                                        .selectedPaymentSectionState
                                        ?.selectedPaymentInstrumentState?.uniqueID ?: -1),
                            selectedPaymentSectionAndInstrumentUniqueID = state().paymentInstrumentsState
                                .selectedPaymentSectionState?.selectedPaymentInstrumentState?.uniqueID,
                            userEligibility = userEligibilityCheckItems[savedUpiState.id],
                            resourceRepository = resourceRepository
                        )
                    }.let {
                        if (it.isNotEmpty()) {
                            PaymentUiStateCreator.getPaymentSectionUiState(
                                sectionId = sectionId,
                                paymentSectionData = sectionState.paymentSectionData,
                                instruments = it,
                                resourceRepository = resourceRepository
                            )
                        } else {
                            null
                        }
                    }
                else -> sectionState.paymentInstrumentStates.values.mapNotNull { instrumentStates ->
                    PaymentUiStateCreator.getPaymentInstrumentUiState(
                        sectionId = sectionId,
                        paymentInstrumentData = instrumentStates.paymentInstrumentData,
                        sdkStatus = sdkStatusItems[instrumentStates.id],
                        walletStatus = walletStatusItems[instrumentStates.id],
                        selectedPaymentSectionAndInstrumentID = (state().paymentInstrumentsState
                            .selectedPaymentSectionState?.sectionId ?: -1) to
                                (state().paymentInstrumentsState
                                    .selectedPaymentSectionState
                                    ?.selectedPaymentInstrumentState?.instrumentId ?: -1),
                        selectedPaymentSectionAndInstrumentUniqueID = state().paymentInstrumentsState
                            .selectedPaymentSectionState?.selectedPaymentInstrumentState?.uniqueID,
                        userEligibility = userEligibilityCheckItems[instrumentStates.id],
                        resourceRepository = resourceRepository
                    )
                }.let {
                    // As with the other branches, a section whose instruments all map to null is
                    // dropped.
                    if (it.isNotEmpty()) {
                        PaymentUiStateCreator.getPaymentSectionUiState(
                            sectionId = sectionId,
                            paymentSectionData = sectionState.paymentSectionData,
                            instruments = it,
                            resourceRepository = resourceRepository
                        )
                    } else {
                        null
                    }
                }
            }
        }
        // Null sections are dropped. toSet keeps first-seen order and merges equal UI states into
        // one entry.
        return sectionStates.filterNotNull().toSet()
    }

    /**
     * True only when section 76 has a UI state whose instruments include id 311. Returns false
     * when section 76 is absent or its instruments are null.
     */
    private fun isPayWithAnyUPIIsEnabled(sectionStates: Map<Int, PaymentSectionUiState>, paymentInstrumentsState: PaymentInstrumentsState): Boolean {
        // section 76 holds the pay-with-any-UPI instrument 311
        val paySomeAnyUpiSectionUiState = sectionStates[76]
        return paySomeAnyUpiSectionUiState?.instruments?.any { it.id == 311 } ?: false
    }

    /**
     * Marks instrument 311 as selected in section 76 and sends that section, with its UI state, in
     * a view-all update. The action's sectionId argument receives 311.
     */
    private fun setPayWithAnyUpiPaymentIntrumentState(
        paymentSectionStates: LinkedHashMap<Int, PaymentSectionState>,
        sectionStates: Map<Int, PaymentSectionUiState>
    ) {
        val payWithAnyUPISectionState = paymentSectionStates[76]
        val payWithAnyUPISectionUiState = sectionStates[76]
        // mapValues builds a new map, so the caller's map is left unchanged. Of the result, only
        // the value at key 76 is read.
        val updatedPaymentSectionStates = paymentSectionStates.mapValues { (_, sectionState) ->
            if (sectionState == payWithAnyUPISectionState) {
                sectionState.copy(
                    paymentSectionData = sectionState.paymentSectionData.copy(
                        selectedInstrumentId = 311
                    )
                )
            } else {
                sectionState
            }
        }
        // Dispatched before handle sends its load action, so this update reaches the store first.
        dispatch(
            RedPayPaymentInstrumentAction.UpdateViewAllPaymentInstrumentAction(
                sectionId = 311,
                paymentSectionUiState = payWithAnyUPISectionUiState,
                paymentSectionState = updatedPaymentSectionStates[76]
            )
        )
    }

    /**
     * Returns the launched Job. A throw anywhere in the build ends the coroutine before any
     * dispatch that follows it, and the attached handler only prints the stack trace.
     */
    private fun handle(
        paymentInstrumentsState: PaymentInstrumentsState,
        isRefreshOnlyPaymentInstruments: Boolean,
        payLessState: OrderState?
    ) =
        scope.launch(
            CoroutineExceptionHandler { coroutineContext, throwable ->
                throwable.printStackTrace()
            }
        ) {
            // A null result, meaning there is no general response or no section list, ends the
            // coroutine without dispatching anything.
            getPaymentSectionStates(
                paymentInstrumentsState = paymentInstrumentsState,
                payLessState = payLessState
            )?.let { newPaymentSectionStates ->

                val modifiedPaymentSectionStates = newPaymentSectionStates.toMutableMap().also { map ->
                    map[-1] = PaymentSectionState(
                        paymentSectionData = PaymentSectionData.provideEmptySection(),
                        paymentInstrumentStates = mapOf(-1 to ZeroState)
                    )
                }

                // The ZeroState placeholder under key -1 is added after the real sections, so it
                // comes last in iteration order. It is sent to the store in paymentItems but never
                // turned into a UI section.
                val statesModifiedWithNoDataSection = modifiedPaymentSectionStates

                // UI states are built from the map without the -1 entry, through a copy whose
                // paymentItems is the freshly built map. They are then keyed by each UI section's
                // id.
                val newPaymentInstrumentStates = getPaymentSectionUiStates(
                    paymentInstrumentsState = paymentInstrumentsState.copy(
                        paymentItems = newPaymentSectionStates
                    )
                ).associateBy { it.id }

                if (isPayWithAnyUPIIsEnabled(newPaymentInstrumentStates, paymentInstrumentsState)) {
                    // The map passed here is a separate copy, and the callee builds yet another
                    // one with mapValues. The map dispatched next therefore still has section 76
                    // without the selectedInstrumentId of 311 set here.
                    setPayWithAnyUpiPaymentIntrumentState(LinkedHashMap(statesModifiedWithNoDataSection), newPaymentInstrumentStates)
                }
                // Both actions carry the same two maps; only the action type differs.
                if (isRefreshOnlyPaymentInstruments) {
                    dispatch(
                        RefreshOnlyPaymentInstrumentAction(
                            paymentItems = LinkedHashMap(statesModifiedWithNoDataSection),
                            paymentUiItems = newPaymentInstrumentStates,
                        )
                    )
                } else {
                    dispatch(
                        PaymentItemsLoadedAction(
                            paymentItems = LinkedHashMap(statesModifiedWithNoDataSection),
                            paymentUiItems = newPaymentInstrumentStates
                        )
                    )
                }
            }
        }

    /**
     * The same rebuild as handle, without the pay-with-any-UPI step, and it always dispatches
     * PaymentItemsLoadedAction.
     */
    private fun updatePaymentInstrumentUiState(
        paymentInstrumentsState: PaymentInstrumentsState,
        payLessState: OrderState?
    ) =
        scope.launch(
            CoroutineExceptionHandler { coroutineContext, throwable ->
                throwable.printStackTrace()
            }
        ) {
            // As in handle, a null result dispatches nothing.
            getPaymentSectionStates(
                paymentInstrumentsState = paymentInstrumentsState,
                payLessState = payLessState
            )?.let { newPaymentSectionStates ->

                val modifiedPaymentSectionStates = newPaymentSectionStates.toMutableMap().also { map ->
                    map[-1] = PaymentSectionState(
                        paymentSectionData = PaymentSectionData.provideEmptySection(),
                        paymentInstrumentStates = mapOf(-1 to ZeroState)
                    )
                }

                // The placeholder section is again added last and left out of the UI build.
                val statesModifiedWithNoDataSection = modifiedPaymentSectionStates

                // The selection inside the UI states is read from state() when this coroutine
                // runs, so it can differ from the snapshot passed in if the store changed in
                // between.
                val newPaymentInstrumentStates = getPaymentSectionUiStates(
                    paymentInstrumentsState = paymentInstrumentsState.copy(
                        paymentItems = newPaymentSectionStates
                    )
                ).associateBy { it.id }

                // Sends the rebuilt domain map with the -1 placeholder included, plus the UI map
                // keyed by section id.
                dispatch(
                    PaymentItemsLoadedAction(
                        paymentItems = LinkedHashMap(statesModifiedWithNoDataSection),
                        paymentUiItems = newPaymentInstrumentStates
                    )
                )
            }
        }
}

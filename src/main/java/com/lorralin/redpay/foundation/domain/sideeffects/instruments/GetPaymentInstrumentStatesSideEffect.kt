/*
 * Listens on the shared action/state stream for refresh actions and rebuilds the payment sections
 * from the general and user-specific instrument responses held in the state. Each refresh goes
 * through handle, which launches a separate coroutine: getPaymentSectionStates builds per-section
 * instrument states keyed by section id, and a copy of the state carrying those sections is passed
 * to getPaymentSectionUiStates to derive the UI states. Both results are dispatched together in
 * one PaymentItemsLoadedAction, the section map with an extra empty section added. Sections 77
 * (saved cards) and 81 (preferred instruments) get dedicated handling, sections 79 and 80 are
 * dropped, and every other id follows a generic path.
 */
package com.lorralin.redpay.foundation.domain.sideeffects.instruments

import android.content.Context
import com.lorralin.redpay.foundation.base.RedPayServices
import com.lorralin.redpay.foundation.base.RedPaySideEffect
import com.lorralin.redpay.foundation.data.repository.ResourceRepository
import com.lorralin.redpay.foundation.domain.creators.PaymentDataCreator.getPaymentInstrumentData
import com.lorralin.redpay.foundation.domain.creators.PaymentDataCreator.getPaymentSectionData
import com.lorralin.redpay.foundation.domain.creators.PaymentUiStateCreator
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction.PaymentItemsLoadedAction
import com.lorralin.redpay.foundation.entities.actions.RedPayPaymentInstrumentAction.RefreshPaymentInstrumentStatesAction
import com.lorralin.redpay.foundation.entities.data.Card
import com.lorralin.redpay.foundation.entities.data.PaymentSectionData
import com.lorralin.redpay.foundation.entities.states.PaymentInstrumentState
import com.lorralin.redpay.foundation.entities.states.PaymentSectionState
import com.lorralin.redpay.foundation.entities.states.PaymentSectionUiState
import com.lorralin.redpay.foundation.entities.states.RedPayState.PaymentInstrumentsState
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

/**
 * Side effect that turns a refreshed PaymentInstrumentsState into section and UI states. The
 * context, country and currency codes and resource repository are only forwarded to
 * getPaymentInstrumentData for generic instruments, and to the UI creator for saved cards.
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
        // The collection runs for the lifetime of scope, and each matching emission is reduced to
        // its paymentInstrumentsState before handle is called.
        scope.launch {
            actionStates
                .filter { it.action is RefreshPaymentInstrumentStatesAction }
                .map { it.state.paymentInstrumentsState }
                .collect {
                    // handle only launches a new job and returns at once, so collection is not
                    // held up. Earlier refresh jobs are not cancelled, so several may run at the
                    // same time and each dispatches when it finishes.
                    handle(it)
                }
        }
    }

    /**
     * Returns null when the general response or its section list is null. Otherwise it returns a
     * map from section id to section state that holds only the sections that produced at least one
     * instrument state. If two sections share an id, associateBy keeps the later one.
     */
    private fun getPaymentSectionStates(state: PaymentInstrumentsState): Map<Int, PaymentSectionState>? {
        val userSpecificPaymentInstrumentsResponse =
            state.userSpecificPaymentInstrumentsState.userSpecificPaymentInstrumentsResponse
        val preferredInstruments = userSpecificPaymentInstrumentsResponse?.preferredInstruments
        val savedCards = userSpecificPaymentInstrumentsResponse?.savedCards?.savedCards
        val paymentInstrumentsResponse = state.generalPaymentInstrumentsState.paymentInstrumentsResponse
        // A missing regex list becomes empty rather than null, because Card.getCard always
        // receives a list for card detection.
        val binData = state.generalPaymentInstrumentsState.regexData ?: emptyList()
        // This id is passed as customerId, but only when building generic instruments in sections
        // 81 and the generic branch.
        val kredivoCustomerId = userSpecificPaymentInstrumentsResponse?.kredivoCustomerId
        // Sections 79 and 80 are not turned into payment section states
        return paymentInstrumentsResponse?.instrumentSections?.filterNot {
            it.sectionId == 79 || it.sectionId == 80
        }?.mapNotNull { paymentSectionResponse ->
            val paymentSectionData = getPaymentSectionData(
                paymentSectionResponse, paymentInstrumentsResponse, paymentInstrumentsResponse.isSectionOverride
            )
            // The section id selects how the instruments are built: 77 from the user's saved
            // cards, 81 from the preferred list, and any other id from the section's own
            // instrumentList.
            when (paymentSectionResponse.sectionId) {
                // Saved cards section
                77 -> {
                    // The saved cards are read from the map values, not from the section's
                    // instrumentList, so this section depends entirely on the user-specific
                    // response. The index is not used.
                    val savedCardStates = savedCards?.values?.mapIndexed { index, savedCard ->
                        val card = Card.getCard(
                            cardNumber = savedCard.cardBin,
                            brand = savedCard.cardBrand,
                            regexData = binData
                        )
                        // Instrument data is built from a copy whose isDisabled takes the
                        // section's flag. The SavedCardState below still keeps the unmodified
                        // savedCard.
                        val paymentInstrumentData =
                            getPaymentInstrumentData(
                                savedCard.copy(
                                    isDisabled = paymentSectionData.isSectionDisabled
                                ),
                                card = card,
                                paymentSectionData = paymentSectionData,
                                paymentInstrumentsResponse = paymentInstrumentsResponse,
                                sectionId = paymentSectionResponse.sectionId
                            )
                        PaymentInstrumentState.SavedCardState(
                            instrumentData = paymentInstrumentData,
                            savedCard = savedCard,
                            card = card,
                            isTokenizationConsentGiven = paymentInstrumentsResponse.defaultTokenization
                        )
                    }
                    // A null or empty saved-card map leaves this section out of the result. For
                    // example, with three saved cards totalInstrumentCount becomes 3, whatever
                    // getPaymentSectionData set.
                    if (savedCardStates?.isNotEmpty() == true) {
                        val updatedPaymentSectionData =
                            paymentSectionData.copy(
                                totalInstrumentCount = savedCardStates.size
                            )
                        // associateBy on instrument id collapses states that share an id, keeping
                        // the last one. The map can then hold fewer entries than
                        // totalInstrumentCount.
                        PaymentSectionState(
                            paymentSectionData = updatedPaymentSectionData,
                            paymentInstrumentStates = savedCardStates.associateBy { it.id }
                        )
                    } else {
                        null
                    }
                }

                // Preferred instruments section: saved cards first, then other instruments
                81 -> {
                    // This list collects saved-card states first and generic states second.
                    // associateBy keeps that insertion order in the resulting map.
                    val paymentInstrumentStates = mutableListOf<PaymentInstrumentState>()
                    // Each preferred "SavedCard" entry is resolved through its cardToken in the
                    // saved-card map. An entry with a null token, or a token missing from that
                    // map, is skipped, so three preferred saved cards with one unknown token give
                    // two states.
                    preferredInstruments?.filter { it.type == "SavedCard" }?.map { it.data }
                        ?.let { savedCardsData ->
                            val savedCardStates = savedCardsData.mapIndexedNotNull { index, savedCardData ->
                                val savedCard = savedCardData.cardToken?.let { savedCards?.get(it) }
                                    ?: return@mapIndexedNotNull null
                                val card = Card.getCard(
                                    cardNumber = savedCard.cardBin,
                                    brand = savedCard.cardBrand,
                                    regexData = binData
                                )
                                // sectionId 77 builds the data as a saved-card instrument, and
                                // preferredSectionId records that it appears in the preferred
                                // section.
                                val paymentInstrumentData =
                                    getPaymentInstrumentData(
                                        savedCard.copy(
                                            isDisabled = paymentSectionData.isSectionDisabled
                                        ),
                                        paymentSectionData = paymentSectionData,
                                        paymentInstrumentsResponse = paymentInstrumentsResponse,
                                        sectionId = 77,
                                        preferredSectionId = paymentSectionResponse.sectionId,
                                        card = card
                                    )
                                PaymentInstrumentState.SavedCardState(
                                    instrumentData = paymentInstrumentData,
                                    savedCard = savedCard,
                                    card = card,
                                    isTokenizationConsentGiven = paymentInstrumentsResponse.defaultTokenization
                                )
                            }
                            paymentInstrumentStates.addAll(savedCardStates)
                        }
                    // Preferred entries whose type is neither "SavedCard" nor "Instrument" match
                    // neither filter and are left out.
                    preferredInstruments?.filter { it.type == "Instrument" }?.map { it.data }
                        ?.let { instruments ->
                            val genericInstrumentStates = instruments.map { genericInstrument ->
                                val paymentInstrumentData =
                                    getPaymentInstrumentData(
                                        genericInstrument.copy(
                                            isDisabled = paymentSectionData.isSectionDisabled
                                        ),
                                        paymentSectionData = paymentSectionData,
                                        paymentInstrumentsResponse = paymentInstrumentsResponse,
                                        preferredSectionId = paymentSectionResponse.sectionId,
                                        customerId = kredivoCustomerId,
                                        countryIsoCode = countryIsoCode,
                                        currencyCode = currencyCode,
                                        context = context,
                                        resourceRepository = resourceRepository
                                    )
                                PaymentInstrumentState.GenericState(
                                    instrumentData = paymentInstrumentData
                                )
                            }
                            paymentInstrumentStates.addAll(genericInstrumentStates)
                        }

                    // The count is the combined list size, for example two resolved saved cards
                    // plus one generic instrument gives 3. A preferred section that resolves
                    // nothing is left out.
                    if (paymentInstrumentStates.isNotEmpty()) {
                        val updatedPaymentSectionData =
                            paymentSectionData.copy(
                                totalInstrumentCount = paymentInstrumentStates.size
                            )
                        PaymentSectionState(
                            paymentSectionData = updatedPaymentSectionData,
                            paymentInstrumentStates = paymentInstrumentStates.associateBy { it.id }
                        )
                    } else {
                        null
                    }
                }

                else -> {
                    // Every instrument in the section's own list is mapped one to one. Unlike
                    // sections 77 and 81, the instrument is passed in as is, without a copy that
                    // sets isDisabled from the section.
                    val paymentInstrumentStates =
                        paymentSectionResponse.instrumentList.map { paymentInstrumentResponse ->
                            val paymentInstrumentData = getPaymentInstrumentData(
                                    paymentInstrumentResponse,
                                    paymentSectionData = paymentSectionData,
                                    paymentInstrumentsResponse = paymentInstrumentsResponse,
                                    preferredSectionId = paymentSectionResponse.sectionId,
                                    customerId = kredivoCustomerId,
                                    countryIsoCode = countryIsoCode,
                                    currencyCode = currencyCode,
                                    context = context,
                                    resourceRepository = resourceRepository
                                )
                            PaymentInstrumentState.GenericState(
                                instrumentData = paymentInstrumentData
                            )
                        }

                    // totalInstrumentCount is left as getPaymentSectionData produced it. Only sections
                    // 77 and 81 overwrite it with the built count.
                    if (paymentInstrumentStates.isNotEmpty()) {
                        PaymentSectionState(
                            paymentSectionData = paymentSectionData,
                            paymentInstrumentStates = paymentInstrumentStates.associateBy { it.id }
                        )
                    } else {
                        null
                    }
                }
            }
        }?.associateBy { it.sectionId }
    }

    /**
     * Requires paymentItems to be non-null, because the !! throws otherwise; handle meets this by
     * passing a state copy that sets it. Instrument UI states are keyed into the status and
     * eligibility maps by instrument id, and saved cards by card token, so a missing entry is
     * passed on as null.
     */
    private fun getPaymentSectionUiStates(state: PaymentInstrumentsState): Set<PaymentSectionUiState> {
        val paymentItems = state.paymentItems!!
        val walletStatusItems = state.walletState.walletStatusItems
        val sdkStatusItems = state.sdkStatusItems
        val userEligibilityCheckItems = state.userEligibilityCheckItems
        val cardEligibilityCheckDataItems =
            state.noOtpEligibilityCheckState.cardEligibilityCheckDataItems
        return paymentItems.map { (sectionId, paymentSectionState) ->
            when (sectionId) {
                // Saved cards section
                77 -> {
                    // Only SavedCardState entries are rendered in section 77. Any other kind of
                    // state in this section is dropped.
                    val paymentInstrumentUiStates =
                        paymentSectionState.paymentInstrumentStates.values
                            .filterIsInstance<PaymentInstrumentState.SavedCardState>()
                            .map { paymentInstrumentState ->
                                PaymentUiStateCreator.getPaymentInstrumentUiState(
                                    sectionId,
                                    paymentInstrumentState.paymentInstrumentData,
                                    paymentInstrumentState.savedCard,
                                    paymentInstrumentState.card,
                                    cardEligibilityCheckDataItems[paymentInstrumentState.savedCard.cardToken],
                                    resourceRepository
                                )
                            }
                    if (paymentInstrumentUiStates.isNotEmpty()) {
                        val paymentSectionUiState =
                            PaymentUiStateCreator.getPaymentSectionUiState(
                                sectionId,
                                paymentSectionState.paymentSectionData,
                                paymentInstrumentUiStates
                            )
                        paymentSectionUiState
                    } else {
                        null
                    }
                }

                // Preferred instruments section
                81 -> {
                    // A state that is not a saved card takes the id-based overload instead. Any
                    // null result from either overload is dropped.
                    val paymentInstrumentUiStates =
                        paymentSectionState.paymentInstrumentStates.values.mapNotNull { paymentInstrumentState ->
                            if (paymentInstrumentState is PaymentInstrumentState.SavedCardState) {
                                PaymentUiStateCreator.getPaymentInstrumentUiState(
                                    sectionId,
                                    paymentInstrumentState.paymentInstrumentData,
                                    paymentInstrumentState.savedCard,
                                    paymentInstrumentState.card,
                                    cardEligibilityCheckDataItems[paymentInstrumentState.savedCard.cardToken],
                                    resourceRepository
                                )
                            } else {
                                // The SDK, wallet and user eligibility lookups use the instrument
                                // id, so a generic instrument with no status entries gets nulls
                                // here.
                                PaymentUiStateCreator.getPaymentInstrumentUiState(
                                    sectionId,
                                    paymentInstrumentState.paymentInstrumentData,
                                    sdkStatusItems[paymentInstrumentState.id],
                                    walletStatusItems[paymentInstrumentState.id],
                                    userEligibilityCheckItems[paymentInstrumentState.id]
                                )
                            }
                        }
                    if (paymentInstrumentUiStates.isNotEmpty()) {
                        val paymentSectionUiState =
                            PaymentUiStateCreator.getPaymentSectionUiState(
                                sectionId,
                                paymentSectionState.paymentSectionData,
                                paymentInstrumentUiStates
                            )
                        paymentSectionUiState
                    } else {
                        null
                    }
                }

                else -> {
                    // Every instrument state is passed to the id-based overload regardless of its
                    // kind, and null results are dropped.
                    val paymentInstrumentUiStates =
                        paymentSectionState.paymentInstrumentStates.values.mapNotNull { paymentInstrumentState ->
                            PaymentUiStateCreator.getPaymentInstrumentUiState(
                                sectionId,
                                paymentInstrumentState.paymentInstrumentData,
                                sdkStatusItems[paymentInstrumentState.id],
                                walletStatusItems[paymentInstrumentState.id],
                                userEligibilityCheckItems[paymentInstrumentState.id]
                            )
                        }
                    if (paymentInstrumentUiStates.isNotEmpty()) {
                        val paymentSectionUiState =
                            PaymentUiStateCreator.getPaymentSectionUiState(
                                sectionId,
                                paymentSectionState.paymentSectionData,
                                paymentInstrumentUiStates
                            )
                        paymentSectionUiState
                    } else {
                        null
                    }
                }
            }
        }
            .filterNotNull()
            .toSet()
    }

    /**
     * Builds and dispatches the loaded action on a new coroutine. Exceptions from the creators or
     * the !! in getPaymentSectionUiStates end the job before dispatch.
     */
    private fun handle(state: PaymentInstrumentsState): Job {
        val exceptionHandler = object : AbstractCoroutineContextElement(CoroutineExceptionHandler),
            CoroutineExceptionHandler {
            // An uncaught exception from the launched work is handed to this handler, which only
            // prints the stack trace and dispatches nothing.
            override fun handleException(context: CoroutineContext, exception: Throwable) {
                exception.printStackTrace()
            }
        }

        return scope.launch(exceptionHandler) {
            // When the section states are null because the general response or its sections are
            // missing, no action is dispatched and the state is not changed.
            getPaymentSectionStates(state)
                ?.let { paymentSectionStates ->
                    // The empty section (id -1) is only added to the loaded section states,
                    // the UI states are built without it
                    val paymentSectionStatesWithEmptySection = buildMap {
                        putAll(paymentSectionStates)
                        // The empty section is stored under key -1 with a single ZeroState
                        // instrument, also keyed -1. A real section with id -1 would be replaced
                        // by it.
                        put(
                            -1,
                            PaymentSectionState(
                                paymentSectionData = PaymentSectionData.provideEmptySection(),
                                paymentInstrumentStates = mapOf(
                                    -1 to PaymentInstrumentState.ZeroState
                                )
                            )
                        )
                    }
                    // The copy carries the sections without the empty one, so the !! in
                    // getPaymentSectionUiStates succeeds and no UI state is built for section -1.
                    val updatedState = state.copy(paymentItems = paymentSectionStates)
                    val paymentItems =
                        getPaymentSectionUiStates(updatedState).associateBy { it.id }
                    // The action carries both maps: the section states including the empty
                    // section, and the UI states built without it.
                    dispatch(PaymentItemsLoadedAction(paymentSectionStatesWithEmptySection, paymentItems))
                }
        }
    }
}

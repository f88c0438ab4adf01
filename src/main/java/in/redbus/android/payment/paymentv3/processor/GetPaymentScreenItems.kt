/*
 * Fetches the payment instruments for a request and turns the response into an ordered map of
 * screen-item states keyed by section id, wrapped with the response's top-level flags in
 * PaymentInstrumentData. execute unpacks its positional params and calls the repository on the io
 * scheduler. On the computation scheduler it first prunes instruments with
 * removeNonInstalledWalletInstrument, then builds one state per section through
 * getPaymentGroupStates. Every section and instrument state takes its shared fields from
 * getCommonPaymentGroupData and getCommonPaymentInstrumentData, and its divider flags from
 * shouldShowDivider. Network outcomes and thrown errors both end as a Result handed to the
 * callback on the main scheduler.
 */
package `in`.redbus.android.payment.paymentv3.processor

import androidx.lifecycle.LiveData
import com.lorralin.core.entities.payment.voucher.PaymentInstrumentsV3Response
import com.lorralin.core.networkcommon.data.NetworkResponse
import com.lorralin.core.utils.data.MemCache
import `in`.redbus.android.R
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.data.objects.payments.v3.PaymentInstrumentsV3Request
import `in`.redbus.android.payment.paymentv3.common.PaymentV3Utils
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentSectionData
import `in`.redbus.android.payment.paymentv3.data.PaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.PaymentInstrumentState.CreditDebitCardState
import `in`.redbus.android.payment.paymentv3.data.PaymentInstrumentState.GenericState
import `in`.redbus.android.payment.paymentv3.data.PaymentInstrumentState.IndependentState
import `in`.redbus.android.payment.paymentv3.data.PaymentInstrumentState.NetBankingState
import `in`.redbus.android.payment.paymentv3.data.PaymentInstrumentState.PagoVoucherAndInstallmentsState
import `in`.redbus.android.payment.paymentv3.data.PaymentInstrumentState.PgOfferSpecificState
import `in`.redbus.android.payment.paymentv3.data.PaymentInstrumentState.UpiState
import `in`.redbus.android.payment.paymentv3.data.PaymentInstrumentState.WalletState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState.OfferSectionState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState.PaymentSectionState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState.PreferredInstrumentState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState.RedBusWalletSectionState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenItemState.SavedCardState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState.SdkStatus
import `in`.redbus.android.payment.paymentv3.data.RedBusWalletState
import `in`.redbus.android.payment.paymentv3.data.screenstates.PaymentScreenOfferState
import `in`.redbus.android.payment.paymentv3.processor.offer.OfferSectionComponentProcessor
import `in`.redbus.android.payment.paymentv3.repository.PaymentRepository
import `in`.redbus.android.util.AuthUtils
import io.reactivex.Scheduler

/**
 * Processor whose execute result is a Result of PaymentInstrumentData. The three schedulers split
 * fetching, mapping and callback delivery across threads, and resourceRepository supplies the
 * localized strings placed into states.
 */
class GetPaymentScreenItems(
    private val paymentRepository: PaymentRepository,
    private val resourceRepository: ResourceRepository,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : BaseProcessor<PaymentInstrumentData>() {

    /**
     * Copies a section response into CommonPaymentSectionData field for field, except that
     * isSectionOverride comes from the caller (the response's top-level flag, the same for every
     * section) and three nullable charge fields get defaults.
     */
    private fun getCommonPaymentGroupData(
        paymentSectionResponse: PaymentInstrumentsV3Response.PaymentSectionResponse,
        isSectionOverride: Boolean
    ): CommonPaymentSectionData {
        // A null sectionPgChargeColor or sectionPgChangeMessage becomes an empty string and a null
        // pgChargeApplicable becomes false, so users of the section data need no null checks for
        // these three.
        return CommonPaymentSectionData(
            sectionId = paymentSectionResponse.sectionId,
            sectionName = paymentSectionResponse.sectionName,
            translatedSectionName = paymentSectionResponse.translatedSectionName,
            clientId = paymentSectionResponse.clientId,
            totalInstrumentCount = paymentSectionResponse.totalInstrumentCount,
            visibleInstrumentCount = paymentSectionResponse.visibleInstrumentCount,
            sectionMessage = paymentSectionResponse.sectionMessage,
            sectionImageUrls = paymentSectionResponse.sectionImageUrls,
            isSectionExpandable = paymentSectionResponse.isSectionExpandable,
            isSectionDisabled = paymentSectionResponse.isSectionDisabled,
            isImageAtLeft = paymentSectionResponse.isImageAtLeft,
            isSectionOverride = isSectionOverride,
            footerId = paymentSectionResponse.footerId,
            sectionPgChargeColor = paymentSectionResponse.sectionPgChargeColor.orEmpty(),
            sectionPgChangeMessage = paymentSectionResponse.sectionPgChangeMessage.orEmpty(),
            pgChargeApplicable = paymentSectionResponse.pgChargeApplicable ?: false
        )
    }

    /**
     * Builds the shared instrument data from one instrument response plus its already-built
     * section data. clientId, sectionName and isPgChargesApplicable come from the section, while
     * sectionId is the instrument's own and the section's id is kept separately as
     * sectionSectionId.
     */
    private fun getCommonPaymentInstrumentData(
        paymentInstrumentResponse: PaymentInstrumentsV3Response.PaymentSectionResponse.PaymentInstrumentResponse,
        commonPaymentGroupSection: CommonPaymentSectionData,
        offlineBlockDuration: Long = 0L,
        isAdditionalInputFieldsEnabled: Boolean = false
    ): CommonPaymentInstrumentData {
        // The defaults leave offlineBlockDuration at 0 and additional input fields off unless the
        // caller passes them; in this class only the net banking branch passes
        // isAdditionalInputFieldsEnabled. isShopeePay and isAppInstalled both key on instrument id
        // 226, and the installation error string is fetched from resources for every instrument
        // regardless of its id.
        return CommonPaymentInstrumentData(
            canDelay = paymentInstrumentResponse.canDelay,
            disabledMessage = paymentInstrumentResponse.disabledMessage,
            instructionMessage = paymentInstrumentResponse.instructionMessage,
            instrumentId = paymentInstrumentResponse.instrumentId,
            imageUrl = paymentInstrumentResponse.imageUrl,
            isFraudCheckEnabled = paymentInstrumentResponse.isFraudCheckEnabled,
            isPubSubEnabled = paymentInstrumentResponse.isPubSubEnabled,
            isSdk = paymentInstrumentResponse.isSdk,
            message = paymentInstrumentResponse.message,
            instrumentName = paymentInstrumentResponse.name,
            pubSubPollingTime = paymentInstrumentResponse.pubSubPollingTime,
            sectionId = paymentInstrumentResponse.sectionId,
            clientId = commonPaymentGroupSection.clientId,
            sectionName = commonPaymentGroupSection.getName(),
            offlineBlockDuration = offlineBlockDuration,
            isCardDetailsRequired = paymentInstrumentResponse.isCardDetailsRequired,
            isDisabled = paymentInstrumentResponse.isDisabled,
            templateId = paymentInstrumentResponse.templateId,
            isEligibilityCheckRequired = paymentInstrumentResponse.isEligibilityCheckRequired,
            sectionSectionId = commonPaymentGroupSection.sectionId,
            translatedInstrumentName = paymentInstrumentResponse.translatedName,
            healthCheck = paymentInstrumentResponse.healthCheck,
            isAdditionalInputFieldsEnabled = isAdditionalInputFieldsEnabled,
            isOffline = paymentInstrumentResponse.isOffline,
            isShopeePay = paymentInstrumentResponse.instrumentId == 226,
            installationErrorMsg = resourceRepository.getString(R.string.installation_error),
            isAppInstalled = isAppInstalled(paymentInstrumentResponse.instrumentId),
            isAsyncPayEnabled = paymentInstrumentResponse.isAsyncPayEnabled,
            isPgChargesApplicable = commonPaymentGroupSection.pgChargeApplicable
        )
    }

    /**
     * Looks up the state previously held for a section and returns it only if it is an S. It
     * yields null when the map is null, the id is absent, the LiveData holds no value, or the
     * value is of another type. Being reified lets S::class be checked at runtime, which a plain
     * generic parameter would not allow.
     */
    @Suppress("UNCHECKED_CAST")
    private inline fun <reified S : PaymentScreenItemState> getExistingPaymentScreenItemState(
        sectionId: Int,
        existingPaymentScreenItemsState: LinkedHashMap<Int, LiveData<PaymentScreenItemState>>?
    ) = existingPaymentScreenItemsState?.get(sectionId)?.value
        ?.takeIf { S::class.java.isAssignableFrom(it.javaClass) } as? S

    /**
     * Maps each section response, in list order, to one screen-item state chosen by its sectionId,
     * then keys the results in a LinkedHashMap so the screen keeps the response's section order.
     * Sections with instruments get an inner LinkedHashMap of instrument states keyed by
     * instrumentId, also kept in response order.
     */
    private fun getPaymentGroupStates(
        instrumentSectionsList: List<PaymentInstrumentsV3Response.PaymentSectionResponse>,
        existingPaymentScreenItemsState: LinkedHashMap<Int, LiveData<PaymentScreenItemState>>?,
        offlineBlockDuration: Long,
        redBusWalletState: RedBusWalletState,
        isSectionOverride: Boolean,
        paymentScreenOfferState: PaymentScreenOfferState,
        isAdditionalInputFieldsEnabled: Boolean,
        pagoVoucherSectionLogo: String?,
        isApplyCodeSectionCollapsed: Boolean
    ): LinkedHashMap<Int, PaymentScreenItemState> {
        // associateBy keeps the last state for a repeated key but at the position where that key
        // first appeared, so two states with the same commonSectionData.sectionId collapse into
        // one entry holding the later one; the inner instrument maps behave the same way for
        // repeated instrumentIds.
        return LinkedHashMap(instrumentSectionsList.map { paymentSectionResponse ->
            println("sectionId = ${paymentSectionResponse.sectionId}")
            // Section data is built once per section and shared by the section state and by every
            // instrument inside it, so instrument fields such as clientId and sectionName always
            // match their section.
            val commonPaymentGroupData =
                getCommonPaymentGroupData(paymentSectionResponse, isSectionOverride)
            // Ids with a case below pick a dedicated state type. Any other id falls to the generic
            // or independent branch, depending on how many instruments remain after pruning.
            when (paymentSectionResponse.sectionId) {
                0 -> {
                    // Each instrument's divider flag is computed against this section's visible
                    // count and list size; see shouldShowDivider.
                    PaymentSectionState.PgOfferSpecificSectionState(
                        commonPaymentSectionData = commonPaymentGroupData,
                        paymentInstrumentStates = LinkedHashMap(paymentSectionResponse.instrumentList.mapIndexed { instrumentIndex, paymentInstrumentResponse ->
                            PgOfferSpecificState(
                                commonPaymentInstrumentData = getCommonPaymentInstrumentData(
                                    paymentInstrumentResponse = paymentInstrumentResponse,
                                    commonPaymentGroupSection = commonPaymentGroupData,
                                    offlineBlockDuration = offlineBlockDuration
                                ),
                                showDivider = shouldShowDivider(
                                    instrumentIndex,
                                    paymentSectionResponse
                                )
                            )
                        }.associateBy { it.commonPaymentInstrumentData.instrumentId })
                    )
                }

                // Section 74 is also read back in execute to title the saved card entry, so the
                // name in its section data matters beyond this branch.
                74 -> {
                    PaymentSectionState.CreditDebitCardSectionState(
                        commonPaymentSectionData = commonPaymentGroupData,
                        paymentInstrumentStates = LinkedHashMap(paymentSectionResponse.instrumentList.mapIndexed { instrumentIndex, paymentInstrumentResponse ->
                            CreditDebitCardState(
                                commonPaymentInstrumentData = getCommonPaymentInstrumentData(
                                    paymentInstrumentResponse = paymentInstrumentResponse,
                                    commonPaymentGroupSection = commonPaymentGroupData,
                                    offlineBlockDuration = offlineBlockDuration
                                ),
                                showDivider = shouldShowDivider(
                                    instrumentIndex,
                                    paymentSectionResponse
                                )
                            )
                        }.associateBy { it.commonPaymentInstrumentData.instrumentId })
                    )
                }

                // Section 75's list has already lost instruments 197 and 198 when their removal
                // checks passed, so dividers here are computed on the instruments that remain.
                75 -> {
                    PaymentSectionState.WalletSectionState(
                        commonPaymentSectionData = commonPaymentGroupData,
                        paymentInstrumentStates = LinkedHashMap(paymentSectionResponse.instrumentList.mapIndexed { instrumentIndex, paymentInstrumentResponse ->
                            WalletState(
                                commonPaymentInstrumentData = getCommonPaymentInstrumentData(
                                    paymentInstrumentResponse = paymentInstrumentResponse,
                                    commonPaymentGroupSection = commonPaymentGroupData,
                                    offlineBlockDuration = offlineBlockDuration
                                ),
                                showDivider = shouldShowDivider(
                                    instrumentIndex,
                                    paymentSectionResponse
                                )
                            )
                        }.associateBy { it.commonPaymentInstrumentData.instrumentId })
                    )
                }

                // Two section ids share the net banking state, and each is still stored under its
                // own id. This is the only branch that forwards isAdditionalInputFieldsEnabled to
                // its instruments.
                3, 20 -> {
                    PaymentSectionState.NetBankingSectionState(
                        commonPaymentSectionData = commonPaymentGroupData,
                        paymentInstrumentStates = LinkedHashMap(paymentSectionResponse.instrumentList.mapIndexed { instrumentIndex, paymentInstrumentResponse ->
                            NetBankingState(
                                commonPaymentInstrumentData = getCommonPaymentInstrumentData(
                                    paymentInstrumentResponse = paymentInstrumentResponse,
                                    commonPaymentGroupSection = commonPaymentGroupData,
                                    offlineBlockDuration = offlineBlockDuration,
                                    isAdditionalInputFieldsEnabled = isAdditionalInputFieldsEnabled
                                ),
                                showDivider = shouldShowDivider(
                                    instrumentIndex,
                                    paymentSectionResponse
                                )
                            )
                        }.associateBy { it.commonPaymentInstrumentData.instrumentId })
                    )
                }

                // Instrument 164 may already be gone from this section if its sdkStatus entry for
                // the pair (76, 164) was NA.
                76 -> {
                    PaymentSectionState.UpiSectionState(
                        commonPaymentSectionData = commonPaymentGroupData,
                        paymentInstrumentStates = LinkedHashMap(paymentSectionResponse.instrumentList.mapIndexed { instrumentIndex, paymentInstrumentResponse ->
                            UpiState(
                                commonPaymentInstrumentData = getCommonPaymentInstrumentData(
                                    paymentInstrumentResponse = paymentInstrumentResponse,
                                    commonPaymentGroupSection = commonPaymentGroupData,
                                    offlineBlockDuration = offlineBlockDuration
                                ),
                                showDivider = shouldShowDivider(
                                    instrumentIndex,
                                    paymentSectionResponse
                                )
                            )
                        }.associateBy { it.commonPaymentInstrumentData.instrumentId })
                    )
                }

                // Five ids share this state. The same pagoVoucherSectionLogo is passed both to
                // each instrument and to the section; it is null when metaInfo or its logo data is
                // absent.
                28, 30, 34, 58, 97 -> {
                    PaymentSectionState.PagoVoucherAndInstallmentsSectionState(
                        commonPaymentSectionData = commonPaymentGroupData,
                        paymentInstrumentStates = LinkedHashMap(paymentSectionResponse.instrumentList.mapIndexed { instrumentIndex, paymentInstrumentResponse ->
                            PagoVoucherAndInstallmentsState(
                                commonPaymentInstrumentData = getCommonPaymentInstrumentData(
                                    paymentInstrumentResponse = paymentInstrumentResponse,
                                    commonPaymentGroupSection = commonPaymentGroupData,
                                    offlineBlockDuration = offlineBlockDuration
                                ),
                                showDivider = shouldShowDivider(
                                    instrumentIndex,
                                    paymentSectionResponse
                                ),
                                pagoVoucherSectionLogo = pagoVoucherSectionLogo
                            )
                        }.associateBy { it.commonPaymentInstrumentData.instrumentId }),
                        pagoVoucherSectionLogo
                    )
                }

                // This title is replaced in execute with section 74's name when that section is
                // present, and otherwise with the same resource string.
                77 -> SavedCardState(
                    commonPaymentSectionData = commonPaymentGroupData,
                    title = resourceRepository.getString(R.string.credit_debit_title)
                )

                // Carries only section data; no instruments from the response are turned into
                // states here.
                81 -> PreferredInstrumentState(commonPaymentSectionData = commonPaymentGroupData)

                // Reuses the wallet state already held for section 79 in the existing map, so a
                // reload keeps it. The passed redBusWalletState applies only when no such state is
                // found.
                79 -> RedBusWalletSectionState(
                    commonPaymentSectionData = commonPaymentGroupData,
                    redBusWalletState = getExistingPaymentScreenItemState<RedBusWalletSectionState>(
                        paymentSectionResponse.sectionId,
                        existingPaymentScreenItemsState
                    )?.redBusWalletState ?: redBusWalletState
                )

                // Offer state is rebuilt on every call from the passed offer state, the current
                // sign-in status and the cached feature config, rather than taken from the
                // existing map.
                80 -> OfferSectionState(
                    commonPaymentSectionData = commonPaymentGroupData,
                    offerComponentState = OfferSectionComponentProcessor.getOfferComponentState(
                        paymentScreenOfferState = paymentScreenOfferState,
                        resourceRepository = resourceRepository,
                        isUserSignedIn = AuthUtils.isUserSignedIn(),
                        featureConfig = MemCache.getFeatureConfig()
                    )
                )
                else -> {
                    // More than one instrument gives a generic list section; one or zero gives an
                    // independent section. For example, three instruments yield a
                    // GenericSectionState with three entries, while an empty list yields an
                    // IndependentSectionState whose instrument state is null.
                    if (paymentSectionResponse.instrumentList.size > 1) {
                        PaymentSectionState.GenericSectionState(
                            commonPaymentSectionData = commonPaymentGroupData,
                            paymentInstrumentStates = LinkedHashMap(paymentSectionResponse.instrumentList.mapIndexed { instrumentIndex, paymentInstrumentResponse ->
                                GenericState(
                                    commonPaymentInstrumentData = getCommonPaymentInstrumentData(
                                        paymentInstrumentResponse = paymentInstrumentResponse,
                                        commonPaymentGroupSection = commonPaymentGroupData,
                                        offlineBlockDuration = offlineBlockDuration
                                    ),
                                    showDivider = shouldShowDivider(
                                        instrumentIndex,
                                        paymentSectionResponse
                                    )
                                )
                            }.associateBy { it.commonPaymentInstrumentData.instrumentId })
                        )
                    } else {
                        // mapIndexed runs over the list but firstOrNull keeps only the first
                        // state; here the list has at most one entry. A single instrument at index
                        // 0 never gets a divider, because 0 equals instrumentList.size - 1.
                        PaymentSectionState.IndependentSectionState(
                            commonPaymentSectionData = commonPaymentGroupData,
                            paymentInstrumentState = paymentSectionResponse.instrumentList.mapIndexed { instrumentIndex, paymentInstrumentResponse ->
                                IndependentState(
                                    commonPaymentInstrumentData = getCommonPaymentInstrumentData(
                                        paymentInstrumentResponse = paymentInstrumentResponse,
                                        commonPaymentGroupSection = commonPaymentGroupData,
                                        offlineBlockDuration = offlineBlockDuration
                                    ),
                                    showDivider = shouldShowDivider(
                                        instrumentIndex,
                                        paymentSectionResponse
                                    )
                                )
                            }.firstOrNull()
                        )
                    }
                }
            }
        }.associateBy { it.commonSectionData.sectionId })
    }

    /**
     * Only instrument 226 is checked, with PaymentV3Utils.isShopeePayInstalled(); every other id
     * reports false, so isAppInstalled carries meaning only for that instrument.
     */
    private fun isAppInstalled(
        instrumentId: Int
    ): Boolean {
        return when (instrumentId) {
            226 -> PaymentV3Utils.isShopeePayInstalled()
            else -> false
        }
    }

    /**
     * Mutates the instrument lists of the given sections in place, then returns a new list with
     * sections 51 and 94 dropped when they have no instruments. The removals are visible both in
     * the returned list and in the section objects passed in.
     */
    private fun removeNonInstalledWalletInstrument(
        instrumentSectionsList: List<PaymentInstrumentsV3Response.PaymentSectionResponse>,
        sdkStatus: Map<Pair<Int, Int>, SdkStatus>,
    ): List<PaymentInstrumentsV3Response.PaymentSectionResponse> {
        // Removing through each list's iterator lets elements be deleted during the traversal
        // itself.
        instrumentSectionsList.forEach {
            when (it.sectionId) {
                // In section 75, instrument 197 is removed when shouldRemoveGoPay() is true and
                // 198 when shouldRemoveBoost() is true; all other instruments are kept.
                75 -> {
                    val iterator = it.instrumentList.iterator()
                    while (iterator.hasNext()) {
                        when (iterator.next().instrumentId) {
                            197 -> if (PaymentV3Utils.shouldRemoveGoPay()) iterator.remove()
                            198 -> if (PaymentV3Utils.shouldRemoveBoost()) iterator.remove()
                        }
                    }
                }

                // In section 76, instrument 164 is removed only when sdkStatus maps the pair (76,
                // 164) exactly to NA. A missing entry compares as null and keeps the instrument.
                76 -> {
                    val iterator = it.instrumentList.iterator()
                    while (iterator.hasNext()) {
                        val instrument = iterator.next()
                        if (instrument.instrumentId == 164) {
                            val hasSdkStatusNA = sdkStatus[Pair(it.sectionId, instrument.instrumentId)] == SdkStatus.NA
                            if (hasSdkStatusNA) {
                                iterator.remove()
                            }
                        }
                    }
                }

                // Section 51 applies only the 197 check, so it can end up empty, which is why the
                // final filter drops an empty section 51.
                51 -> {
                    val iterator = it.instrumentList.iterator()
                    while (iterator.hasNext()) {
                        when (iterator.next().instrumentId) {
                            197 -> if (PaymentV3Utils.shouldRemoveGoPay()) iterator.remove()
                        }
                    }
                }
            }
        }
        // Empty sections other than 51 and 94 survive. For example, an emptied section 75 still
        // reaches getPaymentGroupStates and becomes a wallet section with no instruments.
        return instrumentSectionsList
            .filterNot { it.sectionId == 51 && it.instrumentList.isEmpty() }
            .filterNot { it.sectionId == 94 && it.instrumentList.isEmpty() }
    }

    /**
     * A divider follows an instrument unless it is the last visible one or the last in the list.
     * With visibleInstrumentCount 3 and five instruments, indices 0, 1 and 3 get dividers while 2
     * and 4 do not. A visibleInstrumentCount of 0 matches no index, so only the last instrument is
     * excluded.
     */
    private fun shouldShowDivider(
        index: Int,
        paymentSectionResponse: PaymentInstrumentsV3Response.PaymentSectionResponse
    ) = index != paymentSectionResponse.visibleInstrumentCount - 1 &&
        index != paymentSectionResponse.instrumentList.size - 1


    /**
     * Expects seven positional params in a fixed order: the request, the existing state map,
     * wallet state, offer state, SDK status map and two booleans. The casts run before any
     * subscription, so a wrong type or a shorter array throws straight to the caller instead of
     * reaching the callback.
     */
    override fun execute(vararg params: Any?, callback: (Result<PaymentInstrumentData>) -> Unit) {
        val paymentRequest = params[0] as PaymentInstrumentsV3Request
        // The safe cast turns a null or non-map param into null, which
        // getExistingPaymentScreenItemState treats as no earlier state.
        val existingPaymentScreenItemsState =
            params[1] as? LinkedHashMap<Int, LiveData<PaymentScreenItemState>>?
        val redBusWalletState = params[2] as RedBusWalletState
        val paymentScreenOfferState = params[3] as PaymentScreenOfferState
        // Keys are (sectionId, instrumentId) pairs, matched in removeNonInstalledWalletInstrument.
        val sdkStatus = params[4] as Map<Pair<Int, Int>, SdkStatus>
        val isPreselectOfferPayment = params[5] as Boolean
        val isApplyCodeSectionCollapsed = params[6] as Boolean

        // The repository call is subscribed on ioScheduler, the mapping runs on
        // computationScheduler and the callback runs on mainScheduler. onErrorReturn sits after
        // map, so an exception from the network call or from any state building becomes a failure
        // Result instead of an error signal.
        val disposable =
            paymentRepository.getPaymentInstruments(paymentRequest).subscribeOn(ioScheduler)
                .observeOn(computationScheduler).map { paymentInstrumentsResponse ->
                    when (paymentInstrumentsResponse) {
                        is NetworkResponse.Success -> {
                            // Pruning comes before state building so that divider flags and the
                            // generic-or-independent choice see only the instruments that stay.
                            Result.success(
                                paymentInstrumentsResponse.body.let { paymentInstrument ->
                                    val instrumentSectionsList =
                                        removeNonInstalledWalletInstrument(paymentInstrument.instrumentSections, sdkStatus)
                                    // The returned map is mutable, which lets the entry under 77,
                                    // when it is a SavedCardState, be swapped for a copy with a
                                    // new title right after building. The title is section 74's
                                    // name when present, else the credit_debit_title string.
                                    val paymentScreenItemStates = getPaymentGroupStates(
                                        instrumentSectionsList = instrumentSectionsList,
                                        existingPaymentScreenItemsState = existingPaymentScreenItemsState,
                                        offlineBlockDuration = paymentInstrument.OfflineBlockDuration,
                                        redBusWalletState = redBusWalletState,
                                        isSectionOverride = paymentInstrument.isSectionOverride,
                                        paymentScreenOfferState = paymentScreenOfferState,
                                        isAdditionalInputFieldsEnabled = paymentInstrument.isAdditionalInputFieldsEnabled
                                            ?: false,
                                        pagoVoucherSectionLogo = paymentInstrument.iMetaInfo?.OfflineInstrumentsLogo?.offlineInstrumentsBaseUrl,
                                        isApplyCodeSectionCollapsed = isApplyCodeSectionCollapsed,
                                    )
                                    // The saved card section is titled after the card section, if there is one
                                    val cardSectionName = paymentScreenItemStates[74]?.commonSectionData?.getName()
                                    (paymentScreenItemStates[77] as? SavedCardState)?.let { savedCardState ->
                                        paymentScreenItemStates[77] = savedCardState.copy(
                                            title = cardSectionName ?: resourceRepository.getString(
                                                R.string.credit_debit_title
                                            )
                                        )
                                    }
                                    // errorMessage and infoMessage become null when empty, so an
                                    // empty string and a missing message look the same downstream.
                                    // The other top-level fields are passed through unchanged.
                                    PaymentInstrumentData(
                                        paymentScreenItemStates = paymentScreenItemStates,
                                        isUserAllowedToSaveCard = paymentInstrument.isUserAllowedToSaveCard,
                                        showTokenizationConsent = paymentInstrument.showTokenizationConsent,
                                        defaultTokenization = paymentInstrument.defaultTokenization,
                                        isSaveCardToBeAutoChecked = paymentInstrument.isSaveCardToBeAutoCheck,
                                        regexResponse = paymentInstrument.regexResponse,
                                        metaInfo = paymentInstrument.iMetaInfo,
                                        errorMessage = paymentInstrument.errorMessage.takeIf { !it.isNullOrEmpty() },
                                        infoMessage = paymentInstrument.infoMessage.takeIf { !it.isNullOrEmpty() },
                                        OfflineBlockDuration = paymentInstrument.OfflineBlockDuration,
                                        fraudCheckMerchantId = paymentInstrument.fraudCheckMerchantId,
                                        isAdditionalInputFieldsEnabled = paymentInstrument.isAdditionalInputFieldsEnabled,
                                        showTokenizationNudge = paymentInstrument.showTokenizationNudge,
                                        pgModeMsg = paymentInstrument.pgModeMsg,
                                        kredivoCustomerId = paymentInstrument.kredivoCustomerId,
                                    )
                                }
                            )
                        }

                        is NetworkResponse.ServerError -> {
                            // Each failure branch wraps only the error's localized message in a
                            // new Exception, so the original error type and stack are not carried.
                            // A null body or error gives an Exception with a null message.
                            Result.failure(Exception(paymentInstrumentsResponse.body?.localizedMessage))
                        }

                        is NetworkResponse.NetworkError -> {
                            Result.failure(Exception(paymentInstrumentsResponse.error?.localizedMessage))
                        }

                        is NetworkResponse.InternalError -> {
                            // An internal error carries a throwable that is read without a null
                            // check, so its message is used directly.
                            Result.failure(Exception(paymentInstrumentsResponse.throwable.localizedMessage))
                        }
                    }
                }.onErrorReturn { toErrorResult(it) }.observeOn(mainScheduler)
                .subscribe(callback)
        // The subscription is handed to addDisposable from BaseProcessor rather than kept in this
        // class.
        addDisposable(disposable)
    }

    companion object {
        /**
         * JvmStatic exposes toErrorResult to Java callers as a static method. Result is covariant,
         * so the Result<Nothing> it returns fits the Result<PaymentInstrumentData> expected by
         * onErrorReturn.
         */
        @JvmStatic
        fun toErrorResult(throwable: Throwable): Result<Nothing> {
            // The stack trace is printed here because the returned failure keeps only the
            // localized message and drops the original throwable.
            throwable.printStackTrace()
            return Result.failure(Exception(throwable.localizedMessage))
        }
    }
}

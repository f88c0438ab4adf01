/*
 * Loads a signed-in user's preferred payment instruments and saved cards and turns them into lists
 * ready for display. execute checks sign-in status, requests the instruments on the io scheduler,
 * reshapes the response on the computation scheduler through splitPreferredInstrumentAndSavedCard,
 * and delivers a Result on the main scheduler. Any error along that chain, including a missing
 * sign-in, becomes a failure Result through toFailureResult. getPreferredInstrument and
 * getSavedCards both change the saved card objects inside the response in place, so the same card
 * objects appear in both lists of the returned Triple.
 */
package `in`.redbus.android.payment.paymentv3.processor

import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.data.objects.payments.v3.UserSpecificPaymentResponse
import `in`.redbus.android.data.objects.payments.v3.UserSpecificPaymentV3Request
import `in`.redbus.android.payment.paymentv3.common.CardFieldValidator
import `in`.redbus.android.payment.paymentv3.data.CommonPaymentInstrumentData
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState.SdkStatus
import `in`.redbus.android.payment.paymentv3.data.PreferredInstrument
import `in`.redbus.android.payment.paymentv3.data.visa.VisaEligibilityCheckData
import `in`.redbus.android.payment.paymentv3.repository.PaymentRepository
import io.reactivex.Scheduler

/**
 * The result Triple holds the preferred entries, the saved cards (null when there are none) and
 * the raw response, so callers can still read any field that was not mapped.
 */
class GetUserSpecificPaymentInstruments constructor(
    private val paymentRepository: PaymentRepository,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : BaseProcessor<Triple<List<PreferredInstrument>, List<UserSpecificPaymentResponse.SavedCards.SavedCard>?, UserSpecificPaymentResponse>>() {

    companion object {
        @JvmStatic
        fun toFailureResult(throwable: Throwable): Result<Nothing> {
            // The stack trace is printed here because only the message survives in the returned
            // failure; the original exception type is lost, and a null localizedMessage gives an
            // Exception with a null message.
            throwable.printStackTrace()
            return Result.failure(Exception(throwable.localizedMessage))
        }

        private const val TAG = "GetPrefPIs"
        /**
         * INSTRUMENT_ID and SAVEDCARD_ID are the first argument of every PreferredInstrument built
         * here and tell the two kinds of entry apart.
         */
        const val INSTRUMENT_ID = 100
        const val SAVEDCARD_ID = 200
        /**
         * Matched against each preferred entry's type; an entry whose type is neither string adds
         * nothing to the list.
         */
        const val TYPE_INSTRUMENT = "Instrument"
        const val TYPE_SAVEDCARD = "SavedCard"
    }

    /**
     * Only isDisabled, sectionSectionId and offlineBlockDuration come from the caller; every other
     * field is copied from the response entry, and isPreferredInstrument is always true.
     */
    private fun getCommonPaymentInstrumentData(
        paymentResponseInstrumentResponse: UserSpecificPaymentResponse.PreferredInstruments.PreferredInstrumentsDataResponse,
        offlineBlockDuration: Long,
        isPreferredInstrumentSectionDisabled: Boolean,
        preferredSectionId: Int
    ) = with(paymentResponseInstrumentResponse) {
        CommonPaymentInstrumentData(
            isCardDetailsRequired = isCD_Required,
            translatedInstrumentName = t_Name,
            isDisabled = isPreferredInstrumentSectionDisabled,
            sectionSectionId = preferredSectionId,
            isOffline = isOffline,
            instrumentName = name,
            templateId = t_Id,
            disabledMessage = d_Msg,
            canDelay = canDelay,
            instructionMessage = i_Msg,
            instrumentId = id,
            imageUrl = imageUrl,
            isFraudCheckEnabled = isFC_Enabled,
            isPubSubEnabled = isPS_Enabled,
            isSdk = is_Sdk,
            message = msg,
            pubSubPollingTime = pS_Time,
            sectionId = s_Id,
            isEligibilityCheckRequired = isEligibilityCheckRequired,
            isPreferredInstrument = true,
            offlineBlockDuration = offlineBlockDuration,
            healthCheck = healthCheck
        )
    }


    private fun getSavedCards(
        response: UserSpecificPaymentResponse,
        isSavedCardSectionDisabled: Boolean,
        clientId: Int
    ): List<UserSpecificPaymentResponse.SavedCards.SavedCard>? {
        // An empty map yields null rather than an empty list, so callers must handle null as "no
        // saved cards".
        return if (response.savedCards.savedCards.isNullOrEmpty()) {
            null
        } else {
            // Changes the card objects inside the response itself, so the changes are also visible
            // through the third element of the Triple.
            response.savedCards.savedCards.forEach { (_, value) ->
                value.cardNo = CardFieldValidator.formatCardWithFourDigitSeparation(value.cardNo)
                value.isDisabled = isSavedCardSectionDisabled
                value.clientId = clientId
            }
            // The list order follows the map's iteration order, not the order of the preferred
            // entries.
            response.savedCards.savedCards.values.toList()
        }
    }

    /**
     * Saved cards are always requested, which getSavedCards and the saved-card branch of
     * getPreferredInstrument depend on.
     */
    private fun getUserSpecificPaymentRequest() = UserSpecificPaymentV3Request(isSavedCardEnabled = true)

    /**
     * getPreferredInstrument runs before getSavedCards because Triple arguments are evaluated in
     * order. Visa data is passed as null, so saved cards shown as preferred here never carry
     * eligibility data.
     */
    private fun splitPreferredInstrumentAndSavedCard(
        response: UserSpecificPaymentResponse,
        offlineBlockDuration: Long,
        isSavedCardSectionDisabled: Boolean,
        isPreferredInstrumentSectionDisabled: Boolean,
        preferredSectionId: Int,
        clientId: Int,
        sdkStatus: Map<Pair<Int, Int>, SdkStatus>
    ) = Triple(
        getPreferredInstrument(
            response = response,
            offlineBlockDuration = offlineBlockDuration,
            isSavedCardSectionDisabled = isSavedCardSectionDisabled,
            isPreferredInstrumentSectionDisabled = isPreferredInstrumentSectionDisabled,
            preferredSectionId = preferredSectionId,
            clientId = clientId,
            sdkStatus = sdkStatus,
            visaEligibilityCheckDataList = null
        ), getSavedCards(response, isSavedCardSectionDisabled,clientId), response
    )

    @Suppress("UNCHECKED_CAST")
    override fun execute(vararg params: Any?, callback: (Result<Triple<List<PreferredInstrument>, List<UserSpecificPaymentResponse.SavedCards.SavedCard>?, UserSpecificPaymentResponse>>) -> Unit) {
        // The unchecked casts rely on the caller passing params in this order: 0 Long offline
        // block duration, 1 Boolean saved-card section disabled, 2 Boolean preferred section
        // disabled, 3 Int section id, 4 Int client id, 5 the SDK status map.
        val callback = callback as (Result<Triple<List<PreferredInstrument>,
                List<UserSpecificPaymentResponse.SavedCards.SavedCard>?, UserSpecificPaymentResponse>>) -> Unit

        // This cast runs before subscribing, so a wrong type here throws straight to the caller;
        // the casts of params 0 to 4 run inside map and end up as a failure Result instead.
        val sdkStatus = params[5] as Map<Pair<Int, Int>, SdkStatus>

        val disposable = paymentRepository.getUserSignInStatus().flatMap {
            if (it) {
                paymentRepository.getUserSpecificPaymentInstruments(getUserSpecificPaymentRequest())
            } else {
                // The throw inside flatMap becomes an onError signal, which onErrorReturn turns
                // into a failure Result carrying this message.
                throw Exception("User not signed in")
            }
        }.subscribeOn(ioScheduler).observeOn(computationScheduler).map { networkCallResponse ->
            when (networkCallResponse) {
                is NetworkResponse.Success -> {
                    // The map step, including every params cast and the data!! in
                    // getPreferredInstrument, runs on the computation scheduler, so any exception
                    // it throws also ends in onErrorReturn.
                    Result.success(
                        splitPreferredInstrumentAndSavedCard(
                            response = networkCallResponse.body,
                            offlineBlockDuration = params[0] as Long,
                            isSavedCardSectionDisabled = params[1] as Boolean,
                            isPreferredInstrumentSectionDisabled = params[2] as Boolean,
                            preferredSectionId = params[3] as Int,
                            clientId = params[4] as Int,
                            sdkStatus = sdkStatus
                        )
                    )
                }
                is NetworkResponse.ServerError -> {
                    // The failure message is taken from the error body and may be null when the
                    // body is null.
                    Result.failure<Triple<List<PreferredInstrument>,
                            List<UserSpecificPaymentResponse.SavedCards.SavedCard>?,
                            UserSpecificPaymentResponse>>(Exception(networkCallResponse.body?.localizedMessage))
                }

                is NetworkResponse.NetworkError -> Result.failure<Triple<List<PreferredInstrument>,
                        List<UserSpecificPaymentResponse.SavedCards.SavedCard>?,
                        UserSpecificPaymentResponse>>(Exception(networkCallResponse.error?.localizedMessage))
                is NetworkResponse.InternalError -> Result.failure<Triple<List<PreferredInstrument>,
                        List<UserSpecificPaymentResponse.SavedCards.SavedCard>?,
                        UserSpecificPaymentResponse>>(Exception(networkCallResponse.throwable.localizedMessage))
            }
        }.observeOn(mainScheduler).onErrorReturn { toFailureResult(it) }.subscribe(callback)
        // Handing the subscription to addDisposable from BaseProcessor lets the request be
        // disposed with the processor.
        addDisposable(disposable)
    }


    /**
     * Public so callers can rebuild the list with visa eligibility data. The output follows the
     * order of response.prefferedInstruments, and a null list gives an empty result.
     */
    fun getPreferredInstrument(
        response: UserSpecificPaymentResponse,
        offlineBlockDuration: Long,
        isPreferredInstrumentSectionDisabled: Boolean,
        isSavedCardSectionDisabled: Boolean,
        preferredSectionId: Int,
        clientId: Int,
        sdkStatus: Map<Pair<Int, Int>, SdkStatus>,
        visaEligibilityCheckDataList: Map<String, VisaEligibilityCheckData>?
    ): List<PreferredInstrument> {
        val finalList: MutableList<PreferredInstrument> = mutableListOf()

        /**
         * {@link PreferredInstruments} contains both {@link UserSpecificPaymentResponse.SavedCards.SavedCard} and
         * {@link PreferredInstrumentsDataResponse} data
         * we need to set these data separately
         */
        response.prefferedInstruments?.forEach { preferredInstrument ->

            when (preferredInstrument.type) {
                // A saved-card entry whose card_token has no match in the saved card map is
                // skipped without adding anything.
                TYPE_SAVEDCARD -> {
                    // Set saved card data
                    response.savedCards.savedCards?.get(preferredInstrument.data?.card_token)?.let { forContainsCard ->
                        forContainsCard.cardNo
                                .filter { !it.isWhitespace() }
                                .let {
                                    // Whitespace is removed first so the formatter always starts
                                    // from bare digits, for example "1234 5678" becomes "12345678"
                                    // before being formatted.
                                    CardFieldValidator.formatCardWithFourDigitSeparation(it)
                                }
                                .also { modifiedCardNumber -> forContainsCard.cardNo = modifiedCardNumber }
                        // These flags are written onto the shared card object, so getSavedCards
                        // later sees the same card.
                        forContainsCard.apply {
                            isDisabled = isSavedCardSectionDisabled
                            this.clientId = clientId
                        }
                        // Eligibility is looked up by the card's own token; it is null when no
                        // visa map was given or the token has no entry.
                        finalList += PreferredInstrument(
                            SAVEDCARD_ID,
                            forContainsCard,
                            visaEligibilityCheckDataList?.get(forContainsCard.cardToken)
                        )
                    }
                }
                TYPE_INSTRUMENT -> {
                    // An instrument entry with null data throws here.
                    preferredInstrument.data!!.run {
                        when (id) {
                            188 -> {
                                // The status is looked up by the pair (s_Id, id). A missing key
                                // gives null, which differs from NA, so the instrument is still
                                // added with a null status; only an explicit NA drops it.
                                if (sdkStatus[Pair(s_Id, id)] != SdkStatus.NA) {
                                    finalList += PreferredInstrument(
                                        INSTRUMENT_ID, getCommonPaymentInstrumentData(
                                            paymentResponseInstrumentResponse = this,
                                            offlineBlockDuration = offlineBlockDuration,
                                            isPreferredInstrumentSectionDisabled = isPreferredInstrumentSectionDisabled,
                                            preferredSectionId = preferredSectionId
                                        ), sdkStatus[Pair(s_Id, id)]
                                    )
                                }
                            }
                            239 -> {
                                if (sdkStatus[Pair(s_Id, id)] != SdkStatus.NA) {
                                    finalList += PreferredInstrument(
                                        INSTRUMENT_ID, getCommonPaymentInstrumentData(
                                            paymentResponseInstrumentResponse = this,
                                            offlineBlockDuration = offlineBlockDuration,
                                            isPreferredInstrumentSectionDisabled = isPreferredInstrumentSectionDisabled,
                                            preferredSectionId = preferredSectionId
                                        ), sdkStatus[Pair(s_Id, id)]
                                    )
                                }
                            }
                            164 -> {
                                if (sdkStatus[Pair(s_Id, id)] != SdkStatus.NA) {
                                    finalList += PreferredInstrument(
                                        INSTRUMENT_ID, getCommonPaymentInstrumentData(
                                            paymentResponseInstrumentResponse = this,
                                            offlineBlockDuration = offlineBlockDuration,
                                            isPreferredInstrumentSectionDisabled = isPreferredInstrumentSectionDisabled,
                                            preferredSectionId = preferredSectionId
                                        ), sdkStatus[Pair(s_Id, id)]
                                    )
                                }
                            }

                            else -> {
                                // Instruments other than ids 188, 239 and 164 are always added and
                                // carry no SDK status.
                                finalList += PreferredInstrument(
                                    INSTRUMENT_ID, getCommonPaymentInstrumentData(
                                        paymentResponseInstrumentResponse = this,
                                        offlineBlockDuration = offlineBlockDuration,
                                        isPreferredInstrumentSectionDisabled = isPreferredInstrumentSectionDisabled,
                                        preferredSectionId = preferredSectionId
                                    )
                                )
                            }
                        }
                    }
                }
            }
        }

        return finalList
    }
}

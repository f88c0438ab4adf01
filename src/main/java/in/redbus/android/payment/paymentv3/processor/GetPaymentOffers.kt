/*
 * Fetches payment offers for the payment screen and turns them into offer items keyed by offer
 * code. The companion's process builds the request and headers from screen and order state, then
 * calls execute. execute runs the repository call on the io scheduler, maps the network response
 * to a Result on the computation scheduler and delivers it to the callback on the main scheduler.
 * On success, process dispatches an offers-loaded action and may send an analytics event; on
 * failure it only prints the stack trace.
 */
package `in`.redbus.android.payment.paymentv3.processor

import com.alrovex.flywheel.Action
import com.lorralin.core.networkcommon.data.NetworkResponse
import `in`.redbus.android.R
import `in`.redbus.android.analytics.RBAnalyticsEventDispatcher
import `in`.redbus.android.base.BaseProcessor
import `in`.redbus.android.base.ResourceRepository
import `in`.redbus.android.data.objects.BookingDataStore
import `in`.redbus.android.data.objects.payments.v3.PaymentOfferResponse
import `in`.redbus.android.data.objects.payments.v3.PaymentV3OffersRequest
import `in`.redbus.android.payment.paymentv3.common.PaymentOfferRequestBuilder
import `in`.redbus.android.payment.paymentv3.data.OrderInfoState
import `in`.redbus.android.payment.paymentv3.data.PaymentScreenState
import `in`.redbus.android.payment.paymentv3.data.actions.PaymentScreenAction
import `in`.redbus.android.payment.paymentv3.data.screenstates.PaymentScreenOfferState.OfferItem
import `in`.redbus.android.payment.paymentv3.repository.PaymentRepository
import `in`.redbus.android.util.AuthUtils
import io.reactivex.Scheduler
import java.util.HashMap

/**
 * The three schedulers are injected so that fetching, mapping and delivery each run on their own
 * thread pool.
 */
class GetPaymentOffers(
    private val paymentRepository: PaymentRepository,
    private val resourceRepository: ResourceRepository,
    private val ioScheduler: Scheduler,
    private val computationScheduler: Scheduler,
    private val mainScheduler: Scheduler
) : BaseProcessor<Pair<PaymentOfferResponse, Map<String, OfferItem>?>>() {

    override fun execute(vararg params: Any?, callback: (Result<Pair<PaymentOfferResponse, Map<String, OfferItem>?>>) -> Unit) {
        // Params are positional: index 0 must be the request or the cast throws, and index 1 must
        // exist. If index 1 is not a mutable map, headers becomes null.
        val paymentV3OfferRequest = params[0] as PaymentV3OffersRequest
        val headers = params[1] as? MutableMap<String, String>

        val disposable = paymentRepository.getPaymentOffers(paymentV3OfferRequest, headers)
            .subscribeOn(ioScheduler)
            .observeOn(computationScheduler)
            .map {
                // Every NetworkResponse case becomes a Result. A server error keeps only the
                // body's localized message, which may be null.
                when (it) {
                    is NetworkResponse.Success -> {
                        Result.success(splitOffersWithOfferCode(it.body))
                    }
                    is NetworkResponse.ServerError -> {
                        val exception = Exception(it.body?.localizedMessage)
                        Result.failure(exception)
                    }
                    is NetworkResponse.InternalError -> {
                        Result.failure(it.throwable)
                    }
                    is NetworkResponse.NetworkError -> {
                        Result.failure(it.error)
                    }
                }
            }
            .onErrorReturn { mapErrorToResult(it) }
            .observeOn(mainScheduler)
            .subscribe(
                callback
            )
        // The subscription is registered with the base processor through addDisposable.
        addDisposable(disposable)
    }

    /**
     * The raw response is returned unchanged as the first element. The second element is null when
     * eligibleOffers is null, and an empty map when that list is empty.
     */
    private fun splitOffersWithOfferCode(response: PaymentOfferResponse): Pair<PaymentOfferResponse, Map<String, OfferItem>?> {
        return response to response.eligibleOffers?.map {
            // A partner flag takes precedence over the back-button flag; an offer with neither
            // flag is a code offer.
            val type = if (it.isPartnerOffer) {
                OfferItem.Type.PARTNER_OFFER
            } else if (it.isBackButtonOffer) {
                OfferItem.Type.BACK_BUTTON_OFFER
            } else {
                OfferItem.Type.CODE_OFFER
            }
            // The title falls back to the description when the code is blank. The subtitle is the
            // description unless it equals the title. For code SAVE50 with description "Get 50
            // off", the title is SAVE50 and the subtitle "Get 50 off"; for a blank code, the title
            // is the description and the subtitle is empty.
            val offerCode = it.offerCode.ifBlank { it.desc }
            OfferItem(
                id = it.offerCode,
                offerCode = it.offerCode,
                description = it.desc,
                termsAndConditions = it.tncDetail,
                discountPer = it.discountPer,
                type = type,
                uiState = OfferItem.UiState(
                    id = it.offerCode,
                    type = 1,
                    title = offerCode,
                    subTitle = it.desc.takeIf { desc ->
                        desc != offerCode
                    } ?: "",
                    buttonText = resourceRepository.getString(R.string.apply_caps),
                    isButtonEnabled = true,
                    showTermsAndConditions = !it.tncDetail.isNullOrEmpty(),
                    backgroundColor = resourceRepository.getColor(R.color.white),
                    strokeColor = resourceRepository.getColor(R.color.very_light_grey)
                )
            )
        }?.associateBy {
            // The map is keyed by offer code, so offers sharing a code, including several blank
            // codes, collapse to the last one in the list.
            it.id
        }
    }

    companion object {
        /**
         * Prints the stack trace and wraps only the message in a new Exception, so the original
         * exception type and stack are not carried in the Result.
         */
        @JvmStatic
        fun mapErrorToResult(throwable: Throwable): Result<Nothing> {
            throwable.printStackTrace()
            return Result.failure(Exception(throwable.localizedMessage))
        }

        /**
         * Both states must be non-null; checkNotNull throws IllegalStateException otherwise.
         */
        fun process(
            paymentScreenState: PaymentScreenState?,
            orderInfoState: OrderInfoState?,
            getPaymentOffersProcessor: GetPaymentOffers,
            bookingDataStore: BookingDataStore,
            dispatchAction: (Action) -> Unit
        ) {
            val paymentState = checkNotNull(paymentScreenState)
            val state = checkNotNull(orderInfoState)

            // Missing fare values default to 0.0, and a missing order UUID becomes an empty card
            // id.
            val request = PaymentOfferRequestBuilder.getOfferRequest(
                journey = paymentState.journeyDetails,
                isWalletChecked = state.redBusWalletState?.isSelected ?: false,
                baseFare = state.response?.orderFareSplitResponse?.totalBaseFare ?: 0.0,
                totalFare = state.response?.orderFareSplitResponse?.totalPayable
                    ?: 0.0,
                cardId = state.response?.orderUuId ?: "",
                isNitroReddealApplied = paymentState.busGetOrderV3Response?.isNitroRedDealApplied
                    ?: false,
                redDealDiscount = paymentState.busGetOrderV3Response?.redDealDiscount
            )

            // Nudges come from the first BUS item whose journey type is ONWARD; with no such item,
            // no nudge header is sent.
            val eligibleNudges = orderInfoState.response?.itemInfo?.filter {
                it.itemType == "BUS"
            }?.find {
                it.journeyType == "ONWARD"
            }?.eligibleNudges

            val headers = HashMap<String, String>()
            if (eligibleNudges != null) {
                headers["eligibleNudges"] = eligibleNudges
            }
            if (bookingDataStore.deeplinkSource.isNullOrEmpty().not()) {
                headers["cmpgSrc"] = BookingDataStore.getInstance().deeplinkSource
            }

            getPaymentOffersProcessor.execute(request, headers) { result ->
                (result as Result<Pair<PaymentOfferResponse, Map<String, OfferItem>?>>).onFailure {
                    it.printStackTrace()
                }.onSuccess {
                    val response = it.first
                    val offers = it.second

                    val hasOffers = !offers.isNullOrEmpty()
                    // Offers are shown when the map is non-empty, unless the display style is
                    // RADIO in the nitro flow. With RADIO style outside the nitro flow, they are
                    // still shown.
                    val shouldShowOffer = hasOffers && (response.displayStyle != "RADIO" || !bookingDataStore.isNitroFlow())
                    val isNitroRedDealApplied = paymentState.busGetOrderV3Response?.isNitroRedDealApplied ?: false
                    dispatchAction(
                        PaymentScreenAction.OfferAction.OffersLoadedAction(
                            paymentOfferResponse = response,
                            offerItems = offers,
                            isDynamicOfferAvailable = shouldShowOffer,
                            isNitroRedDealApplied = isNitroRedDealApplied,
                            isHotDealsExhausted = bookingDataStore.isNitroFlow
                        )
                    )

                    // The event fires in the nitro flow or when offers are shown, but never once a
                    // nitro red deal is applied.
                    if ((bookingDataStore.isNitroFlow || shouldShowOffer) && !isNitroRedDealApplied) {
                        val status =
                            if (AuthUtils.isUserSignedIn()) "logged_in" else "guest"
                        // Each code is followed by an underscore. Codes A and B give "A_B_", and a
                        // signed-in user gets the label "logged_in_A_B_"; with no offers the
                        // suffix is NA.
                        val offersString =
                            if (!offers.isNullOrEmpty()) offers.entries.fold("") { acc, value -> acc + value.value.offerCode + "_" } else "NA"
                        RBAnalyticsEventDispatcher.getInstance().nitroEventsEvents.sendNitroPaymentEvents(
                            "Payment offers shown",
                            "${status}_$offersString"
                        )
                    }
                }
            }
        }
    }
}

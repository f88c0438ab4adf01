/*
 * Maps each payment-flow endpoint to a relative path string chosen by the business unit given at
 * construction. Every function is an expression-bodied when over that unit: BUS and, in most
 * functions, RAILS return a path, and any other unit throws NotImplementedError, so an unsupported
 * pairing only shows up at call time. Braced segments such as {orderId} are placeholders; where
 * PaymentNetworkDataStore calls the same paths, its pathParams keys repeat these names letter for
 * letter, case included. Nothing changes after construction, so the functions may be called in any
 * order.
 */
package com.lorralin.core.network.payment.repository

import com.lorralin.core.utils.BusinessUnit

/**
 * The unit is fixed per instance, so one provider answers for one business only; code serving both
 * BUS and RAILS needs two instances.
 */
class ApiPathProvider(
    private val businessUnit: BusinessUnit
) {

    /**
     * BUS and RAILS get different prefixes here, both ending in the {orderId} placeholder the
     * caller must fill.
     */
    fun makePayment() =
        when (businessUnit) {
            BusinessUnit.BUS -> "Payment/v1/{orderId}"
            BusinessUnit.RAILS -> "Rails/v1/CreatePayment/{orderId}"
            else -> {
                throw NotImplementedError()
            }
        }

    /**
     * Only BUS yields a path; RAILS throws explicitly, the same result as the fallback branch.
     */
    fun createBusOrder() =
        when (businessUnit) {
            BusinessUnit.BUS -> "Order/v4/Create"
            BusinessUnit.RAILS -> throw (NotImplementedError())
            else -> {
                throw NotImplementedError()
            }
        }

    fun getBusOrder() =
        when (businessUnit) {
            BusinessUnit.BUS -> "Order/v1/Info"
            BusinessUnit.RAILS -> "Rails/v1/OrderInfo"
            else -> {
                throw NotImplementedError()
            }
        }

    fun getPaymentInstruments() =
        when (businessUnit) {
            BusinessUnit.BUS -> "Payment/v2/Instruments"
            BusinessUnit.RAILS -> "Rails/v1/Instruments"
            else -> {
                throw NotImplementedError()
            }
        }

    /**
     * Same path as the literal PaymentNetworkDataStore.getPaymentOffers posts to, and that method
     * does not read this provider, so editing one leaves the other unchanged.
     */
    fun getPaymentOffers() =
        when (businessUnit) {
            BusinessUnit.BUS -> "OfferAPI/v2/PaymentPageOffers"
            BusinessUnit.RAILS -> "Rails/v1/GetOffersRecommendation"
            else -> {
                throw NotImplementedError()
            }
        }

    /**
     * From here down, most functions return one path for both units, so the branch on the unit
     * only decides whether the call throws.
     */
    fun linkWallet() =
        when (businessUnit) {
            BusinessUnit.BUS -> "Payment/v1/walletLink"
            BusinessUnit.RAILS -> "Payment/v1/walletLink"
            else -> {
                throw NotImplementedError()
            }
        }

    fun getWalletBalances() =
        when (businessUnit) {
            BusinessUnit.BUS -> "Payment/v1/walletBalance"
            BusinessUnit.RAILS -> "Payment/v1/walletBalance"
            else -> {
                throw NotImplementedError()
            }
        }

    fun getSavedCards() =
        when (businessUnit) {
            BusinessUnit.BUS -> "User/v1/SavedCards"
            BusinessUnit.RAILS -> "User/v1/SavedCards"
            else -> {
                throw NotImplementedError()
            }
        }

    fun discardAddons() =
        when (businessUnit) {
            BusinessUnit.BUS -> "Order/v1/DiscardItem/{OrderUuid}"
            BusinessUnit.RAILS -> "Order/v1/DiscardItem/{OrderUuid}"
            else -> {
                throw NotImplementedError()
            }
        }

    fun getPgSpecificOffer() =
        when (businessUnit) {
            BusinessUnit.BUS -> "OfferAPI/v2/GetBankCardOffer"
            BusinessUnit.RAILS -> "OfferAPI/v2/GetBankCardOffer"
            else -> {
                throw NotImplementedError()
            }
        }

    fun getRebookStatus() =
        when (businessUnit) {
            BusinessUnit.BUS -> "Order/v1/Rebook"
            BusinessUnit.RAILS -> "Order/v1/Rebook"
            else -> {
                throw NotImplementedError()
            }
        }

    /**
     * There is no RAILS branch, so RAILS falls into else and throws like any unsupported unit.
     */
    fun getSeatReleaseApi() =
        when (businessUnit) {
            BusinessUnit.BUS -> "Order/v1/UnblockSeat/{orderId}"
            else -> {
                throw NotImplementedError()
            }
        }

    fun getVisaNoOtpDisEnrollToken() =
        when (businessUnit) {
            BusinessUnit.BUS -> "Payment/v1/JuspayDeenrollToken"
            BusinessUnit.RAILS -> "Payment/v1/JuspayDeenrollToken"
            else -> {
                throw NotImplementedError()
            }
        }

    /**
     * Same template as UrlConstants.Bus.GET_BOOKING_ORDER_DETAILS, which the data store's
     * order-detail calls use instead of this function.
     */
    fun getOrderDetails() =
        when (businessUnit) {
            BusinessUnit.BUS -> "Order/v1/Details/{orderId}"
            BusinessUnit.RAILS -> throw NotImplementedError()
            else -> {
                throw NotImplementedError()
            }
        }

    fun getUserSpecificPaymentInstruments() =
        when (businessUnit) {
            BusinessUnit.BUS -> "Payment/v1/UserSpecificInstrument"
            BusinessUnit.RAILS -> "Payment/v1/UserSpecificInstrument"
            else -> {
                throw NotImplementedError()
            }
        }

    fun getUserEligibilityCheck() =
        when (businessUnit) {
            BusinessUnit.BUS -> "Payment/v1/UserEligibilty"
            BusinessUnit.RAILS -> "Payment/v1/UserEligibilty"
            else -> {
                throw NotImplementedError()
            }
        }

    fun deleteCard() =
        when (businessUnit) {
            BusinessUnit.BUS -> "User/v1/DeleteSavedCard/{cardToken}"
            BusinessUnit.RAILS -> "User/v1/DeleteSavedCard/{cardToken}"
            else -> {
                throw NotImplementedError()
            }
        }

}

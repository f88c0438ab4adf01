/*
 * Maps each payment or order API call to a relative endpoint path for the business unit given at
 * construction. BUS and RAILS get paths, and any other unit makes every method throw
 * NotImplementedError. Several calls share one path for both units, while getBusOrder,
 * getPaymentOffers, makePayment and getPaymentInstruments differ per unit. Seat release, order
 * creation and order details exist only for BUS. Paths holding {orderId}, {OrderUuid} or
 * {cardToken} are templates that the caller must fill in before use.
 */
package `in`.redbus.android.payment.paymentv3.repository

import com.lorralin.core.utils.BusinessUnit

/**
 * The unit is fixed for the object's lifetime, so one instance always returns paths for the same
 * unit.
 */
class ApiPathProvider(private val businessUnit: BusinessUnit) {

  /**
   * For example, RAILS gets "Rails/v1/OrderInfo" where BUS gets "Order/v1/Info".
   */
  fun getBusOrder(): String {
    return when (businessUnit) {
      BusinessUnit.BUS -> "Order/v1/Info"
      BusinessUnit.RAILS -> "Rails/v1/OrderInfo"
      else -> throw NotImplementedError()
    }
  }

  fun getPaymentOffers(): String {
    return when (businessUnit) {
      BusinessUnit.BUS -> "OfferAPI/v2/PaymentPageOffers"
      BusinessUnit.RAILS -> "Rails/v1/GetOffersRecommendation"
      else -> throw NotImplementedError()
    }
  }

  /**
   * The {orderId} segment must be replaced by the caller, for example "Payment/v1/{orderId}" with
   * order 123 becomes "Payment/v1/123".
   */
  fun makePayment(): String {
    return when (businessUnit) {
      BusinessUnit.BUS -> "Payment/v1/{orderId}"
      BusinessUnit.RAILS -> "Rails/v1/CreatePayment/{orderId}"
      else -> throw NotImplementedError()
    }
  }

  fun getPaymentInstruments(): String {
    return when (businessUnit) {
      BusinessUnit.BUS -> "Payment/v2/Instruments"
      BusinessUnit.RAILS -> "Rails/v1/Instruments"
      else -> throw NotImplementedError()
    }
  }

  /**
   * Both units return the same path. The per-unit branches keep the shape of the other methods, so
   * a unit can later get its own path by changing only its branch.
   */
  fun getPgSpecificOffer(): String {
    return when (businessUnit) {
      BusinessUnit.BUS -> "OfferAPI/v2/GetBankCardOffer"
      BusinessUnit.RAILS -> "OfferAPI/v2/GetBankCardOffer"
      else -> throw NotImplementedError()
    }
  }

  fun getWalletBalances(): String {
    return when (businessUnit) {
      BusinessUnit.BUS -> "Payment/v1/walletBalance"
      BusinessUnit.RAILS -> "Payment/v1/walletBalance"
      else -> throw NotImplementedError()
    }
  }

  fun getUserEligibilityCheck(): String {
    return when (businessUnit) {
      BusinessUnit.BUS -> "Payment/v1/UserEligibilty"
      BusinessUnit.RAILS -> "Payment/v1/UserEligibilty"
      else -> throw NotImplementedError()
    }
  }

  fun getUserSpecificPaymentInstruments(): String {
    return when (businessUnit) {
      BusinessUnit.BUS -> "Payment/v1/UserSpecificInstrument"
      BusinessUnit.RAILS -> "Payment/v1/UserSpecificInstrument"
      else -> throw NotImplementedError()
    }
  }

  fun getRebookStatus(): String {
    return when (businessUnit) {
      BusinessUnit.BUS -> "Order/v1/Rebook"
      BusinessUnit.RAILS -> "Order/v1/Rebook"
      else -> throw NotImplementedError()
    }
  }

  fun discardAddons(): String {
    return when (businessUnit) {
      BusinessUnit.BUS -> "Order/v1/DiscardItem/{OrderUuid}"
      BusinessUnit.RAILS -> "Order/v1/DiscardItem/{OrderUuid}"
      else -> throw NotImplementedError()
    }
  }

  /**
   * NotImplementedError is a Kotlin Error, not an Exception, so calling this for RAILS is not
   * caught by a catch block for Exception.
   */
  fun getSeatReleaseApi(): String {
    return when (businessUnit) {
      BusinessUnit.BUS -> "Order/v1/UnblockSeat/{orderId}"
      BusinessUnit.RAILS -> throw NotImplementedError()
      else -> throw NotImplementedError()
    }
  }

  /**
   * Like getSeatReleaseApi and getOrderDetails, this is available for BUS only.
   */
  fun createBusOrder(): String {
    return when (businessUnit) {
      BusinessUnit.BUS -> "Order/v4/Create"
      BusinessUnit.RAILS -> throw NotImplementedError()
      else -> throw NotImplementedError()
    }
  }

  /**
   * The card token goes in the path itself, replacing {cardToken}.
   */
  fun deleteCard(): String {
    return when (businessUnit) {
      BusinessUnit.BUS -> "User/v1/DeleteSavedCard/{cardToken}"
      BusinessUnit.RAILS -> "User/v1/DeleteSavedCard/{cardToken}"
      else -> throw NotImplementedError()
    }
  }

  fun getOrderDetails(): String {
    return when (businessUnit) {
      BusinessUnit.BUS -> "Order/v1/Details/{orderId}"
      BusinessUnit.RAILS -> throw NotImplementedError()
      else -> throw NotImplementedError()
    }
  }

  fun linkWallet(): String {
    return when (businessUnit) {
      BusinessUnit.BUS -> "Payment/v1/walletLink"
      BusinessUnit.RAILS -> "Payment/v1/walletLink"
      else -> throw NotImplementedError()
    }
  }

  fun getVisaNoOtpDisEnrollToken(): String {
    return when (businessUnit) {
      BusinessUnit.BUS -> "Payment/v1/JuspayDeenrollToken"
      BusinessUnit.RAILS -> "Payment/v1/JuspayDeenrollToken"
      else -> throw NotImplementedError()
    }
  }

  fun getSavedCards(): String {
    return when (businessUnit) {
      BusinessUnit.BUS -> "User/v1/SavedCards"
      BusinessUnit.RAILS -> "User/v1/SavedCards"
      else -> throw NotImplementedError()
    }
  }

}

package `in`.redbus.greenride.topup.payment

import `in`.redbus.greenride.models.GoGreenFormData
import `in`.redbus.greenride.models.GoGreenIntiatePaymentResponse
import `in`.redbus.greenride.topup.WalletRechargeType
import android.content.Context

/**
 * Contract between the screen and its presenter (and the presenter and its interactor); each side
 * calls the other only through these members.
 */
interface RpoolPaymentContract {

    // The presenter's side, as both payment screens call it.
    interface Presenter {
        fun clearResources()
        fun delinkWallet(walletType: Int)
        fun getFormPostData(formData: GoGreenFormData): String
        fun makePayment(amount: Float, rechargeType: WalletRechargeType)
    }

    interface View {
        fun getViewContext(): Context
        fun hideLoader()
        fun noInternet()
        fun onDelinkFail(msg: String)
        fun onDelinkSuccessfully()
        fun onMakePaymentFail()
        fun onMakePaymentSuccess(response: GoGreenIntiatePaymentResponse)
        fun showLoader()
    }
}
